package net.sytador.common.shopping.main.holders

/**
 * The deal section a DealViewHolder shows.
 */
enum class MainDealType {
    TODAYSALE, TIMESALE, DAILYDEAL, GROUPBY
}
