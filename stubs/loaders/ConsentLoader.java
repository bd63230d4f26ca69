package loaders;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the consent library's loader: its executor runs updates on the main thread. */
public final class ConsentLoader {
    public final Executor executor;
    public final SharedPreferences preferences;

    public ConsentLoader(SharedPreferences preferences) {
        this.preferences = preferences;
        Handler handler = new Handler(Looper.getMainLooper());
        this.executor = handler::post;
    }
}
