package net.sytador.common.camera.util

import android.content.Context
import net.sytador.common.utils.ImageUtils

/**
 * State of one upload screen shared by its parts: the page title, the picture size limit, the
 * pictures checked for upload and the temporary cropped copies made of them.
 */
class UpLoadImageDataHelper private constructor() {
    var headerViewTitle: String? = null
    private var imageFileSizeLimit = 0L

    /** Picture uri → the name of its copy in the temporary upload folder. */
    private val cropImageMap = HashMap<String, String>()
    /** Picture uri → pick order. */
    private val checkImageMap = LinkedHashMap<String, Int>()

    fun setImageFileSizeLimit(limit: Long) {
        imageFileSizeLimit = limit
    }

    /** 0 means no limit. */
    fun getImageFileSizeLimit() = imageFileSizeLimit

    fun putCheckImage(uri: String) {
        checkImageMap[uri] = checkImageMap.size + 1
    }

    fun putCropImage(uri: String, cropFileName: String) {
        cropImageMap[uri] = cropFileName
    }

    /** Deletes the copies and forgets them. */
    fun clearCropImageMap(context: Context) {
        for (name in cropImageMap.values) {
            ImageUtils.getReviewTempImageFile(context, name).delete()
        }
        cropImageMap.clear()
    }

    fun clearCheckImageMap() {
        checkImageMap.clear()
    }

    companion object {
        private val instance = UpLoadImageDataHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
