package net.sytador.common.utils.network

import android.content.Context

import com.google.gson.JsonObject

import net.sytador.common.AppInitializer
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.ShipToDataHelper
import net.sytador.common.utils.database.PreferenceManager

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Asks the server for the app information (GetShoppingAppInformation) when the app starts, when it
 * comes back from the background, and when a screen marks it as needed. The reply gives the latest
 * version (kept for the settings), the currencies and the ship-to nations.
 */
class AppInformationManager private constructor() {
    private var mNeedToRequest = true

    fun setNeedToRequest(needToRequest: Boolean) {
        mNeedToRequest = needToRequest
    }

    /**
     * Without isForce the request is made only when it is needed or the app is back from the
     * background.
     */
    fun requestAppInfoData(context: Context, isForce: Boolean) {
        if (!isForce && !mNeedToRequest && !isBackgroundState) return
        isBackgroundState = false
        val params = JsonObject()
        params.addProperty("app_code", AppInitializer.sApplicationInfo.sytadorAppCode)
        params.addProperty("app_version", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
        params.addProperty("os_type", "Android")
        QooRetrofitClient.getInstance().commonApiService.getShoppingAppInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    mNeedToRequest = false
                    PreferenceManager.getInstance(context).setLatestVersion(info.latestVersion)
                    info.currencyList?.let { CurrencyDataHelper.getInstance().setCurrencyConfigList(it) }
                    info.shipToList?.let { ShipToDataHelper.getInstance().setShipToList(it) }
                }, { it.printStackTrace() })
    }

    companion object {
        private var sInstance: AppInformationManager? = null

        /** Set when the app goes to the background; cleared when the information is asked again. */
        var isBackgroundState = false

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppInformationManager {
            return sInstance ?: AppInformationManager().also { sInstance = it }
        }
    }
}
