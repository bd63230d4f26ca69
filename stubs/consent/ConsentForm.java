package consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import consentinfo.ConsentComponents;
import consentinfo.ConsentInfo;
import consentinfo.ConsentInfo.PrivacyOptionsRequirementStatus;

/**
 * Stand-in for the consent library's consent form and privacy-options form: a plain dialog whose
 * buttons store the status (3 obtained, 2 still required) and then report the dismissal.
 */
public final class ConsentForm {
    public static void loadAndShowIfRequired(Activity activity, ConsentFormListener listener) {
        if (info(activity).store.preferences.getInt("consent_status", 0) == 2) {
            show(activity, "This app asks for your consent to personalised ads.", listener);
        } else {
            listener.onFormDismissed(null);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentFormListener listener) {
        if (info(activity).getPrivacyOptionsRequirementStatus()
                == PrivacyOptionsRequirementStatus.REQUIRED) {
            show(activity, "Change your consent to personalised ads.", listener);
        } else {
            listener.onFormDismissed(new FormError(3, "Privacy options form is not required"));
        }
    }

    private static ConsentInfo info(Activity activity) {
        return (ConsentInfo) ConsentComponents.get(activity).informationProvider.provide();
    }

    private static void show(Activity activity, String message, ConsentFormListener listener) {
        SharedPreferences preferences = info(activity).store.preferences;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Consent", (d, w) -> {
                    preferences.edit().putInt("consent_status", 3).apply();
                    listener.onFormDismissed(null);
                })
                .setNegativeButton("Do not consent", (d, w) -> {
                    // Stores status 2 (still required), so the form shows again on the next load,
                    // unlike the consent library, which records any choice, consent or not, as
                    // obtained (3).
                    preferences.edit().putInt("consent_status", 2).apply();
                    listener.onFormDismissed(null);
                })
                .show();
    }
}
