package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Remote Config: values come from the local store values, which a tryout or
 * a test fills; getString gives a missing key as "". setConfigSettingsAsync keeps the settings; f
 * and a have nothing to fetch or activate here.
 */
public final class FirebaseRemoteConfig {
    public static final Map<String, String> values = new ConcurrentHashMap<>();
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    public FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void f() {
    }

    public void a() {
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
