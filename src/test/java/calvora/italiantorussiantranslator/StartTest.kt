/*
 * Checks the splash activity: after its delay it hands over to MainActivity and shows its
 * full-screen ad. Its exit-animation listener hides the system splash view when the animation
 * ends.
 */
package calvora.italiantorussiantranslator

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.window.SplashScreenView
import anim.AnimationEndListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartTest : AppTest() {
    @Test
    fun splashHandsOverToMainActivity() {
        val splash = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        val ad = splash.fullScreenAd!!
        assertFalse(splash.isFinishing)
        // Advancing the main looper by SPLASH_DELAY_MS triggers the hand-over. The started intent
        // has exactly FLAG_ACTIVITY_CLEAR_TOP, the splash finishes, and the ad is shown once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FirstActivity.SPLASH_DELAY_MS))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags)
        assertTrue(splash.isFinishing)
        assertEquals(1, ad.shown)
    }

    @Test
    fun endOfTheExitAnimationRemovesTheSplashView() {
        val splash = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        val splashView = SplashScreenView(splash)
        // Gives the splash view a parent, as a displayed splash view has.
        FrameLayout(splash).addView(splashView)
        // A null animation is enough, because the listener's end handler alone sets the view GONE.
        AnimationEndListener(splashView, splash, 3).onAnimationEnd(null)
        assertEquals(View.GONE, splashView.visibility)
    }
}
