/*
 * Loads group-buy deal lists for a category from the server with Retrofit and RxJava, and passes
 * every outcome to java.util.Observable observers, who must tell events apart by the payload: a
 * marker string, a GroupBuyInfo, a list of new rows, a Throwable or null. requestItemAPI fetches
 * page one and resets paging, requestItemMoreAPI appends the normal list, and
 * requestPlusItemMoreAPI pages the plus list with its own counter. First pages fetched with no
 * keyword and no fit filter are cached for 60 seconds, together with the next page number, under a
 * key built from service nation, category, ship-to and sort type. Keyword, ship-to, fit, bid and
 * sort are read when a request is built, so they must be set before the call. Results are
 * delivered on the main thread, where all shared counters are updated.
 */
package net.sytador.common.shopping.main.groupbuy

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.gson.JsonObject

import java.util.Observable

import net.sytador.common.jsonentity.GroupBuyInfo
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.shopping.main.FragmentDataHelperInterface
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Holds one screen's paging state. The normal and plus lists each compare a loaded count with a
 * server total to decide whether a "more" control is shown.
 */
class GroupBuyDataHelper(private val mContext: Context, ctg: String) : Observable(), FragmentDataHelperInterface {

    var mCurrentCTG = "0"
    var mCurrentKeyword: String = ""
    var mSortType: GroupBuySortType = GroupBuySortType.POPULAR
    var mItemCount = 0
    private var mPreKeyword: String = ""
    /**
     * Starts from the app's first ship-to nation. A search that returns isResearchedAll can switch
     * it to "ALL", which moves later cache keys to "ALL".
     */
    private var mCurrentShipTo = AppUtils.getFirstShipToNation(mContext)

    /**
     * Next normal page to request. It starts at 2 because requestItemAPI always loads page 1
     * itself.
     */
    var mMorePageNo = 2

    private var mFitItems = ""
    private var mBid = ""

    private var mWholeItemCount = 0
    private var mWholePlusCount = 0
    private var plusItemCount = 0
    /**
     * Both maps share the same key, so a cache hit can restore the list and the page number to
     * continue from.
     */
    private val mDataCacheMap = HashMap<String, GroupBuyInfo>()
    private val mMoreCacheMap = HashMap<String, Int>()

    private var mPlusItemList = MobileAppDealItems()
    private var mNormalItemList = MobileAppDealItems()

    private var mBeforeNo = ""
    private var mBeforeValue = ""

    init {
        initValue(ctg)
    }

    /**
     * Runs from init before plusMorePageNo's own initializer, which then sets it to 2 again, so
     * the result is the same.
     */
    private fun initValue(ctg: String) {
        mCurrentCTG = ctg
        mCurrentKeyword = ""
        mCurrentShipTo = AppUtils.getFirstShipToNation(mContext)
        mPreKeyword = ""
        mMorePageNo = 2
        plusMorePageNo = 2
        mItemCount = 0
        mWholeItemCount = 0
        mWholePlusCount = 0
        plusItemCount = 0
        mFitItems = ""
        mBid = ""
    }

    /**
     * Stored values are sent by the next requestItemAPI call, unless a category change replaces
     * them first.
     */
    override fun setBeforeTrackingData(beforeNo: String, beforeValue: String) {
        mBeforeNo = beforeNo
        mBeforeValue = beforeValue
    }

    override fun requestItemAPI(ctg: String) {
        // On a case-insensitive category change, the tracking call records the previous category
        // as its before value.
        if (!mCurrentCTG.equals(ctg, true)) {
            mBeforeNo = "2358"
            mBeforeValue = mCurrentCTG
            mCurrentCTG = ctg
        }

        requestTrackingAPI(mBeforeNo, mBeforeValue)

        // A changed keyword drops every cached page and page number, so results for an old keyword
        // are never reused.
        if (!mPreKeyword.equals(mCurrentKeyword)) {
            clearCache()
            mPreKeyword = mCurrentKeyword
        }

        // A hit replays the cached GroupBuyInfo to observers and restores mMorePageNo for that
        // key. A hit also counts as one only within 60 seconds of writeCreateTime. With fit items
        // the cache is not looked at, and the fit list pages from page 2.
        val hasCacheData = TextUtils.isEmpty(mFitItems) && doesHaveCacheData(ctg, "", mCurrentShipTo, mSortType)

        // cached data is only reused when no fit items are requested
        if (hasCacheData) {
            return
        }
        // A fresh fetch restarts both lists; after page 1 the next "more" call asks for page 2.
        mMorePageNo = 2
        plusMorePageNo = 2

        // Observers receive this marker before the network call starts, for example to show a
        // loading state.
        setChanged()
        notifyObservers("requestGroupBuyAPI")

        val jObject = JsonObject().apply {
            addProperty("ctg", ctg)
            addProperty("keyword", mCurrentKeyword)
            addProperty("gdlc_cd", "")
            addProperty("page_no", 1)
            addProperty("fit", mFitItems)
            addProperty("ship_to", mCurrentShipTo)
            addProperty("sort_type", mSortType.getParameterName())
            addProperty("bid_no", mBid)
        }

        QooRetrofitClient.getInstance().getCommonApiService().getGroupBuyItems(jObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ groupBuyInfo ->
                    groupBuyInfo?.let {
                        try {
                            // A notice response carries no list, so observers receive null, the
                            // same signal an exception in this handler produces.
                            if (!it.isExistNotice) {
                                Log.i("DeviceLog", "GroupDeal currentCTG : $mCurrentCTG , currentShipTo : $mCurrentShipTo , mSortType : $mSortType")
                                if (mCurrentKeyword.isEmpty()) {
                                    var key = getCacheDataKey(mCurrentCTG, mCurrentShipTo, mSortType)
                                    // When the server widened the search to every destination and
                                    // found items, the key is recomputed under "ALL" so the result
                                    // is cached where later lookups with the new ship-to will find
                                    // it.
                                    if (it.isResearchedAll) {
                                        if (!it.itemList.isNullOrEmpty()) {
                                            mCurrentShipTo = "ALL"
                                            key = getCacheDataKey(mCurrentCTG, mCurrentShipTo, mSortType)
                                            // post showToastMessage
                                            setChanged()
                                            notifyObservers("showNoResultToast")
                                        }
                                    }

                                    // Stamps createdTimeMs. doesHaveCacheData treats an entry as
                                    // fresh only while under 60 seconds old.
                                    it.writeCreateTime() // caching

                                    // setCachData in Map
                                    if (TextUtils.isEmpty(mFitItems)) {
                                        // A fit-filtered result is never stored as the category's
                                        // cached page, nor is its page number.
                                        mDataCacheMap[key] = it

                                        // set more page no in Map
                                        mMoreCacheMap[key] = mMorePageNo
                                    }

                                    // false refreshes the plus list and its count as well as the
                                    // normal list.
                                    setCTGChangedData(it, false)

                                } else {
                                    // Keyword results are never cached, but a widened search still
                                    // switches ship-to and shows the toast.
                                    if (it.isResearchedAll) {
                                        if (!it.itemList.isNullOrEmpty()) {
                                            mCurrentShipTo = "ALL"
                                            // post showToastMessage
                                            setChanged()
                                            notifyObservers("showNoResultToast")
                                        }
                                    }
                                    // true keeps the current plus list and counts; only the normal
                                    // list is replaced by the search result.
                                    setCTGChangedData(it, true)
                                }

                            } else {
                                setChanged()
                                notifyObservers(null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            setChanged()
                            notifyObservers(null)
                        }
                    }
                }, { t ->
                    t?.printStackTrace()
                    // Observers receive the Throwable itself, unlike the null sent for a notice or
                    // a parse error.
                    setChanged()
                    notifyObservers(t)
                })
    }

    /**
     * Always returns an empty string, since this helper pages by page_no and start_index rather
     * than by goods numbers.
     */
    override fun getLastGoodsNos(lastPriority: Int): String {
        return ""
    }

    /**
     * Re-runs the first-page request for the current category, for example after the keyword or
     * sort type was changed.
     */
    fun requestGroupBuyAPI() {
        requestItemAPI(mCurrentCTG)
    }

    /**
     * Always 0, since priority-based paging is not used here.
     */
    override fun getLastPriority(): Int {
        return 0
    }

    override fun requestItemAPI(ctg: String, gender: String) {

    }

    override fun requestItemMoreAPI() {
        // Keyword, empty-category and fit requests use the running counter. Otherwise a page
        // number stored for the current key wins. For example, after a cache hit restored page 4,
        // this call sends page_no 4.
        var pageno = mMorePageNo
        if (mCurrentKeyword.isNotEmpty() || TextUtils.isEmpty(mCurrentCTG) || mFitItems.isNotEmpty()) {
            pageno = mMorePageNo
        } else if (mMoreCacheMap.containsKey(getCacheDataKey(mCurrentCTG, mCurrentShipTo, mSortType))) {
            pageno = mMoreCacheMap[getCacheDataKey(mCurrentCTG, mCurrentShipTo, mSortType)] ?: mMorePageNo
        }

        val jObject = JsonObject().apply {
            addProperty("ctg", mCurrentCTG)
            addProperty("keyword", mCurrentKeyword)
            addProperty("gdlc_cd", "")
            addProperty("page_no", pageno)
            // start_index is the count of normal items already shown, so page and offset reach the
            // server together.
            addProperty("start_index", mItemCount)
            addProperty("fit", mFitItems)
            addProperty("ship_to", mCurrentShipTo)
            addProperty("sort_type", mSortType.getParameterName())
            addProperty("bid_no", mBid)
        }

        QooRetrofitClient.getInstance().getCommonApiService().getGroupBuyItems(jObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ groupBuyInfo ->
                    try {
                        groupBuyInfo?.let {
                            if (!it.isExistNotice) {

                                // Sent on every non-notice success, even an empty one, and the
                                // page counter advances even when no items come back.
                                setChanged()
                                notifyObservers("StopMoreButton")
                                mMorePageNo++

                                val nCount = it.itemList.size
                                if (nCount > 0) {
                                    mItemCount += nCount
                                    // Appends to the accumulated normal list that isMoreVisible
                                    // compares against mWholeItemCount.
                                    mNormalItemList.addAll(it.itemList)

                                    // Only unfiltered, keyword-free lists are cached. The cached
                                    // entry then holds all pages loaded so far, and the page
                                    // number is stored with it, so a replay within 60 seconds
                                    // continues after the last page loaded.
                                    if (mCurrentKeyword.isEmpty() && TextUtils.isEmpty(mFitItems)) {
                                        // caching
                                        putMoreList(mNormalItemList)
                                        // set cacheMap.. pageno
                                        mMoreCacheMap[getCacheDataKey(mCurrentCTG, mCurrentShipTo, mSortType)] = mMorePageNo
                                    }

                                    // Only the new page's items are sent, each wrapped by
                                    // RecyclerItems.create, as an ArrayList<Any> that observers
                                    // can append to their adapter.
                                    val data = ArrayList<Any>()
                                    it.itemList.mapTo(data) {
                                        RecyclerItems.create(9, it)
                                    }

                                    setChanged()
                                    notifyObservers(data)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { throwable ->
                    throwable?.printStackTrace()

                    // On a network error only the more control is stopped; the page counter stays,
                    // so a retry asks for the same page.
                    setChanged()
                    notifyObservers("StopMoreButton")
                })

    }

    /**
     * Plus-list page counter, separate from mMorePageNo. Cache misses, expiries, clearCache and
     * each first-page fetch reset it to 2.
     */
    private var plusMorePageNo = 2
    /**
     * The request carries only category, page and ship-to, so keyword, fit, sort and bid do not
     * affect the plus list.
     */
    fun requestPlusItemMoreAPI() {

        val jObject = JsonObject().apply {
            addProperty("ctg", mCurrentCTG)
            addProperty("page_no", plusMorePageNo)
            addProperty("ship_to", mCurrentShipTo)
        }

        QooRetrofitClient.getInstance().getCommonApiService().getGroupBuyPlusMore(jObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    if (items != null && !items.isExistNotice) {
                        setChanged()
                        notifyObservers("StopMoreButton")

                        try {
                            if (!items.isExistNotice) {
                                // Advances after each non-notice success, even when the page is
                                // empty.
                                plusMorePageNo ++
                                val count = items.size
                                if (count > 0) {
                                    // plusItemCount grows toward mWholePlusCount.
                                    // isPlusMoreVisible turns false once they meet.
                                    plusItemCount += count

                                    setChanged()
                                    // Observers receive the raw item collection, not RecyclerItems
                                    // wrappers as in requestItemMoreAPI.
                                    notifyObservers(items)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }, { t ->
                    t?.printStackTrace()

                    setChanged()
                    notifyObservers("StopMoreButton")
                })
    }

    /**
     * Installs a first page or a cached page as current, resets loaded counts to that page's
     * sizes, and sends the whole GroupBuyInfo to observers. Null lists become empty ones, so
     * counts start at zero.
     */
    private fun setCTGChangedData(groupBuyInfo: GroupBuyInfo, inDealSearch: Boolean) {
        if (!inDealSearch) {
            mPlusItemList = groupBuyInfo.plusItemList ?: MobileAppDealItems()
            mWholePlusCount = groupBuyInfo.plusItemCount
            plusItemCount = mPlusItemList.size
        }

        mNormalItemList = groupBuyInfo.itemList ?: MobileAppDealItems()
        mWholeItemCount = groupBuyInfo.itemCount
        mItemCount = mNormalItemList.size

        setChanged()
        notifyObservers(groupBuyInfo)
    }

    /**
     * For example, 40 loaded of 100 in total returns true; at 100 of 100 the control hides.
     */
    fun isMoreVisible(): Boolean {
        return mItemCount < mWholeItemCount
    }

    fun isPlusMoreVisible(): Boolean {
        return plusItemCount < mWholePlusCount
    }

    fun getWholeItemCount(): Int {
        return mWholeItemCount
    }

    /**
     * Leaves mMorePageNo as it is; the next cache lookup or first-page fetch sets it again.
     */
    override fun clearCache() {
        mDataCacheMap.clear()
        mMoreCacheMap.clear()
        plusMorePageNo = 2
    }

    /**
     * Looks up the current ship-to and sort type. A hit replays the page through setCTGChangedData
     * and returns true; a miss or stale entry resets both page counters to 2.
     */
    override fun doesHaveCacheData(ctg: String): Boolean {
        val key = getCacheDataKey(ctg, mCurrentShipTo, mSortType)
        val info = mDataCacheMap[key]
        if (info != null) {
            // Restored first, then overwritten with 2 if the entry turns out to be stale.
            mMorePageNo = mMoreCacheMap[key] ?: 2

            val timeCreated = info.createdTimeMs
            val timeElapsed = System.currentTimeMillis() - timeCreated
            // An entry never stamped by writeCreateTime, or 60000 ms old or older, is stale. For
            // example, one stamped 59000 ms ago is replayed and one stamped 61000 ms ago is not.
            if (timeCreated == 0L || timeElapsed >= 60 * 1000) {
                mMorePageNo = 2
                plusMorePageNo = 2
            } else {
                setCTGChangedData(info, false)
                return true
            }
        } else {
            mMorePageNo = 2
            plusMorePageNo = 2
        }
        return false
    }

    /**
     * Same check with an explicit ship-to; gender is not part of the key.
     */
    override fun doesHaveCacheData(ctg: String, gender: String, shipTo: String): Boolean {
        val key = getCacheDataKey(ctg, shipTo, mSortType)
        val info = mDataCacheMap[key]
        if (info != null) {
            mMorePageNo = mMoreCacheMap[key] ?: 2

            val timeCreated = info.createdTimeMs
            val timeElapsed = System.currentTimeMillis() - timeCreated
            if (timeCreated == 0L || timeElapsed >= 60 * 1000) {
                mMorePageNo = 2
                plusMorePageNo = 2
            } else {
                setCTGChangedData(info, false)
                return true
            }
        } else {
            mMorePageNo = 2
            plusMorePageNo = 2
        }
        return false
    }

    /**
     * Used by requestItemAPI; gender is ignored and the sort type is given explicitly.
     */
    private fun doesHaveCacheData(ctg: String, gender: String, shipTo: String, sortType: GroupBuySortType): Boolean {
        val key = getCacheDataKey(ctg, shipTo, sortType)
        val info = mDataCacheMap.get(key)
        if (info != null) {
            mMorePageNo = mMoreCacheMap.get(key) ?: 2

            val timeCreated = info.createdTimeMs
            val timeElapsed = System.currentTimeMillis() - timeCreated
            if (timeCreated == 0L || timeElapsed >= 60 * 1000) {
                mMorePageNo = 2
                plusMorePageNo = 2
            } else {
                setCTGChangedData(info, false)
                return true
            }
        } else {
            mMorePageNo = 2
            plusMorePageNo = 2
        }
        return false
    }

    private fun getCacheDataKey(ctg: String, shipTo: String): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) + "_" + ctg + "_" + shipTo
    }

    /**
     * Key format is service nation, category, ship-to and sort type joined by "_", so changing any
     * of them reaches a different cache entry.
     */
    private fun getCacheDataKey(ctg: String, shipTo: String, sortType: GroupBuySortType): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) + "_" + ctg + "_" + shipTo + "_" + sortType
    }

    private fun getCacheDataKey(ctg: String, gender: String, shipTo: String): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) + "_" + ctg + "_" + gender + "_" + shipTo
    }

    /**
     * Replaces the item list of the cached entry for the current key. With no entry for that key
     * nothing is stored.
     */
    override fun putMoreList(list: MobileAppDealItems) {
        val key = getCacheDataKey(mCurrentCTG, mCurrentShipTo, mSortType)
        mDataCacheMap[key]?.setItemList(list)
    }


    /**
     * The event number and current category are fixed; only the before values change between
     * calls.
     */
    private fun requestTrackingAPI(beforeNo: String, beforeValue: String) {
        WriteAccessLogger.requestTrackingAPI(mContext, "2358", mCurrentCTG, beforeNo, beforeValue, "")
    }

    /**
     * Cancels Volley requests tagged with this helper.
     */
    fun cancelRequests() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    /**
     * Changes which cache key later lookups and writes use, and the ship_to sent by all three
     * requests.
     */
    fun setCurrentShipTo(shipTo: String) {
        this.mCurrentShipTo = shipTo
    }

    fun getCurrentShipTo(): String {
        return mCurrentShipTo
    }

    /**
     * A non-empty value skips cache lookup and cache writes, and makes "more" paging use the
     * running counter.
     */
    fun setFitItems(fitItems: String) {
        this.mFitItems = fitItems
    }

    /**
     * Sent as bid_no with the first-page and "more" requests.
     */
    fun setBid(bid: String) {
        this.mBid = bid
    }
}
