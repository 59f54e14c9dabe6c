package net.sytador.common.shopping.main.data

import com.google.gson.annotations.SerializedName

/**
 * Reply of the main-page key corner call: the key corner keywords of the top menu.
 */
class MainKeyCornersList {
    @SerializedName("key_corners")
    var keyCorners: List<String>? = null
}
