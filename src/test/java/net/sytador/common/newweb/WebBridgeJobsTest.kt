/*
 * Calls the web screen's payment, sharing, location, voice and device bridge methods on
 * ShoppingWebActivity. It checks the JavaScript answer each one evaluates, or the screen or dialog
 * it opens. One test goes through the registered page bridge object to show that calls are
 * answered only while the web view is on the site's own pages. lastScript idles the main looper
 * once and returns the last evaluated script, or an empty string.
 */
package net.sytador.common.newweb

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import net.sytador.common.AppInitializer
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.views.DeveloperUrlCopyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Payment, sharing, location, voice and device bridge calls of the web page, made as the page makes them. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeJobsTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openPage(): ShoppingWebActivity {
        val intent = Intent(app, ShoppingWebActivity::class.java)
            .putExtra("url", AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Default.aspx")
        return Robolectric.buildActivity(ShoppingWebActivity::class.java, intent).setup().get()
    }

    private fun ShoppingWebActivity.lastScript(): String {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastEvaluatedJavascript ?: ""
    }

    /** No payment service is on this host: Samsung Pay is off and no NETS Click card is registered. */
    @Test
    fun paymentsAnswerNotAvailable() {
        val page = openPage()
        page.checkEnableSamsungPay("spayCb")
        assertEquals("if(window.spayCb) window.spayCb('N');", page.lastScript())

        page.getRegistrationInfoNetsClick("netsCb")
        // The message argument prints the whole script when the prefix does not match.
        assertTrue(page.lastScript(), page.lastScript().startsWith("netsCb('{\"data\":{\"result\":\"N\""))
    }

    /** The page bridge answers the shop's own pages, not another site that a link led to. */
    @Test
    fun pageCallsReachTheAppFromTheShopsOwnSiteOnly() {
        val page = openPage()
        // The bridge is the object registered on the web view under CALL_BRIDGE_NAME. invoke takes
        // a method name and that method's arguments as a JSON array.
        val bridge = shadowOf(page.webView).getJavascriptInterface(CommWebBaseActivity.CALL_BRIDGE_NAME) as CommWebBaseActivity.PageCallBridge
        val client = shadowOf(page.webView).webViewClient
        // onPageStarted tells the client which page the web view is on. While that page is on
        // another host, the bridge call evaluates no callback.
        client.onPageStarted(page.webView, "https://elsewhere.example/page", null)
        bridge.invoke("checkEnableSamsungPay", "[\"spayCb\"]")
        assertFalse(page.lastScript(), page.lastScript().contains("spayCb"))

        client.onPageStarted(page.webView, AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Default.aspx", null)
        bridge.invoke("checkEnableSamsungPay", "[\"spayCb\"]")
        // Back on the site's own page, the same call answers 'N'.
        assertEquals("if(window.spayCb) window.spayCb('N');", page.lastScript())
    }

    @Test
    fun shareOpensTheShareScreenWithThePageData() {
        val page = openPage()
        page.showShareDialog("http://127.0.0.1:8765/g/1", "Item", "http://127.0.0.1:8765/img/1.png")
        val started = shadowOf(page).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("type", 0))
        // The page's share data arrives as a JSON string in the data extra, with type 1.
        assertTrue(started.getStringExtra("data")!!.contains("\"url\":\"http://127.0.0.1:8765/g/1\""))
    }

    @Test
    fun locationGoesToThePageCallback() {
        val page = openPage()
        page.getLocationWithCallback("locCb") // no permission yet: asked with request code 101
        assertEquals(101, shadowOf(page).lastRequestedPermission.requestCode)

        // Grants location, enables GPS and sets a last known fix. The second call then answers
        // from that fix, with latitude 1.29 and longitude 103.85 as strings and resultYN Y.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 1.29; longitude = 103.85; time = 1L })
        page.getLocationWithCallback("locCb")
        assertEquals("if(window.locCb)locCb('{\"latitude\":\"1.29\",\"longitude\":\"103.85\",\"resultYN\":\"Y\"}');", page.lastScript())
    }

    /** Android's recogniser is not on this host: the page's function gets return code -1. */
    @Test
    fun voiceSearchWithoutRecogniserAnswersTheFailureCode() {
        // Audio permission is granted before the screen opens, so the call reaches the recogniser
        // check instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val page = openPage()
        page.speechToText("sttCb")
        assertEquals("sttCb({\"return_value\":\"\", \"return_code\":\"-1\"});", page.lastScript().trim())
    }

    @Test
    fun deviceFeatures() {
        val page = openPage()
        page.isWXAppInstalled("wxCb")
        // 'N' means the checked app is not installed on this host.
        assertEquals("if(window.wxCb) window.wxCb('N');", page.lastScript())

        page.showUrlDialog("http://127.0.0.1:8765/gmkt.inc/Mobile/Default.aspx")
        // The dialog is read from Robolectric's record of the most recently shown dialog.
        assertTrue(ShadowDialog.getLatestDialog() is DeveloperUrlCopyDialog)
    }
}
