/*
 * Shows the translator table as a list, newest first. It loads top and bottom banners when remote
 * config switches them on, and confirms before clearing the history. onCreate sets every lateinit
 * field before anything else uses them. The confirmation dialog hides the banners, and
 * ClearHistoryDialogListener's two variants handle its buttons.
 */
package calvora.italiantorussiantranslator

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.AdLoaderRunnable
import app.ui.ClearHistoryDialogListener
import app.ui.TranslationItem
import app.ui.TranslationListAdapter
import banner.BannerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import helper.DatabaseAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Lists the saved translations, newest first, with banners per remote config and a control that
 * clears the history after a confirmation.
 */
class HistoryActivity : AppCompatActivity() {
    /**
     * These lateinit fields are all assigned in onCreate, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adp: DatabaseAdapter
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    lateinit var ad_top_view_container: FrameLayout
    lateinit var adContainerView: FrameLayout
    lateinit var historyList: RecyclerView
    @JvmField
    var topAdView: BannerView? = null
    @JvmField
    var bottomAdView: BannerView? = null

    companion object {
        const val DEFAULT_ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        adp = DatabaseAdapter(this)
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        ad_top_view_container = findViewById(R.id.ad_top_view_container)
        adContainerView = findViewById(R.id.ad_view_container)
        historyList = findViewById(R.id.history_list)
        findViewById<View>(R.id.clear_history).setOnClickListener { confirmClearHistory() }
        // Variant 0 runs immediately, inside onCreate. The banner variants are instead posted to
        // their containers, so they run on a later pass of the main looper.
        AdLoaderRunnable(this, DEFAULT_ZERO).run()
        // A banner shows only when its config string is exactly "come". Any other value sets the
        // container to GONE, so it takes no space.
        if (firebaseRemoteConfig.getString("app_list_topbanner_tag") == "come") {
            ad_top_view_container.visibility = View.VISIBLE
            ad_top_view_container.post(AdLoaderRunnable(this, 1))
        } else {
            ad_top_view_container.visibility = View.GONE
        }
        if (firebaseRemoteConfig.getString("app_list_bottombanner_tag") == "come") {
            adContainerView.visibility = View.VISIBLE
            adContainerView.post(AdLoaderRunnable(this, 2))
        } else {
            adContainerView.visibility = View.GONE
        }
    }

    override fun onRestart() {
        super.onRestart()
        AdLoaderRunnable(this, 3).run()
    }

    override fun onDestroy() {
        // Both banners are destroyed before super.onDestroy. A banner that was never created is
        // skipped by the safe call.
        topAdView?.destroy()
        bottomAdView?.destroy()
        super.onDestroy()
    }

    /** Lists the translator rows, newest first. */
    fun loadHistory() {
        // db is assigned only by open(), so open() must run before the query.
        adp.open()
        val items = ArrayList<TranslationItem>()
        // use closes the cursor even if a lookup throws, and getColumnIndexOrThrow throws for a
        // column that is missing. The _id column autoincrements, so descending _id puts the latest
        // insert first.
        adp.db.query("translator", null, null, null, null, null, "_id desc").use { row ->
            while (row.moveToNext()) {
                items.add(
                    TranslationItem(
                        row.getString(row.getColumnIndexOrThrow("fav")),
                        row.getString(row.getColumnIndexOrThrow("strlang1")),
                        row.getString(row.getColumnIndexOrThrow("strLang2")),
                        row.getString(row.getColumnIndexOrThrow("taglang1")),
                        row.getString(row.getColumnIndexOrThrow("taglang2")),
                        row.getString(row.getColumnIndexOrThrow("date"))
                    )
                )
            }
        }
        // Each call builds a new adapter from a fresh read, so the list matches the table as it is
        // at that moment. An empty table gives an empty list.
        historyList.adapter = TranslationListAdapter(this, DEFAULT_ZERO, items)
    }

    /** Hides the banners while the confirmation shows; its buttons show them again. */
    fun confirmClearHistory() {
        // INVISIBLE, unlike GONE, keeps the containers' space, so the list does not shift while
        // the dialog is up.
        ad_top_view_container.visibility = View.INVISIBLE
        adContainerView.visibility = View.INVISIBLE
        // Because the dialog is not cancelable, back presses and taps outside do not close it. It
        // therefore ends only through a button, whose listener restores the banners.
        MaterialAlertDialogBuilder(this, R.style.AlertDialog)
            .setMessage(R.string.clear_history_confirm)
            .setCancelable(false)
            .setPositiveButton(R.string.clear_history, ClearHistoryDialogListener(this, DEFAULT_ZERO))
            .setNegativeButton(R.string.cancel, ClearHistoryDialogListener(this, 1))
            .show()
    }
}
