package helper;

import f4.LoadCallback;
import f4.a_2;

import calvora.italiantorussiantranslator.MainActivity;

/**
 * Variant 3 keeps a loaded full-screen ad in MainActivity.interstitialAd, and clears it when none
 * loads.
 */
public final class InterstitialLoadCallback extends LoadCallback {
    public final int variant;
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onAdLoaded(a_2 ad) {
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
                this.activity.setInterstitialAd(null);
                break;
        }
    }
}
