package com.google.firebase.inappmessaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase In-App Messaging: dataCollectionHelper.sharedPreferencesUtils
 * .setBooleanPreference stores a setting; areMessagesSuppressed suppresses messages.
 */
public final class FirebaseInAppMessaging {
    public final DataCollectionHelper dataCollectionHelper = new DataCollectionHelper();
    /**
     * Starts true here, while Firebase In-App Messaging starts with messages not suppressed.
     */
    public boolean areMessagesSuppressed = true;

    public static final class DataCollectionHelper {
        public final SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils();
    }

    public static final class SharedPreferencesUtils {
        public final Map<String, Boolean> values = new HashMap<>();

        public void setBooleanPreference(String key, boolean value) {
            values.put(key, value);
        }
    }
}
