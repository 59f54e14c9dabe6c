package net.sytador.common.video.videoPlayerService

import android.content.Context

/** TEMP (central): until bridge9's VideoPlayerManager lands. */
class VideoPlayerManager {
    fun nativeCheckAndStartLiveCast(context: Context, url: String?) {}

    companion object {
        fun getInstance(): VideoPlayerManager = VideoPlayerManager()
    }
}
