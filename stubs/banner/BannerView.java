package banner;

import android.content.Context;

/** Stand-in for the ad network's banner view, with its destroy (a), pause (c) and resume (d). */
public final class BannerView extends BaseBannerView {
    public boolean paused;
    public boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void a() {
        destroyed = true;
        removeAllViews();
    }

    public void c() {
        paused = true;
    }

    public void d() {
        paused = false;
    }
}
