package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Main-page reply: its goods items (the home presenter reads them) and the notice flag.
 */
open class MainItemDataList : JsonBaseObject() {
    @SerializedName("items")
    var items: List<AppMainApiResultItem>? = null
}
