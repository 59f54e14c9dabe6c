package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class ACKeywordBrandResult(
    @SerializedName("SEQ_NO") private val _seqNo: String? = "",
    @SerializedName("TITLE") private val _title: String? = "",
    @SerializedName("CONNECT_URL") private val _connectUrl: String? = "",
    @SerializedName("IMAGE_URL") private val _imageUrl: String? = "",
    @SerializedName("BRAND_NM_LANG") private val _brandName: String? = "",
    @SerializedName("OFFICAIL_BRAND_YN") private val _officialBrandYN: String? = ""
) {

    /**
     * Gson can still write an explicit JSON null into these fields, so each getter turns null into
     * an empty string.
     */
    val seqNo: String get() = _seqNo ?: ""
    val title: String get() = _title ?: ""
    val connectUrl: String get() = _connectUrl ?: ""
    val imageUrl: String get() = _imageUrl ?: ""
    val brandName: String get() = _brandName ?: ""
    /**
     * Only "Y" in either case counts as official; null or any other value is false.
     */
    val isOfficialBrand: Boolean get() = "Y".equals(_officialBrandYN, ignoreCase = true)

    // Entries match when either the brand name or the title is the same, ignoring spaces and case.
    override fun equals(other: Any?): Boolean {
        // Two entries whose brand names are both blank are therefore equal, whatever their titles.
        // For example, "Nike Air" matches "nikeair".
        if (other == null || other !is ACKeywordBrandResult) return false

        val title = other.title.replace(" ", "")
        val brandName = other.brandName.replace(" ", "")

        return this.brandName.replace(" ", "").equals(brandName, ignoreCase = true)
                || this.title.replace(" ", "").equals(title, ignoreCase = true)
    }

    // Equality can rest on either the brand name or the title, so every entry shares one hash code.
    override fun hashCode(): Int = 0

}
