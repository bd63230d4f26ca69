package androidx.emoji2.text;

/** Stand-in for Firebase Remote Config's settings and their builder. */
public final class x_2 {
    public final int variant;

    public x_2(int variant) {
        this.variant = variant;
    }

    public x_2(x_2 builder) {
        this.variant = builder.variant;
    }

    public x_2 a() {
        return this;
    }
}
