package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * A keyword ad of the search box contents. type is "KW" (search the title), "LC" (open the
 * category of link) or "AD" (open link).
 */
data class SearchBoxKeyword(
    @SerializedName("title") val title: String? = "",
    @SerializedName("link") val link: String? = "",
    @SerializedName("type") val type: String? = ""
)
