package net.sytador.common.shopping.main.data

/**
 * A failed home contents call (top menu, guide banner): whether one failed, and its message.
 */
class MainContentsErrorInfo(var isErrorOccur: Boolean = false, var message: String = "")
