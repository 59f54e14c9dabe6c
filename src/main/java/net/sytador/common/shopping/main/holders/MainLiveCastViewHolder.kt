/*
 * Adds a 120 dp ViewPager2 to the binding's root in code and fills it with NewsCardPagerAdapter on
 * each bind. Unlike LiveCastViewHolder, it shows no page dots.
 */
package net.sytador.common.shopping.main.holders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import net.sytador.common.R
import net.sytador.common.databinding.ViewMainLivecastPagerBinding
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.utils.DisplayUtils

/**
 * The main live casts: one news card per page.
 */
class MainLiveCastViewHolder(val binding: ViewMainLivecastPagerBinding) : RecyclerView.ViewHolder(binding.root) {
    private val viewPager = ViewPager2(binding.root.context)

    init {
        viewPager.id = R.id.main_livecast_pager
        (binding.root as ViewGroup).addView(viewPager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(120f)))
    }

    fun bind(list: List<ShoppingNewsData>) {
        // Each bind replaces the adapter, so the pages show the newest list.
        viewPager.adapter = NewsCardPagerAdapter(list)
    }
}
