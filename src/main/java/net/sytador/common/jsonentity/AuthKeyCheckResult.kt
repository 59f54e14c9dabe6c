package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetAppAuthKeyCheckResult_510: whether the app's signing key hash is a known one.
 */
data class AuthKeyCheckResult(@SerializedName("valid_app_yn") val validAppYn: String?) : JsonBaseObject() {
    val isValidApp: Boolean
        get() = "Y" == validAppYn
}
