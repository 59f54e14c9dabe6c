/*
 * Loads the data behind a group category screen and hands every result to java.util.Observable
 * observers instead of returning it. The two group-category requests zip three sources into one
 * GroupCategoryData on the main thread: remote top contents, remote best sellers and locally
 * cached main-category contents. The other public methods fetch a group list or cached best
 * sellers on their own. Observers may get a GroupCategoryData, a ContentsObserveData tagged with a
 * REQUEST_ code, the group list object or a Throwable, so they must check the type.
 */
package net.sytador.common.shopping.search

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

import java.util.Observable
import java.util.concurrent.TimeUnit

import net.sytador.common.jsonentity.ContentsBestSellerGoodsList
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.jsonentity.SytadorBestSellerItems
import net.sytador.common.jsonentity.GroupCategoryContent
import net.sytador.common.jsonentity.GroupCategoryData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.ContentsUtils
import net.sytador.qlibrary.contents.OnContentsManagerListener

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func3
import rx.schedulers.Schedulers

class GroupCategoryDataPresenter(private val mContext: Context) : Observable() {

    /**
     * The REQUEST_ values are put into ContentsObserveData so observers can tell which load
     * produced it.
     */
    @JvmField
    var REQUEST_MAIN_CATEGORY3 = 0

    @JvmField
    val REQUEST_BESTSELLER_LIST = 1

    @JvmField
    val REQUEST_BESTSELLER_10 = 3

    @JvmField
    val REQUEST_LOADING_DIALOG = 4

    /**
     * Sent with null contents when the main-category load yields nothing or times out.
     */
    val REQUEST_EMPTY_DATA = 5

    /**
     * Used by both fallback timeouts, so each of those sources gives up after 15 seconds.
     */
    val TIME_OUT_SEC = 15

    /**
     * zip needs one item from each source before it combines them. The top-contents call has no
     * timeout, so a hang or error there holds back or fails the whole result. The other two
     * sources fall back to null or empty data after TIME_OUT_SEC.
     */
    fun requestGroupCategoryData(groupCode: String, fit: String = "", bid: String = "") {
        val categoryTopObservable = getCategoryTopContents(groupCode, fit, bid)
        val bestSellerItemObservable = getBestSellerItems(groupCode)
        val mainCategoryData5Observable = getMainCategory5()

        rx.Observable.zip(categoryTopObservable, bestSellerItemObservable, mainCategoryData5Observable, Func3<GroupCategoryContent, SytadorBestSellerItems?, ContentsObserveData, GroupCategoryData> { categoryTopContent: GroupCategoryContent, bestSellerItems: SytadorBestSellerItems?, mainCategory5: ContentsObserveData ->
            val groupCategoryData = GroupCategoryData()
            groupCategoryData.setCategoryTopContents(categoryTopContent)
            groupCategoryData.setBestSellerItems(bestSellerItems)
            groupCategoryData.setMainCategory5(mainCategory5)
            groupCategoryData
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : rx.Subscriber<GroupCategoryData>() {
                    // Unsubscribing here ends the subscription to all three zipped sources.
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    // Observers get the Throwable itself, so a failure in any one source replaces
                    // the whole GroupCategoryData.
                    override fun onError(e: Throwable) {
                        notifyObservers(e)
                        unsubscribe()
                    }

                    // Calling onCompleted right after the first combined item means only one
                    // GroupCategoryData is delivered per request.
                    override fun onNext(t: GroupCategoryData) {
                        notifyObservers(t)
                        onCompleted()
                    }
                })
    }

    /**
     * Runs the same pipeline and delivery as requestGroupCategoryData.
     */
    fun requestGroupCategoryDataQB(groupCode: String, fit: String = "", bid: String = "") {
        val categoryTopObservable = getCategoryTopContents(groupCode, fit, bid)
        val bestSellerItemObservable = getBestSellerItems(groupCode)
        val mainCategoryData5Observable = getMainCategory5()

        rx.Observable.zip(categoryTopObservable, bestSellerItemObservable, mainCategoryData5Observable, Func3<GroupCategoryContent, SytadorBestSellerItems?, ContentsObserveData, GroupCategoryData> { categoryTopContent: GroupCategoryContent, bestSellerItems: SytadorBestSellerItems?, mainCategory5: ContentsObserveData ->
            val groupCategoryData = GroupCategoryData()
            groupCategoryData.setCategoryTopContents(categoryTopContent)
            groupCategoryData.setBestSellerItems(bestSellerItems)
            groupCategoryData.setMainCategory5(mainCategory5)
            groupCategoryData
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : rx.Subscriber<GroupCategoryData>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        notifyObservers(e)
                        unsubscribe()
                    }

                    override fun onNext(groupCategoryData: GroupCategoryData) {
                        notifyObservers(groupCategoryData)
                        onCompleted()
                    }
                })
    }

    /**
     * Empty fit and bid strings are still sent as fit_items and bid_no. Language, adult flag and
     * first ship-to nation are read fresh on each call.
     */
    private fun getCategoryTopContents(groupCode: String, fit: String = "", bid: String = ""): rx.Observable<GroupCategoryContent> {
        val params = JsonObject()
        params.addProperty("group_code", groupCode)
        params.addProperty("lang_cd", DefaultDataManager.getInstance(mContext).getLanguageType())
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).getLastLoginAdultValue())
        params.addProperty("ship_to", AppUtils.getFirstShipToNation(mContext))
        params.addProperty("fit_items", fit)
        params.addProperty("bid_no", bid)

        return QooRetrofitClient.getInstance()
                .commonApiService
                .getGroupCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The wrapped call only forwards onNext and never completes the outer subscriber. The zip
     * therefore relies on one emitted item, an error, or the timeout fallback.
     */
    private fun getBestSellerItems(groupCode: String): rx.Observable<SytadorBestSellerItems> {
        return rx.Observable.create(rx.Observable.OnSubscribe<SytadorBestSellerItems> { subscriber ->
            val params = JsonObject()
            params.addProperty("group_code", groupCode)
            params.addProperty("ship_to", AppUtils.getFirstShipToNation(mContext))
            params.addProperty("fit_item_nos", "")
            // The count is sent as the string "50", not as a number.
            params.addProperty("best_seller_max_count", "50")

            QooRetrofitClient.getInstance()
                    .commonApiService
                    .getBestSellerItems(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bestSellerItems -> subscriber.onNext(bestSellerItems) }) { throwable ->
                        throwable?.printStackTrace()
                        // A network error fails the zipped request, unlike a timeout.
                        subscriber.onError(throwable)
                    }
        // On timeout, emits null items instead of failing the zipped request
        }).timeout(TIME_OUT_SEC.toLong(), TimeUnit.SECONDS, rx.Observable.just<SytadorBestSellerItems>(null)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Exceptions thrown while starting the load go to onError and fail the zip. A null parse
     * result is turned into REQUEST_EMPTY_DATA instead.
     */
    private fun getMainCategory5(): rx.Observable<ContentsObserveData> {
        return rx.Observable.create(rx.Observable.OnSubscribe<ContentsObserveData> { subscriber ->
            try {
                // The presenter itself is passed in as the first argument to the contents loader.
                ContentsManager.getInstance().getContentsDeserializeObject(this@GroupCategoryDataPresenter, "ContentsMainCategory5", "Contents.json", ContentsMainCategoryDataList::class.java, object : OnContentsManagerListener {

                    override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData, parsingObject: T) {
                        if (parsingObject != null) {
                            // The main-category result is tagged with REQUEST_MAIN_CATEGORY3 for
                            // observers.
                            val contentsObserveData = ContentsObserveData(REQUEST_MAIN_CATEGORY3, loadedData, parsingObject)
                            subscriber.onNext(contentsObserveData)
                        } else {
                            subscriber.onNext(ContentsObserveData(REQUEST_EMPTY_DATA, null, null))
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                subscriber.onError(e)
            }
        }).timeout(TIME_OUT_SEC.toLong(), TimeUnit.SECONDS, rx.Observable.just(ContentsObserveData(REQUEST_EMPTY_DATA, null, null))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds the path as filePath + "Contents_" + groupNumber + "_bv.json". For example, "dir/"
     * and "7" give "dir/Contents_7_bv.json". Returns null on any failure.
     */
    fun requestContentsBesetValueGoodsList(groupNumber: String?, filePath: String?): ContentsBestSellerGoodsList? {

        val sb = StringBuilder()
        sb.append(filePath)
        sb.append("Contents_")
        sb.append(groupNumber)
        sb.append("_bv.json")
        if (!TextUtils.isEmpty(sb.toString())) {
            try {
                val loadContents = ContentsUtils.readContentsFile(mContext, sb.toString())
                return Gson().fromJson(loadContents, ContentsBestSellerGoodsList::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                // On malformed JSON, the recorded local version of ContentsBestSellerGoodsList is
                // set to "0".
                ContentsManager.getInstance().setLocalVersion("ContentsBestSellerGoodsList", "0")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * When the response has isExistNotice set, observers are not notified at all. Errors are
     * passed on as a Throwable.
     */
    fun requestAPIGroupList(groupNumber: String?) {
        val langCode = DefaultDataManager.getInstance(mContext).languageType
        val params = JsonObject()
        params.addProperty("lang_cd", langCode)
        params.addProperty("group_code", groupNumber)
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).getLastLoginAdultValue())

        QooRetrofitClient.getInstance()
                .commonApiService
                .getSearchItemGroup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listData ->
                    if (!listData.isExistNotice) {
                        notifyObservers(listData)
                    }
                }) { throwable -> notifyObservers(throwable) }
    }


    /**
     * Loads the cached best-seller list from Contents_0.json with an empty gender value. It does
     * not go through the zip or the timeouts.
     */
    fun requestDefaultBestSeller10() {
        try {
            ContentsManager.getInstance().getContentsDeserializeObjectWithGender(this, "ContentsBestSellerGoodsList", "Contents_0.json", "", ContentsBestSellerGoodsList::class.java, object : OnContentsManagerListener {
                override fun <T> onContentsLoaded(
                    isLastVersionContents: Boolean,
                    listenerCallCount: Int,
                    loadedData: ContentsLoadData,
                    parsingObject: T?
                ) {

                    // A null parse result is dropped silently, so observers get nothing in that
                    // case.
                    if (parsingObject != null) {
                        val contentsObserveData = ContentsObserveData(REQUEST_BESTSELLER_10, loadedData, parsingObject)
                        notifyObservers(contentsObserveData)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            notifyObservers(e)
        }
    }

    /**
     * Cancels only the Volley requests tagged with this presenter. The Rx subscriptions started by
     * the other methods are not cancelled here.
     */
    fun cancelRequests() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    /**
     * java.util.Observable only notifies observers when its changed flag is set. Calling
     * setChanged first makes every call actually reach them.
     */
    override fun notifyObservers(data: Any) {
        setChanged()
        super.notifyObservers(data)
    }

}
