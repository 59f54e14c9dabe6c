/*
 * Posts page_no and max_count, fetches on the IO scheduler and notifies java.util.Observable
 * observers on the main thread with the response. Every successful response is passed on, null
 * included, and getInstance keeps a single instance built from the first Context it receives.
 */
package net.sytador.common.shopping.main.trendingkeyword

import android.content.Context
import com.google.gson.JsonObject
import java.util.Observable
import net.sytador.common.utils.network.QooRetrofitClient
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ShoppingTrendingKeywordDataHelper(private val context: Context) : Observable() {

    fun requestTrendKeywordData(pageNo: Int, maxCount: Int) {
        val nationParams = JsonObject()
        nationParams.addProperty("page_no", pageNo)
        nationParams.addProperty("max_count", maxCount)

        QooRetrofitClient.getInstance().commonApiService
                .getShoppingTrendingKeywordList(nationParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                    setChanged()
                    // The setChanged call just before is what lets this reach observers; a failed
                    // request goes to the empty handler and notifies nobody.
                    notifyObservers(response)
                }) { }
    }

    companion object {
        private var helperInstance: ShoppingTrendingKeywordDataHelper? = null

        @JvmStatic
        fun getInstance(context: Context): ShoppingTrendingKeywordDataHelper {
            if (helperInstance == null) {
                synchronized(ShoppingTrendingKeywordDataHelper::class.java) {
                    if (helperInstance == null) {
                        helperInstance = ShoppingTrendingKeywordDataHelper(context)
                    }
                }
            }
            return this.helperInstance!!
        }


    }
}
