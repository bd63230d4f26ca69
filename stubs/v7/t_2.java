package v7;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase In-App Messaging: a.a.b stores a setting; d suppresses messages. */
public final class t_2 {
    public final DataCollection a = new DataCollection();
    public boolean d = true;

    public static final class DataCollection {
        public final Settings a = new Settings();
    }

    public static final class Settings {
        public final Map<String, Boolean> values = new HashMap<>();

        public void b(String key, boolean value) {
            values.put(key, value);
        }
    }
}
