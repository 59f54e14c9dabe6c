/*
 * Lays out a flat best-seller list as pages of ten items that scroll in an endless loop: bind
 * splits the list, and each adapter position is folded back onto a real page. With more than one
 * page the adapter reports Int.MAX_VALUE items, so the pager is expected to start at
 * firstPagePosition and can then move either way.
 */
package net.sytador.common.shopping.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.searchholders.CategoryBestSellerPageViewHolder

class CategoryBestSellerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // middle of the Int range so paging can loop in both directions
    val firstPagePosition = Int.MAX_VALUE / 2
    private var realPageCount = 0
    var originalData: ArrayList<SytadorSearchAPIResult> = ArrayList()
        private set
    var data: ArrayList<ArrayList<SytadorSearchAPIResult>> = ArrayList()
        private set

    fun bind(data: ArrayList<SytadorSearchAPIResult>) {
        originalData = data
        // Rounds up, so 25 items give 3 pages holding items 0 to 9, 10 to 19 and 20 to 24.
        val pageCount = if (data.size % PAGE_ITEM_COUNT == 0) data.size / PAGE_ITEM_COUNT else data.size / PAGE_ITEM_COUNT + 1
        realPageCount = pageCount

        // Pages of an earlier bind are dropped, so only the new pages are shown.
        this.data.clear()
        for (i in 0 until pageCount) {
            val endCount = if (i * PAGE_ITEM_COUNT + PAGE_ITEM_COUNT > data.size) data.size else i * PAGE_ITEM_COUNT + PAGE_ITEM_COUNT
            this.data.add(ArrayList(data.subList(i * PAGE_ITEM_COUNT, endCount)))
        }

        notifyDataSetChanged()
    }

    private fun getItemByFakePosition(position: Int): ArrayList<SytadorSearchAPIResult> {
        // Maps firstPagePosition to page 0; with 3 pages, firstPagePosition minus 1 gives -1 % 3 =
        // -1, which the next step turns into page 2. This is only reached when getItemCount is
        // nonzero, so realPageCount is at least 1.
        var myPosition = (position - firstPagePosition) % realPageCount
        if (myPosition < 0)
            myPosition = myPosition + realPageCount

        return data[myPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_category_best_seller_page, parent, false)
        return CategoryBestSellerPageViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return if (data.size > 1) Int.MAX_VALUE else data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryBestSellerPageViewHolder) {
            holder.bind(getItemByFakePosition(position))
        }
    }

    companion object {
        const val PAGE_ITEM_COUNT = 10
    }

}
