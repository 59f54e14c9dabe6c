/*
 * Gson model that carries a single image URL for the seller shop header.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class SellerShopHeaderInfo(@SerializedName("brandmon_image_url") val brandmonImgUrl: String? = "")
