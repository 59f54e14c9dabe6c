package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The "more tweets" row; a tap calls loadMore.
 */
open class ShoppingTweetsMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener { loadMore() }
    }

    open fun loadMore() {}
}
