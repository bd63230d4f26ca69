/*
 * Covers the history screen. HistoryActivity is built from the intent that MainActivity starts
 * from its drawer, and its RecyclerView adapter is driven by hand. row creates a holder of view
 * type 0 and binds position i, so rows can be checked without layout. texts and heart read a
 * holder's three text views and the resource its favourite icon was created from.
 */
package calvora.italiantorussiantranslator

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.TranslationHolder
import app.ui.TranslationHolderAlt
import app.ui.TranslationItem
import app.ui.TranslationListAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

class HistoryTest : AppTest() {
    private fun row(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, parent: RecyclerView, i: Int): TranslationHolder =
        (adapter.createViewHolder(parent, 0) as TranslationHolder).also { adapter.bindViewHolder(it, i) }

    private fun texts(holder: TranslationHolder) = listOf(holder.sourceTextView, holder.translatedTextView, holder.languagesTextView)
        .joinToString(" / ") { it.text.toString() }

    private fun heart(holder: TranslationHolder) = shadowOf(holder.favoriteIcon.drawable).createdFromResId

    /**
     * The unchecked cast lets createViewHolder and bindViewHolder take TranslationHolder rows
     * through the generic adapter type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun adapter(history: HistoryActivity) = history.historyList.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    @Test
    fun storedTranslationsAreListedNewestFirstAndCanBeCleared() {
        val main = start().get()
        translate(main, "ciao")
        translate(main, "grazie")
        main.favoriteButton.performClick()
        // The drawer item starts HistoryActivity. The captured intent is then used to build it, as
        // Android would.
        main.onNavigationItemSelected(RoboMenuItem(R.id.nav_history))
        val opened = shadowOf(main).nextStartedActivity
        val history = Robolectric.buildActivity(HistoryActivity::class.java, opened).setup().get()
        val adapter = adapter(history)
        // Two translations give two rows, newest first. Row 0 is "grazie", favourited by the click
        // after it, so its heart is filled. Row 1, "ciao", shows the hollow heart.
        assertEquals(2, adapter.itemCount)
        val newest = row(adapter, history.historyList, 0)
        assertEquals("grazie / ${main.outputText.text} / Italian --> Russian", texts(newest))
        assertEquals(R.drawable.ic_favorite_black_36dp, heart(newest))
        assertEquals(R.drawable.ic_favorite_border_black_36dp, heart(row(adapter, history.historyList, 1)))

        // Tapping clear hides the bottom ad container while the confirmation is up. Cancelling
        // shows it again and keeps both rows.
        history.findViewById<View>(R.id.clear_history).performClick()
        assertEquals(View.INVISIBLE, history.adContainerView.visibility)
        val cancel = ShadowDialog.getLatestDialog() as AlertDialog
        cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(View.VISIBLE, history.adContainerView.visibility)
        assertEquals(2, adapter(history).itemCount)
        history.findViewById<View>(R.id.clear_history).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming empties the list, and the top banner container stays visible.
        assertEquals(0, adapter(history).itemCount)
        assertEquals(View.VISIBLE, history.ad_top_view_container.visibility)
    }

    @Test
    fun bannersFollowRemoteConfig() {
        // Both tags set to this value give a top banner requested with collapsible "top", while
        // the bottom container is GONE.
        FirebaseRemoteConfig.values["app_list_topbanner_tag"] = "come"
        FirebaseRemoteConfig.values["app_list_topbanner_tapdown_tag"] = "come"
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, history.ad_top_view_container.visibility)
        assertEquals("top", history.topAdView!!.request.extras.getString("collapsible"))
        assertEquals(View.GONE, history.adContainerView.visibility)
    }

    @Test
    fun otherVariantsBindThroughTranslationHolderAlt() {
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val items = arrayListOf(TranslationItem("1", "ciao", "циао", "it", "ru", "01/01/2026 10:00"))
        @Suppress("UNCHECKED_CAST")
        val adapter = TranslationListAdapter(history, 1, items) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = row(adapter, history.historyList, 0)
        assertTrue(holder is TranslationHolderAlt)
        assertEquals("ciao / циао / Italian --> Russian", texts(holder))
        assertEquals("01/01/2026 10:00", holder.dateTextView.text.toString())
    }
}
