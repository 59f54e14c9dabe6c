/*
 * Adds a 320 dp ViewPager to the binding's root once. Each bind then sets a
 * MainTodaysPickPagerAdapter whose two callbacks turn taps into URLs opened through AppUtils.
 */
package net.sytador.common.shopping.main.holders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import net.sytador.common.R
import net.sytador.common.adapter.home.MainTodaysPickPagerAdapter
import net.sytador.common.databinding.ViewMainTodaysPickBinding
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils

/**
 * Today's pick: one pager page per picked item; a tap opens the item's link.
 */
class MainTodayPickViewHolder(val binding: ViewMainTodaysPickBinding) : RecyclerView.ViewHolder(binding.root) {
    private val pager = ViewPager(binding.root.context)

    init {
        pager.id = R.id.main_todays_pick_pager
        binding.root.addView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(320f)))
    }

    fun bind(list: List<AppMainApiResultItem>?) {
        pager.adapter = object : MainTodaysPickPagerAdapter(itemView.context, list) {
            // A deal tap ignores itemType and opens the goods page that MainGoodsRows.goodsUrl
            // builds from itemNo.
            override fun startDealActivity(itemType: String, itemNo: String) {
                AppUtils.startActivityWithUrl(itemView.context, MainGoodsRows.goodsUrl(itemNo))
            }

            // A detail tap opens the given url directly, also ignoring itemType.
            override fun startWebDetailActivity(itemType: String, url: String) {
                AppUtils.startActivityWithUrl(itemView.context, url)
            }
        }
    }
}
