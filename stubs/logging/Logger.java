package logging;

import android.util.Log;

/** Stand-in under the name the app calls: a debug log line. */
public final class Logger {
    public static void log(String message) {
        Log.d("Translator", String.valueOf(message));
    }
}
