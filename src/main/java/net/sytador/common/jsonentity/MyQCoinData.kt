package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of GetMyQCoinAmount: the signed-in user's Q coin balance as text.
 */
data class MyQCoinData(@SerializedName("coin_amount") val coinAmount: String)
