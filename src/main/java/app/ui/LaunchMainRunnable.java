/*
 * Moves from FirstActivity to MainActivity and then shows any interstitial ad that the first
 * activity holds. Both variant branches do the same work: start MainActivity, finish the current
 * activity, and call show on fullScreenAd when it is not null.
 */
package app.ui;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import calvora.italiantorussiantranslator.FirstActivity;
import calvora.italiantorussiantranslator.MainActivity;

public final class LaunchMainRunnable implements Runnable {
    public final int variant;
    public final FirstActivity activity;

    public LaunchMainRunnable(FirstActivity firstActivity, int i) {
        this.variant = i;
        this.activity = firstActivity;
    }

    @Override
    public final void run() {
        switch(this.variant) {
            case 0:
                FirstActivity firstActivity = this.activity;
                Intent intent = new Intent(firstActivity, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity in the
                // task instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                firstActivity.startActivity(intent);
                // The ad's show() runs only after startActivity and finish(), and it is given the
                // finishing activity as its host.
                firstActivity.finish();
                InterstitialAd ad = firstActivity.fullScreenAd;
                // When fullScreenAd is null, navigation still happens and no ad is shown.
                if(ad != null) {
                    ad.show(firstActivity);
                }
                break;
            // Identical to case 0, so the variant does not change the behaviour here.
            default:
                FirstActivity firstActivity2 = this.activity;
                Intent intent2 = new Intent(firstActivity2, MainActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                firstActivity2.startActivity(intent2);
                firstActivity2.finish();
                InterstitialAd ad2 = firstActivity2.fullScreenAd;
                if(ad2 != null) {
                    ad2.show(firstActivity2);
                }
                break;
        }
    }
}
