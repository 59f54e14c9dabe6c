package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * The contents "ContentsMainCategory5": the main categories, each a code and a shown name.
 */
class ContentsMainCategoryDataList {
    class MainCategory {
        @SerializedName("ctg")
        val categoryCode: String? = null

        @SerializedName("name")
        val categoryName: String? = null
    }

    @SerializedName("list")
    val list: List<MainCategory>? = null
}
