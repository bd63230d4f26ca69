package holders;

/**
 * Shared state of the translator: the ad counter, the text size in sp and the last translation
 * (never null).
 */
public final class AppState {
    public static int adCounter = 0;
    public static int textSize = 20;
    public static String translation = "";
}
