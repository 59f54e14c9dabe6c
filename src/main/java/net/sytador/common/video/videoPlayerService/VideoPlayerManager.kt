package net.sytador.common.video.videoPlayerService

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import net.sytador.common.CommApplication

/**
 * Opens live casts: a stream endpoint in the device's video player, a live-cast room page in the
 * app's web screen.
 */
class VideoPlayerManager private constructor() {

    /** Plays the live stream at [endpoint] in a video player of the device, when one is there. */
    fun startLiveCastViewer(endpoint: String?) {
        if (endpoint.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(endpoint), "video/*")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            CommApplication.sAppContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no video player for $endpoint")
        }
    }

    /** Opens the live-cast room page [roomUrl] in the app's web screen. */
    fun nativeCheckAndStartLiveCast(context: Context, roomUrl: String?) {
        if (roomUrl.isNullOrEmpty()) return
        val intent = Intent().setClassName(context, WEB_SCREEN).putExtra("url", roomUrl)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "VideoPlayerManager"
        // Named by class so this class does not depend on the web screen.
        private const val WEB_SCREEN = "net.sytador.common.newweb.ShoppingWebActivity"

        private val sInstance by lazy { VideoPlayerManager() }

        fun getInstance(): VideoPlayerManager = sInstance
    }
}
