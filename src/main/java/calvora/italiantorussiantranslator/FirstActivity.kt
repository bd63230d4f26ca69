/*
 * Shows the launcher screen and starts loading a full-screen ad into fullScreenAd. It then
 * schedules the move to the main screen after a fixed delay. The ad load and the delay run
 * independently of each other.
 */
package calvora.italiantorussiantranslator

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ui.LaunchMainRunnable
import app.ui.SplashExitListener
import banner.BannerRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import requests.RequestBuilder

/**
 * The launcher's splash: it loads the full-screen ad while it shows, then LaunchMainRunnable opens
 * MainActivity after a short delay.
 */
class FirstActivity : AppCompatActivity() {
    @JvmField
    var fullScreenAd: InterstitialAd? = null

    companion object {
        const val DEFAULT_ZERO = 0
        const val SPLASH_DELAY_MS = 2000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)
        // The platform splash-screen API exists only from API level 31, so older devices skip the
        // exit listener.
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen.setOnExitAnimationListener(SplashExitListener(this))
        }
        // The load is asynchronous. The callback sets or clears fullScreenAd when it finishes,
        // which can happen after the delayed runnable below has already run.
        InterstitialAd.load(this, getString(R.string.ads_interid), BannerRequest(RequestBuilder(24)), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                fullScreenAd = ad
            }

            override fun onAdFailedToLoad(error: String) {
                fullScreenAd = null
            }
        })
        // LaunchMainRunnable runs on the main looper SPLASH_DELAY_MS (2000 ms) after onCreate,
        // whether or not the ad has loaded.
        Handler(Looper.getMainLooper()).postDelayed(LaunchMainRunnable(this, DEFAULT_ZERO), SPLASH_DELAY_MS)
    }
}
