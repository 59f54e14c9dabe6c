/*
 * Integer codes that identify search-history tag kinds, from filters like price or shipping to
 * keyword, seller shop and brand. Every value is distinct, though not contiguous.
 */
package net.sytador.common.shopping.search

object HistoryTagType {
    const val CATEGORY = 0
    const val PRICE = 2
    const val DEAL = 4
    const val E_TICKET = 5
    const val DELEVERY_FREE = 6
    const val QS = 7
    const val QPRIME = 8
    const val STORE_PICKUP = 9
    const val SHIP_TO = 10
    const val SHIPPING_FROM = 11
    const val QX = 12
    const val BUYER_FEEDBACK = 23
    const val ALL_LOCATION = 26
    const val LOCATION = 400

    const val QUICK_TODAY = 24
    const val DAILY_DEAL = 21
    const val GROUP_BUY = 22
    const val KEYWORD = 100
    const val SELLER_SHOP = 300
    const val CLASSIFICATION = 500

    const val TIME_SALE = 20
    const val OFFICIAL_BRAND = 25
    const val BRAND= 200

    /**
     * RESET, at 1000, sits above every other code.
     */
    const val RESET = 1000
}
