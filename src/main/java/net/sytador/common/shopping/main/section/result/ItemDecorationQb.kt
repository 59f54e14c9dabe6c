/*
 * Draws the item_divider drawable below every visible child whose view type is 1 or 4, after the
 * children are drawn. Each band spans the child's decorated bounds including margins. It starts at
 * their bottom plus the child's current translationY. It is 4dp tall, or 8dp for the child just
 * before the adapter's totalFirstItemPosition. One Rect is reused for every child, and the canvas
 * is saved and restored around the loop.
 */
package net.sytador.common.shopping.main.section.result

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils
import kotlin.math.roundToInt

class ItemDecorationQb : RecyclerView.ItemDecoration {

    private var mContext: Context? = null
    private val mDivider: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val divider: Drawable?
    private val mBounds = Rect()
    private val margin: Int = DisplayUtils.dpToPixel(4f)

    constructor(context: Context) {
        mContext = context
        mDivider.style = Paint.Style.FILL
        divider = context.resources.getDrawable(R.drawable.item_divider)
    }


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()

        val count = parent.childCount
        val totalFirstItemPosition = getTotalFirstItemPosition(parent)

        for (idx in 0 until count) {
            val v = parent.getChildAt(idx)
            val viewHolder = parent.getChildViewHolder(v)
            val type = viewHolder.itemViewType
            // item view types 1 and 4 get a divider below them
            if (type == 1 || type == 4) {
                // Example: with totalFirstItemPosition 10, the child at adapter position 9 gets
                // 8dp. If the adapter is not a SectionResultAdapter the value is -1, so no
                // position matches -2 and every band is 4dp.
                val topMargin = if (parent.getChildAdapterPosition(v) == totalFirstItemPosition - 1) margin * 2 else margin

                parent.getDecoratedBoundsWithMargins(v, mBounds)
                val left = mBounds.left
                val right = mBounds.right
                // Adding the rounded translationY keeps the divider under the child while the
                // child is drawn shifted from its laid-out place.
                val bottom = mBounds.bottom + v.translationY.roundToInt()

                divider?.setBounds(left, bottom, right, bottom + topMargin)
                divider?.draw(c)
            }
        }
        c.restore()
    }

    private fun getTotalFirstItemPosition(parent: RecyclerView): Int {
        var position = -1
        if (parent.adapter != null && parent.adapter is SectionResultAdapter) {
            val adapter = parent.adapter as SectionResultAdapter
            position = adapter.totalFirstItemPosition
        }

        return position
    }

}
