package net.sytador.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper

/**
 * Decodes image files on a worker thread and delivers the bitmaps, in the order of the paths, on
 * the main thread. A file that can't be read gives null.
 */
abstract class LocalImageTask {

    abstract fun onResultDelivery(bitmaps: Array<Bitmap?>)

    fun getBitmaps(vararg paths: String) {
        val handler = Handler(Looper.getMainLooper())
        Thread {
            val bitmaps = Array(paths.size) { BitmapFactory.decodeFile(paths[it]) }
            handler.post { onResultDelivery(bitmaps) }
        }.start()
    }
}
