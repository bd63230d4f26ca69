package calvora.italiantorussiantranslator

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ui.LaunchMainRunnable
import app.ui.SplashExitListener
import banner.BannerRequest
import f4.LoadCallback
import f4.a_2
import requests.RequestBuilder

/**
 * The launcher's splash: it loads the full-screen ad while it shows, then LaunchMainRunnable opens
 * MainActivity after a short delay.
 */
class FirstActivity : AppCompatActivity() {
    @JvmField
    var fullScreenAd: a_2? = null

    companion object {
        const val DEFAULT_ZERO = 0
        const val SPLASH_DELAY_MS = 2000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen.setOnExitAnimationListener(SplashExitListener(this))
        }
        a_2.a(this, getString(R.string.ads_interid), BannerRequest(RequestBuilder(24)), object : LoadCallback() {
            override fun onAdLoaded(ad: a_2) {
                fullScreenAd = ad
            }

            override fun onAdFailedToLoad(error: String) {
                fullScreenAd = null
            }
        })
        Handler(Looper.getMainLooper()).postDelayed(LaunchMainRunnable(this, DEFAULT_ZERO), SPLASH_DELAY_MS)
    }
}
