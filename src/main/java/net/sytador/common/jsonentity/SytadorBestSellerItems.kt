package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetBestSeller_695. The caller stamps the time and ship-to nation it was fetched for, to
 * decide when the cached copy is stale.
 */
class SytadorBestSellerItems : JsonBaseObject() {
    @SerializedName("items")
    val items: MobileAppDealItems? = null

    var createdTimeMs: Long = 0
        private set
    var shipTo: String? = null
        private set

    fun writeCreateTime() {
        createdTimeMs = System.currentTimeMillis()
    }

    fun writeShipTo(shipTo: String?) {
        this.shipTo = shipTo
    }
}
