package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Classification properties of a category (for example sizes or materials) that narrow a category
 * search.
 */
class CategoryClassification {
    class CategoryClassificationInfo(
        @SerializedName("category_specific_no") val categorySpecificNo: String? = null,
        @SerializedName("property_name") val propertyName: String? = null
    )
}
