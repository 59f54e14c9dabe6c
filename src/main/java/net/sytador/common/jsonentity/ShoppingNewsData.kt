package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * One card of the home's shopping news: a push message, a shop's tweet, a brand or an ad shop.
 * A positive remainAdmonAmount (ad budget left) gets the big card.
 */
class ShoppingNewsData(
        @SerializedName("type") val type: String = "",
        @SerializedName("tweet_type") val tweet_type: String? = null,
        @SerializedName("remain_admon_amount") val remainAdmonAmount: Double = 0.0,
        @SerializedName("shop_live_thumb_img") val shopLiveThumbImg: String? = null,
        @SerializedName("mame_img_url") val mameImgUrl: String? = null,
        @SerializedName("shop_title") val shop_title: String? = null,
        @SerializedName("contents") val contents: String? = null,
        @SerializedName("img_url") val imgUrl: String? = null,
        @SerializedName("link_url") val linkUrl: String? = null
)
