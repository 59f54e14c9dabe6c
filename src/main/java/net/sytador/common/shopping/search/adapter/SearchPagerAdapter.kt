/*
 * Keeps the names of each tab in a map and builds each page on demand from it: one text row per
 * name, or the empty view when the tab has none. setTabItems replaces one tab's names and notifies
 * the pager. Because getItemPosition answers POSITION_NONE, the pager then drops and re-creates
 * its live pages, so the new names show. Tab order follows the enum declaration, which fixes each
 * page's position and title.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import net.sytador.common.R

/**
 * The tabs of the total search, one page each listing the names of what the tab found.
 */
class SearchPagerAdapter(private val context: Context) : PagerAdapter() {

    enum class Tab(val titleRes: Int) {
        ALL(R.string.search_tab_all),
        DEALS(R.string.search_tab_deals),
        WHOLESALES(R.string.search_tab_wholesales),
        SHOPS(R.string.search_tab_shops),
        BRANDS(R.string.search_tab_brands)
    }

    /**
     * A tab that was never set reads as an empty list through orEmpty.
     */
    private val tabItems = HashMap<Tab, List<String>>()

    fun setTabItems(tab: Tab, names: List<String>) {
        tabItems[tab] = names
        notifyDataSetChanged()
    }

    /**
     * One page per Tab, five in all.
     */
    override fun getCount(): Int = Tab.values().size

    override fun getPageTitle(position: Int): CharSequence = context.getString(Tab.values()[position].titleRes)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(context).inflate(R.layout.view_search_tab_page, container, false)
        val list = page.findViewById<LinearLayout>(R.id.search_tab_page_list)
        val names = tabItems[Tab.values()[position]].orEmpty()
        for (name in names) {
            val row = LayoutInflater.from(context).inflate(R.layout.view_search_category_item, list, false) as TextView
            row.text = name
            list.addView(row)
        }
        // The empty view is also shown for a tab that was never set.
        page.findViewById<View>(R.id.search_tab_page_empty).visibility = if (names.isEmpty()) View.VISIBLE else View.GONE
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page object is the view itself, matching isViewFromObject, so removing it removes
        // the page.
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /** Pages are rebuilt on every change, so new items show at once. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
