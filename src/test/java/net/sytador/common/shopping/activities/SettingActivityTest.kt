/*
 * Drives SettingActivity under Robolectric, reached the way a user reaches it, and checks its
 * promo push switch, the language, currency and ship-to pickers, the version line, the cache
 * button and the hidden developer login. Each test gets a fresh screen from open(). open() clicks
 * the settings entry of a side menu built on a plain host activity, then builds SettingActivity
 * from the Intent that click started. pick() then chooses a row of the latest dialog by its text
 * and expects a restart. Login key, PreferenceManager and DefaultDataManager values are shared app
 * state, so the push tests clear pushSettingResult when they are done.
 */
package net.sytador.common.shopping.activities

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import android.widget.ListView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.io.File
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.waitUntil
import net.sytador.common.jsonentity.CurrencyConfig
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.ShipToDataHelper
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.DeveloperModeAuthView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * A getter, so every use reads the Robolectric application anew instead of holding one
     * captured when the test class is built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** Opens the settings as the user does: from the entry of the side menu. */
    private fun open(): SettingActivity {
        // A bare AppCompatActivity, fully set up, is enough to host HomeSideMenuView so that the
        // menu entry has a real click to perform.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        HomeSideMenuView(host).findViewById<android.view.View>(R.id.home_side_menu_setting).performClick()
        // nextStartedActivity hands over the Intent the click recorded, so SettingActivity starts
        // with exactly the extras the menu put in it.
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** Picks the row of the dialog the settings opened last and checks that the app restarts to the home. */
    private fun pick(activity: SettingActivity, row: String) {
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.setting_select_list)
        // first() throws when no adapter item equals the text, so a language or currency missing
        // from the list fails the test here rather than clicking a wrong row.
        val position = (0 until list.count).first { list.adapter.getItem(it) == row }
        list.performItemClick(null, position, 0)
        // Runs the work the click posted to the main looper, so the restart Intent is recorded
        // before it is read.
        ShadowLooper.idleMainLooper()
        // Every choice made through pick must lead to a start of IntroBannerActivity.
        assertEquals(IntroBannerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun promoPushSwitchIsStoredOnTheServerAndReadBack() {
        // A non-empty login key here, against the empty one in the fallback test below, is the
        // only login difference between the saving and the failing path.
        PreferenceLoginManager.getInstance(context).setLoginKeyValue("settings-test")
        val check = open().findViewById<android.widget.CheckBox>(R.id.setting_promo_push_check)
        ShadowLooper.idleMainLooper()
        // The switch starts unchecked before the click, so the later checked state can only come
        // from the saved change.
        assertFalse(check.isChecked)
        check.performClick()
        // The click's outcome is awaited through the stored push setting result reaching "YY", not
        // through the check box itself.
        waitUntil { PreferenceManager.getInstance(context).pushSettingResult == "YY" }

        // Clearing the local result means the reopened screen's checked state can only come from
        // what the server answers.
        PreferenceManager.getInstance(context).pushSettingResult = ""
        val reopened = open().findViewById<android.widget.CheckBox>(R.id.setting_promo_push_check)
        waitUntil { reopened.isChecked }
    }

    @Test
    fun promoPushSwitchFallsBackToTheServerStateWhenSavingFails() {
        PreferenceLoginManager.getInstance(context).setLoginKeyValue("")
        // Although "YY" is stored locally, the check settles unchecked below, so the screen does
        // not take its state from this stored value.
        PreferenceManager.getInstance(context).pushSettingResult = "YY"
        val check = open().findViewById<android.widget.CheckBox>(R.id.setting_promo_push_check)
        waitUntil { !check.isChecked }
        check.performClick()
        // Right after the click the box shows the new state; only afterwards does it go back to
        // unchecked.
        assertTrue(check.isChecked)
        waitUntil { !check.isChecked }
        // Reset so later tests do not start from this stored "YY".
        PreferenceManager.getInstance(context).pushSettingResult = ""
    }

    @Test
    fun languageCurrencyAndShipToChoicesChangeTheDefaults() {
        // A static field read elsewhere; the activity is only created, not started or resumed.
        ShoppingMainActivity.mainContext = Robolectric.buildActivity(ShoppingMainActivity::class.java).create().get()
        // Two currencies, each built by Gson from JSON holding nothing but currencyCode, so there
        // is always one other than the current to pick.
        CurrencyDataHelper.getInstance().setCurrencyConfigList(listOf("SGD", "USD").map {
            Gson().fromJson("{\"currencyCode\":\"$it\"}", CurrencyConfig::class.java)
        })
        ShipToDataHelper.getInstance().setShipToList(listOf("SG", "JP"))
        // Starting from "en" makes picking the Japanese row a real change, expected as "ja".
        DefaultDataManager.getInstance(context).languageType = "en"
        val activity = open()

        activity.findViewById<android.view.View>(R.id.setting_language_change_btn).performClick()
        pick(activity, "日本語")
        assertEquals("ja", DefaultDataManager.getInstance(context).languageType)

        activity.findViewById<android.view.View>(R.id.setting_currency_change_btn).performClick()
        // For example a current "USD" gives "SGD"; "SGD" or any other current code gives "USD".
        val other = if (AppInitializer.sApplicationInfo.currencyCode == "USD") "SGD" else "USD"
        pick(activity, other)
        assertEquals(other, DefaultDataManager.getInstance(context).currencyCode)
        assertEquals(other, AppInitializer.sApplicationInfo.currencyCode)

        activity.findViewById<android.view.View>(R.id.setting_ship_to_change_btn).performClick()
        // Row 1 of the ship-to list ["SG", "JP"] is "JP"; it is clicked directly, so no restart is
        // checked for this choice.
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.setting_select_list).performItemClick(null, 1, 0)
        assertEquals("JP", PreferenceManager.getInstance(context).deliveryNationCd)
    }

    @Test
    fun aLaterVersionWithFewerPartsIsOfferedAsAnUpdate() {
        // The installed versionName is changed in the package info before the screen reads it.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.9.9"
        // "2.0" has two parts against three in "1.9.9"; the version line must still treat it as
        // later and show a drawable at its start (index 0).
        PreferenceManager.getInstance(context).putString("latestVersion", "2.0")
        val version = open().findViewById<TextView>(R.id.current_version_text)
        ShadowLooper.idleMainLooper()
        assertEquals("1.9.9", version.text.toString())
        assertNotNull(version.compoundDrawables[0])
    }

    @Test
    fun clearingTheCacheEmptiesTheCacheFolder() {
        // The app has Glide set up long before the settings; the button's own thread then only clears its disk cache.
        Glide.get(context)
        // A file written straight into cacheDir; its absence after the click shows the folder
        // itself was emptied.
        val cached = File(context.cacheDir, "page.tmp").apply { writeText("x") }
        open().findViewById<android.view.View>(R.id.setting_cache_clear_btn).performClick()
        // Checked right after the click, without waiting for any other thread.
        assertFalse(cached.exists())
    }

    @Test
    fun tenTitleTapsOpenTheDeveloperLoginWhichRefusesAnEmptyIdAndAWrongAccount() {
        val activity = open()
        val title = activity.findViewById<TextView>(R.id.header_title_text)
        // Nine taps must leave no login dialog; the tenth opens it, so the threshold is exactly
        // ten.
        repeat(9) { title.performClick() }
        // Looks the login dialog up among the activity's fragments; null while it is not added.
        fun login() = activity.supportFragmentManager.fragments.filterIsInstance<DeveloperModeAuthView>().firstOrNull()
        assertNull(login())
        title.performClick()
        // Lets the fragment transaction started by the tenth tap commit before the lookup.
        ShadowLooper.idleMainLooper()
        val dialog = login()
        assertNotNull(dialog)

        val view = dialog!!.requireView()
        view.findViewById<android.view.View>(R.id.btn_login).performClick()
        // An empty id is refused at once with one toast, counted before any wait.
        assertEquals(1, ShadowToast.shownToastCount())

        view.findViewById<EditText>(R.id.edit_id).setText("dev")
        view.findViewById<EditText>(R.id.edit_password).setText("pw")
        view.findViewById<android.view.View>(R.id.btn_login).performClick()
        // The wrong account is refused by a second toast that comes later, so the count is handed
        // to waitUntil; developer mode stays off and the dialog stays open.
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertFalse(DefaultDataManager.getInstance(context).isDeveloperMode)
        assertTrue(dialog.isAdded)
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
