package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import banner.BannerRequest;

/**
 * Stand-in for the ad network's full-screen (interstitial) ad: no network; a load with an ad unit
 * succeeds at once, on the caller's thread; showing it is logged and counted.
 */
public final class InterstitialAd {
    public final String adUnitId;
    public int shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, BannerRequest request,
                            InterstitialAdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onAdFailedToLoad("No ad unit");
        } else {
            callback.onAdLoaded(new InterstitialAd(adUnitId));
        }
    }

    public void show(Activity activity) {
        shown++;
        Log.i("Ads", "Full-screen ad " + adUnitId + " shown over " + activity.getClass().getSimpleName());
    }
}
