/*
 * Shows one goods item by passing a one-element list to MainGoodsRows.fill, which clears the
 * container first, so each rebind replaces the previous row.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.AppMainApiResultItem

/**
 * One clues market item (half the row width).
 */
class HomeShopCluesItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val container: ViewGroup = itemView.findViewById(R.id.shop_clues_item_container)

    fun bind(item: AppMainApiResultItem) {
        MainGoodsRows.fill(container, listOf(item))
    }
}
