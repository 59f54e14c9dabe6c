package net.sytador.common.shopping.main.data

/**
 * A failed home API call: whether one failed, and the message of the last failure.
 */
class MainApiErrorInfo(var isErrorOccur: Boolean = false, var message: String = "")
