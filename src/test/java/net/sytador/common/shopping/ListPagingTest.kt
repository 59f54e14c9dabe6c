/*
 * Opens TimeSaleActivity and SectionResultActivity under Robolectric against a StubServerRule
 * shared by the class, and reads the rows each RecyclerView shows. texts measures the list and
 * lays it out on a 1080 by 1920 box so child views exist, then reads each row's text. The time
 * sale tests tap the More row to fetch the next page and check that a second activity built from
 * the same intent starts from the cache the first one filled. The section search test carries the
 * search screen's result extra into a result screen. reset clears the TimeSaleDataHelper cache
 * after each test.
 */
package net.sytador.common.shopping

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.waitUntil
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.shopping.main.section.result.SectionResultActivity
import net.sytador.common.shopping.main.section.search.SectionSearchActivity
import net.sytador.common.shopping.main.timesale.TimeSaleDataHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The list screens' pages and sections as the stand-in server answers them. */
@RunWith(RobolectricTestRunner::class)
class ListPagingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun texts(list: RecyclerView): List<String> {
        // Without measure and layout Robolectric creates no child views and childCount stays 0.
        // Every row, More included, is cast to TextView.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /** The running time sale comes a page at a time: "More" adds the next page. */
    @Test
    fun timeSaleMorePagesThroughTheRunningSale() {
        val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Deal/TimeSale.aspx?gender=f"
        val list = Robolectric.buildActivity(TimeSaleActivity::class.java, Intent(app, TimeSaleActivity::class.java).putExtra("url", url))
                .setup().get().findViewById<RecyclerView>(R.id.deal_list_view)
        // The list fills only after the server's reply arrives, so the wait comes before rows are
        // read.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Running trainers", app.getString(R.string.deal_list_more)), texts(list))

        // Child 1 is the More row, because the first page holds a single item.
        list.getChildAt(1).performClick()
        waitUntil { texts(list).contains("Wool scarf") }
    }

    /** A time sale reopened from the cache goes on from the page it had reached. */
    @Test
    fun timeSaleReopenedFromCacheMoreAddsNoItemTwice() {
        // Cleared first so the first activity fetches from the server, not from a cache left by an
        // earlier run.
        TimeSaleDataHelper.getInstance(app)!!.clearCache()
        val intent = Intent(app, TimeSaleActivity::class.java)
                .putExtra("url", AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Deal/TimeSale.aspx?gender=f")
        val more = app.getString(R.string.deal_list_more)
        val first = Robolectric.buildActivity(TimeSaleActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.deal_list_view)
        waitUntil { texts(first).contains(more) }
        first.getChildAt(1).performClick()
        waitUntil { texts(first).contains("Wool scarf") }

        // Built from the same intent, the new activity shows both items with no wait, so they come
        // from the cache the first activity filled.
        val list = Robolectric.buildActivity(TimeSaleActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.deal_list_view)
        assertEquals(listOf("Running trainers", "Wool scarf", more), texts(list))
        // More is now child 2. The wait ends once the list differs. With More filtered out it
        // still holds exactly the two items, so the next page added neither of them again.
        list.getChildAt(2).performClick()
        waitUntil { texts(list) != listOf("Running trainers", "Wool scarf", more) }
        assertEquals(listOf("Running trainers", "Wool scarf"), texts(list).filter { it != more })
    }

    /** A group-buy page's section search finds only the group-buy items. */
    @Test
    fun sectionSearchKeepsToItsDealPage() {
        // The query r also occurs in Running trainers and Wool scarf, yet only Cotton t-shirt is
        // expected, so pageType G narrows the result.
        val request = Intent(app, SectionSearchActivity::class.java).putExtra("startPage", "Group buy").putExtra("pageType", "G")
        val search = Robolectric.buildActivity(SectionSearchActivity::class.java, request).setup().get()
        search.findViewById<EditText>(R.id.section_search_edit).setText("r")
        search.findViewById<TextView>(R.id.section_search_button).performClick()
        // The search screen sets a result rather than starting the result screen, so its
        // sectionSearchInfo extra is copied into a new intent.
        val intent = Intent(app, SectionResultActivity::class.java)
                .putExtra("sectionSearchInfo", shadowOf(search).resultIntent.getStringExtra("sectionSearchInfo"))
        val list = Robolectric.buildActivity(SectionResultActivity::class.java, intent).setup().get()
                .findViewById<RecyclerView>(R.id.deal_list_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Cotton t-shirt"), texts(list))
    }

    @After
    fun reset() {
        TimeSaleDataHelper.getInstance(app)!!.clearCache()
    }

    /**
     * ClassRule starts one server before the first test and stops it after the last. JvmField
     * exposes it as the static field JUnit requires for a class rule.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
