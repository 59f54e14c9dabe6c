/*
 * Checks two deal screens against the StubServerRule server: TimeSaleActivity for a category with
 * nothing in it, and GroupBuyDataHelper's cache after its first page. The helper reports through
 * java.util.Observer, so the test registers an observer before the request and waits for a
 * GroupBuyInfo to reach it.
 */
package net.sytador.common.shopping.main.activities

import android.content.Intent
import android.view.View
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.waitUntil
import net.sytador.common.jsonentity.GroupBuyInfo
import net.sytador.common.shopping.main.groupbuy.GroupBuyDataHelper
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DealListsTest {

    /** AppUtils' time-sale Intent for a category without deals: the screen shows its no-result text. */
    @Test
    fun timeSaleOfAnEmptyCategoryShowsNoResult() {
        // The address is built on the app's webSiteUrl, with gender=f and category_key=999.
        val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Deal/TimeSale.aspx?gender=f&category_key=999"
        val intent = Intent(RuntimeEnvironment.getApplication(), TimeSaleActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(TimeSaleActivity::class.java, intent).setup().get()
        val noResult = activity.findViewById<View>(R.id.deal_list_no_result)
        // The no-result view only becomes visible after the answer has been handled, hence the
        // wait.
        waitUntil { noResult.visibility == View.VISIBLE }
    }

    /** The first page is cached under the sort type and found again under it. */
    @Test
    fun groupBuyCacheIsFoundAfterTheFirstPage() {
        // The helper is created with "0", the same value requested and looked up below.
        val helper = GroupBuyDataHelper(RuntimeEnvironment.getApplication(), "0")
        var info: GroupBuyInfo? = null
        // Notifications with any other argument type are ignored; only a GroupBuyInfo ends the
        // wait.
        helper.addObserver(Observer { _, arg -> if (arg is GroupBuyInfo) info = arg })
        helper.requestItemAPI("0")
        waitUntil { info != null }
        // The cache is looked up under the same key "0" used for the request.
        assertTrue(helper.doesHaveCacheData("0"))
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
