package net.sytador.common.shopping.main

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewPager2 adapter whose pages repeat, so swiping past the last page shows the first again.
 * With more than one page the pager gets LOOP_COUNT rounds of the pages; a position maps to page
 * position % size.
 */
abstract class LoopPagerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()

    val realCount: Int
        get() = items.size

    fun setData(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    fun getRealPosition(position: Int): Int = if (items.isEmpty()) 0 else position % items.size

    /**
     * The position of the first page in the middle round, so both directions can be swiped.
     */
    fun getStartPosition(): Int = if (items.size > 1) items.size * (LOOP_COUNT / 2) else 0

    override fun getItemCount(): Int = if (items.size > 1) items.size * LOOP_COUNT else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateLoopViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val realPosition = getRealPosition(position)
        onBindViewHolder(holder, items[realPosition])
        onPagerBindViewHolder(holder, items[realPosition], realPosition)
    }

    abstract fun onCreateLoopViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, item: T)

    abstract fun onPagerBindViewHolder(holder: VH, item: T, position: Int)

    companion object {
        const val LOOP_COUNT = 1000
    }
}
