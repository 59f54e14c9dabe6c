package net.sytador.common.utils

import android.content.Context

/** TEMP (central): until bridge8's WishDataHelper lands. */
class WishDataHelper {
    fun clearWishItemData() {}

    companion object {
        @JvmStatic
        fun getInstance(context: Context): WishDataHelper = WishDataHelper()
    }
}

/** TEMP (central): until bridge8's WishSpecialDataHelper lands. */
class WishSpecialDataHelper {
    fun clearWishItemData() {}

    companion object {
        @JvmStatic
        fun getInstance(context: Context): WishSpecialDataHelper = WishSpecialDataHelper()
    }
}
