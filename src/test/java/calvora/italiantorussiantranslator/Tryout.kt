/*
 * Walks the app from its launcher activity to the main screen and prints a tree of the visible
 * views, so its results go to the log rather than to assertions. Property flags are applied before
 * anything starts. Then the launcher runs for three simulated seconds, and the activity it started
 * is built from that intent. An optional translation runs next, and finally the drawer is opened
 * and printed.
 */
package calvora.italiantorussiantranslator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command: starts the manifest's launcher activity as Android does, with
 * AppTest's translation server stand-in running, and prints what the main screen shows.
 * -Dtryout.text=... also translates that text and prints the stored rows;
 * -Dtryout.failing=single,array makes those services fail; -Dremote.KEY=VALUE fills remote config.
 */
class Tryout : AppTest() {
    @Test
    fun launcher() {
        // A comma-separated list adds each named service to the failing set.
        System.getProperty("tryout.failing")?.let { server.failing.addAll(it.split(",")) }
        // Each remote.* system property becomes a remote-config entry under its name without the
        // prefix.
        System.getProperties().stringPropertyNames().filter { it.startsWith("remote.") }
            .forEach { FirebaseRemoteConfig.values[it.removePrefix("remote.")] = System.getProperty(it) }
        val context = RuntimeEnvironment.getApplication()
        // The start activity comes from the manifest's launcher entry, not a fixed class.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        println("Started ${launcher.simpleName}")
        // Three simulated seconds let the launcher's delayed hand-over run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next: Intent = shadowOf(context).nextStartedActivity
        println("${launcher.simpleName} finished: ${splash.isFinishing}; it started ${next.component!!.shortClassName}")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        print(main.window.decorView, "")
        System.getProperty("tryout.text")?.let { text ->
            translate(main, text)
            println("Translated \"$text\": ${main.outputText.text} (answered by: ${server.served})")
            // Prints every column of every row in the translator table. use closes the cursor
            // afterwards.
            main.adapter!!.open().db.rawQuery("select * from translator", null).use { row ->
                while (row.moveToNext()) println("Stored row: " + (0 until row.columnCount).joinToString { "${row.getColumnName(it)}=${row.getString(it)}" })
            }
        }
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(main.navigationView, false)
        idle()
        println("Drawer, open:")
        print(main.navigationView, "  ")
    }

    /**
     * Skips views that are not VISIBLE along with their subtrees. A view is printed when it has a
     * resource id or non-empty text, with TextView text quoted, and children are indented two
     * spaces further.
     */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else null
        if (name != null || view is TextView && view.text.isNotEmpty()) {
            println(indent + (name ?: view.javaClass.simpleName) + if (view is TextView) ": \"${view.text}\"" else "")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }
}
