/*
 * Fills the special shop layout with one goods row per item through MainGoodsRows.
 */
package net.sytador.common.shopping.main.holders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.LayoutSpecialShopBinding
import net.sytador.common.jsonentity.AppMainApiResultItem

/**
 * The special shop's items, one row each.
 */
class SpecialShopViewHolder(val binding: LayoutSpecialShopBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindData(list: List<AppMainApiResultItem>) {
        // The layout's root must be a ViewGroup, or this cast throws ClassCastException.
        MainGoodsRows.fill(binding.root as ViewGroup, list)
    }
}
