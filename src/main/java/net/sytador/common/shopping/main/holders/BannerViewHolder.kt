/*
 * Binds one banner row: the title, plus a tap listener that opens the banner's link. It also keeps
 * an index that the caller sets and reads back.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.utils.AppUtils

/**
 * One unfolded banner below the banner header; a tap opens its link. The index orders the fade-in.
 */
class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.main_banner_item_title)
    private var bannerIndex = 0

    fun bindData(bannerInfo: BannerInfo, gender: String) {
        title.text = bannerInfo.title
        val link = bannerInfo.connectUrl
        // The link is captured on each bind, so a recycled row opens its newest banner. An empty
        // or null link makes the tap do nothing.
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(link)) AppUtils.startActivityWithUrl(itemView.context, link)
        }
    }

    fun setBannerIndex(index: Int) {
        bannerIndex = index
    }

    fun getBannerIndex(): Int = bannerIndex
}
