/*
 * Starts the home as the launcher does and checks the search hand-off, the bottom bar's tabs,
 * badges and message, the recommendation popup, the side menu's counts and share link, and the
 * intro image. startHome() runs CommIntroActivity from the launch Intent and then builds
 * IntroBannerActivity from the Intent it started. Sign-in lives in PreferenceLoginManager and
 * outlasts a test, so every test that signs in signs out in a finally block. Tests needing server
 * answers run inside withServer, which stops the server even when the test fails.
 */
package net.sytador.common.shopping.main

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.CommIntroActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.host.StubServer
import net.sytador.common.host.waitUntil
import net.sytador.common.shopping.search.activity.SearchTotalWebActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/**
 * The home started from the launcher: the search result, the bottom bar, the side-menu badges and
 * the intro image, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBarAndIntroTest {
    /**
     * A getter, read anew on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun startHome(): IntroBannerActivity {
        // Only the Intent CommIntroActivity starts matters; the controller itself is dropped.
        Robolectric.buildActivity(CommIntroActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        return Robolectric.buildActivity(IntroBannerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** A kept sign-in of the stand-in's test user (a login not kept is dropped at start). */
    private fun signIn() {
        // The login info is a JSON object with custNo "7" and openAffiliateCode "AFF7",
        // Base64-encoded without line breaks, stored with the flag true.
        PreferenceLoginManager.getInstance(app).setLoginInfoValue(Base64.encodeToString("{\"custNo\":\"7\",\"openAffiliateCode\":\"AFF7\"}".toByteArray(), Base64.NO_WRAP), true)
        PreferenceLoginManager.getInstance(app).setLoginKeyValue("test-auth-key")
    }

    private fun signOut() {
        // Clears the stored login info, with the flag false, and the key.
        PreferenceLoginManager.getInstance(app).setLoginInfoValue("", false)
        PreferenceLoginManager.getInstance(app).setLoginKeyValue("")
    }

    /**
     * Collects non-empty texts depth-first in child order, so the position of a label followed by
     * its count can be relied on.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * startIfPresent may return null, hence the safe call; the finally block stops a started
     * server on success and on failure alike.
     */
    private fun <T> withServer(block: () -> T): T {
        val server = StubServer.startIfPresent()
        try {
            return block()
        } finally {
            server?.stop()
        }
    }

    @Test
    fun keywordPickedInSearchOpensItsResults() {
        val home = startHome()
        home.findViewById<View>(R.id.main_header_search_container).performClick()
        // Captures the search screen's request, then feeds back RESULT_OK with a keyword, as if
        // the user had picked "tote bag" there.
        val search = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("keyword", "tote bag"))
        val results = shadowOf(home).nextStartedActivity
        assertEquals(SearchTotalWebActivity::class.java.name, results.component!!.className)
        assertEquals("tote bag", results.getStringExtra("keyword"))
    }

    @Test
    fun bottomBarShowsHomeTabsWithTheUsersCountsAndMessage() = withServer {
        signIn()
        try {
            val home = startHome()
            // All five of these bar buttons must be hidden on the home.
            listOf(R.id.btnBack, R.id.btnShare, R.id.btnQbox, R.id.btn_side_menu, R.id.btnPageLog).forEach {
                assertEquals(View.GONE, home.findViewById<View>(it).visibility)
            }
            val message = home.findViewById<TextView>(R.id.home_q_message)
            // The message is shown only once its data has arrived, so its visibility is awaited
            // before the text is read.
            waitUntil { message.visibility == View.VISIBLE }
            assertEquals("Your order has shipped", message.text.toString())
            // the test user: 2 in the cart, 1 order, 3 unread messages in the box
            val badges = listOf(R.id.tab_cart_badge_view, R.id.tab_order_badge_view, R.id.tab_qbox_badge_view)
            // Badge order matches the ids: cart, order, box.
            assertEquals(listOf("2", "1", "3"), badges.map { home.findViewById<TextView>(it).text.toString() })
        } finally {
            signOut()
        }
    }

    @Test
    fun recommendationButtonOpensPopupWithServerItems() = withServer {
        val home = startHome()
        // the bar's buttons take taps half a second after it is built
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        home.findViewById<View>(R.id.btnQoobo).performClick()
        ShadowLooper.idleMainLooper()
        // mQooboPopup is a private field read by reflection; renaming it in BottomNavigationView
        // breaks this lookup.
        val popup = ReflectionHelpers.getField<PopupWindow>(home.findViewById<BottomNavigationView>(R.id.home_bottom_navigation), "mQooboPopup")
        var items: ViewGroup? = null
        // The items container is looked up again on every check, so a content view filled later is
        // still found.
        waitUntil {
            items = popup.contentView.findViewById(R.id.qoobo_recommend_items)
            (items?.childCount ?: 0) > 0
        }
        assertTrue(popup.isShowing)
        // the best sellers shipped to the first ship-to nation (US for a guest on an English device)
        assertEquals(listOf("Cotton t-shirt", "Running trainers", "Wool scarf"), texts(items!!))
    }

    @Test
    fun sideMenuShowsTheUsersCountsAndShareLinkAfterSignIn() = withServer {
        // The home is started before signing in, so the counts below come from the sign-in present
        // when the side menu opens.
        val home = startHome()
        signIn()
        try {
            home.findViewById<View>(R.id.main_header_search_side_menu).performClick()
            val grid = home.findViewById<View>(R.id.side_deal_grid)
            // Waits for "E-tickets" and more than eight texts, a sign the counts have been filled
            // in beside their labels.
            waitUntil { texts(grid).contains("E-tickets") && texts(grid).size > 8 }
            val shown = texts(grid)
            // each list with its count from the user's data
            listOf("Wish list" to "4", "Claims" to "1", "E-tickets" to "2", "Qdash list" to "1").forEach { (list, count) ->
                assertEquals(count, shown[shown.indexOf(list) + 1])
            }
            val share = home.findViewById<TextView>(R.id.shareURL)
            waitUntil { share.text.isNotEmpty() }
            // The share link is built on the app's webSiteUrl followed by "/s/".
            assertTrue(share.text.startsWith(AppInitializer.sApplicationInfo.webSiteUrl + "/s/"))
        } finally {
            signOut()
        }
    }

    @Test
    fun sideMenuOfAGuestStopsTheShareLoading() = withServer {
        // Signed out before the start, so the home runs as a guest.
        signOut()
        val home = startHome()
        home.findViewById<View>(R.id.main_header_search_side_menu).performClick()
        ShadowLooper.idleMainLooper()
        // For a guest the share loading indicator must end up hidden.
        assertEquals(View.GONE, home.findViewById<View>(R.id.iv_loading).visibility)
    }

    @Test
    fun introImageShowsAtStartUntilPassedAndAgainAfterCacheClear() = withServer {
        var home = startHome()
        // The safe call allows for the image view not being there yet while the wait runs.
        waitUntil { home.findViewById<ImageView>(R.id.intro_banner_image)?.drawable != null }
        home.findViewById<View>(R.id.intro_banner_skip).performClick()
        // Tapping skip hides the skip view's parent, not only the button.
        assertEquals(View.GONE, (home.findViewById<View>(R.id.intro_banner_skip).parent as View).visibility)

        // passed: the next start shows the home without it
        assertNull(startHome().findViewById(R.id.intro_banner_skip))

        // After the application cache is cleared, the next start shows the intro image again.
        AppUtils.clearApplicationCache(app)
        home = startHome()
        // The skip view is added later, so its presence is awaited before its parent is checked.
        waitUntil { home.findViewById<View>(R.id.intro_banner_skip) != null }
        assertEquals(View.VISIBLE, (home.findViewById<View>(R.id.intro_banner_skip).parent as View).visibility)
    }
}
