package net.sytador.common.shopping.main.qmessageview

/**
 * An alarm message for the home's Q message bubble and the page its tap opens.
 */
class QMessageViewData(val message: String, val linkUrl: String)
