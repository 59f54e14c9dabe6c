package net.sytador.common.shopping.main

/** Told of a tap on the Qstyle search header's category menu: the page to load and the category key. */
fun interface QstyleSearchHeaderMenuClickListener {
    fun onMenuClick(url: String?, possessionKey: String?)
}
