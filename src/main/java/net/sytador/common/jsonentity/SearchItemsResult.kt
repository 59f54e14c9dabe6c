/*
 * Holds the raw search_items collection; SearchResultTotalData appends or replaces its items, and
 * a null collection adds nothing.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName
import net.sytador.common.shopping.search.SearchTotalDataHelper

/**
 * Reply of GetShoppingAppTotalSearchItems_720.
 */
open class SearchItemsResult : JsonBaseObject(), SearchTotalDataHelper.MainDatable {
    @SerializedName("search_items")
    val searchItems: Collection<Any>? = null
}
