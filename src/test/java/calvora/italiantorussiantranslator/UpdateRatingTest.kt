/*
 * Checks the in-app update prompt and the rating dialog. check feeds a FakeAppUpdateManager's
 * update info through ResultListener and UpdateInfoHandler into an AppUpdater that uses the fake.
 * The rating test counts launches with start() and advances the main looper's clock by days.
 */
package calvora.italiantorussiantranslator

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.RatingBar
import app.ui.ResultListener
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import helper.UpdateInfoHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import update.AppUpdater
import java.time.Duration

// the rating stand-in reads the clock that idleFor advances
@Config(instrumentedPackages = ["com.suddenh4x.ratingdialog"])
class UpdateRatingTest : AppTest() {
    /**
     * Sets the fake to offer version code 2 or no update and swaps it into the updater. It returns
     * the fake so the caller can read whether the confirmation dialog opened.
     */
    private fun check(main: MainActivity, available: Boolean): FakeAppUpdateManager {
        val fake = FakeAppUpdateManager(main)
        if (available) fake.setUpdateAvailable(2) else fake.setUpdateNotAvailable()
        val updater = AppUpdater(main)
        updater.appUpdateManager = fake
        fake.appUpdateInfo.addOnSuccessListener(ResultListener(UpdateInfoHandler(updater, 2), 24))
        idle()
        return fake
    }

    @Test
    fun anAvailableUpdateStartsTheFlowAndNoneStartsNothing() {
        val main = start().get()
        assertTrue(check(main, true).isConfirmationDialogVisible)
        assertFalse(check(main, false).isConfirmationDialogVisible)
    }

    @Test
    fun ratingDialogShowsOnceTheLaunchesAndDaysAreReached() {
        // Five launches show no dialog. After three simulated days, the sixth launch shows it.
        repeat(5) { start() }
        assertNull(ShadowDialog.getLatestDialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(3))
        val main = start().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val stars = shadowOf(dialog).view as RatingBar
        // Two stars plus the positive button start a mailto intent to the email resource.
        stars.rating = 2f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val mail = shadowOf(main.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + main.getString(R.string.email), mail.dataString)
    }
}
