/*
 * Requests the user's coin amount through the API base class's Volley-backed startRequest, posting
 * the stored login auth key. The parsed amount goes to complete, and a Volley network error goes
 * to onFail. When no login key is stored, no request is made and neither callback runs.
 */
package net.sytador.common.utils.network.api

import android.content.Context
import android.text.TextUtils

import com.android.volley.VolleyError

import net.sytador.common.jsonentity.MyQCoinData
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener

abstract class GetMyQCoinAmount(con: Context) : API(con) {

    private val METHOD_NAME = "GetMyQCoinAmount"

    fun request() {
        val loginKeyValue = PreferenceLoginManager.getInstance(context).loginKeyValue
        if (!TextUtils.isEmpty(loginKeyValue)) {
            val url = getAPIUrl(METHOD_NAME)
            val param = CommJsonObject()
            param.insert("auth_key", loginKeyValue)
            val type = MyQCoinData::class.java
            startRequest(type, url, param, object : GsonResponseListener<MyQCoinData>(context) {
                override fun onResult(data: MyQCoinData?) {
                    // A null parsed result calls neither complete nor onFail.
                    data?.let {
                        complete(it.coinAmount)
                    }
                }
            }, object : CommNetWorkErrorListener() {
                override fun onNetworkError(error: VolleyError) {
                    onFail()
                }
            })
        }
    }

    protected abstract fun complete(data: String)

    protected abstract override fun onFail()
}
