package net.sytador.common.camera.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import net.sytador.common.R
import net.sytador.common.camera.data.MediaPicker

/**
 * The video tab: opens the video picker (with the camera tile). The picked or recorded video comes
 * back to CameraActivity as request 80, which encodes and uploads it.
 */
class VideoGalleryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.camera_tab_page, container, false)
        view.findViewById<TextView>(R.id.tab_page_text).setText(R.string.camera_tab_video_text)
        view.findViewById<Button>(R.id.tab_page_button).setOnClickListener { loadData() }
        if (savedInstanceState == null) loadData()
        return view
    }

    /**
     * Opens the picker once the media permission is held, otherwise asks for it.
     */
    fun loadData() {
        val activity = activity ?: return
        if (ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            MediaPicker(activity).apply {
                currentConfig = MediaPicker.MediaConfig(MediaPicker.MediaType.VIDEO, true, 1)
            }.start(REQUEST_VIDEO)
        } else {
            requestPermissions(arrayOf(PERMISSION), REQUEST_PERMISSION)
        }
    }

    /**
     * A grant opens the picker. A refusal for good opens the app settings (request 135, which
     * CameraActivity answers by calling loadData again).
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_PERMISSION || grantResults.isEmpty()) return
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadData()
        } else if (!shouldShowRequestPermissionRationale(PERMISSION)) {
            val activity = activity ?: return
            activity.startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)), 135)
        }
    }

    companion object {
        /** CameraActivity's request code for a video to encode and upload. */
        private const val REQUEST_VIDEO = 80
        private const val REQUEST_PERMISSION = 34
        private val PERMISSION = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}
