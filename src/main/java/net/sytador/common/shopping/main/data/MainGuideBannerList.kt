package net.sytador.common.shopping.main.data

import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.BannerInfo

/**
 * Reply of the main-page guide banner call: the banners.
 */
class MainGuideBannerList {
    @SerializedName("banners")
    var banners: List<BannerInfo>? = null
}
