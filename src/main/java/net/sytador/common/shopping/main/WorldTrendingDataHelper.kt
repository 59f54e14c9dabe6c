package net.sytador.common.shopping.main

import android.content.Context
import com.google.gson.JsonObject
import java.util.Observable
import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.utils.network.QooRetrofitClient
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Pages of the home's world-trending list after the first one, which comes with the home data.
 * Observers get each page as a SytadorSearchAPIResultList.
 */
class WorldTrendingDataHelper private constructor() : Observable() {
    /** The next page to request. */
    var mPageNo = FIRST_MORE_PAGE

    /** A new home list starts paging again from the second page. */
    fun initValue() {
        mPageNo = FIRST_MORE_PAGE
    }

    fun requestItemMoreAPI(shipToResearchYN: String) {
        val param = JsonObject()
        param.addProperty("page_no", mPageNo)
        param.addProperty("ship_to_research_yn", shipToResearchYN)
        QooRetrofitClient.getInstance().getCommonApiService().getWorldTrendingList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data: SytadorSearchAPIResultList? ->
                    if (data == null) return@subscribe
                    mPageNo++
                    setChanged()
                    notifyObservers(data)
                }) { throwable: Throwable? -> throwable?.printStackTrace() }
    }

    companion object {
        private const val FIRST_MORE_PAGE = 2
        private var sInstance: WorldTrendingDataHelper? = null

        @JvmStatic
        fun getInstance(context: Context): WorldTrendingDataHelper {
            return sInstance ?: WorldTrendingDataHelper().also { sInstance = it }
        }
    }
}
