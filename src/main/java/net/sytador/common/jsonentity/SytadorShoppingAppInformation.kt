package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetShoppingAppInformation: the latest version of the app, the currencies prices can be
 * shown in and the nations the user can ship to.
 */
class SytadorShoppingAppInformation : JsonBaseObject() {
    @SerializedName("latest_version")
    val latestVersion: String? = null

    @SerializedName("currency_list")
    val currencyList: ArrayList<CurrencyConfig>? = null

    @SerializedName("ship_to_list")
    val shipToList: ArrayList<String>? = null
}
