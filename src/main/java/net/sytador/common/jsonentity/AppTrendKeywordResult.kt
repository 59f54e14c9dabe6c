/*
 * Maps one trend keyword entry from JSON: its text, links, description and image, plus a nested
 * list of display items and a total page count.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * The types are non-null, but Gson fills fields by reflection and can still leave a missing key
 * null.
 */
data class AppTrendKeywordResult(
        @SerializedName("SEQ_NO") val seqNo: Int,
        @SerializedName("KEYWORD") val keyword: String,
        @SerializedName("CONNECT_URL") val connectUrl: String,
        @SerializedName("DESCRIPTION") val description: String,
        @SerializedName("IMAGE_URL") val imageUrl: String,
        @SerializedName("IMAGE_CONNECT_URL") val imageConnectUrl: String,
        @SerializedName("DISPLAY_ITEM") val displayItem: SytadorSearchAPIResultList,
        @SerializedName("TOTAL_PAGE_NO") val totalPageNo: Int
)
