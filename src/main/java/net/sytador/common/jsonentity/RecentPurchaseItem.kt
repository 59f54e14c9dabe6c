/*
 * Holds one recently purchased item as Gson parses it from JSON. Every field stays a nullable
 * string except rateItem. url has no @SerializedName, so Gson matches the JSON key url. The helper
 * methods turn the raw strings into booleans, ints and doubles only when callers ask for them.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

import net.sytador.common.utils.QMathUtils

data class RecentPurchaseItem(
    @SerializedName("gd_no")
    val gdNo: String?,
    @SerializedName("gd_nm")
    val gdNm: String?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("wholesale_disp_type")
    val wholesaleDisplayType: String?,
    @SerializedName("currency_cd")
    val currencyCode: String?,
    @SerializedName("refer_price")
    val referPrice: String?,
    @SerializedName("real_price")
    val realPrice: String?,
    @SerializedName("contr_no")
    val contrNo: String?,
    @SerializedName("contr_dt")
    val contrDate: String?,
    @SerializedName("reorder_yn")
    val reorderYN: String?,
    val url: String?,
    @SerializedName("basis_type")
    val basisType : String?,
    @SerializedName("premium_goods_yn")
    val premiumYN: String?,
    @SerializedName("auction_no")
    val auctionNo: String?,
    @SerializedName("rate_item")
    val rateItem: Int?
) {

    /**
     * The match is case-insensitive and runs on the receiver "Y", so "y" also counts and a null
     * reorderYN gives false.
     */
    fun isReorder(): Boolean = "Y".equals(reorderYN, true)

    fun isPremium(): Boolean = "Y".equals(premiumYN, true)

    fun getContrNoToInt(): Int {
        return QMathUtils.parseInt(contrNo, 0)
    }

    fun getAuctionNoToInt(): Int {
        return QMathUtils.parseInt(auctionNo, 0)
    }

    /**
     * The price strings are converted on every call through QMathUtils, with 0.0 passed as the
     * second argument.
     */
    fun getRealPriceToDouble(): Double {
        return QMathUtils.parseDouble(realPrice, 0.0)
    }

    fun getReferPriceToDouble(): Double {
        return QMathUtils.parseDouble(referPrice, 0.0)
    }
}
