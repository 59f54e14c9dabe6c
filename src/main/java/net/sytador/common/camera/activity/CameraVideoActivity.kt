/*
 * Lets the user pick a video from the device's library. onCreate loads the video list off the main
 * thread through mediaDataSource, and the result is shown in a MediaItemFragment inside
 * album_fragment. Tapping the title or its arrow opens or closes a MediaFolderFragment on the back
 * stack. Choosing a folder calls loadImageFragment, which points the item fragment at that
 * folder's bucketId and pops the folder list. Both fragments share mediaDataSource's lists by
 * reference, and every Rx subscription is handed to viewModel through addDisposable.
 */
package net.sytador.common.camera.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import net.sytador.common.R
import net.sytador.common.camera.data.Folder
import net.sytador.common.camera.data.MediaDataSource
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.data.VideoDataInfo
import net.sytador.common.camera.fragment.MediaFolderFragment
import net.sytador.common.camera.fragment.MediaItemFragment
import net.sytador.common.camera.viewmodel.BaseViewModel
import net.sytador.common.databinding.ActivityCameraVideoBinding

class CameraVideoActivity : AppCompatActivity() {

    lateinit var mediaDataSource: MediaDataSource
    lateinit var viewModel: BaseViewModel
    /**
     * Built while the activity object is being constructed, before onCreate runs; its
     * currentConfig is replaced from the "config" extra later.
     */
    var mediaPicker: MediaPicker = MediaPicker(this)

    /**
     * Set back to null whenever the back stack empties, so the next open builds a fresh folder
     * fragment.
     */
    private var folderFragment: MediaFolderFragment<VideoDataInfo>? = null
    private var imageFragment: MediaItemFragment<VideoDataInfo>? = null

    private lateinit var binding: ActivityCameraVideoBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraVideoBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            BaseViewModel::class.java
        )
        mediaDataSource = MediaDataSource(this)

        binding.activity = this
        binding.pickerTitle.text = getString(R.string.multi_pick_gallery_all_video)
        binding.pickerTitleArrow.visibility = View.VISIBLE
        binding.galleryBackImageview.setOnClickListener { finish() }
        // Without this extra, currentConfig keeps whatever MediaPicker starts with, yet
        // loadFolderFragment dereferences it with !!.
        if (intent.hasExtra("config")) {
            mediaPicker.currentConfig = intent.extras!!.getParcelable<MediaPicker.MediaConfig>("config")
        }

        // The progress indicator stays up until onNext or onError of the load calls hideProgress.
        viewModel.showProgress()
        runVideoThread()
    }

    private fun runVideoThread() {
        val videoThread = viewModel.run {
            // The emitted string only triggers a single emission; map runs loadVideo on an io
            // thread, and the result is handled on the main thread.
            Observable.just("VideoThread")
                .map { mediaDataSource.loadVideo() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // onNext
                        val mediaConfig = mediaPicker.currentConfig
                        // When the config allows the camera, a placeholder entry flagged isCamera
                        // is put at index 0, so it comes before every loaded video.
                        if (mediaConfig != null && mediaConfig.isCameraAble) {
                            val cameraVideo = VideoDataInfo()
                            cameraVideo.isCamera = true
                            mediaDataSource.videoDataList.add(0, cameraVideo)
                        }
                        viewModel.hideProgress()

                        binding.albumFragment.visibility = View.VISIBLE
                        // The folder toggle is wired only after a successful load, so the folder
                        // list cannot be opened before the data exists.
                        binding.pickerTitle.setOnClickListener { loadFolderFragment() }
                        binding.pickerTitleArrow.setOnClickListener { loadFolderFragment() }

                        // The fragment is reused if loadImageFragment has already created it; a
                        // new one starts with the whole list and bucketId 0.
                        if (imageFragment == null) {
                            imageFragment = MediaItemFragment()
                            imageFragment!!.mContext = this@CameraVideoActivity
                            imageFragment!!.mediaPicker = mediaPicker
                            imageFragment!!.allImageList = mediaDataSource.videoDataList
                            imageFragment!!.bucketId = 0
                        }
                        // The callback can arrive after the activity is gone, so the commit is
                        // skipped once the manager is destroyed. commitAllowingStateLoss lets it
                        // run even after state has been saved, and runOnCommit defers loadImages
                        // until the replace has taken effect.
                        if (!supportFragmentManager.isDestroyed) {
                            val fragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            fragmentTransaction.replace(R.id.album_fragment, imageFragment!!)
                                .runOnCommit(
                                    Runnable { imageFragment!!.loadImages() }
                                ).commitAllowingStateLoss()
                        }
                        // A listener is added on each successful load. Once the folder list is
                        // popped and the stack reaches zero, it drops the folder fragment and
                        // turns the arrow back down.
                        supportFragmentManager.addOnBackStackChangedListener {
                            if (supportFragmentManager.backStackEntryCount == 0) {
                                folderFragment = null
                                binding.pickerTitleArrow.setImageResource(R.drawable.header_icon_arrow_d)
                            }
                        }
                    },

                    // onError
                    {
                        viewModel.hideProgress()
                    })
        }
        viewModel.addDisposable(videoThread)
    }

    private fun loadFolderFragment() {
        // Works as a toggle: if the folder list is already on the back stack, popping it closes
        // the list and nothing is reloaded.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }

        val videoThread = viewModel.run {
            Observable.just("loadFolder")
                .map { mediaDataSource.videoFolderList.forEach { it.selectData.clear() } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (folderFragment == null) {
                            folderFragment = MediaFolderFragment()
                            folderFragment!!.mContext = this@CameraVideoActivity
                            folderFragment!!.mConfig = mediaPicker.currentConfig!!
                            folderFragment!!.folderList = mediaDataSource.videoFolderList
                        }
                        supportFragmentManager.beginTransaction().apply {
                            // The folder list slides in from the top when added and slides back
                            // out when popped; the other two transitions have no animation.
                            setCustomAnimations(
                                R.anim.slide_in_from_top_v2,
                                0,
                                0,
                                R.anim.slide_out_to_top_v2
                            )
                            // add rather than replace keeps the item fragment underneath, and
                            // addToBackStack lets back or a second title tap remove the folder
                            // list.
                            add(R.id.album_fragment, folderFragment!!)
                            addToBackStack(null)
                            commit()
                        }
                        binding.pickerTitleArrow.setImageResource(R.drawable.header_icon_arrow_u)
                    },

                    // onError
                    {
                    })
        }
        viewModel.addDisposable(videoThread)
    }

    /**
     * Called with the folder the user picked. It sets the whole video list and the folder's
     * bucketId, reloads, and retitles the header. Popping the folder list then fires the
     * back-stack listener, which resets the arrow.
     */
    fun loadImageFragment(folder: Folder<VideoDataInfo>) {
        if (imageFragment == null) {
            imageFragment = MediaItemFragment()
            imageFragment!!.mContext = this
            imageFragment!!.mediaPicker = mediaPicker
        }
        imageFragment!!.allImageList = mediaDataSource.videoDataList
        imageFragment!!.bucketId = folder.bucketId
        imageFragment!!.loadImages()
        binding.pickerTitle.text = folder.name
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStack()
    }

    override fun onBackPressed() {
        // Back closes the folder list first and only leaves the screen when nothing is stacked.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            MediaPicker.REQUEST_CAMERA -> {
                val resultIntent = Intent()
                // A new empty Intent is passed instead of the returned data.
                mediaPicker.setActivityResult(MediaPicker.REQUEST_CAMERA, Activity.RESULT_OK, resultIntent)
            }

            // For request code 20, the returned data is passed on unchanged as this activity's own
            // result, and the screen closes.
            20 -> {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    interface VideoLoadListener {
        /**
         * The list is nullable, so implementers must handle a null result.
         */
        fun onComplete(videoDataInfoList: ArrayList<VideoDataInfo>?)
    }
}
