package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetPushRecvFlagJSON: the stored promotion and seller-shop push flags ("Y"/"N").
 */
data class GetPushResult(
        @SerializedName("recv_flag") val recvFlag: String?,
        @SerializedName("recv_flag_seller") val recvFlagSeller: String?
) : JsonBaseObject()
