package net.sytador.common.camera.data

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import net.sytador.common.camera.activity.CameraActivity
import net.sytador.common.camera.activity.CameraGalleryActivity
import net.sytador.common.camera.activity.CameraVideoActivity

/**
 * Starts the photo or video picker with a config, takes a picture or video with the device camera
 * for the picker, and hands the picker's result back to its caller.
 */
class MediaPicker(private val activity: Activity) {
    var currentConfig: MediaConfig? = null

    /** Where the device camera writes its picture or video (null when the media store refused). */
    private var captureUri: Uri? = null

    enum class MediaType { IMAGE, VIDEO }

    enum class DeviceConnect { CAMERA, ALBUM }

    class MediaConfig(
            var mediaType: MediaType = MediaType.IMAGE,
            var isCameraAble: Boolean = true,
            var maxSelectCount: Int = 1
    ) : Parcelable {
        private var deviceConnect = DeviceConnect.ALBUM

        fun setDeviceConnect(connect: DeviceConnect) {
            deviceConnect = connect
        }

        fun isCameraConnected() = deviceConnect == DeviceConnect.CAMERA

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mediaType.name)
            parcel.writeInt(if (isCameraAble) 1 else 0)
            parcel.writeInt(maxSelectCount)
            parcel.writeString(deviceConnect.name)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MediaConfig> {
                override fun createFromParcel(parcel: Parcel) =
                        MediaConfig(MediaType.valueOf(parcel.readString()!!), parcel.readInt() != 0, parcel.readInt()).apply {
                            deviceConnect = DeviceConnect.valueOf(parcel.readString()!!)
                        }

                override fun newArray(size: Int): Array<MediaConfig?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Opens the picker for the config's media type. The result goes to [fragment] when given,
     * otherwise to the activity.
     */
    fun start(requestCode: Int, fragment: Fragment? = null) {
        val config = currentConfig ?: return
        val target = if (config.mediaType == MediaType.VIDEO) CameraVideoActivity::class.java else CameraGalleryActivity::class.java
        val intent = Intent(activity, target).putExtra(CameraGalleryActivity.MEDIA_CONFIG, config)
        if (fragment != null) fragment.startActivityForResult(intent, requestCode)
        else activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Opens the device camera (request [REQUEST_CAMERA]) writing into a new media store entry. A
     * recorded video's entry is also kept in CameraActivity.VIDEO_CONTENTS_URI, which the upload
     * screen reads when the result carries no data.
     */
    fun doCameraAction() {
        val video = currentConfig?.mediaType == MediaType.VIDEO
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}" + if (video) ".mp4" else ".jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/jpeg")
        }
        captureUri = try {
            activity.contentResolver.insert(if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            null
        }
        if (video) CameraActivity.VIDEO_CONTENTS_URI = captureUri

        val intent = Intent(if (video) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)
        captureUri?.let { intent.putExtra(MediaStore.EXTRA_OUTPUT, it) }
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            captureUri?.let { runCatching { activity.contentResolver.delete(it, null, null) } }
            captureUri = null
            if (video) CameraActivity.VIDEO_CONTENTS_URI = null
        }
    }

    /**
     * Ends the picker with [data] as its result. After a camera shot the picture taken is added as
     * the one picked item ("gallery_data_list").
     */
    fun setActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        val uri = captureUri
        val config = currentConfig
        if (requestCode == REQUEST_CAMERA && uri != null && config != null && config.isCameraConnected() && config.mediaType != MediaType.VIDEO) {
            val info = GalleryDataInfo().apply {
                contentUri = uri.toString()
                orgUri = uri.toString()
            }
            data.putExtra(GALLERY_DATA_LIST, arrayListOf(info))
        }
        activity.setResult(resultCode, data)
        activity.finish()
    }

    companion object {
        const val REQUEST_CAMERA = 10
        const val GALLERY_DATA_LIST = "gallery_data_list"
    }
}
