/*
 * Calls the web screen's bridge methods directly, as the page would. It checks the JavaScript they
 * evaluate, the preferences they write and the screens they start. Each test opens
 * ShoppingWebActivity on the site's My page. lastScript polls the main looper because answers
 * reach the web view asynchronously, and logIn stores a customer number where the login manager
 * reads it.
 */
package net.sytador.common.newweb

import android.content.Intent
import android.os.Looper
import android.util.Base64
import net.sytador.common.AppInitializer
import net.sytador.common.activitys.SdkLoginAgreeActivity
import net.sytador.common.utils.managers.PreferenceLoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Bridge calls of the web screen for login, saved auth data, wish lists and opening screens. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeAccountTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The extras lambda runs on the intent before the activity is built, so flags such as
     * loginFromScheme are present in onCreate.
     */
    private fun open(extras: Intent.() -> Unit = {}): ShoppingWebActivity {
        val intent = Intent(app, ShoppingWebActivity::class.java)
            .putExtra("url", AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/My/Default.aspx")
        intent.extras()
        return Robolectric.buildActivity(ShoppingWebActivity::class.java, intent).setup().get()
    }

    /**
     * Polls for up to 5 seconds, idling the main looper each round, until the last evaluated
     * script contains expected. On timeout it returns the last script seen, or an empty string, so
     * the caller's assertion fails on that text.
     */
    private fun lastScript(activity: ShoppingWebActivity, expected: String): String {
        val deadline = System.currentTimeMillis() + 5000
        var script: String? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            script = shadowOf(activity.webView).lastEvaluatedJavascript
            if (script != null && script.contains(expected)) break
            Thread.sleep(20)
        }
        return script ?: ""
    }

    private fun logIn(custNo: String) {
        // The login info is the Base64 form (no line wraps) of a JSON object holding only custNo,
        // for example custNo "C9".
        val info = Base64.encodeToString("{\"custNo\":\"$custNo\"}".toByteArray(), Base64.NO_WRAP)
        PreferenceLoginManager.getInstance(app).setLoginInfoValue(info, false)
    }

    @Test
    fun loginKeyFromThePageLogsInAndAnAppLoginGoesToTheAgreementScreen() {
        val activity = open { putExtra("loginFromScheme", true); putExtra("appPkg", "com.example.partner"); putExtra("callbackUri", "partner://login") }
        activity.isAppLogin("cb")
        // Before any login key is saved, the page is told 'N'.
        assertTrue(lastScript(activity, "cb(").contains("window.cb('N')"))

        activity.saveLoginKeyValue("KEY-1")
        assertEquals("KEY-1", PreferenceLoginManager.getInstance(app).loginKeyValue)
        activity.isAppLogin("cb")
        // Once a key is saved, the answer is 'Y'. Because the screen was opened with
        // loginFromScheme, it also starts the agreement screen and passes the caller's callbackUri
        // on.
        assertTrue(lastScript(activity, "'Y'").contains("window.cb('Y')"))
        val agree = shadowOf(app).nextStartedActivity
        assertEquals(SdkLoginAgreeActivity::class.java.name, agree.component!!.className)
        assertEquals("partner://login", agree.getStringExtra("callbackUri"))

        activity.resetLogin()
        // resetLogin reloads the page with the saved key in the key_value parameter.
        assertTrue(shadowOf(activity.webView).lastLoadedUrl.contains("key_value=KEY-1"))
    }

    @Test
    fun authDataSavedByThePageIsReadBackAndBiometricsAnswerNotAvailable() {
        val activity = open()
        activity.saveLoginKeyValue("KEY-2")
        logIn("C9")

        activity.saveAuthInfoWithoutBiometric("card", "s3cret", "saved")
        assertTrue(lastScript(activity, "saved(").contains("\"returnCode\":0"))
        activity.getAuthInfoWithoutBiometric("card", "loaded")
        assertTrue(lastScript(activity, "loaded(").contains("\"data\":\"s3cret\""))
        // An empty key is refused with returnCode -1.
        activity.saveAuthInfoWithoutBiometric("", "x", "saved")
        assertTrue(lastScript(activity, "\"returnCode\":-1").contains("\"returnCode\":-1"))

        activity.saveBiometricInfo("Y", "pin", "1234", "bio")
        // Saving biometric data answers resultCode -2, which the test name reads as not available.
        assertTrue(lastScript(activity, "bio(").contains("\"resultCode\":-2"))
    }

    @Test
    fun wishItemsFromThePageAreKeptUntilRemoved() {
        val activity = open()
        // Mode 0 is MODE_PRIVATE. All wish items sit in one string, wishItemDataMap, which maps
        // goods_no to auction_no.
        val prefs = app.getSharedPreferences("WishDataHelper", 0)
        activity.addWishItemList("{\"goods_no\":\"100\",\"auction_no\":\"7\"}")
        assertTrue(prefs.getString("wishItemDataMap", "")!!.contains("\"100\":\"7\""))
        activity.removeWishItemList("100", "7")
        assertFalse(prefs.getString("wishItemDataMap", "")!!.contains("100"))
        // An empty argument adds nothing, so the removed item stays absent.
        activity.addWishItemList("")
        assertFalse(prefs.getString("wishItemDataMap", "")!!.contains("100"))
    }

    @Test
    fun popupPageOpensThePopupScreen() {
        val activity = open()
        val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Event/Popup.aspx"
        activity.openPopupWebView(url, "", "app_header_type=popup")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PopupWebViewActivity::class.java.name, started.component!!.className)
        // startsWith, not equals, because the screen may add to the URL it was given.
        assertTrue(started.getStringExtra("url")!!.startsWith(url))
    }
}
