package q8;

import androidx.emoji2.text.x_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Remote Config: values come from the local store values, which a tryout or
 * a test fills; c(key) gives a missing key as "". d sets the settings, f the defaults (none), a
 * fetches and activates (nothing to fetch here).
 */
public final class b_2 {
    public static final Map<String, String> values = new ConcurrentHashMap<>();
    private static final b_2 instance = new b_2();
    public x_2 settings;

    public static b_2 b() {
        return instance;
    }

    public void d(x_2 settings) {
        this.settings = settings;
    }

    public void f() {
    }

    public void a() {
    }

    public String c(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
