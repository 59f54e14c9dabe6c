/*
 * Fills the special shops layout with one goods row per item through MainGoodsRows.
 */
package net.sytador.common.shopping.main.holders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.LayoutSpecialShopsBinding
import net.sytador.common.jsonentity.AppMainApiResultItem

/**
 * The special shops' items, one row each.
 */
class SpecialShopsViewHolder(val binding: LayoutSpecialShopsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindData(list: List<AppMainApiResultItem>) {
        // The layout's root must be a ViewGroup, or this cast throws ClassCastException.
        MainGoodsRows.fill(binding.root as ViewGroup, list)
    }
}
