/*
 * Maps an entry's sequence number, title, link and image from named JSON fields.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class AppDefaultResult(
        @SerializedName("SEQ_NO") private val _seqNo: Int?,
        @SerializedName("TITLE") val title: String? = "",
        @SerializedName("CONNECT_URL") val connectUrl: String? = "",
        @SerializedName("IMAGE_URL") val imageUrl: String? = ""
) {
    /**
     * Yields -1 when the JSON gave no sequence number, so callers always get a non-null Int.
     */
    val seqNo: Int get() = _seqNo ?: -1
}
