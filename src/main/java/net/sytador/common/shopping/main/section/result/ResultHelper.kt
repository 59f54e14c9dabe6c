/*
 * Requests one page of section search results with a JSON body and reports the outcome to
 * Observers on the main thread. A result is passed on only when its isExistNotice flag is false. A
 * failure first shows a network error dialog, then passes the Throwable, so observers must tell
 * the two kinds apart. The page counter persists between calls.
 */
package net.sytador.common.shopping.main.section.result

import android.content.Context
import com.google.gson.JsonObject
import java.util.Observable
import net.sytador.common.shopping.main.section.SearchParams
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.RetrofitErrorUtil
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class ResultHelper(private val mContext: Context) : Observable() {

    private var mPageNo: Int = 0

    /**
     * firstPage resets the counter to 0 before the increment, so that request sends page_no 1.
     * Each later call without a reset sends the next number, even if the previous request failed
     * or has not finished.
     */
    fun requestSessionSearchItems(firstPage: Boolean, searchParams: SearchParams) {
        if (firstPage) mPageNo = 0
        val jsonObject = JsonObject()
        jsonObject.addProperty("keyword", searchParams.keyword)
        jsonObject.addProperty("page_type", searchParams.pageType)
        mPageNo++
        jsonObject.addProperty("page_no", mPageNo.toString())
        jsonObject.addProperty("page_size", "50")
        jsonObject.addProperty("ship_to", AppUtils.getFirstShipToNation(mContext))
        // adult_yn is added only when QB is not among the target nations.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB))
            jsonObject.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)

        QooRetrofitClient.instance.commonApiService.getSectionSearchItems(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).let { single ->
                    single.subscribe(Action1<SectionSearchInfo> { info ->
                        if (!info.isExistNotice) {
                            // java.util.Observable skips notification unless setChanged is called
                            // first.
                            setChanged()
                            notifyObservers(info)
                        }
                    }, Action1<Throwable> { e ->
                        RetrofitErrorUtil().showNetworkErrorDialog(mContext)
                        setChanged()
                        notifyObservers(e)
                    })
                }
    }

    /**
     * Number of the last page requested, 0 only before the first request.
     */
    fun getPageNo(): Int = mPageNo
}
