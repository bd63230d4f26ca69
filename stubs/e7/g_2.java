package e7;

import v7.t_2;

/** Stand-in for the Firebase app: a() checks it, d.a(type) gives a component (in-app messaging). */
public final class g_2 {
    private static final g_2 instance = new g_2();
    public final Components d = new Components();

    public static g_2 b() {
        return instance;
    }

    public void a() {
    }

    public static final class Components {
        private final t_2 inAppMessaging = new t_2();

        public Object a(Class<?> type) {
            return type == t_2.class ? inAppMessaging : null;
        }
    }
}
