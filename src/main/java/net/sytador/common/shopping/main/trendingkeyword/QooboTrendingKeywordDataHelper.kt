/*
 * Fetches one page of shopping trending keywords and hands it to java.util.Observable observers.
 * The request carries page_no and max_count, runs on the IO scheduler and is delivered on the main
 * thread, so observers are called there. getInstance returns one shared instance.
 */
package net.sytador.common.shopping.main.trendingkeyword

import android.content.Context
import com.google.gson.JsonObject
import java.util.Observable
import net.sytador.common.utils.network.QooRetrofitClient
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class QooboTrendingKeywordDataHelper(private val context: Context) : Observable() {

    fun requestTrendKeywordData(pageNo: Int, maxCount: Int) {
        val nationParams = JsonObject()
        nationParams.addProperty("page_no", pageNo)
        nationParams.addProperty("max_count", maxCount)

        QooRetrofitClient.getInstance().commonApiService
                .getShoppingTrendingKeywordList(nationParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { response ->
                            setChanged()
                            // Observable notifies only while the flag from setChanged is set; a
                            // null response or a failed call notifies no one.
                            if (response != null)
                                notifyObservers(response)
                        },
                        { }
                )
    }

    companion object {
        private var helperInstance: QooboTrendingKeywordDataHelper? = null
        @JvmStatic
        fun getInstance(context: Context): QooboTrendingKeywordDataHelper {
            // Only the first caller's Context is stored; the Context given on later calls is
            // ignored.
            if (helperInstance == null) {
                synchronized(QooboTrendingKeywordDataHelper::class.java) {
                    if (helperInstance == null) {
                        helperInstance = QooboTrendingKeywordDataHelper(context)
                    }
                }
            }
            return this.helperInstance!!
        }
    }
}
