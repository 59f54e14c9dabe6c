/*
 * Fills the binding's root with one goods row per item through MainGoodsRows.fill; a null list
 * leaves it empty.
 */
package net.sytador.common.shopping.main.holders

import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.ViewMainWisfarmBinding
import net.sytador.common.jsonentity.AppMainApiResultItem

/**
 * The wisfarm projects, one row each.
 */
class MainWisfarmViewHolder(val binding: ViewMainWisfarmBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(list: List<AppMainApiResultItem>?) {
        MainGoodsRows.fill(binding.root, list)
    }
}
