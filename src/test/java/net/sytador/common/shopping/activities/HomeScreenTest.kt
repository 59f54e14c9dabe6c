/*
 * Runs the launch chain from CommIntroActivity to IntroBannerActivity, then checks the home list,
 * the search bar and the error banner. startHome builds the launcher activity from the package's
 * launch intent and confirms it started IntroBannerActivity with access_by_launcher set. It then
 * builds that home from the same intent. idleUntil idles the main looper in 20 ms steps for up to
 * 30 seconds and idles once more. It does not fail on timeout, so each test's own assertion
 * reports the failure. Only the first test starts StubServer; the banner test relies on none
 * running.
 */
package net.sytador.common.shopping.activities

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.activitys.CommIntroActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.host.StubServer
import net.sytador.common.shopping.main.holders.MainBestSellerViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The start chain and the home screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /** Runs the main looper until the condition holds (the replies arrive on background threads). */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun startHome(): IntroBannerActivity {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage gives the intent a launcher tap sends, so the chain starts
        // where a user's launch would.
        Robolectric.buildActivity(CommIntroActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(IntroBannerActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("access_by_launcher", false))
        return Robolectric.buildActivity(IntroBannerActivity::class.java, next).setup().get()
    }

    private fun list(home: IntroBannerActivity): RecyclerView = home.findViewById(R.id.scroll_view)

    @Test
    fun launcherOpensHomeWithBestSellersFromServer() {
        val server = StubServer.startIfPresent()
        try {
            val home = startHome()
            val list = list(home)
            // The best seller section appears only after the reply, so the wait looks for any
            // bound child whose holder is a MainBestSellerViewHolder.
            idleUntil { (0 until list.childCount).any { list.getChildViewHolder(list.getChildAt(it)) is MainBestSellerViewHolder } }
            // The first such holder is used even if several are bound.
            val holder = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<MainBestSellerViewHolder>().first()
            val items = holder.itemView.findViewById<android.view.ViewGroup>(R.id.main_best_seller_items)
            // best sellers by sales: the t-shirt (500 sold) leads
            assertEquals("Cotton t-shirt", items.getChildAt(0).findViewById<TextView>(R.id.main_goods_row_title).text.toString())
        } finally {
            server?.stop()
        }
    }

    @Test
    fun searchBarOpensSearchForResult99() {
        val home = startHome()
        home.findViewById<View>(R.id.main_header_search_container).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, started.intent.component!!.className)
        assertEquals(99, started.requestCode)
    }

    @Test
    fun failedCallShowsErrorBannerAndTapRetries() {
        // no stand-in server: every home call fails
        val home = startHome()
        val banner = home.findViewById<View>(R.id.main_error_layout)
        idleUntil { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)
        // the API and the contents calls failed
        assertEquals(home.getString(R.string.main_contents_api_error), home.findViewById<TextView>(R.id.main_error_message).text.toString())
        // the tap hides the banner and loads again; the new attempt fails too and shows it again
        banner.performClick()
        // Checked straight after the click, before any idling, so the banner must be hidden by the
        // tap itself.
        assertEquals(View.GONE, banner.visibility)
        // With no server the retry fails again, and the banner returns only once the looper has
        // run the failure.
        idleUntil { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)
    }
}
