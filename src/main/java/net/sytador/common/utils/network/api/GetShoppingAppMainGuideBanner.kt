/*
 * Fetches the main-screen guide banner list by posting an empty JSON body. The request runs on the
 * IO scheduler and its result reaches onComplete or onFail on the Android main thread.
 */
package net.sytador.common.utils.network.api

import android.content.Context

import com.google.gson.JsonObject

import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.utils.network.QooRetrofitClient

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class GetShoppingAppMainGuideBanner(con: Context?) : API(con) {

    fun call() {
        val single = QooRetrofitClient.getInstance().getCommonApiService().getMainGuideBannerData(JsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        single.subscribe(object : SingleSubscriber<MainGuideBannerList?>() {
            override fun onSuccess(data: MainGuideBannerList?) {
                onComplete(data)
            }

            override fun onError(error: Throwable) {
                // localizedMessage can be null, and that null passes straight through because
                // onFail takes a nullable reason.
                onFail(error.localizedMessage)
            }
        })
    }

    abstract fun onComplete(data: MainGuideBannerList?)
    abstract fun onFail(reason: String?)
}
