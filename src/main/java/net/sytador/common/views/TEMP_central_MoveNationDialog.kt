package net.sytador.common.views

import android.content.Context

/** TEMP (central): until bridge8's MoveNationDialog lands. */
abstract class MoveNationDialog(context: Context, currentUrl: String?, targetUrl: String?, targetNation: String?) {
    abstract fun onCancel()
    abstract fun onMove()
    abstract fun requestRelateLogin(url: String)
    fun show() {}
}
