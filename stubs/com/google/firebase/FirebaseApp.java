package com.google.firebase;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

/**
 * Stand-in for the Firebase app: checkNotDeleted() checks it, componentRuntime.get(type) gives a
 * component (in-app messaging).
 */
public final class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    public static FirebaseApp getInstance() {
        return instance;
    }

    /**
     * Empty here, while Firebase throws IllegalStateException once the app has been deleted.
     */
    public void checkNotDeleted() {
    }

    public static final class ComponentRuntime {
        private final FirebaseInAppMessaging inAppMessaging = new FirebaseInAppMessaging();

        public Object get(Class<?> type) {
            return type == FirebaseInAppMessaging.class ? inAppMessaging : null;
        }
    }
}
