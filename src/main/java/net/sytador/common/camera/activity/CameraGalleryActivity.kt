/*
 * Runs a media picker screen. onCreate reads an optional MediaConfig extra and starts an IO-thread
 * load through MediaDataSource. When the load finishes, a MediaItemFragment grid fills
 * album_fragment, and tapping the title pushes a MediaFolderFragment overlay onto the back stack.
 * Picking a folder re-filters that grid by bucketId. Taps and selection callbacks from the grid
 * adapter change mediaDataSource.selectedList, which drives the grid highlight and the count/send
 * box. onDone returns the selection to the caller. All Rx work is added to viewModel.
 */
package net.sytador.common.camera.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.tencent.mm.opensdk.utils.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import net.sytador.common.R
import net.sytador.common.camera.adapter.ImageGridAdapter
import net.sytador.common.camera.data.Folder
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.camera.data.MediaDataSource
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.fragment.MediaFolderFragment
import net.sytador.common.camera.fragment.MediaItemFragment
import net.sytador.common.camera.viewmodel.BaseViewModel
import net.sytador.common.databinding.ActivityCameraGalleryBinding
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.zxing.image.FileProcessing

class CameraGalleryActivity : AppCompatActivity(), SearchSideMenuListener, ImageGridAdapter.Listener<GalleryDataInfo> {
    private lateinit var binding: ActivityCameraGalleryBinding
    /**
     * Its galleryList, folderList and selectedList are what the fragments are given, so it must
     * exist before runGalleryThread or any fragment is built.
     */
    lateinit var mediaDataSource: MediaDataSource
    /**
     * Built on the first title tap and set back to null when the back stack empties, so the next
     * tap builds a fresh one from the current folderList.
     */
    private var folderFragment: MediaFolderFragment<GalleryDataInfo>? = null
    /**
     * One grid instance serves every folder; only its lists and bucketId are reassigned.
     */
    private var imageFragment: MediaItemFragment<GalleryDataInfo>? = null
    /**
     * Holds currentConfig, which stays unset unless the launching intent carries MEDIA_CONFIG.
     */
    private var mediaPicker = MediaPicker(this@CameraGalleryActivity)
    lateinit var viewModel: BaseViewModel

    companion object {
        private const val SPAN_COUNT = 2
        /**
         * Extra key for a Parcelable MediaPicker.MediaConfig.
         */
        const val MEDIA_CONFIG = "config"
    }

    /**
     * Wraps the base context before onCreate, so every getString and resource lookup below uses
     * the wrapped context's language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraGalleryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // BaseViewModel outlives configuration changes and collects every disposable created here.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BaseViewModel::class.java)

        mediaDataSource = MediaDataSource(this@CameraGalleryActivity)

        if (intent.hasExtra(MEDIA_CONFIG)) {
            val extras = intent.extras!!
            val mediaConfig = extras.getParcelable<MediaPicker.MediaConfig>(MEDIA_CONFIG)
            mediaPicker.currentConfig = mediaConfig
        }

        // Exposes the activity to the layout's data-binding expressions.
        binding.activity = this
        binding.pickerTitle.setText(getString(R.string.multi_pick_gallery_all_photo))
        binding.pickerTitleArrow.visibility = View.VISIBLE

        binding.galleryBackImageview.setOnClickListener { finish() }

        // The progress stays up until runGalleryThread's success or error handler hides it.
        viewModel.showProgress()
        runGalleryThread()
    }

    override fun onResume() {
        super.onResume()

        // The first onResume comes before the async load has built the grid, so this only hides
        // the progress on later returns to the screen.
        if (imageFragment != null) viewModel.hideProgress()
    }

    // ImageGallery 목록 가져오기
    private fun runGalleryThread() {
        // The string is only a trigger. map runs loadGallery on the IO scheduler and ignores its
        // return, and the subscriber then reads galleryList on the main thread.
        val disposable: Disposable = Observable.just("GalleryThread")
                .map { mediaDataSource.loadGallery() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A placeholder item with camera = true goes to index 0, but only when a
                    // config exists and allows the camera.
                    mediaPicker.currentConfig?.apply {
                        if (isCameraAble) {
                            val cameraInfo = GalleryDataInfo()
                            cameraInfo.camera = true
                            mediaDataSource.galleryList.add(0, cameraInfo)
                        }
                    }

                    viewModel.hideProgress()

                    binding.albumFragment.visibility = View.VISIBLE
                    // 기본적으로 전체 갤러리 이미지 보여주도록 처리
                    binding.pickerTitle.setOnClickListener {
                        loadFolderFragment()
                    }
                    binding.pickerTitleArrow.setOnClickListener {
                        loadFolderFragment()
                    }
                    // Main Image Fragment(Grid)
                    if (imageFragment == null) {
                        imageFragment = MediaItemFragment()

                        imageFragment!!.mContext = this@CameraGalleryActivity
                        imageFragment!!.mediaPicker = mediaPicker
                        imageFragment!!.allImageList = mediaDataSource.galleryList
                        imageFragment!!.selectedImageList = mediaDataSource.selectedList
                        imageFragment!!.bucketId = 0
                    }

                    // Skips the commit if the activity died during loading.
                    // commitAllowingStateLoss still commits after the state has been saved.
                    if (!supportFragmentManager.isDestroyed) {
                        // loadImages is deferred until the transaction is applied, so the fragment
                        // is attached first.
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.album_fragment, imageFragment!!).runOnCommit {
                                    // Fragment 설정 후 .runOncommit을 사용해 imageList 로딩
                                    imageFragment!!.loadImages()
                                }
                                .commitAllowingStateLoss()
                    }
                    // When the folder overlay is popped by back or by a title tap, the count drops
                    // to 0, which clears folderFragment and turns the arrow down.
                    supportFragmentManager.addOnBackStackChangedListener {
                        // Backstack이 비면 FolderFragment 초기화
                        if (supportFragmentManager.backStackEntryCount == 0) {
                            folderFragment = null

                            //FolderList가 안보일 때는 방향 화살표를 변경
                            binding.pickerTitleArrow.setImageResource(R.drawable.header_icon_arrow_d)
                        }
                    }

                }, { e ->
                    viewModel.hideProgress()
                    Log.e("CameraGalleryActivity", "loadGallery failed: " + e.message)
                })
        viewModel.addDisposable(disposable)
    }

    private fun loadFolderFragment() {
        // Acts as a toggle: an open overlay is the only back-stack entry this activity adds, so
        // popping closes it.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            // setFolderSelected runs off the main thread, and the fragment is built on the main
            // thread afterwards.
            val disposable = Observable.just("loadFolder")
                    .map { mediaDataSource.setFolderSelected() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // FolderFragment 적용
                        if (folderFragment == null) {
                            folderFragment = MediaFolderFragment()
                            folderFragment!!.mContext = this@CameraGalleryActivity
                            folderFragment!!.mConfig = mediaPicker.currentConfig!!
                            folderFragment!!.folderList = mediaDataSource.folderList
                        }

                        // Enter slides in from the top and pop-exit slides out to the top, while
                        // the other two transitions have no animation. add rather than replace
                        // keeps the grid alive underneath, and addToBackStack lets back or a
                        // second tap remove it.
                        supportFragmentManager.beginTransaction()
                                .setCustomAnimations(
                                        R.anim.slide_in_from_top_v2,
                                        0,
                                        0,
                                        R.anim.slide_out_to_top_v2
                                )
                                .add(R.id.album_fragment, folderFragment!!)
                                .addToBackStack(null).commit()

                        binding.pickerTitleArrow.setImageResource(R.drawable.header_icon_arrow_u)

                    }, {})
            viewModel.addDisposable(disposable)
        }
    }

    /**
     * Reuses or creates the grid, points it at the chosen folder's bucketId and reloads it. It
     * then shows the folder name and closes the overlay if one is open.
     */
    fun loadImageFragment(folder: Folder<GalleryDataInfo>) {
        Log.d("mklxsa", "loadImageFragment");
        if (imageFragment == null) {
            imageFragment = MediaItemFragment()
            imageFragment!!.mContext = this@CameraGalleryActivity
            imageFragment!!.mediaPicker = mediaPicker
        }

        imageFragment!!.allImageList = mediaDataSource.galleryList
        imageFragment!!.selectedImageList = mediaDataSource.selectedList
        imageFragment!!.bucketId = folder.bucketId
        imageFragment!!.loadImages()

        binding.pickerTitle.text = folder.name

        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onClick(index: Int, data: GalleryDataInfo) {
        val disposable = Observable.just(data)
                .map {
                    // Matching is by id, so a different object with the same id still toggles off.
                    val findData = mediaDataSource.selectedList.find { item -> item.id == data.id } // 선택된 객체 찾기
                    if (findData != null) {
                        mediaDataSource.selectedList.remove(findData) // 처음 선택됬던 이미지를 Toggle하는 경우
                    } else if (mediaDataSource.selectedList.size < mediaPicker.currentConfig?.maxSelectCount ?: 0) {
                        mediaDataSource.selectedList.add(data) // 이미지 추가
                    }
                }.onErrorReturn { GalleryDataInfo() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    imageFragment!!.updateSelectedList(mediaDataSource.selectedList)
                    setTotalCountView()
                }, {})
        viewModel.addDisposable(disposable)
    }

    private fun setTotalCountView() {
        // Gallery선택된 갯수가 0이면 안보이게끔 만드는 처리
        binding.galleryCountTextview.text = mediaDataSource.selectedList.size.toString()
        // With nothing selected the send box is hidden, so onDone can't be reached through it with
        // an empty list.
        if (mediaDataSource.selectedList.size > 0) {
            binding.imageSendBox.visibility = View.VISIBLE
        } else {
            binding.imageSendBox.visibility = View.GONE
        }
    }

    /**
     * Unlike onClick, this matches by equality and does not check maxSelectCount. The contains
     * check keeps an item from being added twice.
     */
    override fun onSelectionChanged(data: GalleryDataInfo, index: Int, selected: Boolean) {
        // 선택 여부에 따라 배열에 아이템을 추가하거나 제거
        val disposable = Observable.just(data)
                .map {
                    if (!selected) {
                        mediaDataSource.selectedList.remove(data)
                    } else if (!mediaDataSource.selectedList.contains(data)) {
                        mediaDataSource.selectedList.add(data)
                    }
                }.onErrorReturn { GalleryDataInfo() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    imageFragment!!.updateSelectedList(mediaDataSource.selectedList, index, selected)
                    setTotalCountView()
                }, {})
        viewModel.addDisposable(disposable)
    }

    override fun onLongClick(index: Int) {
    }

    override fun onPreviewClick(index: Int) {
    }

    override fun onBackPressed() {
        // Back closes the folder overlay first and only finishes the screen when no overlay is
        // open.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    fun onDone(v: View) {
        for (info in mediaDataSource.selectedList) {
            if (info.orgUri.isEmpty()) {
                info.uriPath = FileProcessing.getDataColumn(applicationContext, Uri.parse(info.contentUri), null, null)
                info.orgUri = "file://" + info.uriPath
            }
        }

        val intent = Intent()
        // The caller reads the list under "images", and "upload" true marks it as a confirmed
        // send.
        intent.putExtra("images", mediaDataSource.selectedList as Serializable)
        intent.putExtra("upload", true)
        setResult(AppCompatActivity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != AppCompatActivity.RESULT_OK) return

        when (requestCode) {
            MediaPicker.REQUEST_CAMERA -> {
                val intent = Intent()
                // mediaPicker receives a new empty Intent, not the returned data.
                mediaPicker.setActivityResult(MediaPicker.REQUEST_CAMERA, resultCode, intent)
            }
            19 -> {
                // Passes the returned data straight through as this screen's result.
                setResult(AppCompatActivity.RESULT_OK, data)
                finish()
            }
            21 -> {
                // A returned "images" list replaces the selection, the grid and count are
                // refreshed, and an "upload" flag finishes through onDone.
                val dataList = data!!.getParcelableArrayListExtra<GalleryDataInfo>("images")
                if (dataList != null) mediaDataSource.selectedList = dataList
                imageFragment!!.updateSelectedList(mediaDataSource.selectedList)
                setTotalCountView()

                if (data.getBooleanExtra("upload", false)) {
                    onDone(binding.imageSendBox)
                }
            }
        }
    }

    override fun onChangedLanguage() {
        // The new screen gets this one's extras ("config") and answers this one's caller.
        startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        // Suppresses the transition so the restart is not visible.
        overridePendingTransition(0, 0)
        finish()
    }


    override fun onChangedCurrency() {
    }

    override fun onChangedShipTo() {

    }

    override fun onLogout() {

    }

    interface PermissionListener {

        fun onGranted()

        fun onDenied()
    }
}
