/*
 * A banner's title and the URL it connects to, read from upper-case JSON keys.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class BannerInfo(
        @SerializedName("TITLE") val title: String? = "",
        @SerializedName("CONNECT_URL") val connectUrl: String? = ""
)
