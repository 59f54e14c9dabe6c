/*
 * Maps one JSON entry carrying a category, a keyword and a related category.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable because a missing JSON key can leave them null.
 */
data class ACKeywordResult(
    @SerializedName("CTG") val ctg: String? = "",
    @SerializedName("KEYWORD") val keyword: String? = "",
    @SerializedName("RELATED_CATEGORY") val relatedCategory: String? = ""
)
