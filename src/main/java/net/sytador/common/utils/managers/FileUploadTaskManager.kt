package net.sytador.common.utils.managers

import android.app.Application
import android.net.Uri
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams
import net.sytador.common.camera.data.CameraModuleData
import net.sytador.common.camera.util.UpLoadImageDataHelper
import net.sytador.common.utils.ImageUtils
import net.sytador.qlibrary.utils.FileUploadResultMap
import org.apache.http.Header
import java.io.File

/**
 * Uploads the upload screen's files to the address the page gave, as multipart POSTs: the page's
 * fields plus the file in "file". Pictures go one after another; a video goes alone.
 */
class FileUploadTaskManager private constructor(private val application: Application) {
    private val imageClient = AsyncHttpClient()
    private var imageListener: FilesUploadListener? = null
    private var cancelled = false

    interface FilesUploadListener {
        /** [index] files of [total] are done; [response] is the server's answer, null on failure. */
        fun onResult(total: Int, index: Int, response: HashMap<*, *>?)
        fun onComplete()
        fun onCancel()
    }

    /**
     * Sends the video with "video_encoded" Y/N. Returns the client (to cancel the request), or null
     * when the page gave no upload address.
     */
    fun requestUploadVideoFileFixedParams(data: CameraModuleData.VideoCallbackData?, file: File,
                                          handler: AsyncHttpResponseHandler): AsyncHttpClient? {
        val url = data?.uploadUrl ?: return null
        val params = RequestParams()
        data.params?.forEach { (key, value) -> params.put(key, value) }
        params.put("video_encoded", if (data.videoEncoded) "Y" else "N")
        params.put("file", file, "video/mp4")
        val client = AsyncHttpClient()
        client.post(application, url, params, handler)
        return client
    }

    /**
     * Sends the pictures ("file://" or "content://" uris) one by one. A picture that can't be read,
     * or is over the screen's size limit, counts as failed without being sent.
     */
    fun requestUploadImagesFixedParams(data: CameraModuleData.ImageCallbackData?, uris: ArrayList<String>,
                                       listener: FilesUploadListener) {
        cancelled = false
        imageListener = listener
        uploadImage(data, uris, 0, listener)
    }

    private fun uploadImage(data: CameraModuleData.ImageCallbackData?, uris: ArrayList<String>, index: Int,
                            listener: FilesUploadListener) {
        if (cancelled) return
        if (index >= uris.size) {
            listener.onComplete()
            return
        }
        val url = data?.uploadUrl
        val file = imageFile(uris[index], index)
        val limit = UpLoadImageDataHelper.getInstance().getImageFileSizeLimit()
        if (url == null || file == null || !file.exists() || (limit != 0L && file.length() > limit)) {
            listener.onResult(uris.size, index + 1, null)
            uploadImage(data, uris, index + 1, listener)
            return
        }
        val params = RequestParams()
        data.params?.forEach { (key, value) -> params.put(key, value) }
        params.put("file", file, "image/jpeg")
        imageClient.post(application, url, params, object : AsyncHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                val result = if (responseBody != null && responseBody.isNotEmpty()) FileUploadResultMap(String(responseBody)) else null
                listener.onResult(uris.size, index + 1, result)
                uploadImage(data, uris, index + 1, listener)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
                listener.onResult(uris.size, index + 1, null)
                uploadImage(data, uris, index + 1, listener)
            }
        })
    }

    /**
     * The file of a "file://" uri; a "content://" picture is copied to the temporary upload folder
     * first (the screen deletes the copy when it ends).
     */
    private fun imageFile(uriString: String, index: Int): File? {
        val uri = Uri.parse(uriString)
        if (uri.scheme == null || uri.scheme == "file") return uri.path?.let { File(it) }
        val name = "upload_$index.jpg"
        val copy = ImageUtils.getReviewTempImageFile(application, name)
        return try {
            application.contentResolver.openInputStream(uri)?.use { input ->
                copy.outputStream().use { input.copyTo(it) }
            } ?: return null
            UpLoadImageDataHelper.getInstance().putCropImage(uriString, name)
            copy
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Stops the picture uploads; no further file is sent. */
    fun cancelAll() {
        cancelled = true
        imageClient.cancelAllRequests(true)
        imageListener?.onCancel()
    }

    companion object {
        private var instance: FileUploadTaskManager? = null
        private val VIDEO_EXTENSIONS = setOf("mp4", "m4v", "3gp", "3g2", "mov", "mkv", "webm")

        @JvmStatic
        @Synchronized
        fun getInstance(application: Application): FileUploadTaskManager =
                instance ?: FileUploadTaskManager(application).also { instance = it }

        /** Whether the file is a video the upload takes (by its extension). */
        @JvmStatic
        fun isSupportVideoFile(file: File): Boolean = file.extension.lowercase() in VIDEO_EXTENSIONS
    }
}
