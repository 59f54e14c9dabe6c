/*
 * Draws bands across the full width of the RecyclerView at the bottom of every visible child whose
 * view type is 1 or 4. They are drawn after the children, so they lie over their content. One
 * Paint is shared and recolored before each band. The visible result is a 1dp #eaeaea line sitting
 * on a 4dp #f8f8f8 band that ends at the child's decorated bottom.
 */
package net.sytador.common.shopping.main.section.result

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.utils.DisplayUtils

class ItemDecoration : RecyclerView.ItemDecoration {

    private var mContext: Context? = null
    private val mDivider: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) {
        mContext = context
        mDivider.style = Paint.Style.FILL
    }


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // dpToPixel yields an Int here, so both sizes are whole pixels.
        val margin = DisplayUtils.dpToPixel(4f)
        val outerLineHeight = DisplayUtils.dpToPixel(1f)

        val count = parent.childCount
        for (idx in 0 until count) {
            val v = parent.getChildAt(idx)
            val viewHolder = parent.getChildViewHolder(v)
            val type = viewHolder.itemViewType
            // item view types 1 and 4 get a bottom divider
            if (type == 1 || type == 4) {
                drawBottomDivider(c, parent, v, Color.parseColor("#eaeaea"), margin + outerLineHeight, outerLineHeight)
                drawBottomDivider(c, parent, v, Color.parseColor("#f8f8f8"), margin)
            }
        }

    }

    /**
     * Fills a band from topOffsets up to bottomOffsets pixels above the view's decorated bottom,
     * as reported by the layout manager. Offsets count upward, so topOffsets is the larger value.
     * Nothing is drawn when the RecyclerView has no layout manager.
     */
    private fun drawBottomDivider(c: Canvas, parent: RecyclerView, view: View, color: Int, topOffsets: Int, bottomOffsets: Int = 0) {
        mDivider.color = color
        val manager = parent.layoutManager
        if (null != manager) {
            val top = manager.getDecoratedBottom(view) - topOffsets
            val bottom = manager.getDecoratedBottom(view) - bottomOffsets
            c.drawRect(parent.left.toFloat(), top.toFloat(), parent.right.toFloat(), bottom.toFloat(), mDivider)
        }
    }

    /**
     * Same as drawBottomDivider, but measured upward from the view's decorated top.
     */
    private fun drawTopDivider(c: Canvas, parent: RecyclerView, view: View, color: Int, topOffsets: Int, bottomOffsets: Int = 0) {
        mDivider.color = color
        val manager = parent.layoutManager
        if (null != manager) {
            val top = manager.getDecoratedTop(view) - topOffsets
            val bottom = manager.getDecoratedTop(view) - bottomOffsets
            c.drawRect(parent.left.toFloat(), top.toFloat(), parent.right.toFloat(), bottom.toFloat(), mDivider)
        }
    }


    /**
     * Gives the adapter's totalFirstItemPosition when the adapter is a SectionResultAdapter,
     * otherwise -1.
     */
    private fun getTotalFirstItemPosition(parent: RecyclerView): Int {
        var position = -1
        if (parent.adapter != null && parent.adapter is SectionResultAdapter) {
            val adapter = parent.adapter as SectionResultAdapter
            position = adapter.totalFirstItemPosition
        }

        return position
    }

}
