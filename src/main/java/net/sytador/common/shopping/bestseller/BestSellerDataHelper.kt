/*
 * Loads best-seller items and recommendation items for the shopping screens and broadcasts each
 * result to java.util.Observable observers on the main thread. Each request method runs an Rx
 * chain whose create block either returns a cached item set or calls the Retrofit service with the
 * current group code, ship-to, fit item numbers and bid, so callers set those fields before
 * requesting. Best-seller responses are cached per service nation and group code when no fit items
 * are given, and a cached set is reused only while hasGroupData accepts it. Network failures reach
 * observers as empty result objects, not as errors.
 */
package net.sytador.common.shopping.bestseller

import android.content.Context
import android.text.TextUtils

import com.google.gson.JsonObject

import java.util.Observable
import java.util.concurrent.TimeUnit

import net.sytador.common.jsonentity.SytadorBestSellerItems
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BestSellerDataHelper private constructor(private val mContext: Context) : Observable() {

    companion object {

        private var mInstance: BestSellerDataHelper? = null

        /**
         * Double-checked singleton. The context from the first call is kept for the life of the
         * instance, and later contexts are ignored.
         */
        fun getInstance(context: Context): BestSellerDataHelper {
            if (mInstance == null) {
                synchronized(BestSellerDataHelper::class.java) {
                    if (mInstance == null) {
                        mInstance = BestSellerDataHelper(context)
                    }
                }
            }
            return mInstance!!
        }
    }

    var currentShipTo: String? = null

    internal var mGroupCode: String? = null

    /**
     * Non-empty fit item numbers bypass the cache for both reading and writing.
     */
    var fitItems = ""

    /**
     * Sent as bid_no but not part of the cache key, so a cached set is returned whatever bid is
     * set.
     */
    var bid = ""

    /**
     * Keyed by getCacheDataKey, e.g. the nation type plus "_3" for group code "3". A null group
     * code gives a key ending in "_null".
     */
    private val cacheMap: HashMap<String, SytadorBestSellerItems> = hashMapOf()

    private fun checkShipToAvailable() {
        if (!"SG".equals(currentShipTo, true)
                && !"ID".equals(currentShipTo, true)
                && !"MY".equals(currentShipTo, true)
                && !"KR".equals(currentShipTo, true)
                && !"CN".equals(currentShipTo, true)
                && !"US".equals(currentShipTo, true)
                && !"JP".equals(currentShipTo, true)
                && !"TW".equals(currentShipTo, true)) {
            currentShipTo = "ALL"
        }

    }

    fun requestBestSellerItem(groupCode: String?) {
        mGroupCode = groupCode

        getBestSellerItemAPI()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<SytadorBestSellerItems>() {
                    // The create blocks only call onNext and never complete, so onNext and onError
                    // call this themselves to end the chain after one emission.
                    override fun onCompleted() = unsubscribe()
                    override fun onError(e: Throwable?) {
                        // java.util.Observable notifies only after setChanged. The no-argument
                        // call passes null, so observers get null here and a result object on
                        // success.
                        setChanged()
                        notifyObservers()
                        onCompleted()
                    }

                    override fun onNext(t: SytadorBestSellerItems?) {
                        setChanged()
                        notifyObservers(t)
                        onCompleted()
                    }
                })
    }

    fun requestQooboItems() {
        getQooboItemAPI()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<QooboRecommendLayer>() {
                    override fun onCompleted() = unsubscribe()
                    override fun onError(e: Throwable?) {
                        setChanged()
                        notifyObservers()
                        onCompleted()
                    }

                    override fun onNext(t: QooboRecommendLayer?) {
                        setChanged()
                        notifyObservers(t)
                        onCompleted()
                    }
                })
    }

    private fun getBestSellerItemAPI(): rx.Observable<SytadorBestSellerItems> {
        return rx.Observable.create(rx.Observable.OnSubscribe<SytadorBestSellerItems> { subscriber ->
            if (hasGroupData(mGroupCode, currentShipTo) && TextUtils.isEmpty(fitItems)) {
                subscriber.onNext(cacheMap[getCacheDataKey()])
            } else {
                // These snapshots tag and cache the response with the values current when the
                // request was built, even if the fields change before it returns.
                val groupCode = mGroupCode
                val shipTo = currentShipTo
                val fitItemNos = fitItems
                val params: JsonObject = JsonObject().apply {
                    addProperty("group_code", mGroupCode)
                    addProperty("ship_to", currentShipTo)
                    addProperty("fit_item_nos", fitItems)
                    addProperty("bid_no", bid)
                }

                QooRetrofitClient.getInstance().commonApiService.getBestSellerItems(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bestSellerItems ->
                            bestSellerItems.writeCreateTime()

                            bestSellerItems.writeShipTo(shipTo)

                            if (TextUtils.isEmpty(fitItemNos)) {
                                cacheMap[getCacheDataKey(groupCode)] = bestSellerItems
                            }
                            subscriber.onNext(bestSellerItems)
                        }, { e ->
                            e?.printStackTrace()
                            // A failed call emits an empty SytadorBestSellerItems, so the outer
                            // onError is not reached for network errors and nothing is cached.
                            subscriber.onNext(SytadorBestSellerItems())
                        })
            }
        })
    }

    private fun getQooboItemAPI(): rx.Observable<QooboRecommendLayer> {
        return rx.Observable.create(rx.Observable.OnSubscribe<QooboRecommendLayer> { subscriber: Subscriber<in QooboRecommendLayer?> ->
            val paramObject = JsonObject()
            paramObject.addProperty("type", "BESTSELLERS")
            paramObject.addProperty("keyword", "")
            paramObject.addProperty("gd_no", "")

            // Assigns the field itself, so later best-seller requests and cache checks also use
            // this ship-to.
            if (TextUtils.isEmpty(currentShipTo)) {
                currentShipTo = AppUtils.getFirstShipToNation(mContext)
            }

            paramObject.addProperty("ship_to", currentShipTo)

            QooRetrofitClient.getInstance().commonApiService.getQooBoRecommendItem(paramObject).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ item ->
                        if (item != null) {
                            subscriber.onNext(item)
                        }
                    }, { e ->
                        e?.printStackTrace()
                        subscriber.onNext(QooboRecommendLayer())
                    })
        })
    }

    private fun getCacheDataKey(): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) + "_" + mGroupCode
    }
    
    internal fun getCacheDataKey(groupCode: String?): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) + "_" + groupCode
    }

    // Cached data counts only if it is under a minute old, from the current hour and for the same ship-to
    private fun hasGroupData(groupCode: String?, shipTo: String?): Boolean {
        val data: SytadorBestSellerItems? = cacheMap[getCacheDataKey(groupCode)]

        if (data != null) {
            // Example: an entry created at 10:59:30 and checked at 11:00:10 is 40 s old but falls
            // in a different UTC hour, so it is rejected. A createdTimeMs of 0 always fails.
            val createTime = data.createdTimeMs
            val limit = 60 * 1000

            if (createTime != 0L
                    && (System.currentTimeMillis() - createTime) < limit
                    && TimeUnit.MILLISECONDS.toHours(createTime) == TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis())
                    && shipTo.equals(data.shipTo, true)) {
                return true
            }
        }

        return false
    }

    fun clearFitItems() {
        fitItems = ""
    }

    fun clearBid() {
        bid = ""
    }

    fun clearCache() {
        cacheMap?.clear()
    }

    fun cancelRequests() {
        // Cancels only Volley requests tagged with this helper; the Rx subscriptions started by
        // the request methods are not unsubscribed.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }
}
