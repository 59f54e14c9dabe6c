package net.sytador.common.jsonentity

/**
 * Reply of the bulk-deal and world-trending calls, also the DISPLAY_ITEM of a trending keyword:
 * a list of goods items.
 */
open class SytadorSearchAPIResultList : ArrayList<SytadorSearchAPIResult>()
