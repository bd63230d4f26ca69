package banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner view: no network; a load succeeds at once and shows a plain
 * labelled block of the requested size.
 */
public class BaseBannerView extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;
    public BannerRequest request;

    public BaseBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void load(BannerRequest request) {
        this.request = request;
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("Ad: " + adUnitId);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setTextColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        addView(ad, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
    }
}
