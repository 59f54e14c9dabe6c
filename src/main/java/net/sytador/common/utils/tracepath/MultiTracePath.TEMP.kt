package net.sytador.common.utils.tracepath

import android.content.Context

/**
 * TEMP (settings): the call CommSettingView makes, until bridge9's MultiTracePath is in the build.
 * Delete this file when it is.
 */
class MultiTracePath(private val context: Context) {
    fun start(onFinished: () -> Unit) {
        onFinished()
    }
}
