/*
 * Maps a paged JSON response holding a string flag, a total page count and a list of display
 * items, on top of JsonBaseObject.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class AppWorldTrendingApi(
        @SerializedName("ShipToResearchYN") val shipToResearchYN: String?,
        @SerializedName("TotalPageNo") val totalPageNo: Int?,
        @SerializedName("DisplayItem") val displayItem: SytadorSearchAPIResultList
) : JsonBaseObject()
