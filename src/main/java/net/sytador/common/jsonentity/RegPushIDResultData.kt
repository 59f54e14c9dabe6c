package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of SetMobilePushInfo3; resultYN "Y" means the token was registered.
 */
class RegPushIDResultData : JsonBaseObject() {
    @JvmField
    @SerializedName("ResultYN")
    var resultYN: String? = null
}
