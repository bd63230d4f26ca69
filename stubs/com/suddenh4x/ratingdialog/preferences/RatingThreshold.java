package com.suddenh4x.ratingdialog.preferences;

/** Stand-in for the rating-dialog library's threshold: the least rating that counts as good. */
public enum RatingThreshold {
    FOUR(4);

    public final int stars;

    RatingThreshold(int stars) {
        this.stars = stars;
    }
}
