/*
 * Binds one best-seller item: its picture and name, plus a tap that opens its linkUrl. Each bind
 * replaces the click listener, so a recycled row opens the item it currently shows.
 */
package net.sytador.common.shopping.search.searchholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

/**
 * A best-seller item of the category search: picture and name; a tap opens the item's page.
 */
class CategoryBestSellerPageItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.category_best_seller_item_image)
    private val nameView: TextView = view.findViewById(R.id.category_best_seller_item_name)

    fun bind(item: SytadorSearchAPIResult) {
        Qoo10GlideImageLoader.displayImageDefaultScale(itemView.context, item.m4SImageUrl, imageView)
        nameView.text = item.gdNm
        itemView.setOnClickListener {
            // TextUtils.isEmpty also covers null, so a missing or empty link makes the tap do
            // nothing.
            if (!TextUtils.isEmpty(item.linkUrl)) {
                AppUtils.startActivityWithUrl(itemView.context, item.linkUrl)
            }
        }
    }
}
