/*
 * Checks app-wide settings and helpers without a server. These include the application info's
 * addresses, settings rebuilt from storage when the initializer starts again, when a login is
 * kept, rewriting of browser links, per-type search history, exchange rates, service nation rules,
 * and which live activity counts as the child. Most tests store a value through one manager or
 * helper and read it back through another, so they show which stored values those classes share.
 */
package net.sytador.common.utils

import android.app.Activity
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.shopping.main.section.search.SectionSearchActivity
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreSettingsTest {
    /**
     * The cast succeeds only when Robolectric runs with CommApplication as the application class.
     */
    private val app: CommApplication = RuntimeEnvironment.getApplication() as CommApplication

    @Test
    fun applicationInfoPointsAtTheStandInServer() {
        // sApplicationInfo is static and is expected to be filled at start with addresses on the
        // local server at port 8765.
        val info = AppInitializer.sApplicationInfo
        assertEquals("http://127.0.0.1:8765/api", info.openApiUrl)
        assertEquals("127.0.0.1", info.siteCookieDomain)
        // The login address must lie under the web site address plus "/".
        assertTrue(info.loginUrl.startsWith(info.webSiteUrl + "/"))
    }

    @Test
    fun chosenLanguageCurrencyAndShipToSurviveARestart() {
        DefaultDataManager.getInstance(app).setLanguageType("ja")
        DefaultDataManager.getInstance(app).setCurrencyCode("USD")
        PreferenceManager.getInstance(app).setDeliveryLocation("JP", "Tokyo")

        // a new process: the application info the requests send is built again
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        AppInitializer.getInstance(app)
        // Once settings have been stored, the app no longer reports a first install.
        assertFalse(DefaultDataManager.getInstance(app).isFirstInstall)
        assertEquals("ja", LanguageDataHelper.getInstance().langCodeForWeb)
        // Resources from the wrapped context must carry the stored language as their first locale.
        assertEquals("ja", LanguageContextWrapper.wrap(app).resources.configuration.locales[0].language)
        assertEquals("USD", AppInitializer.sApplicationInfo.currencyCode)
        assertEquals("JP", PreferenceManager.getInstance(app).deliveryNationCd)
    }

    @Test
    fun loginIsKeptOnlyOnceThePageHandsOverItsInfo() {
        val login = PreferenceLoginManager.getInstance(app)
        login.setLoginKeyValue("key-1")
        // logged in but not kept: CommIntroActivity clears such a login at the next start
        assertTrue(login.isLogin)
        assertFalse(login.isKeepLogin)

        val info = """{"custNo":"100","gender":"F","memberAgeGroup":"U30"}"""
        // The login info is handed over as Base64-encoded JSON. Passing true is what turns the
        // existing login into a kept one.
        login.setLoginInfoValue(String(Base64.encode(info.toByteArray(), Base64.DEFAULT)), true)
        assertTrue(login.isKeepLogin)
        assertEquals("100", login.loginInfoValue.custNo)
        assertEquals("F", login.lastLoginGenderValue)

        // AppUtils.appLogOut
        login.setLoginInfoValue("", false)
        login.setLoginKeyValue("")
        assertFalse(login.isLogin)
        assertNull(login.loginInfoValue)
        // The last gender outlives the logout, while the login info is gone, so the two are stored
        // separately.
        assertEquals("F", login.lastLoginGenderValue)
    }

    @Test
    fun browserLinkWhileLoggedOutMovesToTheNewDomainAndKeepsTheQueryCase() {
        // An empty key means logged out, which is the case this link rewriting applies to.
        PreferenceLoginManager.getInstance(app).setLoginKeyValue("")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.sendWebBrowserWithLogin(activity, "https://www.quube.xyz/gmkt.inc/Goods/Goods.aspx?goodscode=AbC123&ga_Src=TopBanner")
        val data = shadowOf(activity).nextStartedActivity.dataString
        // The started intent's URI must switch to the other domain, keep the path and query with
        // their letter case, and add more parameters after a trailing "&".
        assertTrue(data, data.startsWith("https://www.quube.net/gmkt.inc/Goods/Goods.aspx?goodscode=AbC123&ga_Src=TopBanner&"))
    }

    @Test
    fun searchHistoryKeepsNewestLastPerTypeAndClearAllEmptiesEveryType() {
        val pref = PreferenceManager.getInstance(app)
        pref.setSearchKeyword("shoes")
        pref.setSearchKeyword("bag")
        pref.setSearchKeyword("shoes")
        pref.setSearchKeyword("tea", SectionSearchActivity.Type.OSS_MALL, "7")
        // A repeated keyword moves to the end instead of appearing twice: shoes, bag, shoes gives
        // "bag,shoes". The OSS_MALL history for "7" is stored apart from the plain history.
        assertEquals("bag,shoes", pref.searchKeyword)
        assertEquals("tea", pref.getSearchKeyword(SectionSearchActivity.Type.OSS_MALL, "7"))

        // With CLEAR_ALL, both the plain history and the typed one read back empty.
        pref.clearSearchKeyword(SectionSearchActivity.Type.CLEAR_ALL, "")
        assertEquals("", pref.searchKeyword)
        assertEquals("", pref.getSearchKeyword(SectionSearchActivity.Type.OSS_MALL, "7"))
    }

    @Test
    fun exchangeRateWrittenByKeyIsTheOnePricesRead() {
        val pref = PreferenceManager.getInstance(app)
        // With nothing stored, the rate reads as "1.0".
        assertEquals("1.0", pref.currencyExchangeRate)
        // as PriceUtils.changeCurrencyInfo stores it
        pref.putString("currencyExchangeRateString", "1.35")
        assertEquals("1.35", pref.currencyExchangeRate)
    }

    @Test
    fun foreignGoodsPriceRateIsTargetRateOverSourceRate() {
        // Gson builds the configs straight from JSON. Each exchange rate is given against the same
        // base, where USD is 1.0.
        val configs = com.google.gson.Gson().fromJson(
                """[{"currencyCode":"USD","exchangeRate":1.0},{"currencyCode":"SGD","exchangeRate":1.35}]""",
                Array<net.sytador.common.jsonentity.CurrencyConfig>::class.java)
        val helper = CurrencyDataHelper.getInstance()
        helper.setCurrencyConfigList(configs.toList())
        // From USD to SGD the rate is 1.35 / 1.0 = 1.35. The target's rate is divided by the
        // source's.
        assertEquals("1.35", helper.getExchangeRateForTargetCurrency("USD", "SGD"))
        // to the current currency (SGD by the settings)
        assertEquals("1", helper.getExchangeRateForTargetCurrency("SGD"))
        // A currency missing from the config list yields null rather than a rate.
        assertNull(helper.getExchangeRateForTargetCurrency("JPY", "SGD"))
    }

    @Test
    fun serviceNationJoinsCacheKeysAndDecidesTargetNation() {
        val nation = DefaultDataManager.getInstance(app).getServiceNationType(app)
        // Under these settings, the nation's string form is "SG".
        assertEquals("SG_10", nation + "_" + "10")
        assertTrue(ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG))
        // A URL on an .hk host maps to HK, while the local server's URL maps to the app's current
        // nation.
        assertSame(ServiceNationType.HK, ServiceNationType.getTargetNation(app, "https://www.example.hk/a"))
        assertSame(nation, ServiceNationType.getTargetNation(app, "http://127.0.0.1:8765/gmkt.inc/Mobile/"))
        assertFalse(ServiceNationType.canChangeNation(app, "HK"))
    }

    @Test
    fun childActivityIsTheNewestAlive() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // getChildActivity returns the most recently created live activity.
        assertSame(second.get(), CommApplication.getChildActivity())
        assertTrue(AppInitializer.getInstance(app).isAppRunning(app))
        second.pause().stop().destroy()
        // Once the newer activity is destroyed, the older one that is still alive becomes the
        // child again.
        assertSame(first.get(), CommApplication.getChildActivity())
    }
}
