/*
 * A single page of a media picker's grid. loadImages filters allImageList by bucketId off the main
 * thread, then passes the result to a loaded or failed handler chosen by the host activity's type.
 * Taps go through onClick: the camera tile at position 0 opens the camera after a permission
 * check, and other items are either forwarded to the host or returned as a result through
 * mediaPicker. The host pushes selection in through updateSelectedList and receives changes
 * through onSelectionChanged. startPreview binds a back-camera preview into the adapter's preview
 * view. mContext, mediaPicker and albumAdapter are lateinit and must be set before any of these
 * run.
 */
package net.sytador.common.camera.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.common.util.concurrent.ListenableFuture

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.ArrayList

import net.sytador.common.R
import net.sytador.common.camera.activity.CameraGalleryActivity
import net.sytador.common.camera.activity.CameraVideoActivity
import net.sytador.common.camera.activity.SendMediaPagerActivity
import net.sytador.common.camera.adapter.DragSelectTouchListener
import net.sytador.common.camera.adapter.ImageGridAdapter
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.camera.data.MediaDataInfo
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.data.VideoDataInfo
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.zxing.image.FileProcessing
import net.sytador.qlibrary.utils.UriHelper

class MediaItemFragment<ITEM : MediaDataInfo> : Fragment(), ImageGridAdapter.Listener<ITEM> {
    var pageCount: Int = 1
    internal val rowCnt = 3

    lateinit var mContext: Context
    lateinit var mediaPicker: MediaPicker
    /**
     * loadImages treats null and 0 the same and skips filtering; any other value keeps only items
     * whose bucketId equals it.
     */
    var bucketId: Long? = null          // 앨범 버킷id [ 모든 이미지 0 ]
    var selectedImageList: ArrayList<ITEM> = arrayListOf()
     var allImageList: ArrayList<ITEM> = arrayListOf()
    /**
     * Written by loadImages, and all click and preview indexes are looked up here. When there is
     * no filter it is the same list instance as allImageList, not a copy.
     */
    var filterImageList: ArrayList<ITEM> = arrayListOf()
    internal lateinit var touchListener: DragSelectTouchListener
    internal lateinit var galleryGridView: RecyclerView
    internal lateinit var albumAdapter: ImageGridAdapter<ITEM>
    private var camera: Camera? = null
    private var cameraController: CameraControl? = null

    fun setCount(imgCount: Int) {
        pageCount = imgCount
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent, the XML root's layout params are not resolved against the container.
        val view: View = inflater.inflate(R.layout.gallery_grid_page_layout, null)

        galleryGridView = view.findViewById<RecyclerView>(R.id.gallery_gridview)
        return view
    }

    fun loadImages() {
        // Handler() binds to the calling thread's looper, so this must be called from a looper
        // thread; the work runs 250 ms later.
        Handler().postDelayed({
            // Any host other than CameraVideoActivity is cast to CameraGalleryActivity, so another
            // host type fails with ClassCastException.
            when (mContext) {
                is CameraVideoActivity -> {
                    val activity = mContext as CameraVideoActivity
                    // The map lambda ends in an assignment, so it emits Unit; the loaded handler
                    // gets the fragment and must read filterImageList from it. For example,
                    // bucketId 7 with item buckets [0, 7, 7, 3] leaves two items.
                    val disposable = Observable.just(allImageList)
                            .map {
                                filterImageList = if (bucketId != null && bucketId != 0L) {
                                    val list: ArrayList<ITEM> = arrayListOf()
                                    for (i in allImageList) {
                                        if (i.bucketId == bucketId) {
                                            list.add(i)
                                        }
                                    }
                                    list
                                } else {    // 모든 동영상 보기( bucket id = 0 or null )
                                    allImageList
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(VideoImagesLoaded(this@MediaItemFragment), VideoImagesLoadFailed)
                    // Registered with the host's viewModel so the subscription can be disposed
                    // with it.
                    activity.viewModel.addDisposable(disposable)
                }
                else -> {
                    val activity = mContext as CameraGalleryActivity
                    // Same filtering as the video branch, but with the gallery handlers.
                    val disposable = Observable.just(allImageList)
                            .map {
                                filterImageList = if (bucketId != null && bucketId != 0L) {
                                    val list: ArrayList<ITEM> = arrayListOf()
                                    for (i in allImageList) {
                                        if (i.bucketId == bucketId) {
                                            list.add(i)
                                        }
                                    }
                                    list
                                } else {    // 모든 이미지 보기( bucket id = 0 or null )
                                    allImageList
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(GalleryImagesLoaded(this@MediaItemFragment), GalleryImagesLoadFailed)
                    activity.viewModel.addDisposable(disposable)
                }
            }
        }, 250)
    }

    private fun doCamera() {
        // With no currentConfig the mark is skipped, but the camera action still runs.
        mediaPicker.currentConfig?.setDeviceConnect(MediaPicker.DeviceConnect.CAMERA)
        mediaPicker.doCameraAction()
    }

    override fun onClick(index: Int, data: ITEM) {
        // The camera tile counts only at position 0 with isCamera set. It opens only when nothing
        // is selected, and a null selectedList does nothing.
        if (index == 0 && filterImageList[index].isCamera) { // 카메라
            albumAdapter.selectedList?.let {
                if (it.isEmpty()) {
                    if (PermissionUtils.permissionCheck(mContext, Manifest.permission.CAMERA))
                        doCamera()
                    else
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 104) // answered in onRequestPermissionsResult below
                }
            }
        } else { // 앨범 아이템 리스트 아이템 클릭시
            // With maxSelectCount of 1 or more, gallery taps go to the host. Otherwise a single
            // tap finishes the pick at once with request code 200. The !! throws if currentConfig
            // is null.
            if (mediaPicker.currentConfig!!.maxSelectCount >= 1 && data is GalleryDataInfo)
                (mContext as ImageGridAdapter.Listener<ITEM>).onClick(index, data)
            else if (data is VideoDataInfo) { // 비디오 동영상 데이터
                val intent = Intent()
                intent.data = UriHelper(data.contentUri).uri
                mediaPicker.setActivityResult(200, Activity.RESULT_OK, intent)
            } else if (data is GalleryDataInfo) {
                val realPath = FileProcessing.getDataColumn(mContext, Uri.parse(data.contentUri), null, null)
                data.setUriPath(realPath)
                data.setOrgUri("file://" + data.getUriPath())
                val intent = Intent()

                val list: ArrayList<GalleryDataInfo> = arrayListOf(data)
                // The result carries a one-item list under "gallery_data_list", the key the
                // receiver reads for gallery picks.
                intent.putExtra("gallery_data_list", list)
                mediaPicker.setActivityResult(200, Activity.RESULT_OK, intent)
            }
            // Runs after every non-camera tap, including ones forwarded to the host.
            mediaPicker.currentConfig?.setDeviceConnect(MediaPicker.DeviceConnect.ALBUM)
        }
    }

    /**
     * Opens SendMediaPagerActivity with request code 21 through the host, which must be a
     * CameraGalleryActivity.
     */
    override fun onPreviewClick(index: Int) {
        val intent = Intent(mContext, SendMediaPagerActivity::class.java)
        // The cast picks the Serializable overload of putExtra, so a null bucketId is passed as
        // null.
        intent.putExtra("current_bucket_id", bucketId as Serializable?)
        intent.putExtra("config", mediaPicker.currentConfig as Parcelable?) // config data

        // When the grid's first slot is the camera tile (bucket 0 with the camera enabled), the
        // pager index is one lower, e.g. grid position 5 becomes pager index 4; otherwise the
        // index passes unchanged. Tapping the camera tile adds no index.
        if (!filterImageList[index].isCamera) {
            intent.putExtra("current_image_index", if (filterImageList[0].isCamera) index - 1 else index)
        }
        // 선택이미지 결과 전달
        intent.putExtra("preview_select_image_list", selectedImageList)
        (mContext as CameraGalleryActivity).startActivityForResult(intent, 21)
    }


    override fun onLongClick(index: Int) {
        // A long press on the camera tile never starts drag selection.
        if(index == 0 && filterImageList[0].isCamera){
            return
        }
        // start drag selection from the pressed item
        touchListener.setIsActive(true, index)
    }

    override fun onSelectionChanged(data: ITEM, index: Int, selected: Boolean) {
        (mContext as ImageGridAdapter.Listener<ITEM>).onSelectionChanged(data, index, selected)
    }

    fun getAdapter() : ImageGridAdapter<ITEM> {
        return albumAdapter
    }


    /**
     * The adapter and the fragment share this one list instance, and the whole grid's selection
     * state is refreshed.
     */
    fun updateSelectedList(data: ArrayList<ITEM>) {
        albumAdapter.selectedList = data
        selectedImageList = data
        albumAdapter.updateSelectedItem()

        Log.d("mklxsa", "updateSelectedList : " + albumAdapter.selectedList!!.size)
        for (info in albumAdapter.selectedList!!) {
            Log.d("mklxsa", info.id.toString())
        }
    }


    /**
     * Only the adapter's list is replaced, so selectedImageList keeps its old reference, and only
     * the given index is refreshed.
     */
    fun updateSelectedList(data: ArrayList<ITEM>, index: Int, selected: Boolean) {
        albumAdapter.selectedList = data

        albumAdapter.updateSelectedItem(index, selected)
    }


    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 104 matches the request made from the camera tile in onClick.
        if (requestCode == 104 && PermissionUtils.verifyPermssions(grantResults))
            doCamera()
    }

    internal fun startPreview() {
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(mContext)
        // The listener runs on the main executor once the provider is ready, so get() returns
        // without blocking.
        cameraProviderFuture.addListener({

            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()

            // If the adapter has no preview view yet, a null surface provider is set and no frames
            // are shown.
            val previewView = albumAdapter.getPreView()
            preview.setSurfaceProvider(previewView?.surfaceProvider)

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Must unbind the use-cases before rebinding them.
                cameraProvider.unbindAll()

                // Tied to viewLifecycleOwner, so the view must exist, and the camera stops when
                // the view is destroyed.
                val camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview)
                this.camera = camera
                cameraController = camera.cameraControl

            } catch (e: Exception) {
                // Failures are only printed, and camera and cameraController keep their earlier
                // values.
                e.printStackTrace()
            }

            // Set again after binding, using whatever preview view the adapter holds at that
            // moment.
            preview.setSurfaceProvider(albumAdapter.getPreView()?.surfaceProvider)

        }, ContextCompat.getMainExecutor(mContext))
    }

    internal fun setUpCameraOnScroll() {
        // The Boolean is passed by value, so changes inside the listener never reach this local.
        var isInitialized = false
        galleryGridView.addOnScrollListener(CameraOnScrollListener(isInitialized, this))
    }
}
