package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A fixed row whose tap is handled by onClicked.
 */
open class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener { onClicked() }
    }

    open fun onClicked() {}
}
