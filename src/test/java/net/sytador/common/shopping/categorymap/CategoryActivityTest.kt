/*
 * Opens CategoryActivity with the extras a goods page sends, checks which categories it lists and
 * which one it marks, and checks where a tap on that row leads. ContentsManager's sync time is
 * reset before the test and after it, so the contents are asked from the StubServerRule server
 * each time and not reused from an earlier test.
 */
package net.sytador.common.shopping.categorymap

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.waitUntil
import net.sytador.qlibrary.contents.ContentsManager
import org.junit.After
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
class CategoryActivityTest {

    /** The goods page's Intent (group "2" as position 1): the categories, that one marked; a tap opens its page. */
    @Test
    fun categoriesAreListedWithTheGoodsPageGroupMarked() {
        // Reset before building, so contents synced by an earlier test in the same process are not
        // reused.
        ContentsManager.getInstance().initializeServerVersionSyncTime()
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryActivity::class.java).putExtra("group", 1).putExtra("cate", "")
        val activity = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.deal_list_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows; without
        // it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Position 1 is the row matching the "group" extra of 1.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("Kitchen", row.text.toString())
        assertTrue(row.isSelected)

        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // The started Intent may carry the address as data or as a "url" extra; either way it must
        // end with the category page for gdlc_cd=200.
        assertTrue((opened.dataString ?: opened.getStringExtra("url"))!!.endsWith("/Category/Default.aspx?gdlc_cd=200"))
    }

    /** Lets later tests ask the server for the same contents again. */
    @After
    fun resetContentsSync() {
        ContentsManager.getInstance().initializeServerVersionSyncTime()
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
