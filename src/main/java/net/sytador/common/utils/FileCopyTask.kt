package net.sytador.common.utils

import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * Copies a file on a worker thread, then reports on the main thread.
 */
abstract class FileCopyTask(private val src: File, private val dst: File) {

    abstract fun onFinished()

    abstract fun onFailed()

    fun start() {
        val handler = Handler(Looper.getMainLooper())
        Thread {
            val copied = try {
                src.copyTo(dst, overwrite = true)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            handler.post { if (copied) onFinished() else onFailed() }
        }.start()
    }
}
