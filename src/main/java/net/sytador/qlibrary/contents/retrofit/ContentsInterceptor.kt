/*
 * Adds a fixed set of custom headers to every outgoing request. The values come from a shared
 * AppContentHeaderInfo, and the class plugs into QooInterceptor through its updatedRequest hook.
 */
package net.sytador.qlibrary.contents.retrofit

import android.util.Log
import net.sytador.qlibrary.network.QooInterceptor
import okhttp3.Request

class ContentsInterceptor : QooInterceptor() {

    companion object {
        /**
         * Shared by every instance and read again on each request; while it is null, each header
         * gets its fallback value.
         */
        var headerInfoData : AppContentHeaderInfo? = null
    }

    override fun updatedRequest(request: Request): Request {
        val url = request.url().toString()
        Log.i("DeviceLog", "$url --------------------")

        // addHeader appends rather than replaces, so a header the request already carries, such as
        // User-Agent, is sent twice.
        val builder = request.newBuilder()
                .addHeader("User-Agent", headerInfoData?.userAgent ?: "")
                .addHeader("Sytador-Gender", headerInfoData?.sytadorGender ?: "U")
                .addHeader("Sytador-Auth", headerInfoData?.sytadorAuth ?: "")
                .addHeader("Sytador-isAdult", headerInfoData?.isAdult ?: "N")
                .addHeader("idfa", headerInfoData?.idfa ?: "")
                .addHeader("SytadorCertificationKey", headerInfoData?.certificationKey ?: "")
                .addHeader("Sytador-Check", headerInfoData?.check ?: "")
                .addHeader("Sytador-Currency", headerInfoData?.currency ?: "KRW")
                .addHeader("Sytador-AgeGroup", headerInfoData?.ageGroup ?: "")

        return builder.build()
    }
}
