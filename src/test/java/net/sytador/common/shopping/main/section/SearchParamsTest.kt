/*
 * Checks how query parameters and anchors are put into addresses, both by SearchParams.getUri and
 * by UriHelper directly, reading the results back with android.net.Uri.
 */
package net.sytador.common.shopping.main.section

import android.net.Uri
import net.sytador.qlibrary.utils.UriHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchParamsTest {
    @Test
    fun searchUrlGetsParametersInOrderWithNullsEmptyAndExistingOnesReplaced() {
        // The base has an empty keyword, x=1 and the anchor #top. The keyword is replaced where it
        // stands, x is kept, page_type and start_page are appended in that order, and the null
        // argument yields an empty start_page.
        val url = SearchParams("red shoes", null, "tab").getUri("http://127.0.0.1:8765/Search/Default.aspx?keyword=&x=1#top")
        val uri = Uri.parse(url)
        assertEquals(listOf("keyword", "x", "page_type", "start_page"), uri.queryParameterNames.toList())
        // A one-element list shows the keyword was replaced, not added a second time.
        assertEquals(listOf("red shoes"), uri.getQueryParameters("keyword"))
        assertEquals("", uri.getQueryParameter("start_page"))
        assertEquals("top", uri.fragment)
    }

    @Test
    fun parameterIsKeptWhenNotReplacingAndAnchorIsSet() {
        val helper = UriHelper("http://127.0.0.1:8765/deal/TimeSale.aspx?g=1")
        // With false the existing g=1 is kept and "2" is not added.
        helper.addParameter("g", "2", false)
        helper.addAnchor("g_123", true)
        assertEquals("http://127.0.0.1:8765/deal/TimeSale.aspx?g=1#g_123", helper.uri.toString())
    }
}
