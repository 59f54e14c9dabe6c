/*
 * Stacks every adapter item into horizontal rows inside a vertical layout. It throws away and
 * rebuilds all children whenever the adapter is set or notifyDataSetChanged runs, so a columnCount
 * change shows only after the next rebuild.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ListAdapter

/**
 * A grid that shows all of its adapter's views in rows of `columnCount` without scrolling, for use
 * inside a scrolling menu.
 */
class GridAdapterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var columnCount = 2

    var adapter: ListAdapter? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        orientation = VERTICAL
    }

    fun notifyDataSetChanged() {
        removeAllViews()
        val adapter = adapter ?: return
        var row: LinearLayout? = null
        for (i in 0 until adapter.count) {
            // A new row starts at each multiple of columnCount, so 2 columns and 5 items give rows
            // 0-1, 2-3 and 4. columnCount must be positive.
            if (i % columnCount == 0) {
                row = LinearLayout(context)
                row.orientation = HORIZONTAL
                addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            // Zero width with weight 1 splits a row evenly. With no weightSum, a short last row's
            // cells stretch to fill it.
            row!!.addView(adapter.getView(i, null, row), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
