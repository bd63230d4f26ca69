package consentinfo;

import android.content.Context;
import android.content.SharedPreferences;

import consent.RequestParameters;
import loaders.ConsentLoader;

/**
 * Stand-in for the consent library's consent information. The status lives in its own preferences
 * under "consent_status": 0 unknown, 1 not required, 2 required, 3 obtained.
 * getPrivacyOptionsRequirementStatus() is the privacy-options requirement: REQUIRED where consent
 * is required or obtained.
 */
public final class ConsentInfo {
    public final Object lock = new Object();
    public boolean requested;
    public final Store store;
    public RequestParameters parameters;
    public final ConsentLoader loader;

    ConsentInfo(Context context) {
        this.store = new Store(context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE));
        this.loader = new ConsentLoader(store.preferences);
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        int status = store.preferences.getInt("consent_status", 0);
        return status >= 2 ? PrivacyOptionsRequirementStatus.REQUIRED
                : status == 1 ? PrivacyOptionsRequirementStatus.NOT_REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }

    /** Stand-in for the consent library's privacy-options requirement. */
    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    public static final class Store {
        public final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
