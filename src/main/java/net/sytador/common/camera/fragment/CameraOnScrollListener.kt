/*
 * Watches the grid's first visible position on each scroll.
 */
package net.sytador.common.camera.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Restarts the camera preview when the camera tile scrolls back into view.
 */
class CameraOnScrollListener(private var isInitialized: Boolean, private val fragment: MediaItemFragment<*>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = (recyclerView.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: return
        // isInitialized makes the preview restart once each time the tile returns to position 0,
        // not on every scroll event; scrolling it away resets the flag.
        if (first == 0 && !isInitialized) {
            fragment.startPreview()
            isInitialized = true
        } else if (first > 0) {
            isInitialized = false
        }
    }
}
