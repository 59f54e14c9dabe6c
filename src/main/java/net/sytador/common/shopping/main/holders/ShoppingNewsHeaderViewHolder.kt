/*
 * Header row of a foldable news block: it shows the shop title of the block's first item and keeps
 * the fold state in the arrow's selected flag.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData

/**
 * The news block header: its title and the arrow that folds and unfolds the block.
 */
open class ShoppingNewsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.main_news_header_title)
    private val arrow: View = itemView.findViewById(R.id.main_news_header_arrow)

    init {
        // The flag is flipped before the hook runs, so an override of bannerOpenClose already sees
        // the new state.
        arrow.setOnClickListener { bindFoldState(!arrow.isSelected); bannerOpenClose() }
    }

    open fun bannerOpenClose() {}

    fun bindFoldState(isExpanded: Boolean) {
        arrow.isSelected = isExpanded
    }

    fun bindData(data: List<ShoppingNewsData>?) {
        // A null or empty list shows an empty title.
        title.text = data?.firstOrNull()?.shop_title ?: ""
    }
}
