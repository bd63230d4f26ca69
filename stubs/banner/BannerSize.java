package banner;

import android.content.Context;

/** Stand-in for the ad network's adaptive banner size: the given width in dp, a height to suit it. */
public final class BannerSize {
    public final int width;
    public final int height;

    private BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static BannerSize forWidth(Context context, int widthDp) {
        return new BannerSize(widthDp, Math.max(50, Math.min(90, widthDp / 8)));
    }
}
