/*
 * Binds one ShoppingNewsData to a card and loads its image through the app's Glide-based loader,
 * with a loading placeholder. The shown subclasses add no code of their own; only the layout they
 * are created with differs.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.TweetType
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

/**
 * A shopping news card: the shop's name, the message and its image; a tap opens the card's link.
 * The card layouts share the ids main_news_card_shop, main_news_card_contents and
 * main_news_card_image.
 */
open class NewsCardViewHolder(itemView: View, val tweetType: TweetType?) : RecyclerView.ViewHolder(itemView) {
    private val shop: TextView = itemView.findViewById(R.id.main_news_card_shop)
    private val contents: TextView = itemView.findViewById(R.id.main_news_card_contents)
    private val image: ImageView = itemView.findViewById(R.id.main_news_card_image)

    fun bind(data: ShoppingNewsData) {
        shop.text = data.shop_title
        contents.text = data.contents
        // mameImgUrl is preferred, and imgUrl is used only when mameImgUrl is null or empty.
        val imageUrl = if (TextUtils.isEmpty(data.mameImgUrl)) data.imgUrl else data.mameImgUrl
        Qoo10GlideImageLoader.displayImage(itemView.context, imageUrl, image, ImageView.ScaleType.CENTER_CROP,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
        val link = data.linkUrl
        // Holders are recycled, so clearing the listener keeps a card without a link from opening
        // the link of the card bound before it.
        if (TextUtils.isEmpty(link)) {
            itemView.setOnClickListener(null)
        } else {
            itemView.setOnClickListener { AppUtils.startActivityWithUrl(itemView.context, link) }
        }
    }
}
