/*
 * Fetches daily-deal item pages from a remote API and reports every outcome to registered
 * observers, keeping recent first-page results in memory per nation, category, gender and ship-to
 * key. requestItemAPI either replays a cache entry younger than one minute or sends a request
 * built from the current filter fields, while requestItemMoreAPI asks for the next page and
 * appends it to the current list. Observers receive a DailyDealInfo, the grown item list, a
 * Throwable, null, or a command string such as "requestDailyDealAPI", "showNoResultToast" or
 * "StopMoreButton". One shared instance holds all state, and getInstance resets the filters and
 * counters on each call but keeps the caches.
 */
package net.sytador.common.shopping.main.dailydeal

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonObject
import java.util.Observable
import kotlin.math.max
import net.sytador.common.jsonentity.DailyDealInfo
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.shopping.main.FragmentDataHelperInterface
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DailyDealDataHelper(private val mContext: Context) : Observable(), FragmentDataHelperInterface {

    companion object {
        /**
         * Built from the application context, so the shared instance keeps no reference to the
         * Activity passed in.
         */
        private var INSTANCE: DailyDealDataHelper? = null

        @JvmStatic
        fun getInstance(activity: Activity): DailyDealDataHelper {
            if (INSTANCE == null) {
                synchronized(DailyDealDataHelper::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = DailyDealDataHelper(activity.applicationContext)
                    }
                }
            }
            // Runs on every call, so each caller starts with a blank keyword, category "0", page 1
            // and zeroed counters, while the cache maps, current list and selected position
            // survive.
            INSTANCE!!.initValue()
            return INSTANCE!!
        }
    }

    var mCurrentKeyword = ""
    var lastPrimerItemPosition: Int = 0
        private set
    /**
     * -1 means no item is selected.
     */
    var selectedGdNoPosition = -1
        private set

    private var mCurrentDailyDealList = MobileAppDealItems()

    /**
     * Keyed by getCacheDataKey(ctg, gender, shipTo); each value holds the first page plus any
     * pages appended through putMoreList.
     */
    private val mDataCacheMap = HashMap<String, DailyDealInfo?>()
    /**
     * Page number reached for each cache key, restored when a cache entry is replayed so the next
     * "more" request continues after it.
     */
    private val mCachePageNoMap = HashMap<String, Int>()
    private var mBeforeNo = ""
    private var mBeforeValue = ""

    var mCurrentCTG = "0"
    var mItemCount = 0
    var mPageNo = 1

    private var mCurrentGender = "W"
    private var mCurrentShipTo = AppUtils.getFirstShipToNation(mContext)

    /**
     * Expected total item count that isMoreVisible compares against; it starts from the page size
     * and grows with each appended page.
     */
    private var mMaxCount = 0
    /**
     * Number of trailing items sharing the last priority, counted by getLastGoodsNos and
     * subtracted from the next page size.
     */
    private var mDuplicatedCount = 0
    private var mRequestCount = 0

    private var mFitItems = ""
    private var mBid = ""

    init {
        if (PreferenceLoginManager.getInstance(mContext).isLogin) {
            // Only a case-insensitive "m" gives "M"; any other value, including null, leaves "W".
            mCurrentGender = if ("m".equals(PreferenceLoginManager.getInstance(mContext).lastLoginGenderValue, ignoreCase = true)) "M" else "W"
        }
    }

    private fun initValue() {
        mCurrentKeyword = ""
        mCurrentCTG = "0"
        mCurrentGender = "W"
        mCurrentShipTo = AppUtils.getFirstShipToNation(mContext)
        mItemCount = 0
        mMaxCount = 0
        mDuplicatedCount = 0
        mRequestCount = 0
        mPageNo = 1
        mFitItems = ""
        mBid = ""

        if (PreferenceLoginManager.getInstance(mContext).isLogin) {
            mCurrentGender = if ("m".equals(PreferenceLoginManager.getInstance(mContext).lastLoginGenderValue, ignoreCase = true)) "M" else "W"
        }
    }

    override fun setBeforeTrackingData(beforeNo: String, beforeValue: String) {
        this.mBeforeNo = beforeNo
        this.mBeforeValue = beforeValue
    }

    override fun requestItemAPI(ctg: String) {
        requestItemAPI(ctg, mCurrentGender)
    }

    override fun requestItemAPI(ctg: String, gender: String) {
        // A change of category or gender records the previous category as tracking data under
        // "2300" and restarts paging at page 1.
        if (!mCurrentCTG.equals(ctg, ignoreCase = true) || !mCurrentGender.equals(gender, ignoreCase = true)) {
            mBeforeNo = "2300"
            mBeforeValue = mCurrentCTG
            mCurrentCTG = ctg
            mCurrentGender = gender
            mPageNo = 1

            // The selected position is dropped only when the new category is not "0".
            if (!ctg.equals("0", ignoreCase = true)) {
                selectedGdNoPosition = -1
            }
        }
        // Tracking is sent on every call, even when nothing changed, using whatever before-data is
        // currently set.
        requestTrackingAPI(mBeforeNo, mBeforeValue)

        // The cache is used only without a fit filter or keyword, because those results are never
        // stored.
        if (doesHaveCacheData(ctg, gender, mCurrentShipTo) && TextUtils.isEmpty(mFitItems) && mCurrentKeyword.isEmpty()) {
            val cacheDataKey = getCacheDataKey(ctg, gender, mCurrentShipTo)
            val info = mDataCacheMap[cacheDataKey]!!
            // Falls back to page 1 if no page number was ever recorded for this key.
            mPageNo = mCachePageNoMap[cacheDataKey] ?: 1
            setCTGChangedData(info)
        } else {
            setChanged()
            notifyObservers("requestDailyDealAPI")

            val jsonObject = JsonObject()
            jsonObject.addProperty("keyword", mCurrentKeyword)
            jsonObject.addProperty("ctg", ctg)
            jsonObject.addProperty("page_no", mPageNo)
            // The first page sends page_size as the string "0"; later pages send the page size
            // returned by the server.
            jsonObject.addProperty("page_size", "0")
            jsonObject.addProperty("fit", mFitItems)
            jsonObject.addProperty("ship_to", mCurrentShipTo)
            jsonObject.addProperty("bid_no", mBid)
            jsonObject.addProperty("gender", mCurrentGender)

            // The request runs on the IO scheduler and its callbacks run on the Android main
            // thread, where observers are notified.
            QooRetrofitClient.getInstance().getCommonApiService().getDailyDealItems(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dailyInfo ->
                    dailyInfo?.let {
                        try {
                            // A notice response is not cached and is reported to observers as
                            // null.
                            if (!dailyInfo.isExistNotice) {
                                var cacheDataKey: String
                                if (mCurrentKeyword.isEmpty()) {
                                    cacheDataKey = getCacheDataKey(ctg, gender, mCurrentShipTo)

                                    // When the server widened the search and still found items,
                                    // ship-to switches to "ALL" for later requests and the result
                                    // is cached under the "ALL" key.
                                    if (dailyInfo.isResearchedAll) {
                                        val itemList = dailyInfo.dealItemsList
                                        if (itemList != null && !itemList.isEmpty()) {
                                            mCurrentShipTo = "ALL"
                                            cacheDataKey = getCacheDataKey(ctg, gender, mCurrentShipTo)

                                            setChanged()
                                            notifyObservers("showNoResultToast")
                                        }
                                    }
                                    // The stamp written here is what doesHaveCacheData measures
                                    // the one-minute freshness against.
                                    dailyInfo.writeCreateTime()

                                    if (TextUtils.isEmpty(mFitItems)) {
                                        mDataCacheMap[cacheDataKey] = dailyInfo
                                        mCachePageNoMap[cacheDataKey] = mPageNo
                                    }

                                } else {
                                    // Keyword searches widen ship-to the same way but store
                                    // nothing in the cache.
                                    if (dailyInfo.isResearchedAll) {
                                        val itemList = dailyInfo.dealItemsList
                                        if (itemList != null && !itemList.isEmpty()) {
                                            mCurrentShipTo = "ALL"

                                            setChanged()
                                            notifyObservers("showNoResultToast")
                                        }
                                    }
                                }
                                setCTGChangedData(dailyInfo)

                            } else {
                                setChanged()
                                notifyObservers(null)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            setChanged()
                            notifyObservers(null)
                        }
                    }
                }, { ex ->
                    ex?.printStackTrace()
                    setChanged()
                    notifyObservers(ex)
                })

        }
    }

    /**
     * Emptying the cache first makes the next request go to the network.
     */
    fun requestDailyDealAPI(ctg: String) {
        clearCache()
        requestItemAPI(ctg)
    }

    fun requestDailyDealAPI() {
        requestItemAPI(mCurrentCTG)
    }

    override fun requestItemMoreAPI() {
        // The premier position is taken from the list as it stands before the new page is
        // appended.
        setLastPrimerItem()

        val jsonObject = JsonObject()
        jsonObject.addProperty("keyword", mCurrentKeyword)
        jsonObject.addProperty("ctg", mCurrentCTG)
        // The page number is incremented before sending; the error handler below rolls it back,
        // but an empty page keeps the increment.
        jsonObject.addProperty("page_no", ++mPageNo)
        jsonObject.addProperty("page_size", mRequestCount)
        jsonObject.addProperty("fit", mFitItems)
        jsonObject.addProperty("ship_to", mCurrentShipTo)
        jsonObject.addProperty("bid_no", mBid)
        jsonObject.addProperty("gender", mCurrentGender)

        QooRetrofitClient.getInstance().getCommonApiService().getDailyDealItems(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dailyInfo ->
                    try {
                        if (dailyInfo != null && !dailyInfo.isExistNotice) {
                            if (dailyInfo.dealItemsList != null && dailyInfo.dealItemsList.size > 0) {
                                mRequestCount = dailyInfo.pageSize
                                // Duplicates counted by the last getLastGoodsNos are excluded,
                                // e.g. mMaxCount 40, page size 20 and 3 duplicates give 57.
                                mMaxCount += (mRequestCount - mDuplicatedCount)
                                mCurrentDailyDealList.addAll(dailyInfo.dealItemsList)

                                if (mCurrentKeyword.isEmpty() && TextUtils.isEmpty(mFitItems)) {
                                    // Keyword and fit results are never cached, so only plain listings
                                    // write the grown list back into the cache entry.
                                    putMoreList(mCurrentDailyDealList)
                                }
                                mItemCount = mCurrentDailyDealList.size

                                setChanged()
                                notifyObservers(mCurrentDailyDealList)

                            } else {
                                setChanged()
                                // An empty page, like a notice response below, tells observers to
                                // stop offering more items.
                                notifyObservers("StopMoreButton")
                            }
                        } else {
                            setChanged()
                            notifyObservers("StopMoreButton")
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }, { ex ->
                    ex?.printStackTrace()
                    // Undoes the increment so a retry asks for the same page again.
                    mPageNo--
                    setChanged()
                    notifyObservers(ex)
                })
    }

    private fun requestTrackingAPI(beforeNo: String, beforeValue: String) {
        mContext?.let {
            // The screen code "2300" and the current category are always sent, with the given
            // before-data as the previous screen.
            WriteAccessLogger.requestTrackingAPI(mContext, "2300", mCurrentCTG, beforeNo, beforeValue, "")
        }
    }

    /**
     * False while mMaxCount is 0; e.g. 20 loaded items with mMaxCount 20 gives true, with
     * mMaxCount 30 gives false.
     */
    fun isMoreVisible(): Boolean {
        return mMaxCount != 0 && mItemCount >= mMaxCount
    }

    /**
     * Requires mItemCount between 1 and the list size, otherwise the index is out of range.
     */
    override fun getLastPriority(): Int {
        return mCurrentDailyDealList[mItemCount - 1].priority
    }

    /**
     * Walks back from the last loaded item and collects gdNo values while the priority equals
     * lastPriority, stopping at the first different one; e.g. priorities 5, 3, 3 with lastPriority
     * 3 give the last two gdNos, each followed by a comma, and a duplicate count of 2.
     */
    override fun getLastGoodsNos(lastPriority: Int): String {
        val sb = StringBuilder()
        mDuplicatedCount = 0

        for (i in mItemCount - 1 downTo -1 + 1) {
            if (lastPriority == mCurrentDailyDealList[i].priority) {
                sb.append(mCurrentDailyDealList[i].gdNo)
                sb.append(",")
                mDuplicatedCount++
            } else {
                break
            }
        }
        return sb.toString()
    }

    // get Last Premier Item Position
    private fun setLastPrimerItem() {
        // Result is the index before the first non-premier item, so it stays 0 for an empty or
        // all-premier list and becomes -1 when the first item is not premier.
        lastPrimerItemPosition = 0
        run {
            var i = 0
            val size = mCurrentDailyDealList.size
            while (i < size) {
                if (!mCurrentDailyDealList[i].premierYn) {
                    lastPrimerItemPosition = i - 1
                    break
                }
                i++
            }
        }
    }

    /**
     * Matching ignores case and the first match wins; a null or empty gdNo, or no match, leaves
     * -1.
     */
    fun selectedMainDailyDealItem(gdNo: String?) {
        selectedGdNoPosition = -1

        if (!TextUtils.isEmpty(gdNo) && mCurrentDailyDealList.size > 0) {
            run {
                var i = 0
                val size = mCurrentDailyDealList.size
                while (i < size) {
                    if (mCurrentDailyDealList[i].gdNo.equals(gdNo, true)) {
                        selectedGdNoPosition = i
                        return
                    }
                    i++
                }
            }
        }
    }

    /**
     * A missing item list keeps the previous list object but sets the count to 0.
     */
    private fun setCTGChangedData(dailyInfo: DailyDealInfo?) {
        if (dailyInfo!!.dealItemsList != null) {
            mCurrentDailyDealList = dailyInfo.dealItemsList
            mItemCount = dailyInfo.dealItemsList.size
        } else {
            mItemCount = 0
        }

        mRequestCount = dailyInfo.pageSize
        // e.g. 20 items with page size 30 give mMaxCount 30, while 30 items with page size 30 give
        // 30 and isMoreVisible turns true.
        mMaxCount = max(mItemCount, mRequestCount)

        setLastPrimerItem()
        setChanged()
        notifyObservers(dailyInfo)
    }

    private fun getCacheDataKey(): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).name + "_" + mCurrentCTG + "_" + mCurrentGender
    }

    fun getCacheDataKey(ctg: String, gender: String): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).name + "_" + ctg + "_" + gender
    }

    /**
     * The ship-to part keeps results for different destinations apart, including the "ALL"
     * widening.
     */
    fun getCacheDataKey(ctg: String, gender: String, shipTo: String): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).name + "_" + ctg + "_" + gender + "_" + shipTo
    }

    /**
     * Only the item cache is cleared; recorded page numbers stay but are overwritten when a key is
     * cached again.
     */
    override fun clearCache() {
        mDataCacheMap.clear()
        selectedGdNoPosition = -1
        mPageNo = 1
    }

    override fun doesHaveCacheData(ctg: String): Boolean {
        // This overload always reports no cache.
        return false
    }

    /**
     * An entry counts only if it has a nonzero creation time and is under 60,000 ms old; e.g. one
     * stored 59 seconds ago qualifies, one stored 61 seconds ago does not.
     */
    override fun doesHaveCacheData(ctg: String, gender: String, shipTo: String): Boolean {
        val cacheDataKey = getCacheDataKey(ctg, gender, shipTo)
        val dailyDealInfo = mDataCacheMap[cacheDataKey]

        var doesHaveCacheData = false

        if (dailyDealInfo != null) {
            val createdTimeMs = dailyDealInfo.createdTimeMs
            val elapseTime = System.currentTimeMillis() - createdTimeMs

            val mAutoRefreshDuration: Long = (1000 * 60).toLong()
            if (createdTimeMs != 0.toLong() && elapseTime < mAutoRefreshDuration) {
                doesHaveCacheData = true
            }
        }
        return doesHaveCacheData
    }

    /**
     * Does nothing when no entry exists for the current key; an expired entry that is still stored
     * is updated.
     */
    override fun putMoreList(list: MobileAppDealItems) {
        val cacheDataKey = getCacheDataKey(mCurrentCTG, mCurrentGender, mCurrentShipTo)
        val dailyDealInfo = mDataCacheMap[cacheDataKey]
        dailyDealInfo?.dealItemsList = list
        if (dailyDealInfo != null) mCachePageNoMap[cacheDataKey] = mPageNo
    }

    fun setCurrentGender(gender: String) {
        mCurrentGender = gender
    }

    fun getCurrentGender(): String {
        return mCurrentGender
    }

    fun cancelRequests() {
        // Cancels queued Volley requests tagged with this instance.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    fun setCurrentShipTo(shipTo: String) {
        // Affects the cache key and the ship_to sent by the next request.
        mCurrentShipTo = shipTo
    }

    fun getCurrentShipTo(): String {
        return mCurrentShipTo
    }

    fun setFitItems(fitItems: String) {
        // A non-empty value bypasses both the cache lookup and cache storage in requestItemAPI.
        this.mFitItems = fitItems
    }

    fun setBid(bid: String) {
        this.mBid = bid
    }
}
