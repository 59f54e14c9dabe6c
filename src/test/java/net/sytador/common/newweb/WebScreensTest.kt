/*
 * Drives ShoppingWebActivity instances under Robolectric with a url extra, then checks what their
 * web views load or evaluate. open builds and fully sets up an activity for a url. lastScript
 * drains the main looper before reading the shadow's last evaluated script. The tests cover a
 * second screen loading its own page, and a popup that forwards script to its opener and finishes.
 * They also cover the login key and auth exchange through the return bridge, and title taps that
 * add and remove a special id while StubServer runs, then raise an alert once it has stopped.
 */
package net.sytador.common.newweb

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.host.StubServer
import net.sytador.common.host.waitUntil
import net.sytador.common.host.allowNetworkErrorDialog
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.qlibrary.web.QooJsReturnBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Web screens: a second screen, popup screens, login info asked of the page, header title taps. */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val site = AppInitializer.sApplicationInfo.webSiteUrl

    /**
     * setup() runs create, start and resume, so the returned activity already has its web view and
     * has started loading the url extra.
     */
    private fun open(url: String, activityClass: Class<out ShoppingWebActivity> = ShoppingWebActivity::class.java) =
        Robolectric.buildActivity(activityClass, Intent(app, activityClass).putExtra("url", url)).setup().get()

    /**
     * The looper is idled first so script evaluation posted to the main thread has run; otherwise
     * an earlier script would still be the last one. When nothing was evaluated the result is
     * empty, so contains checks fail instead of throwing.
     */
    private fun ShoppingWebActivity.lastScript(): String {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastEvaluatedJavascript ?: ""
    }

    @Test
    fun aSecondWebScreenOpensItsPage() {
        // The first screen is opened only so that a second one exists beside it; the assertion
        // reads the second screen's own web view.
        open("$site/gmkt.inc/Mobile/Deal/TimeSale.aspx")
        val second = open("$site/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1")
        assertTrue(shadowOf(second.webView).lastLoadedUrl.startsWith("$site/gmkt.inc/Mobile/Goods/Goods.aspx"))
    }

    @Test
    fun popupPageClosesItselfAndCallsItsOpener() {
        val opener = open("$site/gmkt.inc/Mobile/Default.aspx")
        opener.openPopupWebView("$site/gmkt.inc/Mobile/Event/Popup.aspx", "", "app_header_type=popup")
        // Robolectric records the start without launching anything, so the recorded intent is
        // replayed into a PopupWebViewActivity built here.
        val intent = shadowOf(app).nextStartedActivity
        val popup = Robolectric.buildActivity(PopupWebViewActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.close_x_btn).visibility)

        // The script runs on the opener's web view, not the popup's, which reading lastScript on
        // the opener confirms.
        popup.openerControl("", "window.onPopupDone('Y')")
        assertEquals("window.onPopupDone('Y')", opener.lastScript())
        popup.closePopupWebView()
        assertTrue(popup.isFinishing)
    }

    @Test
    fun pageLoginAsksForTheLoginInfoAndAuthCallsAnswer() {
        val page = open("$site/gmkt.inc/Mobile/Login/Login.aspx")
        // Saving the login key makes the page evaluate a script that calls returnResult with code
        // 103, which the assertion looks for.
        page.saveLoginKeyValue("KEY-19")
        assertTrue(page.lastScript(), page.lastScript().contains("returnResult(103,"))

        // The reply goes through the JavaScript interface registered under RETURN_BRIDGE_NAME, the
        // same route a page's own answer takes.
        val returnBridge = shadowOf(page.webView).getJavascriptInterface(CommWebBaseActivity.RETURN_BRIDGE_NAME) as QooJsReturnBridge
        returnBridge.returnResult(103, "{\"custNo\":\"C19\"}")
        // The reply is handled on the main looper, so it is drained before the stored customer
        // number is read back.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("C19", PreferenceLoginManager.getInstance(app).loginInfoValue.custNo)

        // Storing the auth info answers the page with a JSON result whose returnCode is 0.
        page.saveAuthInfoWithoutBiometric("qcoin", "s3cret", "saved")
        assertTrue(page.lastScript(), page.lastScript().contains("\"returnCode\":0"))
        PreferenceLoginManager.getInstance(app).setLoginKeyValue("")
        PreferenceLoginManager.getInstance(app).setLoginInfoValue("", false)
    }

    @Test
    fun specialTitleTapTogglesTheFavouriteOnTheServer() {
        // server has a nullable type, so the finally block stops it with a safe call.
        val server = StubServer.startIfPresent()
        val favourites = app.getSharedPreferences("WishSpecialDataHelper", 0)
        try {
            val page = open("$site/gmkt.inc/Mobile/Special/Special.aspx?sid=S19")
            page.initQspecialTitle("{\"sid\":\"S19\",\"title\":\"Weekly special\",\"is_favorite\":false}")
            val title = page.findViewById<TextView>(R.id.title_textview)
            assertEquals("Weekly special", title.text.toString())
            title.performClick()
            // Each tap goes through the server: S19 joins the wishSpecialItems set after the first
            // tap and leaves it after the second.
            waitUntil { favourites.getStringSet("wishSpecialItems", null).orEmpty().contains("S19") }
            title.performClick()
            waitUntil { !favourites.getStringSet("wishSpecialItems", null).orEmpty().contains("S19") }
        } finally {
            server?.stop()
        }
        // the server is gone: the user is told
        val page = open("$site/gmkt.inc/Mobile/Special/Special.aspx?sid=S19")
        page.initQspecialTitle("{\"sid\":\"S19\",\"title\":\"Weekly special\",\"is_favorite\":false}")
        allowNetworkErrorDialog()
        page.findViewById<TextView>(R.id.title_textview).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
    }
}
