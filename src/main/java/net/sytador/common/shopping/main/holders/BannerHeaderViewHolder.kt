package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.QMathUtils

/**
 * The banner header: shows one banner of the list (a tap opens its link). On the home's main
 * banner (isMainBanner) the arrow unfolds the other banners below and "all" opens them in a sheet.
 */
open class BannerHeaderViewHolder(itemView: View, private val isMainBanner: Boolean) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.main_banner_header_title)
    private val arrow: View = itemView.findViewById(R.id.main_banner_header_arrow)
    private val all: View = itemView.findViewById(R.id.main_banner_header_all)
    private var bannerList: List<BannerInfo> = emptyList()

    var currentItem: BannerInfo? = null
        private set

    init {
        title.setOnClickListener {
            val link = currentItem?.connectUrl
            if (!TextUtils.isEmpty(link)) AppUtils.startActivityWithUrl(itemView.context, link)
        }
        arrow.setOnClickListener { bindFoldState(!arrow.isSelected); bannerOpenClose() }
        all.setOnClickListener { bannerBottomSheetOpen() }
    }

    open fun bannerOpenClose() {}
    open fun selectedIndex(index: Int) {}
    open fun bannerBottomSheetOpen() {}

    fun setShopCluesRatio() {
        title.minHeight = DisplayUtils.dpToPixel(90f)
    }

    fun bindFoldState(isExpanded: Boolean) {
        arrow.isSelected = isExpanded
    }

    /**
     * The gender does not change which banners show: the banner data has one image per banner.
     */
    fun bindData(list: List<BannerInfo>, gender: String) {
        bannerList = list
        val foldable = isMainBanner && list.size > 1
        arrow.visibility = if (foldable) View.VISIBLE else View.GONE
        all.visibility = if (foldable) View.VISIBLE else View.GONE
        if (currentItem == null || !list.contains(currentItem!!)) bindIndex(0)
    }

    fun randomizeIndex(): Int = if (bannerList.isEmpty()) 0 else QMathUtils.getRandomInt(bannerList.size)

    fun bindIndex(index: Int) {
        currentItem = bannerList.getOrNull(index)
        title.text = currentItem?.title ?: ""
        selectedIndex(index)
    }
}
