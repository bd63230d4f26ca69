package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings and their builder. */
public final class FirebaseRemoteConfigSettings {
    public final int variant;

    public FirebaseRemoteConfigSettings(int variant) {
        this.variant = variant;
    }

    public FirebaseRemoteConfigSettings(FirebaseRemoteConfigSettings builder) {
        this.variant = builder.variant;
    }

    public FirebaseRemoteConfigSettings a() {
        return this;
    }
}
