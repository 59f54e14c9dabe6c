/*
 * Fetches shopping news and shop-live data by posting an empty JSON body. The request runs off the
 * main thread, and the subclass's callbacks run on the Android main thread.
 */
package net.sytador.common.utils.network.api

import android.content.Context

import com.google.gson.JsonObject

import net.sytador.common.jsonentity.ShoppingNewsShopLiveData
import net.sytador.common.utils.network.QooRetrofitClient

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class GetShoppingNewsShopLive(context: Context) : API(context) {

    fun call() {
        val single = QooRetrofitClient.getInstance().getCommonApiService().getShoppingNewsData(JsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        single.subscribe(object : SingleSubscriber<ShoppingNewsShopLiveData?>() {
            override fun onSuccess(data: ShoppingNewsShopLiveData?) {
                data?.let {
                    // A null response, or one with isExistNotice set, triggers neither onComplete
                    // nor onFail.
                    if (!it.isExistNotice)
                        onComplete(it)
                }
            }

            override fun onError(error: Throwable) {
                error.printStackTrace()
                onFail(error.localizedMessage ?: "")
            }
        })
    }

    abstract fun onComplete(data: ShoppingNewsShopLiveData)
    abstract fun onFail(reason: String)
}
