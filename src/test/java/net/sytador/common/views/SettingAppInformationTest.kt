/*
 * Opens settings the way the app does: it clicks the settings row of a HomeSideMenuView on a host
 * activity, then builds SettingActivity from the intent that row starts. Before each test, the app
 * information is loaded from the server that StubServerRule runs. The tests check the version row
 * and the currency and ship-to choice dialogs, with dialogRows reading the items of the latest
 * dialog's list. The second test puts the currency and ship-to back at its end because both are
 * kept in storage.
 */
package net.sytador.common.views

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.waitUntil
import net.sytador.common.shopping.activities.SettingActivity
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.AppInformationManager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The server's app information (latest version, currencies, ship-to nations) as the settings show it. */
@RunWith(RobolectricTestRunner::class)
class SettingAppInformationTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun open(): SettingActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        HomeSideMenuView(host).findViewById<View>(R.id.home_side_menu_setting).performClick()
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Items are read from the adapter rather than from child views, so the list needs no layout.
     */
    private fun dialogRows(): List<String> {
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.setting_select_list)
        return (0 until list.count).map { list.adapter.getItem(it).toString() }
    }

    /** The first screen the app resumes asks for the information; the settings opened after it show it. */
    @Before
    fun loadAppInformation() {
        // Clearing the stored version and flagging a request forces a fresh fetch. The screen
        // opened next triggers it, and the wait ends once "1.0" has been stored.
        PreferenceManager.getInstance(context).setLatestVersion("")
        AppInformationManager.getInstance(context).setNeedToRequest(true)
        open()
        waitUntil { PreferenceManager.getInstance(context).latestVersion == "1.0" }
    }

    @Test
    fun aNewerServerVersionShowsTheBadgeAndTheRowOpensTheStore() {
        val activity = open()
        val version = activity.findViewById<TextView>(R.id.current_version_text)
        // Runs the pending main-thread work so the version row is filled before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("0.9", version.text.toString())
        // The drawable at index 0 sits at the left of the text. It is present because the server's
        // 1.0 is newer than the app's 0.9.
        assertNotNull(version.compoundDrawables[0])
        // the row offers the update (the store, as there is no in-app update here)
        assertTrue(activity.findViewById<View>(R.id.setting_latest_setting_relative).hasOnClickListeners())
    }

    @Test
    fun theServersCurrenciesAndShipToNationsAreOffered() {
        // The current values are saved first so they can be restored after the choices below.
        val currency = AppInitializer.sApplicationInfo.currencyCode
        val shipTo = PreferenceManager.getInstance(context).deliveryNationCd
        val activity = open()
        activity.findViewById<View>(R.id.setting_currency_change_btn).performClick()
        // The currencies are listed in the order the server gives.
        assertEquals(listOf("SGD", "USD", "JPY"), dialogRows())
        // Position 2 is JPY. Prices then show the code, a space and thousands separators, with the
        // minus sign placed before the code.
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.setting_select_list).performItemClick(null, 2, 0)
        assertEquals("JPY 1,200", PriceUtils.getCurrencyPrice(context, 1200.0))
        assertEquals("-JPY 1,200", PriceUtils.getCurrencyPrice(context, -1200.0))

        activity.findViewById<View>(R.id.setting_ship_to_change_btn).performClick()
        // The ship-to dialog offers four nations, and position 3 stores "KR".
        assertEquals(4, dialogRows().size)
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.setting_select_list).performItemClick(null, 3, 0)
        assertEquals("KR", PreferenceManager.getInstance(context).deliveryNationCd)

        // Restores the currency and ship-to saved at the start.
        PriceUtils.changeCurrencyInfo(context, CurrencyDataHelper.getInstance(), currency, "")
        PreferenceManager.getInstance(context).setDeliveryNationCd(context, shipTo)
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
