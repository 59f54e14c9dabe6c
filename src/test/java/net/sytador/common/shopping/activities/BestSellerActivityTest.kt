/*
 * Opens BestSellerActivity with a bare intent against the class-wide StubServerRule. It checks
 * that the first row is Cotton t-shirt and that tapping it starts a screen whose goods url ends in
 * goodscode=1005.
 */
package net.sytador.common.shopping.activities

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BestSellerActivityTest {

    /** The bottom bar's Intent: best sellers by sales, and a tap opens the goods page. */
    @Test
    fun bestSellersAreListedAndOpenTheGoodsPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BestSellerActivity::class.java)
        val activity = Robolectric.buildActivity(BestSellerActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.best_seller_list_view)
        // More than one row is awaited, so the first row is checked against a list that has
        // filled.
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // findViewHolderForAdapterPosition returns a holder only after the layout above; before it
        // the result is null and !! would throw.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("Cotton t-shirt", first.text.toString())

        first.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // The goods url may come as the intent's data or as its url extra, and either must end
        // with the first item's goodscode.
        assertTrue((opened.dataString ?: opened.getStringExtra("url"))!!.endsWith("goodscode=1005"))
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
