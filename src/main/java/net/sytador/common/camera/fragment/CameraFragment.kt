/*
 * A button tap runs takePicture, which asks for the camera permission if needed and retries from
 * onRequestPermissionsResult once it is granted. It then creates an empty image entry in the media
 * store and opens the device camera to write into it, keeping the entry's uri in pictureUri across
 * the round trip. onActivityResult hands that uri to the hosting CameraActivity for upload when
 * the shot succeeded, and otherwise deletes the empty entry.
 */
package net.sytador.common.camera.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraActivity

/**
 * The camera tab: takes a picture with the device camera and uploads it.
 */
class CameraFragment : Fragment() {
    private var pictureUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.camera_tab_page, container, false)
        view.findViewById<TextView>(R.id.tab_page_text).setText(R.string.camera_tab_camera_text)
        view.findViewById<Button>(R.id.tab_page_button).setOnClickListener { takePicture() }
        return view
    }

    private fun takePicture() {
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION)
            return
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        pictureUri = try {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Without an entry to write into, the camera is not opened.
        val uri = pictureUri ?: return
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        pictureUri?.let { intent.putExtra(MediaStore.EXTRA_OUTPUT, it) }
        try {
            startActivityForResult(intent, REQUEST_CAPTURE)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            // No camera app is present, so the empty entry is removed again.
            context.contentResolver.delete(uri, null, null)
            pictureUri = null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every requested permission must be granted; a denial or a cancelled request (empty
        // results) leaves the tap without effect until the button is tapped again.
        if (requestCode == REQUEST_PERMISSION && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            takePicture()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = pictureUri
        // Only a successful capture uploads, and only when the host is CameraActivity; for other
        // results the entry created before the capture is deleted so no empty picture stays in the
        // media store.
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && uri != null) {
            (activity as? CameraActivity)?.uploadImages(arrayListOf(uri.toString()))
        } else if (requestCode == REQUEST_CAPTURE && uri != null) {
            context?.contentResolver?.delete(uri, null, null)
            pictureUri = null
        }
    }

    companion object {
        /**
         * The two codes differ so that a permission result and a capture result can be told apart.
         */
        private const val REQUEST_CAPTURE = 31
        private const val REQUEST_PERMISSION = 32
    }
}
