/*
 * Fetches the main top-menu corners by posting an empty JSON body. The request runs on the IO
 * scheduler, and onComplete or onFail runs on the Android main thread.
 */
package net.sytador.common.utils.network.api

import android.content.Context

import com.google.gson.JsonObject

import net.sytador.common.shopping.main.data.MainKeyCornersList
import net.sytador.common.utils.network.QooRetrofitClient

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class GetShoppingAppTopMenu(context: Context) : API(context) {

    fun call() {
        val single = QooRetrofitClient.getInstance().getCommonApiService().getMainTopMenuData(JsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        single.subscribe(object : SingleSubscriber<MainKeyCornersList?>() {
            override fun onSuccess(data: MainKeyCornersList?) {
                onComplete(data)
            }

            override fun onError(error: Throwable) {
                // A null message becomes an empty string because this onFail takes a non-null
                // reason.
                onFail(error.localizedMessage ?: "")
            }
        })
    }

    abstract fun onComplete(data: MainKeyCornersList?)
    abstract fun onFail(reason: String)
}
