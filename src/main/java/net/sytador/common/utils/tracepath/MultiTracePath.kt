package net.sytador.common.utils.tracepath

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import net.sytador.common.AppInitializer
import net.sytador.common.utils.LogHelper

/**
 * Developer tool of the settings screen: traces the network path to each of the app's servers (web
 * site, API, contents) one after another off the main thread, writes the paths to the "TracePath"
 * log file and then calls [onFinished] on the main thread.
 */
class MultiTracePath(private val context: Context) {

    fun start(onFinished: () -> Unit) {
        val info = AppInitializer.sApplicationInfo
        val hosts = listOfNotNull(info?.webSiteUrl, info?.openApiUrl, info?.contentsApiUrl)
            .mapNotNull { Uri.parse(it).host }
            .distinct()
        Thread {
            val logHelper = LogHelper.getInstance(context, "TracePath")
            for (host in hosts) {
                logHelper.writeLog(true, false, "TracePath", Log.INFO, "%s\n%s", host, TracePath.trace(host))
            }
            Handler(Looper.getMainLooper()).post { onFinished() }
        }.start()
    }
}
