/*
 * Every reply of one load writes into a single ShoppingHomeDataList, and that object also marks
 * which load is current. publish drops a reply whose data is no longer homeData. It then compares
 * that data with the adapter's homeDataList to choose between building a new adapter and
 * rebuilding the current one. A refresh cancels the tracked calls, resets the dirty flag and both
 * error records, and starts six calls plus the keyword load. Failures of the top menu and guide
 * banner go to contentsError; the other calls' failures go to apiError. Both records reach the
 * view on each publish.
 */
package net.sytador.common.shopping.main.activities

import android.content.Context
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.KeywordBanner
import net.sytador.common.jsonentity.MainItemBottomDataList
import net.sytador.common.jsonentity.MainItemDataList
import net.sytador.common.jsonentity.MainItemResponse
import net.sytador.common.jsonentity.QstyleHeaderMenuList
import net.sytador.common.jsonentity.ShoppingHomeDataList
import net.sytador.common.jsonentity.ShoppingNewsShopLiveData
import net.sytador.common.shopping.main.MainDataPresenter
import net.sytador.common.shopping.main.data.MainApiErrorInfo
import net.sytador.common.shopping.main.data.MainContentsErrorInfo
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.shopping.main.data.MainKeyCornersList
import net.sytador.common.utils.network.api.API
import net.sytador.common.utils.network.api.GetShoppingAppMainBottomSection
import net.sytador.common.utils.network.api.GetShoppingAppMainGuideBanner
import net.sytador.common.utils.network.api.GetShoppingAppMainItem
import net.sytador.common.utils.network.api.GetShoppingAppMainTopSection
import net.sytador.common.utils.network.api.GetShoppingAppTopMenu
import net.sytador.common.utils.network.api.GetShoppingNewsShopLive
import net.sytador.common.views.header.KeywordAdDataHelper

/**
 * Loads the home data for a HomeContentsView: best sellers (top section), today's deals or the
 * time-sale, group-buy and daily-deal rows, world trending and the hot keywords (main items),
 * wish picks (bottom section), key corners (top menu), banners (guide banner) and the shopping
 * news. Each reply is shown as it arrives; a failed call shows the error banner. Data loaded
 * without errors is reused until a refresh or a login change.
 */
class HomeMainDataPresenter(private val view: HomeContentsView, private val context: Context) : MainDataPresenter {
    /**
     * The data of the current load. Each refresh replaces it and clear sets it to null, so replies
     * of earlier loads are dropped in publish.
     */
    private var homeData: ShoppingHomeDataList? = null
    /**
     * Set through setNewDataDirty and cleared when a reload starts; while true, requestData
     * reloads instead of reusing the data.
     */
    private var isDataDirty = false
    private val apiError = MainApiErrorInfo()
    private val contentsError = MainContentsErrorInfo()
    /**
     * Every call started since the last cancel, kept so that a refresh or clear can cancel all of
     * them.
     */
    private val requests = ArrayList<API>()

    /**
     * These three banner fields outlive a load: clear and refresh leave them as they are until the
     * next reply replaces them.
     */
    override var loungeBanner: List<BannerInfo>? = null
        private set
    override var mainGuideBanner: MainGuideBannerList? = null
        private set
    override var keywordBanner: KeywordBanner? = null
        private set

    /**
     * Shows the loaded data again, unless nothing is loaded, the data is dirty, or the last load
     * failed: then the data is requested anew.
     */
    override fun requestData() {
        val data = homeData
        // For example, a load in which only the guide banner failed sets contentsError, so the
        // next requestData reloads everything rather than showing the partial data again.
        if (data == null || isDataDirty || apiError.isErrorOccur || contentsError.isErrorOccur) {
            requestDataByRefresh()
        } else {
            publish(data)
        }
    }

    override fun requestDataByRefresh() {
        // Stops the previous load's calls. A reply that still arrives is dropped by publish,
        // because its data is no longer homeData.
        cancelRequests()
        isDataDirty = false
        apiError.isErrorOccur = false
        apiError.message = ""
        contentsError.isErrorOccur = false
        contentsError.message = ""
        // A fresh object for this load; each callback below captures it, so every reply writes
        // into the load it belongs to.
        val data = ShoppingHomeDataList()
        homeData = data

        request(object : GetShoppingAppMainTopSection(context) {
            override fun onComplete(reply: MainItemDataList) {
                val items = reply.items.orEmpty()
                // The best sellers are the same for both genders where the nation shows them apart.
                data.bestSellerList = items
                data.mainBestSellerList = items
                data.mainBestSellerFemaleList = items
                data.mainBestSellerMaleList = items
                publish(data)
            }

            override fun onFail(message: String?) = apiFailed(data, message)
        }) { it.call() }
        request(object : GetShoppingAppMainItem(context) {
            override fun onComplete(reply: MainItemDataList) {
                // The cast assumes this call's reply is a MainItemResponse; any other subtype
                // would throw ClassCastException.
                val home = reply as MainItemResponse
                // Only the exact string "Y" counts; null or any other value gives false.
                data.isTodaySale = home.todaySaleYn == "Y"
                // chunked leaves the last page short: for example, 7 items become pages of 3, 3
                // and 1.
                data.dealItemList = reply.items.orEmpty().chunked(DEAL_PAGE_SIZE)
                // A time-sale or group-buy page is a 2x2 grid, a daily-deal page a row of three.
                data.mainTimeSaleList = home.timeSaleItems.orEmpty().chunked(GRID_PAGE_SIZE)
                data.timeSaleStartDt = home.timeSaleStartDt
                data.timeSaleEndDt = home.timeSaleEndDt
                data.mainGroupByList = home.groupBuyItems.orEmpty().chunked(GRID_PAGE_SIZE)
                data.mainDailyDealList = home.dailyDealItems.orEmpty().chunked(DEAL_PAGE_SIZE)
                // The first world-trending page; WorldTrendingDataHelper requests the next ones.
                home.worldTrending?.let {
                    data.worldTrendingData = it
                    data.worldTrendingList.addAll(it.displayItem)
                }
                data.hotKeywordList = home.hotKeywordList
                data.popularShopList = home.popularShopList
                publish(data)
            }

            override fun onFail(message: String?) = apiFailed(data, message)
        }) { it.call() }
        request(object : GetShoppingAppMainBottomSection(context) {
            override fun onComplete(reply: MainItemBottomDataList) {
                data.mainWishPicksList = reply.items.orEmpty().chunked(WISH_PICK_PAGE_SIZE)
                publish(data)
            }

            override fun onFail(message: String?) = apiFailed(data, message)
        }) { it.call() }
        request(object : GetShoppingAppTopMenu(context) {
            override fun onComplete(reply: MainKeyCornersList?) {
                // A null reply or null key corners gives an empty menu list, while bindMenuData
                // gets the corners as they came.
                data.setTopMenuList(reply?.keyCorners.orEmpty())
                publish(data)
                view.bindMenuData(QstyleHeaderMenuList(reply?.keyCorners))
            }

            override fun onFail(reason: String) = contentsFailed(data, reason)
        }) { it.call() }
        request(object : GetShoppingAppMainGuideBanner(context) {
            override fun onComplete(reply: MainGuideBannerList?) {
                val banners = reply?.banners.orEmpty()
                mainGuideBanner = reply
                loungeBanner = banners
                data.qSpecialBannerList = banners
                data.bannerDataItems = banners
                publish(data)
                // The fields are set before these updates, so anything that reads the presenter's
                // banners during them gets this reply.
                view.updateGuideBanner()
                view.updateLoungeBanner()
            }

            override fun onFail(reason: String?) = contentsFailed(data, reason)
        }) { it.call() }
        requestNews(data, false)
        // Not added to requests, so neither refresh nor clear cancels it; keywordBanner takes its
        // banner whenever it arrives.
        loadKeywordContents()
    }

    override fun loadKeywordContents() {
        KeywordAdDataHelper(context).loadKeywordContents { banner -> keywordBanner = banner }
    }

    override fun requestNewsApiData(moveTweetView: Boolean) {
        // Requests news only while a load is in place; after clear, homeData is null and nothing
        // is requested.
        homeData?.let { requestNews(it, moveTweetView) }
    }

    override fun setNewDataDirty(dirty: Boolean) {
        isDataDirty = dirty
    }

    override fun clear() {
        cancelRequests()
        // With homeData null, publish drops every reply, and the next requestData starts a full
        // reload.
        homeData = null
    }

    private fun requestNews(data: ShoppingHomeDataList, moveTweetView: Boolean) {
        request(object : GetShoppingNewsShopLive(context) {
            override fun onComplete(reply: ShoppingNewsShopLiveData) {
                val news = reply.news.orEmpty()
                data.pushTweetList = news
                data.tweetsData = news
                val adapter = view.mAdapter
                // If the adapter already shows this load, only the news rows are updated.
                // Otherwise the whole data is published, which can create the adapter.
                if (adapter != null && adapter.homeDataList === data) {
                    adapter.setTweetData(news)
                    adapter.notifyDataSetChangeNewsApi(moveTweetView)
                } else {
                    publish(data)
                }
            }

            override fun onFail(reason: String) = apiFailed(data, reason)
        }) { it.call() }
    }

    private fun <T : API> request(api: T, call: (T) -> Unit) {
        // Recorded before the call starts, so a later cancel reaches it even while it is still
        // running.
        requests.add(api)
        call(api)
    }

    private fun cancelRequests() {
        requests.forEach { it.cancelRequest() }
        requests.clear()
    }

    private fun apiFailed(data: ShoppingHomeDataList, message: String?) {
        apiError.isErrorOccur = true
        // Messages are joined with no separator: failures "A" then "B" give "AB", and a null
        // message adds nothing.
        apiError.message += message ?: ""
        publish(data)
    }

    private fun contentsFailed(data: ShoppingHomeDataList, message: String?) {
        contentsError.isErrorOccur = true
        contentsError.message += message ?: ""
        publish(data)
    }

    /**
     * Shows the data: a new adapter for a new load (or after a pull-to-refresh dropped the old
     * one), otherwise the current adapter rebuilds its rows. Replies of an older load are dropped.
     */
    private fun publish(data: ShoppingHomeDataList) {
        // Identity check, not equality: a reply that carries an older load's data, or arrives
        // after clear, does nothing.
        if (data !== homeData) return
        val adapter = view.mAdapter
        if (adapter == null || adapter.homeDataList !== data) {
            view.initRecyclerViewAdapter(data)
        } else {
            adapter.setData(data)
            adapter.notifyDataSetChangedApi()
        }
        // Every published reply ends the pull-to-refresh spinner, failures included.
        view.mRefreshView.isRefreshing = false
        view.setupErrorLayout(apiError, contentsError)
    }

    companion object {
        /**
         * Page sizes for chunked: deal, daily-deal and wish-pick pages hold three items, and
         * time-sale and group-buy pages hold four.
         */
        private const val DEAL_PAGE_SIZE = 3
        private const val GRID_PAGE_SIZE = 4
        private const val WISH_PICK_PAGE_SIZE = 3
    }
}
