/*
 * Serves as the base for Robolectric tests that drive MainActivity against a local translation
 * server. Before each test it points SimpleHttpClient at that server and resets static state. The
 * helpers start the activity, run a translation until the result appears, and read back rows or
 * the snackbar text.
 */
package calvora.italiantorussiantranslator

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ui.ConsentManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import holders.AppState
import httpclient.SimpleHttpClient
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import translationserver.TranslationServer

/** Starts the translation server stand-in and resets the app's shared state for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: TranslationServer

    @Before
    fun startServer() {
        server = TranslationServer()
        // The system property points SimpleHttpClient at the local server, and stopServer clears
        // it again after the test.
        System.setProperty(SimpleHttpClient.SERVER_PROPERTY, server.address())
        // These values are static and survive between tests in the same JVM, so each test resets
        // them to start clean.
        FirebaseRemoteConfig.values.clear()
        ConsentManager.instance = null
        AppState.adCounter = 0
        AppState.translation = ""
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(SimpleHttpClient.SERVER_PROPERTY)
    }

    /**
     * Robolectric pauses the main looper, so queued main-thread tasks run only when idle() is
     * called.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() moves the activity through create, start and resume, and then the queued tasks are
     * drained.
     */
    fun start(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Types the text, taps search and waits until the translation has been shown. */
    fun translate(main: MainActivity, text: String) {
        main.inputEdit.setText(text)
        main.searchButton.performClick()
        awaitOutput(main)
    }

    fun awaitOutput(main: MainActivity) {
        // The result handler hides the progress bar on the main looper. The loop therefore sleeps
        // to give the background translation time, then idles the looper so its message is
        // delivered.
        while (main.progressBar.visibility == View.VISIBLE) {
            Thread.sleep(10)
            idle()
        }
    }

    fun snackbar(main: MainActivity): String =
        main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()

    /**
     * Returns one string per row in insertion order, with the columns joined by "|". For example,
     * selecting "fav, taglang1" might give "0|it".
     */
    fun rows(main: MainActivity, columns: String): List<String> =
        main.adapter!!.open().db.rawQuery("select $columns from translator order by _id", null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList()
        }
}
