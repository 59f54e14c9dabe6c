package net.sytador.common.shopping.main

import net.sytador.common.CommConstants
import net.sytador.qlibrary.utils.UriChecker

/**
 * The deal kind of a shop page: "T" time sale, "D" daily deal, "G" group buy, "O" omni shopping, "" any other
 * page. The header's search button and the page-view tracking go by it.
 */
object DealPageUtil {
    private val DEAL_PAGES = linkedMapOf(
            "T" to "/gmkt.inc/Mobile/Deal/TimeSale.aspx",
            "D" to "/gmkt.inc/Mobile/Deal/DailyDeal.aspx",
            "G" to "/gmkt.inc/Mobile/Deal/GroupBuy.aspx")

    fun getDealPageType(uriChecker: UriChecker): String {
        DEAL_PAGES.forEach { (type, path) -> if (uriChecker.hasTargetPath(path)) return type }
        return if (uriChecker.isOmniShoppingPage) "O" else ""
    }

    /** The tracking page number of a deal page, as its list screen records it; "" for other pages. */
    fun getRefererPageNoByUrl(url: String?): String = when (getDealPageType(UriChecker(url ?: ""))) {
        "T" -> CommConstants.TrackingConstants.SHOPPING_TIME_SALE_FRAGMENT
        "D" -> CommConstants.TrackingConstants.SHOPPING_DAILY_DEAL_FRAGMENT
        "G" -> CommConstants.TrackingConstants.SHOPPING_GROUP_BUY_FRAGMENT
        else -> ""
    }
}
