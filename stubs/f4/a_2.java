package f4;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import banner.BannerRequest;

/**
 * Stand-in for the ad network's full-screen (interstitial) ad: no network; a load with an ad unit
 * succeeds at once, on the caller's thread; showing it is logged and counted.
 */
public final class a_2 {
    public final String adUnitId;
    public int shown;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, BannerRequest request, LoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailedToLoad("No ad unit");
        } else {
            callback.onAdLoaded(new a_2(adUnitId));
        }
    }

    public void c(Activity activity) {
        shown++;
        Log.i("Ads", "Full-screen ad " + adUnitId + " shown over " + activity.getClass().getSimpleName());
    }
}
