/*
 * Opens SearchCategoryActivity with a SearchInfo for category "100" and checks, through the texts
 * visible on screen, that it shows that category's best sellers and classification properties. It
 * then checks that tapping the second category row replaces them with the other category's.
 */
package net.sytador.common.shopping.search

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import net.sytador.common.R
import net.sytador.common.host.StubServerRule
import net.sytador.common.host.visibleTexts
import net.sytador.common.host.waitUntil
import net.sytador.common.shopping.search.activity.SearchCategoryActivity

import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The category search shows the chosen category's best sellers and classification properties. */
@RunWith(RobolectricTestRunner::class)
class CategorySearchItemsTest {

    /**
     * The whole window is measured exactly at 1080 by 1920 and laid out on every call, so views
     * added since the last read have sizes when visibleTexts reads them.
     */
    private fun shown(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return visibleTexts(root)
    }

    @Test
    fun choosingACategoryShowsItsBestSellersAndClassifications() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, SearchCategoryActivity::class.java)
            .putExtra("searchHistory", SearchInfo("-1", "100", "Fashion") as Parcelable)
        val activity = Robolectric.buildActivity(SearchCategoryActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitUntil { shown(root).containsAll(listOf("Cotton t-shirt", "Cotton")) }

        val rows = activity.findViewById<ViewGroup>(R.id.search_category_main_list)
        // Child 1 is the second category row.
        rows.getChildAt(1).performClick()
        waitUntil { shown(root).containsAll(listOf("Kitchen", "Ceramic tea set", "Ceramic", "Glass")) }
        // The first category's best seller must be gone, not just joined by the new items.
        assertFalse(shown(root).contains("Cotton t-shirt"))
    }

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule()
    }
}
