package com.google.android.gms.ads.interstitial;

/** Stand-in for the ad network's full-screen ad load callback. */
public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(String error);
}
