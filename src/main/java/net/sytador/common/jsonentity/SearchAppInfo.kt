/*
 * Gson fills the search keyword; the private setter stops other code from writing it.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

class SearchAppInfo {
    @SerializedName("keyword")
    var keyword: String? = null
        private set
}
