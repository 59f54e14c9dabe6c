/*
 * Loads time-sale deal lists from the common API service and publishes every result or status to
 * observers through java.util.Observable. Results come in as TimeSaleInfo objects. When no keyword
 * or fit filter is set, they are kept in an in-memory cache keyed by service nation, category,
 * gender and ship-to. requestItemAPI fetches the first page or serves the cache.
 * requestItemMoreAPI then appends further pages to the same ongoing list and writes the merged
 * list back into the cache, so it needs a prior first load. Observers get status strings, the
 * TimeSaleInfo, the merged list or a Throwable, and each call is preceded by setChanged, because
 * Observable skips notification without it.
 */
package net.sytador.common.shopping.main.timesale

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonObject
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.jsonentity.TimeSaleInfo
import net.sytador.common.shopping.main.FragmentDataHelperInterface
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.HashMap
import java.util.Observable
import java.util.concurrent.TimeUnit

/**
 * Single instance held in the companion; the Context passed on first creation is kept for the life
 * of the instance.
 */
class TimeSaleDataHelper private constructor(private val mContext: Context) : Observable(), FragmentDataHelperInterface {

    var mCurrentKeyword = ""
    var currentCTG = "0"
    var currentGender = "W"
    var currentShipTo: String? = null

    var mPageNo = 1
    var itemCount = 0
    var plusItemStart = -1
    var plusItemEnd = -1
    private var mMaxCount = 0
    private var mRequestCount = 0

    var selectedGdNo: String? = null
        private set
    var selectedGdNoPosition = -1
        private set

    private var mFitItems: String? = null
    private var mBid: String? = null
    private var mCurrentTimeSaleList: MobileAppDealItems? = null
    private var mUpCommingItemsList1: MobileAppDealItems? = null
    private var mUpCommingItemsList2: MobileAppDealItems? = null
    private var mBeforeNo: String? = null
    private var mBeforeValue: String? = null

    /**
     * Cache entries and the page number reached for each key; both maps share the same keys from
     * the three-argument getCacheDataKey.
     */
    private val mDataCacheMap = HashMap<String, TimeSaleInfo>()
    private val mCachePageNoMap = HashMap<String, Int>()

    /**
     * Resets selection and paging state on every getInstance call, but leaves both cache maps
     * intact, so cached pages can still be served afterwards.
     */
    private fun init() {
        mCurrentKeyword = ""
        currentCTG = "0"
        currentGender = "W"
        currentShipTo = AppUtils.getFirstShipToNation(mContext)

        itemCount = 0

        mMaxCount = 0
        plusItemStart = -1
        plusItemEnd = -1
        mRequestCount = 0
        selectedGdNoPosition = -1

        mPageNo = 1
        mFitItems = ""
        mBid = ""
    }

    override fun setBeforeTrackingData(beforeNo: String, beforeValue: String) {
        mBeforeNo = beforeNo
        mBeforeValue = beforeValue
    }

    override fun requestItemAPI(ctg: String) {
        requestItemAPI(ctg, currentGender)
    }

    override fun requestItemAPI(ctg: String, gender: String) {
        // A change of category or gender restarts paging at page 1 and records the previous
        // category for tracking; selection is kept only when switching to category "0".
        if (currentCTG != ctg || this.currentGender != gender) {
            mBeforeNo = "2250"
            mBeforeValue = currentCTG
            currentCTG = ctg
            currentGender = gender
            mPageNo = 1
            if (ctg != "0")
                selectedGdNoPosition = -1
        }

        requestTrackingAPI(mBeforeNo, mBeforeValue)

        // The cache is used only without a fit filter or keyword, so filtered and searched results
        // never replace or read cached lists.
        if (doesHaveCacheData(ctg, gender, currentShipTo!!) && TextUtils.isEmpty(mFitItems) && mCurrentKeyword.isEmpty()) {
            // Restores the page reached earlier, so a later "more" request continues after the
            // pages merged into the cached list.
            mPageNo = mCachePageNoMap[getCacheDataKey(ctg, gender, currentShipTo!!)] ?: 1
            setCTGChangedData(mDataCacheMap.get(getCacheDataKey(ctg, gender, currentShipTo!!))!!, false)
        } else {
            setChanged()
            // Lets observers show loading before the network call starts.
            notifyObservers("requestTimeSaleAPI")

            val jsonObject = JsonObject()
            jsonObject.addProperty("keyword", mCurrentKeyword)
            jsonObject.addProperty("ctg", currentCTG)
            jsonObject.addProperty("page_no", mPageNo)
            // The first page is requested with page size "0"; the page size for later pages comes
            // from the response's pageSize.
            jsonObject.addProperty("page_size", "0")
            jsonObject.addProperty("fit", mFitItems)
            jsonObject.addProperty("ship_to", currentShipTo)
            jsonObject.addProperty("bid_no", mBid)
            jsonObject.addProperty("gender", currentGender)

            val single = QooRetrofitClient.getInstance().getCommonApiService()!!.getTimeSaleItems(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            single.subscribe({ info: TimeSaleInfo? ->
                if (info == null || info.isExistNotice())
                    return@subscribe
                if (mCurrentKeyword.isEmpty()) {
                    // The key uses the ctg and gender this call was made with, but currentShipTo
                    // as it stands when the response arrives.
                    var dataKey = getCacheDataKey(ctg, gender, currentShipTo)
                    // Items were found only after searching all ship-to nations
                    if (info.isResearchedAll() && info.onGoing != null && !info.onGoing.isEmpty()) {
                        // Later requests will also send "ALL" as ship_to, and this result is
                        // cached under the "ALL" key rather than the original nation.
                        currentShipTo = "ALL"
                        dataKey = getCacheDataKey(ctg, gender, currentShipTo)
                        setChanged()
                        notifyObservers("showNoResultToast")
                    }

                    // Stamps the creation time that doesHaveCacheData checks.
                    info.writeCreateTime()
                    if (TextUtils.isEmpty(mFitItems)) {
                        mDataCacheMap.put(dataKey, info)
                        mCachePageNoMap.put(dataKey, mPageNo)
                    }
                    setCTGChangedData(info, false)
                } else {
                    if (info.isResearchedAll() && info.onGoing != null && !info.onGoing.isEmpty()) {
                        currentShipTo = "ALL"
                        setChanged()
                        notifyObservers("showNoResultToast")
                    }
                    // Keyword results pass true, so the upcoming lists from the last non-search
                    // load stay in place.
                    setCTGChangedData(info, true)
                }
            }, { e: Throwable? ->
                e?.printStackTrace()
                setChanged()
                // The Throwable itself is the notification argument, unlike the string statuses.
                notifyObservers(e)
            })
        }
    }

    private fun getCacheDataKey(): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) + "_" + currentCTG + "_" + currentGender
    }

    private fun getCacheDataKey(ctg: String, gender: String): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) + "_" + ctg + "_" + gender
    }

    private fun getCacheDataKey(ctg: String, gender: String, shipTo: String?): String {
        // Example: category "0", gender "W" and ship-to "ALL" give "<service nation>_0_W_ALL"; a
        // null shipTo becomes "null" in the string.
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) + "_" + ctg + "_" + gender + "_" + shipTo
    }

    override fun doesHaveCacheData(ctg: String): Boolean {
        return false
    }

    override fun requestItemMoreAPI() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("keyword", mCurrentKeyword)
        jsonObject.addProperty("ctg", currentCTG)
        // Pre-increments the page; the error handler steps it back so a retry asks for the same
        // page.
        jsonObject.addProperty("page_no", ++mPageNo)
        jsonObject.addProperty("page_size", mRequestCount)
        jsonObject.addProperty("fit", mFitItems)
        jsonObject.addProperty("ship_to", currentShipTo)
        jsonObject.addProperty("bid_no", mBid)
        jsonObject.addProperty("gender", currentGender)

        val single = QooRetrofitClient.getInstance().getCommonApiService()!!.getTimeSaleItems(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        single.subscribe({ info: TimeSaleInfo? ->
            setChanged()
            // Sent before the null check, so the more button is released even when the response is
            // dropped.
            notifyObservers("StopMoreButton")
            if (info == null || info.isExistNotice())
                return@subscribe

            if (info.onGoing != null && info.onGoing.isNotEmpty()) {
                // Each appended page raises mMaxCount by its page size. Example: 20 items shown
                // and pageSize 20 gives 40. If only 15 arrive, itemCount is 35, below 40, and
                // isMoreVisible turns false.
                mRequestCount = info.pageSize
                mMaxCount += mRequestCount
                mCurrentTimeSaleList!!.addAll(info.onGoing)
                if (mCurrentKeyword.isEmpty() && TextUtils.isEmpty(mFitItems)) {
                    // Writes the merged list back into the cache entry, but only for unfiltered,
                    // non-search lists, matching what requestItemAPI caches.
                    putMoreList(mCurrentTimeSaleList!!)
                }
                itemCount = mCurrentTimeSaleList!!.size
                setChanged()
                notifyObservers(mCurrentTimeSaleList)
            } else {
                setChanged()
                // mPageNo stays incremented here; only the error path decrements it.
                notifyObservers("EndOfItem")
            }
        }, { e: Throwable? ->
            e?.printStackTrace()
            mPageNo--
            setChanged()
            notifyObservers("StopMoreButton")
        })
    }

    fun requestTimeSaleAPI() {
        // With an item selected, the reload always uses category "0" instead of the current one.
        if (selectedGdNoPosition != -1)
            requestItemAPI("0")
        else
            requestItemAPI(currentCTG)
    }

    private fun requestTrackingAPI(beforeNo: String?, beforeValue: String?) {
        // Logs under the same fixed number that requestItemAPI stores as beforeNo when the
        // category changes.
        if (mContext != null)
            WriteAccessLogger.requestTrackingAPI(mContext, "2250",
                    currentCTG, beforeNo, beforeValue, "")
    }

    private fun setCTGChangedData(resultTimeSale: TimeSaleInfo, inDealSearch: Boolean) {
        // Replaces the ongoing list wholesale; the list object is shared with the cache entry when
        // it came from the cache, so later appends also change the cached entry.
        mCurrentTimeSaleList = resultTimeSale.onGoing
        if (!inDealSearch) {
            mUpCommingItemsList1 = resultTimeSale.upComing1
            mUpCommingItemsList2 = resultTimeSale.upComing2
        }
        itemCount = if (mCurrentTimeSaleList != null) mCurrentTimeSaleList!!.size else 0
        mRequestCount = resultTimeSale.pageSize
        // Example: 12 items with pageSize 20 gives mMaxCount 20, above itemCount, so isMoreVisible
        // is false; 20 items gives 20 and it is true.
        mMaxCount = Math.max(itemCount, mRequestCount)
        setChanged()
        notifyObservers(resultTimeSale)
    }

    override fun clearCache() {
        // The page-number map is not cleared, but its entries are only read after a hit in the
        // data map.
        mDataCacheMap.clear()
        selectedGdNoPosition = -1
        mPageNo = 1
    }

    // Cached data is valid for one minute and only within the same hour
    override fun doesHaveCacheData(ctg: String, gender: String, shipTo: String): Boolean {
        val cacheDataKey = getCacheDataKey(ctg, gender, shipTo)
        val info = mDataCacheMap[cacheDataKey]
        if (info != null) {
            val createTime = info.createdTimeMs
            val timeDiff = System.currentTimeMillis() - createTime
            // Both values are whole hours since the epoch, so the same-hour test uses UTC hour
            // boundaries. Example: created 10:59:30 and checked 11:00:10 is 40 s old but falls in
            // another hour, so it misses.
            val beforeCacheHour = TimeUnit.MILLISECONDS.toHours(createTime)
            val hour = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis())

            // A zero creation time means writeCreateTime was never called, and such an entry never
            // counts as cached.
            return createTime != 0L && timeDiff < 60 * 1000 && beforeCacheHour == hour
        }
        return false
    }

    override fun putMoreList(list: MobileAppDealItems) {
        val cacheDataKey = getCacheDataKey(currentCTG, currentGender, currentShipTo)
        if (mDataCacheMap.containsKey(cacheDataKey) && mDataCacheMap[cacheDataKey] != null) {
            val orgItems = mDataCacheMap[cacheDataKey]!!
            // Only updates an existing entry; if the key has no entry, nothing is cached and the
            // page number is not recorded.
            orgItems.setOnGoingItem(list)
            mCachePageNoMap.put(cacheDataKey, mPageNo)
        }
    }

    override fun getLastPriority(): Int {
        var lastPriority = -1
        if (mCurrentTimeSaleList != null) {
            // Reads the item at itemCount - 1, so itemCount must match the current list size.
            lastPriority = mCurrentTimeSaleList!!.get(itemCount - 1).priority
        }
        return lastPriority
    }

    override fun getLastGoodsNos(lastPriority: Int): String {
        val builder = StringBuilder()
        // Walks backwards from the last item while the priority matches. Example: priorities
        // [5,3,3] with lastPriority 3 give "gdNo3,gdNo2,", newest first with a trailing comma.
        for (i in itemCount - 1 downTo 0) {
            if (lastPriority != mCurrentTimeSaleList!!.get(i).priority) break
            builder.append(mCurrentTimeSaleList!!.get(i).gdNo)
            builder.append(",")
        }
        return builder.toString()
    }

    fun resetPlusItemIndex() {
        plusItemStart = -1
        plusItemEnd = -1
    }

    fun setPlusItemIndex() {
        plusItemStart = -1
        plusItemEnd = -1

        if (mCurrentTimeSaleList != null && mCurrentTimeSaleList!!.size > 0) {
            val size = mCurrentTimeSaleList!!.size
            for (i in 0 until size) {
                // Only a leading run of premier items counts. Example: [true,true,false] gives
                // start 0 and end 1. If the first item is not premier, both stay -1.
                if (!mCurrentTimeSaleList!!.get(i).premierYn) break
                if (i == 0)
                    plusItemStart = 0
                plusItemEnd = i
            }
        }
    }

    fun selectedTimeSaleItem(gdNo: String?): Int {
        selectedGdNo = gdNo
        selectedGdNoPosition = -1
        if (TextUtils.isEmpty(gdNo)) {
            selectedGdNoPosition = -1
        } else {
            if (mCurrentTimeSaleList != null && mCurrentTimeSaleList!!.size > 0) {
                val size = mCurrentTimeSaleList!!.size
                for (i in 0 until size) {
                    // The ongoing list is searched first, then upcoming list 1, then list 2. The
                    // returned index does not say which list matched.
                    if (mCurrentTimeSaleList!!.get(i).gdNo == gdNo) {
                        selectedGdNoPosition = i
                        break
                    }
                }
            }

            if (selectedGdNoPosition == -1 && mUpCommingItemsList1 != null && mUpCommingItemsList1!!.size > 0) {
                val size = mUpCommingItemsList1!!.size
                for (i in 0 until size) {
                    if (mUpCommingItemsList1!!.get(i).gdNo == gdNo) {
                        selectedGdNoPosition = i
                        break
                    }
                }
            }

            if (selectedGdNoPosition == -1 && mUpCommingItemsList2 != null && mUpCommingItemsList2!!.size > 0) {
                val size = mUpCommingItemsList2!!.size
                for (i in 0 until size) {
                    if (mUpCommingItemsList2!!.get(i).gdNo == gdNo) {
                        selectedGdNoPosition = i
                        break
                    }
                }
            }
        }
        return selectedGdNoPosition
    }

    fun isMoreVisible(): Boolean {
        // Zero means nothing has been loaded since init, so the button stays hidden.
        return mMaxCount != 0 && mMaxCount <= itemCount
    }

    fun cancelRequests() {
        // Cancels only Volley requests tagged with this helper; the Retrofit calls made above are
        // not affected.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    fun setFitItems(fitItems: String?) {
        mFitItems = fitItems
    }

    fun setBid(bid: String?) {
        mBid = bid
    }

    companion object {
        private var instance: TimeSaleDataHelper? = null
        fun getInstance(con: Context): TimeSaleDataHelper? {
            if (instance == null) {
                instance = TimeSaleDataHelper(con)
            }
            // Every lookup resets paging and selection state, so callers that only need the
            // instance also reset it.
            instance!!.init()
            return instance
        }
    }
}
