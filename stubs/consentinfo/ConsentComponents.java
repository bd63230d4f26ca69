package consentinfo;

import android.content.Context;

/** Stand-in for the consent library's component graph: one ConsentInfo per application. */
public final class ConsentComponents {
    private static ConsentComponents instance;
    public final Provider informationProvider;

    private ConsentComponents(Context context) {
        ConsentInfo info = new ConsentInfo(context.getApplicationContext());
        this.informationProvider = () -> info;
    }

    public static synchronized ConsentComponents get(Context context) {
        if (instance == null) {
            instance = new ConsentComponents(context);
        }
        return instance;
    }

    public interface Provider {
        Object provide();
    }
}
