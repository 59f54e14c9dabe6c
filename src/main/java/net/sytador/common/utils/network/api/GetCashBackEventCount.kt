/*
 * Fetches the user's cash-back event count and saves it to preferences, at most once an hour
 * unless the service nation changes first. call() asks isCallTime, which reads the companion's
 * last-call time and nation; these are shared by every instance in the process. A non-null
 * response updates both values and calls onComplete only when the stored count changes. Errors are
 * only printed and leave the time unchanged, so the next call tries again.
 */
package net.sytador.common.utils.network.api

import android.content.Context

import com.google.gson.JsonObject

import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient

import org.json.JSONException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class GetCashBackEventCount {

    fun call(context: Context) {
        if (isCallTime(context)) {
            val loginKeyValue = PreferenceLoginManager.getInstance(context).getLoginKeyValue()
            val jsonObject = JsonObject()
            try {
                jsonObject.addProperty("auth_key", loginKeyValue)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val single = QooRetrofitClient.getInstance().getCommonApiService().getCashBackEventCount(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            single.subscribe( { cashBackInfo ->
                cashBackInfo?.let {
                    // The time and nation are recorded only here, so a null or failed response
                    // leaves the throttle open.
                    CALL_TIME_MS = System.currentTimeMillis()
                    serviceNationType = DefaultDataManager.getInstance(context).getServiceNationType()
                    val cashBackCount = cashBackInfo.cashBackCount
                    // If the stored count is 3 and the server also returns 3, nothing is written
                    // and onComplete is not called.
                    if (cashBackCount != PreferenceManager.getInstance(context).cashBackEventCount) {
                        PreferenceManager.getInstance(context).cashBackEventCount = cashBackCount
                        onComplete()
                    }
                }
            }, { ex ->
                ex?.printStackTrace()
            })
        }
    }

    abstract fun onComplete()

    // Calls again when the service nation changed or an hour has passed since the last call
    private fun isCallTime(context: Context): Boolean {
        // CALL_TIME_MS starts at 0, so the first check in a process sees a gap of the whole epoch
        // time and passes.
        val diffTime = System.currentTimeMillis() - CALL_TIME_MS
        return (DefaultDataManager.getInstance(context).getServiceNationType(context) != serviceNationType || diffTime > 1000 * 60 * 60)
    }




    companion object {
        /**
         * Process-wide state: a new instance still sees the last call's time and nation.
         */
        private var CALL_TIME_MS: Long = 0
        private var serviceNationType: ServiceNationType? = null
    }
}
