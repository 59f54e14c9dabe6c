package net.sytador.common.camera.fragment

import net.sytador.common.camera.data.MediaDataInfo

/**
 * Shows the filtered videos in the fragment's grid. One video is picked per tap, so the drag
 * selection is made but never attached to the grid.
 */
class VideoImagesLoaded<ITEM : MediaDataInfo>(fragment: MediaItemFragment<ITEM>) : GalleryImagesLoaded<ITEM>(fragment, false)
