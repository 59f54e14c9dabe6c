package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * A paid keyword ad of the search box contents; shown before the ordinary ones. Same fields as
 * SearchBoxKeyword.
 */
data class PremiumSearchBoxKeyword(
    @SerializedName("title") val title: String? = "",
    @SerializedName("link") val link: String? = "",
    @SerializedName("type") val type: String? = ""
)
