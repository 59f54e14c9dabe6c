package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.utils.AppUtils

/**
 * An ad's live banner: its title; a tap on play asks the list to play the row's video, a tap on
 * the title opens the ad's goods.
 */
open class AdLiveBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.main_ad_live_banner_title)
    private val play: View = itemView.findViewById(R.id.main_ad_live_banner_play)

    open fun playAt(index: Int) {}

    fun bind(item: AppMainApiResultItem, position: Int) {
        title.text = item.gdNm
        title.setOnClickListener { AppUtils.startActivityWithUrl(itemView.context, MainGoodsRows.goodsUrl(item.gdNo)) }
        play.setOnClickListener { playAt(position) }
    }
}
