package net.sytador.common.camera.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraActivity
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.util.UpLoadImageDataHelper
import net.sytador.common.crop.ImageCropActivity

/**
 * The photos tab: opens the photo picker (with the camera tile, up to the page's pick count) and
 * uploads what was picked.
 */
class PhotoGalleryFragment : MediaTabFragment(R.string.camera_tab_photo_text, PERMISSION, 33) {

    override fun openPicker(activity: FragmentActivity) {
        MediaPicker(activity).apply {
            currentConfig = MediaPicker.MediaConfig(MediaPicker.MediaType.IMAGE, true, CameraActivity.MAX_SELECT_COUNT)
        }.start(REQUEST_PICK, this)
    }

    /**
     * The picker returns the picked pictures as "images" (with "upload") or one picture as
     * "gallery_data_list"; they are uploaded by their file uri, or their content uri when the
     * file is unknown; or, on a crop request, the first one is cropped first.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) return
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = (if (data.getBooleanExtra("upload", false)) data.getSerializableExtra("images")
        else data.getParcelableArrayListExtra<GalleryDataInfo>(MediaPicker.GALLERY_DATA_LIST)) as? ArrayList<GalleryDataInfo>
        if (list.isNullOrEmpty()) return
        sContentsList = list
        val uris = ArrayList<String>()
        for (info in list) {
            val uri = info.orgUri.takeIf { it.isNotEmpty() && it != "file://null" } ?: info.contentUri
            UpLoadImageDataHelper.getInstance().putCheckImage(uri)
            uris.add(uri)
        }
        val camera = activity as? CameraActivity ?: return
        if (camera.intent.getBooleanExtra(CameraActivity.CROP_KEY, false)) {
            // the crop screen answers 71 with the cropped picture, which the upload screen uploads
            camera.startActivityForResult(Intent(camera, ImageCropActivity::class.java).setData(Uri.parse(uris[0])), 77)
        } else {
            camera.uploadImages(uris)
        }
    }

    companion object {
        private const val REQUEST_PICK = 30
        private val PERMISSION = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.WRITE_EXTERNAL_STORAGE

        /** The pictures last picked on the upload screen; the screen clears it when it ends. */
        @JvmStatic
        var sContentsList: ArrayList<GalleryDataInfo>? = null
    }
}
