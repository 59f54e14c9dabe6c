/*
 * Gson model for a result code and message from a push-setting call.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class SetPushResult(
        @SerializedName("ResultCode") val resultCode: Int,
        @SerializedName("ResultMsg") val resultMsg: String)
