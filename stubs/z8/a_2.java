package z8;

/** Stand-in for the rating-dialog library's mail settings: the feedback address. */
public final class a_2 {
    public final String email;

    public a_2(String email) {
        this.email = email;
    }
}
