/*
 * Checks how web pages, launch links, header and bottom-bar taps, and page answers hand off to
 * native screens. Each test opens ShoppingWebActivity, CommIntroActivity or IntroBannerActivity,
 * then calls a page-facing method or taps a view. It reads the next started intent and often
 * builds the target activity from it to inspect its rows. rows waits for the adapter to fill and
 * lays the list out before returning the row views. A StubServerRule serves the whole class. reset
 * clears the time sale cache and the ContentsManager sync time after each test, so no list data
 * carries over.
 */
package net.sytador.common.shopping

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.time.Duration
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.CommIntroActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.gallery.ImageGalleryActivity
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.waitUntil
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.categorymap.CategoryActivity
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.shopping.main.section.search.SectionSearchActivity
import net.sytador.common.shopping.main.timesale.TimeSaleDataHelper
import net.sytador.common.views.header.WebSearchHeaderLayout
import net.sytador.qlibrary.contents.ContentsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Links, incoming links, the bottom bar and the hand-overs that open the native list screens. */
@RunWith(RobolectricTestRunner::class)
class NativeRoutesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val site get() = AppInitializer.sApplicationInfo.webSiteUrl

    /**
     * Paths are appended to the site's base url, so every page opened here lies on the app's own
     * site.
     */
    private fun openPage(path: String): ShoppingWebActivity = Robolectric.buildActivity(ShoppingWebActivity::class.java,
            Intent(app, ShoppingWebActivity::class.java).putExtra("url", site + path)).setup().get()

    /**
     * Waits for data before measure and layout, because laying out an empty list would leave no
     * children to return.
     */
    private fun rows(list: RecyclerView): List<TextView> {
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /** A page's time-sale link opens the time sale on its category and item; a daily-deal "cix" becomes its category. */
    @Test
    fun dealLinksOpenTheirNativeScreens() {
        val page = openPage("/gmkt.inc/Mobile/Default.aspx")
        // The url carries gender m, category_key 100 and a g_1003 fragment; the time sale built
        // from it shows Running trainers as its first, selected row.
        page.pushPage("$site/gmkt.inc/Mobile/Deal/TimeSale.aspx?gender=m&category_key=100#g_1003")
        val timeSale = shadowOf(page).nextStartedActivity
        assertEquals(TimeSaleActivity::class.java.name, timeSale.component!!.className)
        val list = Robolectric.buildActivity(TimeSaleActivity::class.java, timeSale).setup().get()
                .findViewById<RecyclerView>(R.id.deal_list_view)
        val row = rows(list).first()
        assertEquals("Running trainers", row.text.toString())
        assertTrue(row.isSelected)

        page.pushPage("$site/gmkt.inc/Mobile/Deal/DailyDeal.aspx?cix=300")
        val dailyDeal = shadowOf(page).nextStartedActivity
        assertEquals(DailyDealActivity::class.java.name, dailyDeal.component!!.className)
        // The cix value 300 is checked as category_key=300 inside the url extra of the started
        // daily deal screen.
        assertTrue(dailyDeal.getStringExtra("url")!!.contains("category_key=300"))
    }

    /** A link handed to the launcher opens its screen; one of another nation asks to move there. */
    @Test
    fun incomingLinksOpenTheirScreenOrAskToMoveNation() {
        val launch = Intent(app, CommIntroActivity::class.java).putExtra("dynamicLinkUrl", "$site/gmkt.inc/Mobile/Deal/DailyDeal.aspx")
        // The launcher does not open the link itself: it starts IntroBannerActivity, and that home
        // then starts the daily deal screen.
        Robolectric.buildActivity(CommIntroActivity::class.java, launch).setup()
        val home = Robolectric.buildActivity(IntroBannerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(DailyDealActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Its host differs from the app's site, so instead of starting a screen the home shows a
        // dialog.
        val foreign = Intent(app, IntroBannerActivity::class.java).putExtra("dynamicLinkUrl", "http://m.shop.us/gmkt.inc/Mobile/Deal/DailyDeal.aspx")
        Robolectric.buildActivity(IntroBannerActivity::class.java, foreign).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** A link the home was started with opens once, not again when the home is recreated. */
    @Test
    fun incomingLinkIsNotOpenedAgainWhenTheHomeIsRecreated() {
        val launch = Intent(app, IntroBannerActivity::class.java).putExtra("dynamicLinkUrl", "$site/gmkt.inc/Mobile/Deal/DailyDeal.aspx")
        // setup() runs the first creation, which opens the link once.
        val home = Robolectric.buildActivity(IntroBannerActivity::class.java, launch).setup()
        assertEquals(DailyDealActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // recreate builds a new activity from the same intent with its dynamicLinkUrl extra, so
        // the null start below shows the extra alone does not trigger a second open.
        home.recreate()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun bottomBarCategoryButtonOpensTheCategoryMap() {
        val page = openPage("/gmkt.inc/Mobile/Default.aspx")
        // Advances the main looper's clock by 600 ms so delayed work posted during page setup has
        // run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        page.findViewById<View>(R.id.btnAllCategory).performClick()
        // Idled again so any work the click posted has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CategoryActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    /** The goods page's category answer (return value 105) opens the map with its middle category marked. */
    @Test
    fun goodsPageCategoryMarksItsMiddleCategory() {
        // Reset here and again in reset, so this test's category data does not depend on a sync
        // time left by another test.
        ContentsManager.getInstance().initializeServerVersionSyncTime()
        val page = openPage("/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1004")
        // gdmc_cd 300 is the middle category: in the map it is the third row, Travel, which is
        // selected while row 0 is not.
        page.returnResult(105, """{"group_cd":"1","gdlc_cd":"100","gdmc_cd":"300"}""")
        val list = Robolectric.buildActivity(CategoryActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
                .findViewById<RecyclerView>(R.id.deal_list_view)
        val rows = rows(list)
        assertEquals("Travel", rows[2].text.toString())
        assertTrue(rows[2].isSelected)
        assertFalse(rows[0].isSelected)
    }

    @Test
    fun webSearchKeywordPrefillsTheSectionSearch() {
        val page = openPage("/gmkt.inc/Mobile/Default.aspx")
        // initSearchLayout puts tote in the web header, and tapping its text starts the section
        // search for a result.
        page.findViewById<WebSearchHeaderLayout>(R.id.search_layout).initSearchLayout("tote", "")
        page.findViewById<View>(R.id.web_search_text).performClick()
        // The search is started for a result, so its intent comes from the for-result record and
        // carries the keyword into the edit field.
        val request = shadowOf(page).nextStartedActivityForResult.intent
        val search = Robolectric.buildActivity(SectionSearchActivity::class.java, request).setup().get()
        assertEquals("tote", search.findViewById<EditText>(R.id.section_search_edit).text.toString())
    }

    /** The product page's images open in the gallery, from the server or as the page lists them; a swipe pages. */
    @Test
    fun productPageOpensItsImageGallery() {
        val page = openPage("/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1002")
        // Only a goods number, target and callback name are passed, so the three images come from
        // the server.
        page.showPremiumReviewImages("""{"GoodsNO":"1002","TargetInfo":"goods"}""", "onImages")
        val gallery = Robolectric.buildActivity(ImageGalleryActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val pager = gallery.findViewById<ViewPager>(R.id.gallery_view_pager)
        waitUntil { pager.adapter != null }
        assertEquals(3, pager.adapter!!.count)
        // Page index 2 shows 3/3: the count label is one-based over the three images.
        pager.currentItem = 2
        assertEquals("3/3", gallery.findViewById<TextView>(R.id.imagecount_textview).text.toString())

        // Two comma-separated urls in Images give two pages, with no callback name given.
        page.showPremiumReviewImages("""{"Images":"$site/img/a.png,$site/img/b.png"}""", "")
        val listed = Robolectric.buildActivity(ImageGalleryActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEquals(2, listed.findViewById<ViewPager>(R.id.gallery_view_pager).adapter!!.count)
    }

    @After
    fun reset() {
        TimeSaleDataHelper.getInstance(app)!!.clearCache()
        ContentsManager.getInstance().initializeServerVersionSyncTime()
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
