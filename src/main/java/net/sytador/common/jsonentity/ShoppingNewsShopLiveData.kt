package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of the shopping news call: the news cards and the notice flag.
 */
open class ShoppingNewsShopLiveData : JsonBaseObject() {
    @SerializedName("news")
    var news: List<ShoppingNewsData>? = null
}
