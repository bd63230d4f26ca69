package consentinfo;

import android.content.Context;
import android.content.SharedPreferences;

import consent.RequestParameters;
import loaders.ConsentLoader;
import v6.d_2;

/**
 * Stand-in for the consent library's consent information. The status lives in its own preferences
 * under "consent_status": 0 unknown, 1 not required, 2 required, 3 obtained. a() is the
 * privacy-options requirement: REQUIRED where consent is required or obtained.
 */
public final class ConsentInfo {
    public final Object lock = new Object();
    public boolean requested;
    public final Store store;
    public RequestParameters parameters;
    public final ConsentLoader loader;

    ConsentInfo(Context context) {
        this.store = new Store(context.getSharedPreferences("consent_stand_in", 0));
        this.loader = new ConsentLoader(store.preferences);
    }

    public d_2 a() {
        int status = store.preferences.getInt("consent_status", 0);
        return status >= 2 ? d_2.REQUIRED : status == 1 ? d_2.NOT_REQUIRED : d_2.UNKNOWN;
    }

    public static final class Store {
        public final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
