package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetShoppingAppMainItem_720. It is a MainItemDataList, so GetShoppingAppMainItem hands it
 * to its subclass's onComplete(MainItemDataList). Besides today's deals (items) it carries the
 * home's time-sale, group-buy and daily-deal items (today's sale shows instead when todaySaleYn
 * is "Y"), the first world-trending page, and the hot keywords and popular shops.
 */
class MainItemResponse : MainItemDataList() {
    @SerializedName("today_sale_yn")
    var todaySaleYn: String? = null

    @SerializedName("time_sale_items")
    var timeSaleItems: List<AppMainApiResultItem>? = null

    @SerializedName("time_sale_start_dt")
    var timeSaleStartDt: String? = null

    @SerializedName("time_sale_end_dt")
    var timeSaleEndDt: String? = null

    @SerializedName("group_buy_items")
    var groupBuyItems: List<AppMainApiResultItem>? = null

    @SerializedName("daily_deal_items")
    var dailyDealItems: List<AppMainApiResultItem>? = null

    @SerializedName("world_trending")
    var worldTrending: AppWorldTrendingApi? = null

    @SerializedName("hot_keyword_list")
    var hotKeywordList: List<String>? = null

    @SerializedName("popular_shop_list")
    var popularShopList: List<String>? = null
}
