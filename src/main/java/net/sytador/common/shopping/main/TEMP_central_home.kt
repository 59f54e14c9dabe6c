package net.sytador.common.shopping.main

import net.sytador.qlibrary.utils.UriChecker

/** TEMP (central): until home's DealPageUtil lands. */
object DealPageUtil {
    fun getDealPageType(uriChecker: UriChecker): String = ""
}

/** TEMP (central): until home's HeaderMenuClickListener lands. */
interface HeaderMenuClickListener

/** TEMP (central): until home's QstyleSearchHeaderMenuClickListener lands. */
interface QstyleSearchHeaderMenuClickListener

/** TEMP (central): until home's BrandClubTabListener lands. */
interface BrandClubTabListener
