/*
 * Exercises the main screen's exit dialog, banners, drawer header, privacy menu item, consent
 * checks and in-app event logging under Robolectric. Each test sets its inputs first, such as
 * remote-config entries in FirebaseRemoteConfig.values or a consent status in shared preferences,
 * and only then calls start(), so they are in place when the activity is created. Dialogs are
 * reached through ShadowDialog.getLatestDialog(). Each dialog assertion therefore depends on the
 * step just before it having opened the newest dialog.
 */
package calvora.italiantorussiantranslator

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.ConsentManager
import banner.BannerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import holders.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class ExitAdsConsentTest : AppTest() {
    /**
     * Uses commit() rather than apply() so the status is already written when the next start() or
     * hasConsent() reads these preferences.
     */
    private fun storeConsentStatus(status: Int) =
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE)
            .edit().putInt("consent_status", status).commit()

    @Test
    fun backClosesTheDrawerThenAsksBeforeExiting() {
        val main = start().get()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Opens without animation, so the drawer is fully open before the first back press.
        drawer.openDrawer(main.navigationView, false)
        main.onBackPressedDispatcher.onBackPressed()
        // the drawer slides closed frame by frame, as drawing would drive it
        repeat(50) {
            // Fifty steps of 20 ms give the closing slide one simulated second to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            drawer.computeScroll()
        }
        assertFalse(drawer.isDrawerOpen(main.navigationView))
        // No dialog yet, because the first back press went to the drawer.
        assertTrue(ShadowDialog.getLatestDialog() == null)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        // The second back press, with the drawer shut, shows the exit dialog. Its native ad
        // headline is "Ad: " followed by the admob_native string.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Ad: " + main.getString(R.string.admob_native), dialog.findViewById<TextView>(R.id.native_ad_headline)!!.text)
        // The top banner is INVISIBLE, keeping its space, while the exit dialog is up. The
        // negative button brings it back and leaves the activity running.
        assertEquals(View.INVISIBLE, main.topAdContainer.visibility)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(View.VISIBLE, main.topAdContainer.visibility)
        assertFalse(main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Only the positive button finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun bannersFollowRemoteConfigAndTheLifecycle() {
        // With this tag value, the top banner shows as its container's first child and the bottom
        // container stays GONE.
        FirebaseRemoteConfig.values["app_topbanner_tag"] = "come"
        val controller = start()
        val main = controller.get()
        assertEquals(View.VISIBLE, main.topAdContainer.visibility)
        assertEquals(main.topAdView, main.topAdContainer.getChildAt(0))
        assertEquals(View.GONE, main.bottomAdContainer.visibility)
        val top = main.topAdView as BannerView
        val bottom = main.bottomAdView as BannerView
        // Pause, resume and destroy of the activity reach both banners, read through the flags
        // BannerView sets.
        controller.pause()
        assertTrue(top.paused && bottom.paused)
        controller.resume()
        assertFalse(top.paused || bottom.paused)
        controller.pause().stop().destroy()
        assertTrue(top.destroyed && bottom.destroyed)
    }

    @Test
    fun drawerHeaderIsPlainOrOpensThePromotedApp() {
        // A non-empty other_appicon_tag keeps the header plain: hideHeader shows and the promoted
        // image is GONE.
        FirebaseRemoteConfig.values["other_appicon_tag"] = "test"
        val plain = start().get()
        assertEquals(View.VISIBLE, plain.hideHeader.visibility)
        assertEquals(View.GONE, plain.navHeaderImage.visibility)

        // With the tag empty and a link set, the second activity hides hideHeader. Its header
        // image and app icon both start an ACTION_VIEW for the link.
        FirebaseRemoteConfig.values["other_appicon_tag"] = ""
        FirebaseRemoteConfig.values["other_app_link"] = "https://example.org/app"
        val main = start().get()
        assertEquals(View.GONE, main.hideHeader.visibility)
        main.navHeaderImage.performClick()
        assertEquals("https://example.org/app", shadowOf(main).nextStartedActivity.dataString)
        main.appIcon.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun privacyItemShowsOnlyWhenRequired() {
        // With status 2, the privacy item is visible and a consent dialog is already showing after
        // start.
        storeConsentStatus(2)
        val required = start().get()
        assertTrue(required.navigationView.menu.findItem(R.id.privacy_settings).isVisible)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Accepting that dialog gives consent.
        assertTrue(required.consentManager!!.hasConsent())
        val consentForm = ShadowDialog.getLatestDialog()
        required.onNavigationItemSelected(RoboMenuItem(R.id.privacy_settings))
        // Choosing the privacy item opens a new dialog, not the earlier consent form.
        assertTrue(ShadowDialog.getLatestDialog() !== consentForm && ShadowDialog.getLatestDialog().isShowing)

        // Drops the shared ConsentManager so the next activity does not reuse the previous one
        // with its state.
        ConsentManager.instance = null
        storeConsentStatus(1)
        val notRequired = start().get()
        assertFalse(notRequired.navigationView.menu.findItem(R.id.privacy_settings).isVisible)
        notRequired.onNavigationItemSelected(RoboMenuItem(R.id.privacy_settings))
        // With status 1, the item is hidden, and selecting it anyway only shows a toast.
        assertEquals("Privacy options form is not required", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hasConsentOnlyForStatusOneOrThreeAfterARequest() {
        val context = RuntimeEnvironment.getApplication()
        storeConsentStatus(3)
        // Built directly with status 3 stored. Before any request, this status does not count as
        // consent.
        val manager = ConsentManager(context)
        assertFalse(manager.hasConsent())
        val main = start().get()
        // After requestConsent, status 3 counts. Later calls follow the stored value: 2 gives
        // false and 1 gives true.
        manager.requestConsent(main, callbacks.ConsentCallback(main, 28, null))
        assertTrue(manager.hasConsent())
        storeConsentStatus(2)
        assertFalse(manager.hasConsent())
        storeConsentStatus(1)
        assertTrue(manager.hasConsent())
    }

    @Test
    fun failedConsentUpdateIsToasted() {
        val main = start().get()
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // A null active network makes the consent update fail, and the reason appears in a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.consentManager!!.requestConsent(main, callbacks.ConsentCallback(main, 28, null))
        idle()
        assertEquals("Consent information could not be updated: no network", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openInappIsLoggedAtSixWhenSwitchedOn() {
        val main = start().get()
        val events = FirebaseAnalytics.getInstance(main).measurementClient.events
        // Clears events logged during startup so only the calls below are counted.
        events.clear()
        // At a counter of 6, incrementAdCounter logs nothing while inapp_ads is unset. Once it is
        // "on", the same call logs open_inapp and the counter ends at 7.
        AppState.adCounter = 6
        main.incrementAdCounter()
        assertTrue(events.isEmpty())
        FirebaseRemoteConfig.values["inapp_ads"] = "on"
        AppState.adCounter = 6
        main.incrementAdCounter()
        assertEquals(listOf("open_inapp"), events.map { it.name })
        assertEquals(7, AppState.adCounter)
    }
}
