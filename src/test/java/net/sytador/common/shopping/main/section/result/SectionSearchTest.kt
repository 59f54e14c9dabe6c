/*
 * Runs SectionSearchActivity as the page that asked for it would: it types a keyword, presses
 * search and checks the result Intent. search() asserts RESULT_OK and returns that Intent.
 * resultRows() passes its sectionSearchInfo on to SectionResultActivity and returns the result
 * list once it has rows and a layout. Deal searches answer with sectionSearchInfo; a shop search
 * answers with webSearch.
 */
package net.sytador.common.shopping.main.section.result

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.waitUntil
import net.sytador.common.shopping.main.section.search.SectionSearchActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SectionSearchTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * A new activity is built from the same request on each call, so one request Intent can serve
     * several searches.
     */
    private fun search(request: Intent, keyword: String): Intent {
        val activity = Robolectric.buildActivity(SectionSearchActivity::class.java, request).setup().get()
        activity.findViewById<EditText>(R.id.section_search_edit).setText(keyword)
        activity.findViewById<TextView>(R.id.section_search_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
    }

    private fun resultRows(answer: Intent): RecyclerView {
        // Only the sectionSearchInfo string is carried from the answer to the result screen.
        val intent = Intent(context, SectionResultActivity::class.java)
                .putExtra("sectionSearchInfo", answer.getStringExtra("sectionSearchInfo"))
        val list = Robolectric.buildActivity(SectionResultActivity::class.java, intent).setup().get()
                .findViewById<RecyclerView>(R.id.deal_list_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Measured and laid out at 1080 by 1920 so that view holders exist for the caller.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /** The web header's deal search: the answer is searched by SectionResultActivity, a miss gives the no-result row. */
    @Test
    fun sectionSearchListsTheFoundGoodsOrTheNoResultRow() {
        // The request a daily deal page sends: its start page name and page type "D".
        val request = Intent(context, SectionSearchActivity::class.java).putExtra("startPage", "Daily deal").putExtra("pageType", "D")
        val found = resultRows(search(request, "tote"))
        // The "tote" search finds exactly one item.
        assertEquals(1, found.adapter!!.itemCount)
        assertEquals("Canvas tote bag", (found.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())

        val missed = resultRows(search(request, "zzz"))
        // A miss still gives one row, which is why resultRows' wait ends, but of the no-result
        // type.
        assertEquals(SectionResultAdapter.TYPE_NO_RESULT, missed.adapter!!.getItemViewType(0))
    }

    /** A shop search answers the keyword for the page to search itself. */
    @Test
    fun shopSearchAnswersWebSearch() {
        // The SELLER_SHOP type makes the answer a web search instead of sectionSearchInfo.
        val request = Intent(context, SectionSearchActivity::class.java).putExtra("startPage", "Seller shop")
                .putExtra("searchType", SectionSearchActivity.Type.SELLER_SHOP)
        // The keyword comes back unchanged under "webSearch".
        assertEquals("bag", search(request, "bag").getStringExtra("webSearch"))
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
