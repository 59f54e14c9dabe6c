/*
 * Runs the shopping search requests for a search screen and hands the results to subclass
 * callbacks and to java.util.Observable observers. Each request method builds a JSON body from a
 * SearchInfo or SearchInfoByTab, plus the stored location, ship-to and preference values. It then
 * calls the Retrofit or Volley service and wraps the call in an RxJava 1 Observable, and the
 * combined requests zip several of these together. Main item results and other-info results are
 * merged into the shared searchResultData, while paging lives in apiPageNumber. Errors, the
 * NO_RESULT marker and some results reach observers through setChanged followed by
 * notifyObservers.
 */
package net.sytador.common.shopping.search

import android.app.Activity
import android.content.Context
import android.location.Location
import android.text.TextUtils

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.util.Observable
import java.util.concurrent.TimeUnit

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.jsonentity.BrandsTabInfo
import net.sytador.common.jsonentity.DealsTabInfo
import net.sytador.common.jsonentity.QooBoRecommendsItems
import net.sytador.common.jsonentity.RecentPurchaseItem
import net.sytador.common.jsonentity.SearchItemsResult
import net.sytador.common.jsonentity.SearchOtherInfoResult
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.jsonentity.SearchResultTotalData
import net.sytador.common.jsonentity.ShopsTabInfo
import net.sytador.common.jsonentity.TabItemList
import net.sytador.common.jsonentity.WholesalesTabInfo
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Subclasses implement the on...Complete callbacks. Observers added with addObserver receive
 * everything else: a Throwable, a VolleyError, NO_RESULT, a QooBoRecommendsItems or the zipped tab
 * result.
 */
abstract class SearchTotalDataHelper(private val mActivity: Activity) : Observable() {

    /**
     * One instance for the helper's whole life. Each full search merges into it, and the same
     * object is passed to onSearchAPILoadComplete, so a held reference sees later merges.
     */
    val searchResultData = SearchResultTotalData()

    /**
     * One-based page sent as page_no. requestMoreSearchItems raises it before its request, and
     * only resetParams(true) returns it to 1; for example 1, then 2 and 3 after two "more" calls,
     * then 1 again on a changed search.
     */
    var apiPageNumber = 1
        private set
    private val mContext: Context

    /**
     * Ship-to of the latest getTotalSearchItems call. It is stored after that call's body is
     * built, so the next call can copy it into prevShipTo first.
     */
    private var shipTo = ""
    var prevShipTo = ""
        private set

    /**
     * Kept as strings, "0" until setLocationInfo runs; sent as map_y, with longitude as map_x, in
     * the total search and shops tab bodies.
     */
    private var latitude = "0"
    private var longitude = "0"

    /**
     * Both values are sent unchanged as fit_items and bid_no in every total search body.
     */
    var fit_items = ""
    var bidNo = ""

    /**
     * True once either coordinate string differs from the initial "0".
     */
    val isUpdatedGpsInfo: Boolean
        get() = "0" != latitude || "0" != longitude

    init {
        mContext = mActivity.applicationContext
    }

    /**
     * Refreshes only the other-info part of a search; the item list and searchResultData are left
     * untouched.
     */
    fun requestForMameEventRefresh(searchInfo: SearchInfo) {
        getSearchOtherInfoResult(searchInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<MainDatable>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        unsubscribe()
                    }

                    override fun onNext(mainDatable: MainDatable) {
                        // The timeout fallback is also a SearchOtherInfoResult, so after 15
                        // seconds without a reply this callback still fires, with an empty result.
                        if (mainDatable is SearchOtherInfoResult) {
                            onSearchOtherInfoAPILoadComplete(mainDatable)
                        }
                    }
                })
    }

    /**
     * Zips the item search with the other-info search. Zip emits only after both sources have
     * produced an item, so if the item search completes without one, no callback runs.
     */
    fun requestAPIForSearchItems(isSearchChanged: Boolean, searchInfo: SearchInfo) {
        val observableList = ArrayList<rx.Observable<MainDatable>>()
        val searchItems = getTotalSearchItems(isSearchChanged, searchInfo)
        val searchOtherInfo = getSearchOtherInfoResult(searchInfo)
        observableList.add(searchItems)
        observableList.add(searchOtherInfo)

        rx.Observable.zip(observableList) { objects ->
            objects.filterNotNull()
                    .forEach { res ->
                        if (res is SearchItemsResult) {
                            // Only SearchItemsResult and SearchOtherInfoResult items are merged;
                            // any other MainDatable is ignored by both checks.
                            searchResultData.setSearchResultData(res, searchInfo.isInitialSearch)
                        }

                        if (res is SearchOtherInfoResult) {
                            searchResultData.setSearchOtherInfoData(res)
                        }
                    }
            searchResultData
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<SearchResultTotalData>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        unsubscribe()
                    }

                    override fun onNext(searchResultTotalData: SearchResultTotalData) {
                        // Passes the shared field, which is the same object the zip function
                        // returned.
                        onSearchAPILoadComplete(searchResultData)
                    }
                })
    }

    /**
     * Requests page 1 of every tab at the same time as the item and other-info searches. The zip
     * function runs once all six sources have emitted.
     */
    fun requestAllTabItems(isSearchChanged: Boolean, searchInfo: SearchInfo, searchInfobyTab: SearchInfoByTab) {
        val searchItems = getTotalSearchItems(isSearchChanged, searchInfo)
        val searchOtherInfo = getSearchOtherInfoResult(searchInfo)
        val dealsTabInfo = requestDealsTabItems(1, searchInfo.keywordBySearchTotal, searchInfobyTab)
        val wholesalesTabInfo = requestWholesalesTabItems(1, searchInfo.keywordBySearchTotal, searchInfobyTab)
        val shopsTabInfo = requestShopsTabItems(1, searchInfo.keywordBySearchTotal, searchInfobyTab)
        val brandsTabInfo = requestBrandsTabItems(1, searchInfo.keywordBySearchTotal, searchInfobyTab)


        // Every callback runs inside the zip function. Its value is whatever the last callback
        // returns, and that value is what onNext forwards to observers.
        rx.Observable.zip(searchItems, searchOtherInfo, dealsTabInfo, wholesalesTabInfo, shopsTabInfo, brandsTabInfo) { mainDatableResult, searchOtherInfoResults, dealsTabInfoResults, wholesalesTabInfoResults, shopsTabInfoResults, brandsTabInfoResults ->
            if (mainDatableResult is SearchItemsResult) {
                searchResultData.setSearchResultData(mainDatableResult, searchInfo.isInitialSearch)
                onSearchAPILoadComplete(searchResultData)
            }

            if (searchOtherInfoResults is SearchOtherInfoResult) {
                onSearchOtherInfoAPILoadComplete(searchOtherInfoResults)
            }
            onSearchDealsAPILoadComplete(dealsTabInfoResults)
            onSearchWholesalesAPILoadComplete(wholesalesTabInfoResults)
            onSearchShopsAPILoadComplete(shopsTabInfoResults)
            onSearchBrandsAPILoadComplete(brandsTabInfoResults)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        // An error from any of the six sources ends the zip and is forwarded to
                        // observers. setChanged must come first, or java.util.Observable skips the
                        // notification.
                        setChanged()
                        notifyObservers(e)
                        unsubscribe()
                    }

                    override fun onNext(o: Any) {
                        setChanged()
                        notifyObservers(o)
                        // Called by hand so the subscriber unsubscribes right after the single
                        // zipped item.
                        onCompleted()
                    }
                })
    }

    /**
     * Loads the first or a refreshed item page only. Errors here are dropped without notifying
     * anyone.
     */
    fun requestTotalSearchItems(isSearchChanged: Boolean, searchInfo: SearchInfo) {
        getTotalSearchItems(isSearchChanged, searchInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<MainDatable>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        unsubscribe()
                    }

                    override fun onNext(mainDatable: MainDatable) {
                        if (mainDatable is SearchItemsResult) {
                            searchResultData.setSearchResultData(mainDatable, searchInfo.isInitialSearch)
                            onSearchAPILoadComplete(searchResultData)
                        }
                    }
                })
    }

    fun requestMoreSearchItems(isSearchChanged: Boolean, searchInfo: SearchInfo) {
        // Incremented before the body is built so page_no carries the next page. If
        // isSearchChanged is true, resetParams inside getTotalSearchItems sets it back to 1.
        apiPageNumber++
        getTotalSearchItems(isSearchChanged, searchInfo)
                .subscribe(object : Subscriber<MainDatable>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        unsubscribe()
                    }

                    override fun onNext(mainDatable: MainDatable) {
                        if (mainDatable is SearchItemsResult) {

                            // "More" pages go straight to the callback and are not merged into
                            // searchResultData.
                            onMoreSearchAPILoadComplete(mainDatable)
                        }
                    }
                })
    }

    /**
     * Uses Volley callbacks rather than Rx, and asks for at most 20 recommended items.
     */
    fun requestQooboRecommendsItems(searchInfo: SearchInfo) {
        val fullUrl = VolleyRequestHelper.getOpenAPIFullUrl("GetShoppingAppQooboRecommendsItems_490")
        val keyword = searchInfo.keyword
        val langCode = DefaultDataManager.getInstance(mContext).languageType

        val jObject = CommJsonObject()
        jObject.insert("keyword", keyword)
        jObject.insert("lang_cd", langCode)
        jObject.insert("ship_to", searchInfo.shipTo)
        jObject.insert("max_count", 20)

        val volleyRequestHelper = VolleyRequestHelper.getInstance()

        val request = volleyRequestHelper.createGsonRequest(QooBoRecommendsItems::class.java, fullUrl, jObject, object : GsonResponseListener<QooBoRecommendsItems>(mContext) {
            override fun onResult(result: QooBoRecommendsItems?) {
                // A null result produces no notification at all.
                if (result == null) {
                    return
                }

                // Without setChanged, notifyObservers delivers nothing.
                setChanged()
                notifyObservers(result)
            }

        }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                setChanged()
                notifyObservers(error)
            }
        })

        // Tagging with this lets the request queue cancel every request of this helper by tag.
        request.setTag(this)
        VolleyRequestHelper.getVolleyRequestQueue()!!.add(request)
    }

    /**
     * The body is built when this method is called, not on subscription. The service call itself
     * runs once per subscription.
     */
    fun getTotalSearchItems(isSearchChanged: Boolean, searchInfo: SearchInfo): rx.Observable<MainDatable> {
        val keyword = searchInfo.keyword
        // Keeps the previous call's ship-to for the no-result check below, before shipTo is
        // overwritten.
        prevShipTo = shipTo

        //새로운 리스트 세팅 되었다면, page no 초기셋팅해줌
        resetParams(isSearchChanged)

        var minPrice = searchInfo.minPrice
        var maxPrice = searchInfo.maxPrice

        //US, SG, QB 는 가격을 기본통화로 변환
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG, ServiceNationType.QB)) {
            // Only for the US, SG and QB service nations are the entered prices converted from the
            // current currency into the default currency.
            minPrice = PriceUtils.getExchangePriceCurrentCurrencyToDefaultCurrency(minPrice)
            maxPrice = PriceUtils.getExchangePriceCurrentCurrencyToDefaultCurrency(maxPrice)
        }

        val langCode = DefaultDataManager.getInstance(mContext).languageType

        val jObject = JsonObject()
        jObject.addProperty("lang_cd", langCode)
        // An empty ship-to is sent as "ALL", the same value the no-result check treats as
        // unrestricted.
        jObject.addProperty("ship_to", if (TextUtils.isEmpty(searchInfo.shipTo)) "ALL" else searchInfo.shipTo)
        jObject.addProperty("search_keyword", keyword)
        jObject.addProperty("page_no", apiPageNumber)
        jObject.addProperty("page_size", PAGE_SIZE)
        jObject.addProperty("sort_type", searchInfo.sortType)
        jObject.addProperty("ship_from", searchInfo.shipFromNationCode)
        // Joins the three category levels with "|"; for example "100", "" and "" become "100||".
        jObject.addProperty("category_cds", searchInfo.gdlcCode + "|" + searchInfo.gdmcCode + "|" + searchInfo.gdscCode)
        jObject.addProperty("brand_nos", searchInfo.brandNoListString)
        jObject.addProperty("addition_search_keyword", searchInfo.reSearchKeyword)
        jObject.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        jObject.addProperty("coupon_no", "")
        jObject.addProperty("min_price", minPrice)
        jObject.addProperty("max_price", maxPrice)
        jObject.addProperty("search_filters", searchInfo.searchFilter)
        jObject.addProperty("map_x", longitude)
        jObject.addProperty("map_y", latitude)
        jObject.addProperty("tab_info_yn", "Y")
        jObject.addProperty("map_round", "10000")
        jObject.addProperty("category_specific_nos", searchInfo.classPropertyNoToString)
        jObject.addProperty("goods_origin_nation_cd", searchInfo.countryOfOrigin)
        jObject.addProperty("interest_cd", PreferenceManager.getInstance(mContext).userBestsellerCategoryGroupCode)
        jObject.addProperty("simple_addr", searchInfo.locationToString)
        jObject.addProperty("fit_items", fit_items)
        jObject.addProperty("bid_no", bidNo)
        jObject.addProperty("option_goods_search_yn", if (!searchInfo.isCheckedOption) "N" else "Y")
        jObject.addProperty("sell_cust_nos", searchInfo.sellerShopNoListString)

        // Stored only after the body is complete, so prevShipTo above still held the older value.
        shipTo = searchInfo.shipTo

        // Wrapped so the subscriber can be completed with or without an item. If no item arrives
        // within WORK_TIME_OUT_SECOND, the timeout switches to a single empty SearchResultData.
        return rx.Observable.create(rx.Observable.OnSubscribe<MainDatable> { subscriber ->
            val single = QooRetrofitClient.getInstance().commonApiService.getTotalSearchItems(jObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())


            // On a null result or a notice result, nothing is emitted and the subscriber is not
            // completed, so the 15-second timeout supplies the fallback.
            single.subscribe({ result ->
                if (result == null)
                    return@subscribe

                if (result.isExistNotice) {
                    return@subscribe
                }

                //ship_to 가 ALL 이 아니고 이전 값과 다를 때 결과가 없으면 NO_RESULT 를 알린다.
                if (TextUtils.isEmpty(searchInfo.shipTo) || "ALL".equals(searchInfo.shipTo, ignoreCase = true)
                        || prevShipTo.equals(searchInfo.shipTo, ignoreCase = true)) {
                    subscriber.onNext(result)
                    subscriber.onCompleted()

                } else {
                    // Reached when ship-to is set, is not ALL and differs from the previous one.
                    // For example, with previous "SG" and now "US", an empty item list completes
                    // without an item and notifies NO_RESULT, so a zip over this source never
                    // emits.
                    if (result.searchItems == null || result.searchItems.size <= 0) {
                        subscriber.onCompleted()

                        setChanged()
                        notifyObservers(Companion.NO_RESULT)
                    } else {
                        subscriber.onNext(result)
                        subscriber.onCompleted()
                    }
                }
            }, { e ->
                subscriber.onCompleted()

                // Completes with no item, so a zip over this source ends without emitting, and
                // observers receive the throwable.
                setChanged()
                notifyObservers(e)
            })

        }).timeout(WORK_TIME_OUT_SECOND, TimeUnit.SECONDS, rx.Observable.just(SearchResultData()).subscribeOn(AndroidSchedulers.mainThread()))

    }

    /**
     * Fetches the other-info data for a keyword. It has the same null, notice and timeout handling
     * as getTotalSearchItems, but its fallback is an empty SearchOtherInfoResult.
     */
    fun getSearchOtherInfoResult(searchInfo: SearchInfo): rx.Observable<MainDatable> {
        val keyword = searchInfo.keyword
        val langCode = DefaultDataManager.getInstance(mContext).languageType
        val jObject = JsonObject()
        jObject.addProperty("keyword", keyword)
        jObject.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        jObject.addProperty("lang_cd", langCode)
        jObject.addProperty("ship_to", searchInfo.shipTo)

        return rx.Observable.create(rx.Observable.OnSubscribe<MainDatable> { subscriber ->
            val single = QooRetrofitClient.getInstance().commonApiService.getTotalSearchInfo(jObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            single.subscribe({ result ->
                if (result == null)
                    return@subscribe

                if (result.isExistNotice) {
                    return@subscribe
                }

                // Exactly one item and then completion, which is what the zips wait for.
                subscriber.onNext(result)
                subscriber.onCompleted()

            }, { e ->
                subscriber.onNext(SearchOtherInfoResult())
                subscriber.onCompleted()

                // On error an empty SearchOtherInfoResult is emitted first, so a zip with the item
                // search still emits. The error then goes to observers.
                setChanged()
                notifyObservers(e)
            })

        }).timeout(WORK_TIME_OUT_SECOND, TimeUnit.SECONDS, rx.Observable.just(SearchOtherInfoResult()).subscribeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Deals tab request. Ship-to comes from the app's first ship-to nation, not from the search
     * info. page_no is sent as a string and the page size is 120.
     */
    fun requestDealsTabItems(pageNo: Int, keyword: String, searchInfo: SearchInfoByTab): rx.Observable<DealsTabInfo> {
        val langCode = DefaultDataManager.getInstance(mContext).languageType
        val shipTo = AppUtils.getFirstShipToNation(mContext)

        val jObject = JsonObject()
        jObject.addProperty("keyword", keyword)
        jObject.addProperty("page_size", DEAL_PAGE_SIZE)
        jObject.addProperty("page_no", pageNo.toString())
        jObject.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        jObject.addProperty("lang_cd", langCode)
        jObject.addProperty("sort", searchInfo.currentSortDeals)
        jObject.addProperty("ship_to", shipTo)
        jObject.addProperty("category_cds", searchInfo.categoryByDeals.categoryCode)

        return QooRetrofitClient.getInstance().commonApiService.getDealsTabItems(jObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Same body shape as the deals tab, but with the wholesales sort and category.
     */
    fun requestWholesalesTabItems(pageNo: Int, keyword: String, searchInfo: SearchInfoByTab): rx.Observable<WholesalesTabInfo> {
        val langCode = DefaultDataManager.getInstance(mContext).languageType
        val shipTo = AppUtils.getFirstShipToNation(mContext)

        val jObject = JsonObject()
        jObject.addProperty("keyword", keyword)
        jObject.addProperty("page_size", DEAL_PAGE_SIZE)
        jObject.addProperty("page_no", pageNo.toString())
        jObject.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        jObject.addProperty("lang_cd", langCode)
        jObject.addProperty("sort", searchInfo.currentSortWholesales)
        jObject.addProperty("ship_to", shipTo)
        jObject.addProperty("category_cds", searchInfo.categoryByWholesales.categoryCode)

        return QooRetrofitClient.getInstance().commonApiService.getWholesalesTabItems(jObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Shops tab request. It adds the stored coordinates, the seller country filter and the
     * distance sort flag, with a page size of 30.
     */
    fun requestShopsTabItems(pageNo: Int, keyword: String, searchInfo: SearchInfoByTab): rx.Observable<ShopsTabInfo> {
        val langCode = DefaultDataManager.getInstance(mContext).languageType
        val shipTo = AppUtils.getFirstShipToNation(mContext)

        val jObject = JsonObject()
        jObject.addProperty("keyword", keyword)
        jObject.addProperty("page_size", SHOP_PAGE_SIZE)
        jObject.addProperty("page_no", pageNo.toString())
        jObject.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        jObject.addProperty("lang_cd", langCode)
        jObject.addProperty("ship_to", shipTo)
        jObject.addProperty("map_x", longitude)
        jObject.addProperty("map_y", latitude)
        jObject.addProperty("seller_addr_nation", searchInfo.sellerCountryByShops.categoryCode)
        jObject.addProperty("distance_sort_yn", searchInfo.currentSortShops)

        return QooRetrofitClient.getInstance().commonApiService.getShopsTabItems(jObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Brands tab request. The official-brand flag is sent as "Y" or "N", with a page size of 30.
     */
    fun requestBrandsTabItems(pageNo: Int, keyword: String, searchInfo: SearchInfoByTab): rx.Observable<BrandsTabInfo> {
        val langCode = DefaultDataManager.getInstance(mContext).languageType
        val shipTo = AppUtils.getFirstShipToNation(mContext)

        val jObject = JsonObject()
        jObject.addProperty("keyword", keyword)
        jObject.addProperty("page_size", BRAND_PAGE_SIZE)
        jObject.addProperty("page_no", pageNo.toString())
        jObject.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        jObject.addProperty("lang_cd", langCode)
        jObject.addProperty("sort", searchInfo.currentSortBrands)
        jObject.addProperty("ship_to", shipTo)
        jObject.addProperty("official_brand_yn", if (searchInfo.isOfficialByBrands) "Y" else "N")

        return QooRetrofitClient.getInstance().commonApiService.getBrandsTabItems(jObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loads further entries of the shops or brands tab. Any tab other than SHOPS is sent as
     * "BRAND", and each page holds 5 entries.
     */
    fun requestTabMoreItems(currentTab: SearchPagerAdapter.Tab, condition: String, pageNo: Int, keyword: String): rx.Observable<TabItemList> {
        val langCode = DefaultDataManager.getInstance(mContext).languageType
        val shipTo = AppUtils.getFirstShipToNation(mContext)

        val jObject = JsonObject()
        jObject.addProperty("tab_type", if (currentTab === SearchPagerAdapter.Tab.SHOPS) "SHOP" else "BRAND")
        jObject.addProperty("keyword", keyword)
        jObject.addProperty("page_size", "5")
        jObject.addProperty("page_no", pageNo)
        jObject.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        jObject.addProperty("lang_cd", langCode)
        jObject.addProperty("ship_to", shipTo)
        jObject.addProperty("condition_value", condition)

        return QooRetrofitClient.getInstance().commonApiService.getTabMoreItems(jObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * With false, the page number is kept, so repeated "more" requests keep advancing.
     */
    fun resetParams(isSearchChanged: Boolean) {
        if (isSearchChanged) apiPageNumber = 1
    }

    /**
     * A null location sets both coordinates to an empty string; otherwise each Double is stored
     * through toString.
     */
    fun setLocationInfo(location: Location?) {
        latitude = (if (location != null) {
            location.latitude
        } else "").toString()
        longitude = (if (location != null) {
            location.longitude
        } else "").toString()
    }

    //recent purchased keyword items
    fun requestRecentPurchased(keyword: String) {
        // Ship-to comes from the application context, and the currency is the exchange currency
        // for QB and the plain currency code otherwise.
        val shipTo = AppUtils.getFirstShipToNation(CommApplication.getSAppContext())
        val langCode = DefaultDataManager.getInstance(mContext).languageType
        val countryCode = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) AppInitializer.sApplicationInfo.exchangeCurrencyCode
        else AppInitializer.sApplicationInfo.currencyCode

        // The result arrives through a callback as a JSON string holding an array of
        // RecentPurchaseItem.
        CommWebViewHolder.getKeywordItem(keyword, shipTo, langCode, countryCode) { jsonResult ->
            try {
                var list: List<RecentPurchaseItem>?

                list = Gson().fromJson<List<RecentPurchaseItem>>(jsonResult, object : TypeToken<List<RecentPurchaseItem>>() {

                }.type)
                // Gson can return null for an empty input, so the callbacks always receive a list.
                if (list == null) {
                    list = emptyList()
                }

                // Stored before the callback so the callback sees searchResultData already
                // updated.
                searchResultData.setRecentPurchaseItemList(list)
                onRecentPurchaseItemLoaded(list)

            } catch (e: JsonSyntaxException) {
                // Malformed JSON is only printed; neither the stored list nor the callback is
                // touched.
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives the shared searchResultData after a full or refreshed item search.
     */
    abstract fun onSearchAPILoadComplete(result: SearchResultTotalData)

    abstract fun onMoreSearchAPILoadComplete(result: SearchItemsResult)

    abstract fun onSearchOtherInfoAPILoadComplete(result: SearchOtherInfoResult)

    abstract fun onRecentPurchaseItemLoaded(list: List<RecentPurchaseItem>)

    abstract fun onSearchDealsAPILoadComplete(result: DealsTabInfo)

    abstract fun onSearchWholesalesAPILoadComplete(result: WholesalesTabInfo)

    abstract fun onSearchShopsAPILoadComplete(result: ShopsTabInfo)

    abstract fun onSearchBrandsAPILoadComplete(result: BrandsTabInfo)

    /**
     * Common type of the item and other-info results, so both can share one zip list and one
     * subscriber type.
     */
    interface MainDatable

    companion object {

        /**
         * Page size of the total item search: 50 when the QStyle check passes, 100 otherwise.
         */
        private val PAGE_SIZE = if (AppUtils.isQStyleInPackage(CommApplication.getSAppContext())) {
            50
        } else {
            100
        }

        /**
         * Seconds the total search and other-info observables wait for an item before falling back
         * to an empty result.
         */
        private const val WORK_TIME_OUT_SECOND = 15L

        /**
         * Sent to observers when a specific ship-to that differs from the previous one yields no
         * items.
         */
        const val NO_RESULT = "no_result"

        /**
         * Deals and wholesales tabs load 120 entries per page, while shops and brands load 30.
         */
        const val DEAL_PAGE_SIZE = 120
        const val SHOP_PAGE_SIZE = 30
        const val BRAND_PAGE_SIZE = 30
    }
}
