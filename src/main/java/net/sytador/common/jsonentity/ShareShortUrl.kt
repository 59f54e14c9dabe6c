/*
 * Holds a short share URL result parsed by Gson. The curator flag is kept as a private raw string
 * and read only through a derived property.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class ShareShortUrl(
        @SerializedName("short_url")
        val shortURL: String? = null,
        @SerializedName("available_curator_register")
        private val availableCuratorRegister: String? = null,
        @SerializedName("affiliate_contract_cd")
        val affiliateContrackCd: String? = null
) : JsonBaseObject() {

    /**
     * Only text equal to "true", ignoring case, counts. So "TRUE" gives true, while "yes", null or
     * blank give false.
     */
    val isAvailableCuratorRegister: Boolean
        get() = !availableCuratorRegister.isNullOrBlank() && "true" == availableCuratorRegister.lowercase(Locale.getDefault())
}
