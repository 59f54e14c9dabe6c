package net.sytador.common.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import net.sytador.common.shopping.main.LoopPagerAdapter

/**
 * Keeps a TabLayout with one tab per real page of a LoopPagerAdapter in step with its ViewPager2:
 * the tab of page position % count is selected as the pager moves, and a tab tap moves the pager to
 * that page in the current round. On each data change the tabs are rebuilt and the pager starts
 * at the first page of the middle round.
 */
class LoopTabLayoutMediator(
        private val tabLayout: TabLayout,
        private val viewPager: ViewPager2,
        private val tabConfiguration: (TabLayout.Tab, Int) -> Unit
) {
    private var selecting = false

    fun attach() {
        val adapter = viewPager.adapter as LoopPagerAdapter<*, *>
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                populateTabs(adapter)
                viewPager.setCurrentItem(adapter.getStartPosition(), false)
            }
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val index = adapter.getRealPosition(position)
                if (index < tabLayout.tabCount && tabLayout.selectedTabPosition != index) {
                    selecting = true
                    tabLayout.selectTab(tabLayout.getTabAt(index))
                    selecting = false
                }
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (selecting) return
                val current = viewPager.currentItem
                viewPager.currentItem = current - adapter.getRealPosition(current) + tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        populateTabs(adapter)
    }

    private fun populateTabs(adapter: LoopPagerAdapter<*, *>) {
        selecting = true
        tabLayout.removeAllTabs()
        for (i in 0 until adapter.realCount) {
            val tab = tabLayout.newTab()
            tabConfiguration(tab, i)
            tabLayout.addTab(tab, false)
        }
        if (adapter.realCount > 0) tabLayout.selectTab(tabLayout.getTabAt(0))
        selecting = false
    }
}
