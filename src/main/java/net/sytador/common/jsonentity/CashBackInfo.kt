package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetCashbackEventCount: the number of running cashback events.
 */
data class CashBackInfo(@SerializedName("cashback_count") val cashBackCount: Int) : JsonBaseObject()
