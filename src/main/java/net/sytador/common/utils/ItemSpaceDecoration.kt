package net.sytador.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the cells of a grid: `space` pixels between columns of a `spanCount` grid, and
 * `space` pixels above every cell after the first `firstRowCount` cells.
 */
class ItemSpaceDecoration(private val space: Int, private val spanCount: Int, private val firstRowCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Each column gives up the same share of the gaps, so all cells keep the same width.
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        outRect.top = if (position < firstRowCount) 0 else space
    }
}
