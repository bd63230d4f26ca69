package e4;

import android.util.Log;

/** Stand-in under the name the app calls: logs a warning (k) or an error (h) with its throwable. */
public final class h0_2 {
    private static final String TAG = "Ads";

    public static void k(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void h(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
