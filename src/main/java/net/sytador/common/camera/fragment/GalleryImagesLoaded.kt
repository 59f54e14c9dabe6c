package net.sytador.common.camera.fragment

import androidx.recyclerview.widget.GridLayoutManager
import io.reactivex.functions.Consumer
import net.sytador.common.camera.adapter.DragSelectTouchListener
import net.sytador.common.camera.adapter.ImageGridAdapter
import net.sytador.common.camera.data.MediaDataInfo

/**
 * Shows the filtered pictures in the fragment's grid. The first load builds the adapter and the
 * drag selection (which skips the camera tile) and starts the camera preview; later loads only
 * swap the list.
 */
open class GalleryImagesLoaded<ITEM : MediaDataInfo>(private val fragment: MediaItemFragment<ITEM>, private val dragSelect: Boolean = true) : Consumer<Any> {
    override fun accept(t: Any) {
        val grid = fragment.galleryGridView
        if (grid.adapter != null) {
            fragment.albumAdapter.setItems(fragment.filterImageList)
            return
        }
        grid.layoutManager = GridLayoutManager(fragment.mContext, fragment.rowCnt)
        fragment.albumAdapter = ImageGridAdapter(fragment.mContext, fragment.filterImageList, fragment).apply {
            selectedList = fragment.selectedImageList
        }
        grid.adapter = fragment.albumAdapter
        if (dragSelect) {
            fragment.touchListener = DragSelectTouchListener { index, selected ->
                val item = fragment.filterImageList[index]
                if (!item.isCamera) fragment.onSelectionChanged(item, index, selected)
            }
            grid.addOnItemTouchListener(fragment.touchListener)
        } else {
            fragment.touchListener = DragSelectTouchListener { _, _ -> }
        }
        if (fragment.filterImageList.firstOrNull()?.isCamera == true) {
            fragment.startPreview()
            fragment.setUpCameraOnScroll()
        }
    }
}
