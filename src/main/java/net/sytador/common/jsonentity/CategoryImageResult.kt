package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of CategoryImageSearchAll: the items the server found for the sent picture.
 */
class CategoryImageResult : JsonBaseObject() {
    @SerializedName("items")
    val items: ArrayList<SytadorSearchAPIResult>? = null
}
