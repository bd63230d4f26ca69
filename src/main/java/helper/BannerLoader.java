/*
 * Builds an adaptive banner and loads it into one of MainActivity's two containers, then hands the
 * banner to the activity's setter. Variant 0 targets the top container and variant 1 the bottom
 * one, each with its own ad unit id. The width is converted from pixels to dp.
 */
package helper;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import banner.BannerRequest;
import banner.BannerSize;
import banner.BannerView;
import requests.RequestBuilder;

import calvora.italiantorussiantranslator.MainActivity;
import calvora.italiantorussiantranslator.R;

/**
 * Variant 0 loads MainActivity's top banner, 1 its bottom banner, each into its own container, as
 * wide as the container (the screen while it is not laid out), in dp.
 */
public final class BannerLoader implements Runnable {
    public final int variant;
    public final MainActivity activity;

    public BannerLoader(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch(this.variant) {
            case 0:
                // The returned view is stored on the activity, which keeps a reference for later
                // use.
                this.activity.setTopAdView(load(this.activity.topAdContainer, R.string.ads_top_bannerid));
                break;
            case 1:
                this.activity.setBottomAdView(load(this.activity.bottomAdContainer, R.string.ads_bannerid));
                break;
        }
    }

    private BannerView load(FrameLayout container, int adUnitId) {
        BannerView adView = new BannerView(this.activity);
        adView.setAdUnitId(this.activity.getString(adUnitId));
        // Clearing the container first means a second run replaces the old banner instead of
        // stacking another one.
        container.removeAllViews();
        container.addView(adView);
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        // A width of 0 means the container has not been measured yet, so the screen width is used
        // in its place.
        float width = container.getWidth() == 0 ? metrics.widthPixels : container.getWidth();
        // Adaptive sizes take dp. For example, 1080 px at density 2.75 gives 392.7, which the int
        // cast truncates to 392.
        adView.setAdSize(BannerSize.forWidth(this.activity, (int) (width / metrics.density)));
        adView.load(new BannerRequest(new RequestBuilder(24)));
        return adView;
    }
}
