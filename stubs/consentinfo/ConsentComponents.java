package consentinfo;

import android.content.Context;

/** Stand-in for the consent library's component graph: one ConsentInfo per application. */
public final class ConsentComponents {
    private static ConsentComponents instance;
    private final Context application;
    public final Provider informationProvider;

    private ConsentComponents(Context application) {
        this.application = application;
        ConsentInfo info = new ConsentInfo(application);
        this.informationProvider = () -> info;
    }

    public static synchronized ConsentComponents get(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new ConsentComponents(context.getApplicationContext());
        }
        return instance;
    }

    public interface Provider {
        ConsentInfo provide();
    }
}
