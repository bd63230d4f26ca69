/*
 * Receives the result of a full-screen ad load for MainActivity. For variant 3, a loaded ad is
 * stored through setInterstitialAd and a failure stores null. Other variants ignore both outcomes.
 */
package helper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import calvora.italiantorussiantranslator.MainActivity;

/**
 * Variant 3 keeps a loaded full-screen ad in MainActivity.interstitialAd, and clears it when none
 * loads.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int variant;
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch(this.variant) {
            case 3:
                this.activity.setInterstitialAd(ad);
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        switch(this.variant) {
            case 3:
                // Storing null on failure means the field never keeps an earlier ad after a load
                // has failed.
                this.activity.setInterstitialAd(null);
                break;
        }
    }
}
