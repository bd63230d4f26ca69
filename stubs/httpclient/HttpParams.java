package httpclient;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the client's parameter set; put takes the value before the key, as the app calls it. */
public final class HttpParams {
    private final Map<String, Object> values = new HashMap<>();

    public HttpParams put(Object value, String key) {
        values.put(key, value);
        return this;
    }

    public Object get(String key, Object fallback) {
        Object value = values.get(key);
        return value == null ? fallback : value;
    }
}
