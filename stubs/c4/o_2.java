package c4;

/** Stand-in for the ad network's client holder: f.b is the client handed to the native ad builder. */
public final class o_2 {
    public static final o_2 f = new o_2();
    public final Object b = new Object();
}
