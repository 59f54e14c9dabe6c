package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetShoppingAppGroupCategory_670: the top of a group category page, with the
 * classification properties that narrow the category's search.
 */
class GroupCategoryContent : JsonBaseObject() {
    @SerializedName("classifications")
    val classifications: ArrayList<CategoryClassification.CategoryClassificationInfo?>? = null
}
