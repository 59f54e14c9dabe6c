package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetShoppingAppTotalSearchItems_720.
 */
open class SearchItemsResult : JsonBaseObject() {
    @SerializedName("search_items")
    val searchItems: Collection<Any>? = null
}
