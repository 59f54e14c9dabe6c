/*
 * Shows media folders as a vertical list and forwards a tapped folder to the hosting camera
 * activity. mConfig and mContext are lateinit and must be set before onCreateView, which builds a
 * FolderListAdapter over folderList. A tap casts the folder to gallery or video items, depending
 * on which activity mContext is.
 */
package net.sytador.common.camera.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import net.sytador.common.R
import net.sytador.common.camera.activity.CameraGalleryActivity
import net.sytador.common.camera.activity.CameraVideoActivity
import net.sytador.common.camera.adapter.FolderListAdapter
import net.sytador.common.camera.data.Folder
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.camera.data.MediaDataInfo
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.data.VideoDataInfo

class MediaFolderFragment<ITEM : MediaDataInfo>() : Fragment(), FolderListAdapter.Listener {

    lateinit var mConfig: MediaPicker.MediaConfig
    lateinit var mContext: Context

    var pageCount = 1
    private val rowCnt = 3

    /**
     * This list goes to the adapter in onCreateView, and onClick indexes into it with the
     * adapter's position.
     */
    var folderList = ArrayList<Folder<ITEM>>()
    private lateinit var albumAdapter: FolderListAdapter<ITEM>

    fun setCount(count: Int) {
        pageCount = count
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.gallery_grid_page_layout, null)

        var grid_view = view.findViewById<RecyclerView>(R.id.gallery_gridview)
        var manager = LinearLayoutManager(mContext)
        grid_view.layoutManager = manager

        // A freshly inflated RecyclerView has no adapter, so this branch runs on every
        // onCreateView and replaces albumAdapter. Turning off change animations stops items from
        // cross-fading when they are updated.
        if (grid_view.adapter == null) {
            albumAdapter = FolderListAdapter(mContext, mConfig, folderList, this)
            grid_view.adapter = albumAdapter
            (grid_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        return view
    }

    /**
     * The casts are unchecked because of erasure, so ITEM must match the host: gallery items for
     * CameraGalleryActivity, videos for CameraVideoActivity. Any other host ignores the tap.
     */
    override fun onClick(index: Int) {
        if (mContext is CameraGalleryActivity) {
            (mContext as CameraGalleryActivity).loadImageFragment(folderList[index] as Folder<GalleryDataInfo>)
        }
        else if (mContext is CameraVideoActivity) {
            (mContext as CameraVideoActivity).loadImageFragment(folderList[index] as Folder<VideoDataInfo>)
        }
    }

    /**
     * Long presses and selection changes have no effect in this fragment.
     */
    override fun onLongClick(index: Int) {}

    override fun onSelectionChanged(count: Int) {}

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has assigned
     * albumAdapter.
     */
    fun getAdapter(): FolderListAdapter<ITEM> {
        return albumAdapter
    }
}
