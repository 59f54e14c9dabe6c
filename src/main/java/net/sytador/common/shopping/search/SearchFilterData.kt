package net.sytador.common.shopping.search

/**
 * Values of the search filters that a SearchInfo carries.
 */
object SearchFilterData {
    /**
     * Buyer-feedback filter; code is the value sent in the search filters ("" = no filter).
     */
    enum class BuyerFeedback(val code: String) {
        ALL("")
    }
}
