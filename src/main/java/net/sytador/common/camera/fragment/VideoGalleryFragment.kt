package net.sytador.common.camera.fragment

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import net.sytador.common.R
import net.sytador.common.camera.data.MediaPicker

/**
 * The video tab: opens the video picker (with the camera tile). The picked or recorded video comes
 * back to CameraActivity as request 80, which encodes and uploads it.
 */
class VideoGalleryFragment : MediaTabFragment(R.string.camera_tab_video_text, PERMISSION, 34) {

    override fun openPicker(activity: FragmentActivity) {
        MediaPicker(activity).apply {
            currentConfig = MediaPicker.MediaConfig(MediaPicker.MediaType.VIDEO, true, 1)
        }.start(REQUEST_VIDEO)
    }

    companion object {
        /** CameraActivity's request code for a video to encode and upload. */
        private const val REQUEST_VIDEO = 80
        private val PERMISSION = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}
