package net.sytador.common.shopping.main

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.utils.AppUtils

/**
 * Base of the side-menu blocks that are bound with data of type T.
 */
abstract class MainBaseRecyclerViewAdapter<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context
        get() = itemView.context

    abstract fun bindData(data: T?)

    /**
     * Opens url in the web screen, unless skipCurrent is set and url is the page already shown
     * (currentUrl).
     */
    fun startWebActivity(url: String, currentUrl: String, skipCurrent: Boolean) {
        if (skipCurrent && url == currentUrl) return
        AppUtils.startActivityWithUrl(context, url)
    }
}
