package net.sytador.common.jsonentity

import android.content.Context

/**
 * Everything the home list shows, put together by the home presenter from the home API replies.
 * A list left null or empty gives no row for its section.
 */
class ShoppingHomeDataList {
    /** Key corners of the top menu; null until loaded. */
    var topMenuList: List<String>? = null
        private set
    private var topMenuListener: ((List<String>) -> Unit)? = null

    var qSpecialBannerList: List<BannerInfo> = emptyList()
    var bannerDataItems: List<BannerInfo> = emptyList()
    var mainWishPicksList: List<List<AppMainApiResultItem>>? = null
    var todaysPickList: List<AppMainApiResultItem>? = null
    var bestSellerList: List<AppMainApiResultItem>? = null
    var mainBestSellerList: List<AppMainApiResultItem> = emptyList()
    var mainBestSellerFemaleList: List<AppMainApiResultItem> = emptyList()
    var mainBestSellerMaleList: List<AppMainApiResultItem> = emptyList()
    var isTodaySale = false
    var dealItemList: List<List<AppMainApiResultItem>> = emptyList()
    var mainTimeSaleList: List<List<AppMainApiResultItem>> = emptyList()
    var mainGroupByList: List<List<AppMainApiResultItem>> = emptyList()
    var mainDailyDealList: List<List<AppMainApiResultItem>> = emptyList()
    var timeSaleStartDt: String? = null
    var timeSaleEndDt: String? = null
    var wisFarmProjectList: List<AppMainApiResultItem>? = null
    var mainLiveCastList: List<ShoppingNewsData> = emptyList()
    var liveCastList: List<ShoppingNewsData>? = null
    var pushTweetList: List<ShoppingNewsData> = emptyList()
    var brandPremiumList: List<ShoppingNewsData> = emptyList()
    var brandRankList: List<ShoppingNewsData> = emptyList()
    var adShopList: List<ShoppingNewsData> = emptyList()
    var adLiveBannerList: List<AppMainApiResultItem> = emptyList()
    var cluesBannerList: List<BannerInfo> = emptyList()
    var cluesItemList: List<AppMainApiResultItem> = emptyList()
    var cluesMarketMainTitle: String = ""
    var cluesMarketSubTitle: String = ""
    var hotKeywordList: List<String>? = null
    var popularShopList: List<String>? = null
    val worldTrendingList: MutableList<SytadorSearchAPIResult> = ArrayList()
    var worldTrendingData: AppWorldTrendingApi = AppWorldTrendingApi(null, null, SytadorSearchAPIResultList())
    var tweetsData: List<ShoppingNewsData?>? = null
    var newsData: List<ShoppingNewsData> = emptyList()
    var specialShopItemList: List<AppMainApiResultItem> = emptyList()

    /**
     * The key corners without blank entries. The listener is called with the new list each time a
     * later top-menu reply replaces it.
     */
    fun getFilteredTopMenuList(context: Context, listener: (List<String>) -> Unit): List<String> {
        topMenuListener = listener
        return filter(topMenuList)
    }

    fun setTopMenuList(list: List<String>?) {
        topMenuList = list
        topMenuListener?.invoke(filter(list))
    }

    /** Forgets the key corners, so the next bind shows the row empty until they are loaded. */
    fun clearTopMenuData() {
        topMenuList = null
    }

    private fun filter(list: List<String>?): List<String> = list.orEmpty().filter { it.isNotBlank() }
}
