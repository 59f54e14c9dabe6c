package net.sytador.common.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import net.sytador.common.R
import net.sytador.common.camera.data.CameraModuleData
import net.sytador.common.camera.fragment.CameraFragment
import net.sytador.common.camera.fragment.PhotoGalleryFragment
import net.sytador.common.camera.fragment.VideoGalleryFragment

/**
 * The upload screen's tab bar: camera and photos when the page accepts pictures, video when it
 * accepts videos. A tab tap hands the tab's fragment to the listener.
 */
class TabMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface TabMenuClickListener {
        fun onClick(f: Fragment)
    }

    private var listener: TabMenuClickListener? = null
    private val tabs = LinkedHashMap<String, TextView>()
    private val fragments = HashMap<String, Fragment>()

    init {
        orientation = HORIZONTAL
    }

    fun setTabMenuClickListener(listener: TabMenuClickListener) {
        this.listener = listener
    }

    fun init(data: CameraModuleData) {
        removeAllViews()
        tabs.clear()
        if (data.imageCallbackData != null) {
            addTab(TAB_CAMERA, R.string.camera_tab_camera)
            addTab(TAB_PHOTO, R.string.camera_tab_photo)
        }
        if (data.videoCallbackData != null) addTab(TAB_VIDEO, R.string.camera_tab_video)
    }

    private fun addTab(type: String, title: Int) {
        val tab = TextView(context).apply {
            setText(title)
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
            setOnClickListener { setCurrentTab(type) }
        }
        addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tabs[type] = tab
    }

    /** Shows the tab of [type]; an unknown type shows the first tab. */
    fun setCurrentTab(type: String) {
        val current = if (tabs.containsKey(type)) type else tabs.keys.firstOrNull() ?: return
        for ((key, tab) in tabs) tab.isSelected = key == current
        val fragment = fragments.getOrPut(current) {
            when (current) {
                TAB_CAMERA -> CameraFragment()
                TAB_VIDEO -> VideoGalleryFragment()
                else -> PhotoGalleryFragment()
            }
        }
        listener?.onClick(fragment)
    }

    /**
     * Back to the photos tab after a picture was changed or removed elsewhere ([pos]); the tab
     * reloads the whole gallery, so the position needs nothing more.
     */
    fun showGalleryFragment(pos: Int) {
        setCurrentTab(TAB_PHOTO)
        (fragments[TAB_PHOTO] as? PhotoGalleryFragment)?.loadData()
    }

    companion object {
        const val TAB_CAMERA = "camera"
        const val TAB_PHOTO = "photo"
        const val TAB_VIDEO = "video"
    }
}
