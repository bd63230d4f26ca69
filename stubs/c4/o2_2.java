package c4;

/** Stand-in for the ad network's built loader: wraps the builder (e0_2) or the no-op one (p2_2). */
public final class o2_2 {
    public final Object source;

    public o2_2(Object source) {
        this.source = source;
    }
}
