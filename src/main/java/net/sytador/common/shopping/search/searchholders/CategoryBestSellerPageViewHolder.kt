/*
 * Each page owns a CategoryBestSellerPageAdapter, set up once in init on a two-column grid. bind
 * only hands it new items, so a recycled page reuses both the adapter and the layout manager
 * instead of creating new ones.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.adapter.CategoryBestSellerPageAdapter

/**
 * One page of the category best sellers: its items in a grid of two columns.
 */
class CategoryBestSellerPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val pageAdapter = CategoryBestSellerPageAdapter()

    init {
        view.findViewById<RecyclerView>(R.id.category_best_seller_page_list).apply {
            layoutManager = GridLayoutManager(view.context, 2)
            adapter = pageAdapter
        }
    }

    fun bind(items: ArrayList<SytadorSearchAPIResult>) {
        pageAdapter.bind(items)
    }
}
