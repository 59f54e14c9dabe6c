package net.sytador.common.camera.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import net.sytador.common.R
import net.sytador.common.utils.permission.PermissionConstants

/**
 * A tab of the upload screen that opens a media picker once its media permission is held: the
 * tab's text and a button that opens the picker again.
 */
abstract class MediaTabFragment(private val textRes: Int, private val permission: String, private val permissionRequest: Int) : Fragment() {

    /** Opens the picker; the permission is held. */
    protected abstract fun openPicker(activity: FragmentActivity)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.camera_tab_page, container, false)
        view.findViewById<TextView>(R.id.tab_page_text).setText(textRes)
        view.findViewById<Button>(R.id.tab_page_button).setOnClickListener { loadData() }
        if (savedInstanceState == null) loadData()
        return view
    }

    /**
     * Opens the picker once the media permission is held, otherwise asks for it.
     */
    fun loadData() {
        val activity = activity ?: return
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            openPicker(activity)
        } else {
            requestPermissions(arrayOf(permission), permissionRequest)
        }
    }

    /**
     * A grant opens the picker. A refusal for good opens the app settings (request 135, which
     * CameraActivity answers by calling loadData again).
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != permissionRequest || grantResults.isEmpty()) return
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadData()
        } else if (!shouldShowRequestPermissionRationale(permission)) {
            val activity = activity ?: return
            activity.startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)), PermissionConstants.REQ_CODE_REQUEST_SETTING)
        }
    }
}
