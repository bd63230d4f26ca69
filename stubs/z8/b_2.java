package z8;

/** Stand-in for the rating-dialog library's threshold: the least rating that counts as good. */
public enum b_2 {
    FOUR(4);

    public final int stars;

    b_2(int stars) {
        this.stars = stars;
    }
}
