package net.sytador.common.shopping.sidemenu.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.utils.AppUtils

/**
 * Base of the side-menu blocks that open web pages.
 */
abstract class SideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Opens url in the web screen unless it is the page already shown (currentUrl).
     */
    fun startWebActivity(url: String, currentUrl: String) {
        if (url == currentUrl) return
        AppUtils.startActivityWithUrl(itemView.context, url)
    }
}
