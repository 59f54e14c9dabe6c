/*
 * Shows the items of a single best-seller page as a plain list, one inflated item view per result;
 * bind swaps in a new list and redraws everything.
 */
package net.sytador.common.shopping.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.searchholders.CategoryBestSellerPageItemViewHolder

class CategoryBestSellerPageAdapter : RecyclerView.Adapter<CategoryBestSellerPageItemViewHolder>() {
    private var data = ArrayList<SytadorSearchAPIResult>()


    fun bind(data: ArrayList<SytadorSearchAPIResult>) {
        // Keeps the caller's list itself rather than a copy, and both the item count and binding
        // read from it directly.
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryBestSellerPageItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_category_best_seller_page_item, parent, false)
        return CategoryBestSellerPageItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CategoryBestSellerPageItemViewHolder, position: Int) {
        holder.bind(data[position])
    }

}
