package tasks;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import consent.FormError;
import consent.OnUpdateFailure;
import consent.OnUpdateSuccess;
import consent.RequestParameters;
import loaders.ConsentLoader;

/**
 * Stand-in for the consent library's information update: with no network it fails; otherwise,
 * with nothing stored, consent is not required (status 1), and a stored status stays.
 */
public final class ConsentUpdateTask implements Runnable {
    private final ConsentLoader loader;
    private final Activity activity;
    private final OnUpdateSuccess onSuccess;
    private final OnUpdateFailure onFailure;

    public ConsentUpdateTask(ConsentLoader loader, Activity activity, RequestParameters parameters,
                             OnUpdateSuccess onSuccess, OnUpdateFailure onFailure, int a, int b) {
        this.loader = loader;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            onFailure.onConsentInfoUpdateFailure(new FormError(2, "Consent information could not be updated: no network"));
            return;
        }
        if (!loader.preferences.contains("consent_status")) {
            // Sets not required (1) without asking any server, unlike the consent library, which
            // gets the status from its server, for example required where the user's region needs
            // consent.
            loader.preferences.edit().putInt("consent_status", 1).apply();
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
