package net.sytador.common.shopping.main

import net.sytador.qlibrary.utils.UriChecker

/** TEMP (central): until home's DealPageUtil lands. */
object DealPageUtil {
    fun getDealPageType(uriChecker: UriChecker): String = ""
    fun getRefererPageNoByUrl(url: String?): String = ""
}

/** TEMP (central): until home's HeaderMenuClickListener lands. */
interface HeaderMenuClickListener

/** TEMP (central): until home's QstyleSearchHeaderMenuClickListener lands. */
fun interface QstyleSearchHeaderMenuClickListener {
    fun onMenuClick(url: String?, possessionKey: String?)
}
