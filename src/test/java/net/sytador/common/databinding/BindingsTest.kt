/*
 * Checks the generated layout bindings against the views they inflate. View-binding classes must
 * expose the same view objects that findViewById finds. The data-binding class must register
 * itself on its root, and a binding class must reject a root tagged for another layout.
 */
package net.sytador.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import net.sytador.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    /** The data-binding tests run once the mapper (held back with ShoppingViewTopNavigationBinding) is in the build. */

    @Test
    fun trendingTitleViewBindingFindsItsViews() {
        val binding = VhTrendingKeywordTitleBinding.inflate(inflater)
        // assertSame proves each field holds the very view in the inflated tree.
        assertSame(binding.trendingKeywordTitle, binding.root.findViewById<View>(R.id.trending_keyword_title))
        assertSame(binding.trendingKeywordIcon, binding.root.findViewById<View>(R.id.trending_keyword_icon))
    }

    @Test
    fun trendingListLayoutInflatesThroughDataBindingUtil() {
        val binding = VhTrendingKeywordItemListBinding.inflate(inflater, FrameLayout(RuntimeEnvironment.getApplication()), false)
        assertSame(binding.trendingKeywordItemList, binding.root.findViewById<View>(R.id.trending_keyword_item_list))
        assertSame(binding.trendingKeyword, binding.root.findViewById<View>(R.id.trending_keyword))
        // Data binding registers the binding on its root and clears the layout tag it used to
        // recognise the layout, so the tag reads null afterwards.
        assertSame(binding, DataBindingUtil.getBinding<VhTrendingKeywordItemListBinding>(binding.root))
        assertNull(binding.root.tag)
    }

    @Test
    fun mapperRejectsARootTaggedForAnotherLayout() {
        // Inflated without a binding, the root keeps its layout tag. LayoutSpecialShopBinding
        // checks that tag, throws, and quotes the tag in its message.
        val root = inflater.inflate(R.layout.vh_trending_keyword_item_list, null)
        val e = assertThrows(IllegalArgumentException::class.java) { LayoutSpecialShopBinding.bind(root) }
        assertEquals("The tag for layout_special_shop is invalid. Received: layout/vh_trending_keyword_item_list_0", e.message)
    }
}
