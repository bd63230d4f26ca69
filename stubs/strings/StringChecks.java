package strings;

import java.util.Objects;

/** Stand-in under the name the app calls: null-safe equality. */
public final class StringChecks {
    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
