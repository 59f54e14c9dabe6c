package net.sytador.common.camera.fragment

import androidx.recyclerview.widget.GridLayoutManager
import io.reactivex.functions.Consumer
import net.sytador.common.camera.adapter.DragSelectTouchListener
import net.sytador.common.camera.adapter.ImageGridAdapter
import net.sytador.common.camera.data.MediaDataInfo

/**
 * Shows the filtered videos in the fragment's grid. One video is picked per tap, so the drag
 * selection is made but never attached to the grid.
 */
class VideoImagesLoaded<ITEM : MediaDataInfo>(private val fragment: MediaItemFragment<ITEM>) : Consumer<Any> {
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
        fragment.touchListener = DragSelectTouchListener { _, _ -> }
        if (fragment.filterImageList.firstOrNull()?.isCamera == true) {
            fragment.startPreview()
            fragment.setUpCameraOnScroll()
        }
    }
}
