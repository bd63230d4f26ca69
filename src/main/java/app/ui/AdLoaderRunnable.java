/*
 * Runs one of several HistoryActivity tasks, chosen by the integer given at construction: variants
 * 1 and 2 build banner ads, while 0, 3 and any other value reload the history list. A banner
 * variant creates a BannerView, stores it on the activity as topAdView or bottomAdView, replaces
 * the matching container's children with it, sizes it to the container width in
 * density-independent pixels, and then loads a request. A string read from the activity's
 * firebaseRemoteConfig decides whether that request carries a collapsible extra. All state lives
 * on the activity; the runnable keeps only the variant and the activity reference.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowMetrics;

import banner.BannerRequest;
import banner.BannerSize;
import banner.BannerView;
import requests.RequestBuilder;

import java.util.Objects;

import calvora.italiantorussiantranslator.HistoryActivity;
import calvora.italiantorussiantranslator.R;

public final class AdLoaderRunnable implements Runnable {
    /**
     * Selects the branch in run(): 1 builds the top banner, 2 the bottom banner, and every other
     * value reloads history.
     */
    public final int variant;
    public final HistoryActivity activity;

    public AdLoaderRunnable(HistoryActivity historyActivity, int i) {
        this.variant = i;
        this.activity = historyActivity;
    }

    @Override
    public final void run() {
        BannerSize bannerSize;
        switch(this.variant) {
            case 0:
                HistoryActivity historyActivity = this.activity;
                // Any exception from loadHistory is printed and swallowed, so it never escapes
                // run().
                try {
                    historyActivity.loadHistory();
                } catch(Exception e5) {
                    e5.printStackTrace();
                }
                break;
            case 1:
                HistoryActivity historyActivity2 = this.activity;
                BannerView bannerView = new BannerView(historyActivity2);
                // The view is stored on the activity before it is configured, so later reads of
                // topAdView see this instance and any earlier banner is replaced.
                historyActivity2.topAdView = bannerView;
                historyActivity2.topAdView.setAdUnitId(historyActivity2.getResources().getString(R.string.ads_top_bannerid));
                // Clearing the container first leaves only the new banner in it when this variant
                // runs more than once.
                historyActivity2.ad_top_view_container.removeAllViews();
                historyActivity2.ad_top_view_container.addView(historyActivity2.topAdView);
                // API 30 and above read the window bounds through WindowMetrics; older releases
                // read the default Display's metrics instead.
                if(Build.VERSION.SDK_INT >= 30) {
                    WindowMetrics windowMetrics = historyActivity2.getWindowManager().getCurrentWindowMetrics();
                    Rect bounds = windowMetrics.getBounds();
                    float width = bounds.width();
                    float adWidthPixels = historyActivity2.ad_top_view_container.getWidth();
                    // getWidth() returns 0 before the container has been laid out, and the full
                    // window width is used in that case.
                    if(adWidthPixels == 0.0f) {
                        adWidthPixels = width;
                    }
                    float density = historyActivity2.getResources().getDisplayMetrics().density;
                    // Pixels divided by density give dp, truncated to int: a 1080 px container at
                    // density 2.75 gives 1080 / 2.75 = 392.7, passed as 392.
                    bannerSize = BannerSize.forWidth(historyActivity2, (int)(adWidthPixels / density));
                } else {
                    Display defaultDisplay = historyActivity2.getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    float density = displayMetrics.density;
                    float widthPixels = displayMetrics.widthPixels;
                    float adWidthPixels2 = historyActivity2.ad_top_view_container.getWidth();
                    // Same rule as the newer path, written the other way round: the display width
                    // is kept unless the container already has a nonzero width.
                    if(adWidthPixels2 != 0.0f) {
                        widthPixels = adWidthPixels2;
                    }
                    bannerSize = BannerSize.forWidth(historyActivity2, (int)(widthPixels / density));
                }
                historyActivity2.topAdView.setAdSize(bannerSize);
                String tapdownTag = historyActivity2.firebaseRemoteConfig.getString("app_list_topbanner_tapdown_tag");
                // Only the exact value "come" adds the collapsible extra; a null or any other
                // value loads a plain request, and Objects.equals handles the null case without
                // throwing.
                if(Objects.equals(tapdownTag, "come")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("collapsible", "top");
                    RequestBuilder requestBuilder = new RequestBuilder(24);
                    requestBuilder.addExtras(bundle);
                    BannerRequest request = new BannerRequest(requestBuilder);
                    historyActivity2.topAdView.load(request);
                } else {
                    RequestBuilder requestBuilder2 = new RequestBuilder(24);
                    BannerRequest request2 = new BannerRequest(requestBuilder2);
                    historyActivity2.topAdView.load(request2);
                }
                break;
            case 2:
                HistoryActivity historyActivity3 = this.activity;
                BannerView bannerView2 = new BannerView(historyActivity3);
                historyActivity3.bottomAdView = bannerView2;
                // Mirrors variant 1 using the bottom banner field, its own unit id resource and
                // its own remote-config key, with "bottom" as the collapsible value.
                historyActivity3.bottomAdView.setAdUnitId(historyActivity3.getResources().getString(R.string.ads_bannerid));
                historyActivity3.adContainerView.removeAllViews();
                historyActivity3.adContainerView.addView(historyActivity3.bottomAdView);
                BannerSize bannerSize2;
                if(Build.VERSION.SDK_INT >= 30) {
                    WindowMetrics windowMetrics2 = historyActivity3.getWindowManager().getCurrentWindowMetrics();
                    Rect bounds2 = windowMetrics2.getBounds();
                    float width2 = bounds2.width();
                    float adWidthPixels3 = historyActivity3.adContainerView.getWidth();
                    if(adWidthPixels3 == 0.0f) {
                        adWidthPixels3 = width2;
                    }
                    float density2 = historyActivity3.getResources().getDisplayMetrics().density;
                    bannerSize2 = BannerSize.forWidth(historyActivity3, (int)(adWidthPixels3 / density2));
                } else {
                    Display defaultDisplay2 = historyActivity3.getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics2 = new DisplayMetrics();
                    defaultDisplay2.getMetrics(displayMetrics2);
                    float density2 = displayMetrics2.density;
                    float widthPixels2 = displayMetrics2.widthPixels;
                    float adWidthPixels4 = historyActivity3.adContainerView.getWidth();
                    if(adWidthPixels4 != 0.0f) {
                        widthPixels2 = adWidthPixels4;
                    }
                    bannerSize2 = BannerSize.forWidth(historyActivity3, (int)(widthPixels2 / density2));
                }
                historyActivity3.bottomAdView.setAdSize(bannerSize2);
                String tapdownTag2 = historyActivity3.firebaseRemoteConfig.getString("app_list_bottombanner_tapdown_tag");
                if(Objects.equals(tapdownTag2, "come")) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("collapsible", "bottom");
                    RequestBuilder requestBuilder3 = new RequestBuilder(24);
                    requestBuilder3.addExtras(bundle2);
                    BannerRequest request3 = new BannerRequest(requestBuilder3);
                    historyActivity3.bottomAdView.load(request3);
                } else {
                    RequestBuilder requestBuilder4 = new RequestBuilder(24);
                    BannerRequest request4 = new BannerRequest(requestBuilder4);
                    historyActivity3.bottomAdView.load(request4);
                }
                break;
            // Variants 0, 3 and the default branch are identical: each reloads history and prints
            // any exception.
            case 3:
                HistoryActivity historyActivity4 = this.activity;
                try {
                    historyActivity4.loadHistory();
                } catch(Exception e6) {
                    e6.printStackTrace();
                }
                break;
            default:
                HistoryActivity historyActivity5 = this.activity;
                try {
                    historyActivity5.loadHistory();
                } catch(Exception e7) {
                    e7.printStackTrace();
                }
                break;
        }
    }
}
