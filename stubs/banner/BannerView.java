package banner;

import android.content.Context;

/** Stand-in for the ad network's banner view, with its destroy, pause and resume. */
public final class BannerView extends BaseBannerView {
    public boolean paused;
    public boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
