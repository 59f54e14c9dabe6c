/*
 * Opens settings through the side menu's settings row, just as the app-information tests do, and
 * checks the rows themselves. Every plain button must have a label, and some rows start hidden.
 * The licence row must open ShoppingWebActivity on a bundled asset page. With developer mode on,
 * the trace-path row must show progress while it runs and write a log. Developer mode is switched
 * off after each test because it is stored.
 */
package net.sytador.common.views

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity

import java.io.File

import net.sytador.common.R
import net.sytador.common.host.waitUntil
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.activities.SettingActivity
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView
import net.sytador.common.utils.database.DefaultDataManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rows of the settings: their buttons, the licence page and the trace path of the developer rows. */
@RunWith(RobolectricTestRunner::class)
class SettingRowsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun open(): SettingActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        HomeSideMenuView(host).findViewById<View>(R.id.home_side_menu_setting).performClick()
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Collects buttons depth-first. CompoundButton extends Button, so switches and check boxes are
     * collected too and filtered out by the caller.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Developer mode is stored, so turning it off keeps the trace row hidden for whichever test
     * runs next.
     */
    @After
    fun developerModeOff() = DefaultDataManager.getInstance(context).setDeveloperMode(false)

    @Test
    fun eachButtonSaysWhatItDoesAndAHiddenRowHidesIt() {
        val activity = open()
        // Compound buttons are skipped because they may have no text of their own.
        buttons(activity.findViewById(R.id.setting_scroll)).filter { it !is CompoundButton }.forEach { assertTrue(it.text.isNotBlank()) }
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(activity.findViewById<View>(R.id.setting_ship_to_change_btn).isShown)
        assertFalse(activity.findViewById<View>(R.id.trace_path_btn).isShown)
        assertTrue(activity.findViewById<View>(R.id.setting_language_change_btn).isShown)
    }

    @Test
    fun theLicenceOpensTheBundledPage() {
        val activity = open()
        activity.findViewById<View>(R.id.setting_license_show_btn).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ShoppingWebActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra("url")!!
        // Removing the android_asset prefix turns the URL into a path that AssetManager can open.
        val page = context.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(page.contains("Apache License 2.0"))
    }

    @Test
    fun theTracePathOfTheDeveloperRowsWritesItsLogAndHidesTheProgress() {
        // Developer mode must be set before the screen opens for the developer rows to be shown.
        DefaultDataManager.getInstance(context).setDeveloperMode(true)
        val activity = open()
        val progress = activity.findViewById<View>(R.id.trace_progress)
        assertFalse(progress.isShown)
        activity.findViewById<View>(R.id.trace_path_btn).performClick()
        assertTrue(progress.isShown)
        // The trace runs in the background, so the test waits until the progress view is hidden
        // again.
        waitUntil { !progress.isShown }
        // The log is written to log/TracePath.log under filesDir and must mention the local
        // server's address.
        assertTrue(File(context.filesDir, "log/TracePath.log").readText().contains("127.0.0.1"))
    }
}
