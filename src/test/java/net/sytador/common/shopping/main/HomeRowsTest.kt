/*
 * Starts the home from the launch Intent and checks the rows its RecyclerView builds from server
 * data: the deal rows, the world-trending pages and keyword ranks, and the header's logo, top menu
 * and refresh. A StubServer, if present, runs from before each test until after it. Rows are
 * located by adapter view type with positions(), brought on screen and read with rowTexts(), and
 * searched by predicate with find().
 */
package net.sytador.common.shopping.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.sytador.common.R
import net.sytador.common.activitys.CommIntroActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.host.StubServer
import net.sytador.common.host.waitUntil
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.views.HomeHeaderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The home's rows filled from the stand-in server, the home started from the launcher intent.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRowsTest {
    /**
     * Stays null when no server is started; stop() then does nothing.
     */
    private var server: StubServer? = null

    @Before
    fun start() {
        server = StubServer.startIfPresent()
    }

    @After
    fun stop() {
        server?.stop()
    }

    private fun startHome(): IntroBannerActivity {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(CommIntroActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        return Robolectric.buildActivity(IntroBannerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Adapter positions of that view type in ascending order; empty while the adapter is not set,
     * so waitUntil conditions can call it early.
     */
    private fun positions(list: RecyclerView, type: Int): List<Int> {
        val adapter = list.adapter ?: return emptyList()
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == type }
    }

    /** The texts shown in the first row of that type, once the list is scrolled to it. */
    private fun rowTexts(list: RecyclerView, type: Int): List<String> {
        // first() throws when the list has no row of that type.
        val position = positions(list, type).first()
        // The row must be scrolled to and the looper idled, or its view holder is null.
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return texts(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * Depth-first with the parent tested before its children; the first match wins.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * Unlike the texts helper of the intro test, this one keeps empty strings; containsAll checks
     * are unaffected.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun dealRowsComeFromTheServersDealItems() {
        val home = startHome()
        val list = home.findViewById<RecyclerView>(R.id.scroll_view)
        // A daily deal row appearing is the sign that the home data has been applied.
        waitUntil { positions(list, HomeRecyclerAdapter.VIEW_TYPE_DAILY_DEAL).isNotEmpty() }
        // the catalogue has deal items, so today's sale gives way to the three deal rows
        assertEquals(emptyList<Int>(), positions(list, HomeRecyclerAdapter.VIEW_TYPE_DEAL))
        // Each of the deal rows must carry its title and its own items.
        val timeSale = rowTexts(list, HomeRecyclerAdapter.VIEW_TYPE_TIME_SALE)
        assertTrue(timeSale.toString(), timeSale.containsAll(listOf(home.getString(R.string.menu_time_sale), "Running trainers", "Tablet stand")))
        val groupBuy = rowTexts(list, HomeRecyclerAdapter.VIEW_TYPE_GROUP_BY)
        assertTrue(groupBuy.toString(), groupBuy.containsAll(listOf(home.getString(R.string.all_groupbuy_title), "Ceramic tea set", "Cotton t-shirt")))
        val dailyDeal = rowTexts(list, HomeRecyclerAdapter.VIEW_TYPE_DAILY_DEAL)
        assertTrue(dailyDeal.toString(), dailyDeal.containsAll(listOf(home.getString(R.string.menu_daily_deal), "Canvas tote bag", "Travel pillow")))
        // each daily deal at its catalogue price
        assertTrue(dailyDeal.toString(), dailyDeal.containsAll(listOf("S$12.90", "S$9.50")))
        // a time-sale item opens the time-sale list at that item
        list.scrollToPosition(positions(list, HomeRecyclerAdapter.VIEW_TYPE_TIME_SALE).first())
        ShadowLooper.idleMainLooper()
        // The item's name is found anywhere inside the list.
        var item: View = find(list) { it is TextView && it.text.toString() == "Running trainers" }!!
        // The click listener sits on an ancestor of the name, so parents are climbed until one has
        // it.
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(TimeSaleActivity::class.java.name, started.component!!.className)
        // The time-sale address carries the item's anchor "#g_1003".
        assertTrue(started.getStringExtra("url")!!.endsWith("#g_1003"))
    }

    @Test
    fun keywordAndWorldTrendingRowsComeFromTheServerAndTrendingPagesOnScroll() {
        val home = startHome()
        val list = home.findViewById<RecyclerView>(R.id.scroll_view)
        waitUntil { positions(list, HomeRecyclerAdapter.VIEW_TYPE_WORLD_TRENDING).isNotEmpty() }
        // the first page (with the home data): the four best-selling items, two a row
        assertTrue(rowTexts(list, HomeRecyclerAdapter.VIEW_TYPE_WORLD_TRENDING).containsAll(listOf("Cotton t-shirt", "Running trainers")))
        // reaching its end asks Get_WorldTrendingAPI_720 for the next page: the last three items, two more rows
        list.scrollToPosition(positions(list, HomeRecyclerAdapter.VIEW_TYPE_WORLD_TRENDING).last())
        // Four items make two rows of two, and the next three make two more rows, four in all.
        waitUntil { positions(list, HomeRecyclerAdapter.VIEW_TYPE_WORLD_TRENDING).size == 4 }
        // drop(2) skips the first page's rows; each later row is scrolled to before its texts are
        // read.
        val page2 = positions(list, HomeRecyclerAdapter.VIEW_TYPE_WORLD_TRENDING).drop(2).flatMap {
            list.scrollToPosition(it)
            ShadowLooper.idleMainLooper()
            texts(list.findViewHolderForAdapterPosition(it)!!.itemView)
        }
        assertTrue(page2.toString(), page2.containsAll(listOf("Tablet stand", "Ceramic tea set")))
        // keywords ranked by their items' sales, then the shops
        val keywords = rowTexts(list, HomeRecyclerAdapter.VIEW_TYPE_ALL_KEYWORD)
        // Numbering runs on past the first row, as "6. tea set" shows, and shops are ranked
        // separately from 1.
        assertTrue(keywords.toString(), keywords.containsAll(listOf("1. t-shirt", "2. trainers", "6. tea set", "1. Tidewater", "2. Teahouse")))
    }

    @Test
    fun headerLeadsTheHomeWithLogoBannerAndTopMenu() {
        val home = startHome()
        val appBar = home.findViewById<ViewGroup>(R.id.main_app_bar_layout)
        // The header is the app bar's first child.
        val header = appBar.getChildAt(0) as HomeHeaderView
        assertNotNull(header.logo.drawable)
        // the header's top menu: the key corners of the top-menu call, under the header
        waitUntil { appBar.findViewById<View>(R.id.main_top_menu_container) != null }
        assertEquals(listOf("tote bag", "tea set", "trainers", "travel pillow"), texts(appBar.findViewById(R.id.main_top_menu_container)))
        // the logo banner reloads the home
        val refresh = home.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // Waits for the first load's refresh to end, so the refresh seen after the click is a new
        // one.
        waitUntil { !refresh.isRefreshing }
        header.logo.performClick()
        // The refresh has started by the time the click returns.
        assertTrue(refresh.isRefreshing)
    }
}
