/*
 * Holds seller shop links parsed by Gson. A key set after parsing lets callers check whether this
 * data matches a key they hold.
 */
package net.sytador.common.jsonentity

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class SellerSiteInfo : JsonBaseObject() {
    @SerializedName("SellerShopUrl")
    val shopUrl: String = ""

    @SerializedName("SellerQSMUrl")
    val qsmUrl: String = ""

    @SerializedName("SellerQstoreUrl")
    val qstoreUrl: String = ""

    private var dataKey: String? = null

    /**
     * Returns true only when all three URLs are empty.
     */
    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(shopUrl) && TextUtils.isEmpty(qsmUrl) && TextUtils.isEmpty(qstoreUrl)
    }

    fun setDataKey(key: String) {
        dataKey = key
    }

    /**
     * While dataKey is unset or empty, every key gives false, including an empty key.
     */
    fun isValidKey(key: String): Boolean {
        return if (!TextUtils.isEmpty(dataKey)) {
            dataKey == key
        } else false
    }

}
