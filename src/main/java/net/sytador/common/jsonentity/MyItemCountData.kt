package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetMyItemCount3: unread message, cart and order counts, and the side-menu badges as a
 * comma-separated string read by position, with the wish-list and dash-list counts.
 */
data class MyItemCountData(
        @SerializedName("message_count") val messageCount: Int,
        @SerializedName("cart_count") val cartCount: Int,
        @SerializedName("shopping_count") val shoppingCount: Int,
        @SerializedName("qpost_url") val qpostUrl: String?,
        @SerializedName("alarm_message") val alarmMessage: String?,
        @SerializedName("alarm_message_link_url") val alarmMessageLinkUrl: String?,
        @SerializedName("qbox_item_badge_count") val qboxItemBadgeCount: String?,
        @SerializedName("wish_list_count") val wishListCount: String? = null,
        @SerializedName("dash_list_count") val dashListCount: String? = null
) : JsonBaseObject()
