package net.sytador.common.camera.adapter

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Drag selection over a grid, started by a long press. While active it takes the touch events and
 * reports each item that enters (true) or leaves (false) the selected range.
 */
class DragSelectTouchListener(private val onSelect: (index: Int, selected: Boolean) -> Unit) : RecyclerView.OnItemTouchListener {
    private var mode = Mode.RANGE
    private var active = false
    private var start = RecyclerView.NO_POSITION
    private var end = RecyclerView.NO_POSITION

    fun setMode(mode: Mode) {
        this.mode = mode
    }

    /** Starts (or stops) a drag at [index]; the item there is selected at once. */
    fun setIsActive(active: Boolean, index: Int) {
        this.active = active
        start = index
        end = index
        if (active) onSelect(index, true)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = active

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!active) return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val child = rv.findChildViewUnder(e.x, e.y) ?: return
                val position = rv.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && position != end) moveTo(position)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> active = false
        }
    }

    private fun moveTo(position: Int) {
        if (mode == Mode.RANGE) {
            val old = min(start, end)..max(start, end)
            val new = min(start, position)..max(start, position)
            for (i in min(old.first, new.first)..max(old.last, new.last)) {
                if ((i in old) != (i in new)) onSelect(i, i in new)
            }
        }
        end = position
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
