/*
 * Drives the card registration screen under Robolectric. openScreen resets the device guard,
 * starts a registration from a bare host activity, waits for the screen intent and builds the
 * screen from it. Each result the callback reports lands in results as an ok flag paired with the
 * response. The tests cover the bridge path through PIN and OTP, a page-load timeout, and a link
 * that no app opens.
 */
package com.quamera.nofsdk.request

import android.app.Activity
import android.widget.EditText
import com.quamera.nofsdk.R
import net.sytador.common.host.StubServer
import net.sytador.common.host.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NofRegistrationWebViewActivityTest {
    private val results = mutableListOf<Pair<Boolean, String?>>()

    private fun openScreen(): NofRegistrationWebViewActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        resetDeviceGuard()
        NofService.doRegistration(host, "M100", "U200") { ok, response -> results.add(ok to response) }
        // The screen is started asynchronously, so the test polls with peek, which leaves the
        // intent queued for nextStartedActivity below.
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(NofRegistrationWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun pageBridgeCallsLeadThroughPinAndOtpToOnResult() {
        // startIfPresent can return null, so the finally block stops the server through a
        // null-safe call.
        val server = StubServer.startIfPresent()
        try {
            val activity = openScreen()
            val web = shadowOf(activity.webView)
            waitUntil(Duration.ofMillis(100)) { web.lastLoadDataWithBaseURL != null }
            val registrationPage = web.lastLoadDataWithBaseURL
            assertEquals(activity.getString(R.string.nof_web_registration_url), registrationPage.baseUrl)

            // the registration page hands back the card details
            val bridge = web.getJavascriptInterface("webview") as NofRegistrationWebViewActivity.WebJsBridge
            bridge.processRegistrationResponse("card-details-jwe")
            waitUntil(Duration.ofMillis(100)) { activity.supportFragmentManager.findFragmentByTag("PIN_OVERLAY_FRAGMENT")?.view != null }
            val overlay = activity.supportFragmentManager.findFragmentByTag("PIN_OVERLAY_FRAGMENT")!!.requireView()
            overlay.findViewById<EditText>(R.id.et_pin).setText("1234")
            overlay.findViewById<android.view.View>(R.id.btn_pin_confirm).performClick()
            // A new loadDataWithBaseURL, compared by identity with the registration page, shows
            // that the PIN confirm moved the screen on to the OTP page.
            waitUntil(Duration.ofMillis(100)) { web.lastLoadDataWithBaseURL !== registrationPage }

            // the OTP page hands back the registration response
            bridge.processSecureResponse("registration-response-jwe")
            waitUntil(Duration.ofMillis(100)) { results.isNotEmpty() }
            assertEquals(true, results.single().first)
            assertTrue(!results.single().second.isNullOrEmpty())
            assertTrue(activity.isFinishing)
        } finally {
            server?.stop()
        }
    }

    @Test
    fun pageNotFinishedIn30SecondsEndsWith9979() {
        val activity = openScreen()
        // the page starts loading and never finishes; the clock stays before the fragment's first request
        shadowOf(activity.webView).webViewClient.onPageStarted(activity.webView, "about:blank", null)
        waitUntil { results.isNotEmpty() }
        assertEquals(listOf(false to "9979"), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linkThatNoAppOpensIsSkippedAndTheScreenStays() {
        val activity = openScreen()
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // happens for this market link.
        shadowOf(activity.application).checkActivities(true)

        val handled = shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, "market://details?id=x")

        // True means the WebView does not load the link itself, while the screen stays open and
        // reports nothing.
        assertTrue(handled)
        assertFalse(activity.isFinishing)
        assertTrue(results.isEmpty())
    }
}
