/*
 * Runs a media-upload screen whose bottom tab bar switches between camera, gallery and other
 * fragments, then returns the upload outcome to the caller as a RESULT_OK intent carrying a
 * callback name and a JSON payload. onCreate parses the launch JSON into mModuleData and copies
 * its limits into companion statics before any view is built, so every later step depends on that
 * parse succeeding. Recorded video returns through onActivityResult, is copied to a temp file,
 * re-encoded with LiTr's MediaTransformer and handed to uploadVideo. Edited images come back the
 * same way and go to uploadImages, and links go to upLoadLinkData. Each of these result paths ends
 * in finish, which clears the shared selection state held by UpLoadImageDataHelper.
 */
package net.sytador.common.camera.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.loopj.android.http.AsyncHttpResponseHandler

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Future

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.camera.data.CameraIntentData
import net.sytador.common.camera.data.CameraModuleData
import net.sytador.common.camera.data.LinkThumbData
import net.sytador.common.camera.data.VideoFormatStrategy
import net.sytador.common.camera.fragment.CameraFragment
import net.sytador.common.camera.fragment.PhotoGalleryFragment
import net.sytador.common.camera.fragment.VideoGalleryFragment
import net.sytador.common.camera.util.UpLoadImageDataHelper
import net.sytador.common.camera.view.TabMenuView
import net.sytador.common.camera.view.UploadProgressDialog
import net.sytador.common.camera.view.VideoProgressDialog
import net.sytador.common.jsonentity.FileUploadResult
import net.sytador.common.jsonentity.FileUploadResultListData
import net.sytador.common.jsonentity.LinkUploadResultData
import net.sytador.common.utils.FileCopyTask
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.FileUploadTaskManager
import net.sytador.common.utils.permission.PermissionConstants
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.qlibrary.utils.FileUploadResultMap

import org.apache.http.Header

/**
 * 영상/이미지/링크 업로드 activity
 */
class CameraActivity : FragmentActivity() {
    private lateinit var mTabMenuView: TabMenuView
    /**
     * Assigned only in onCreate when parsing yields a non-null object; any method reading it
     * before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var mModuleData: CameraModuleData
    private var mFuture: Future<Void>? = null
    /**
     * A new dialog is built on each uploadImages call, and the upload callbacks reach it only
     * through this field.
     */
    internal var mImageProgressDialog: UploadProgressDialog? = null
    private lateinit var mTitleTextView: TextView

    /**
     * Because of lazy, VIDEO_FILE_SIZE_LIMIT is read on first use of the dialog, which comes after
     * onCreate has set it from the launch data.
     */
    internal val mVideoProgressDialog: VideoProgressDialog by lazy {
        VideoProgressDialog(this).apply {
            setUploadLimitSize(VIDEO_FILE_SIZE_LIMIT)
        }
    }

    /**
     * Resources for this activity are resolved through the context returned by
     * LanguageContextWrapper.wrap, not the raw base context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    /**
     * These statics outlive the activity instance, so values written by one launch stay visible to
     * other classes until the next onCreate overwrites them.
     */
    companion object {
        /**
         * Both keys are the same string: JSON_DATA reads the launch payload and JSON_DATA_KEY
         * names the JSON in the returned result.
         */
        const val JSON_DATA = "jsonData"
        const val JSON_DATA_KEY = "jsonData"
        const val FUNCTION_TYPE_KEY = "function"
        const val CALL_BACK_KEY = "callBack"
        /** The picked picture is cropped (ImageCropActivity, request 77) before it is uploaded. */
        const val CROP_KEY = "crop"
        @JvmField
        var VIDEO_CONTENTS_URI: Uri? = null
        @JvmField
        var MAX_SELECT_COUNT = 5
        @JvmField
        var IMAGE_FILE_SIZE_LIMIT = 0L
        @JvmField
        var VIDEO_FILE_SIZE_LIMIT = 0L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_camera)

        writePV()

        // A missing extra makes Gson return null. In that case mModuleData stays unset and
        // initViews is never called; on a JsonSyntaxException the activity finishes.
        val dataJson = intent.getStringExtra(JSON_DATA)
        try {
            // When the boolean function extra is true, the JSON is read as CameraIntentData and
            // wrapped; otherwise it is read directly as CameraModuleData.
            val intentProtocolDataEntity: CameraModuleData? = if (intent.getBooleanExtra(FUNCTION_TYPE_KEY, false)) {
                val cameraIntentData = Gson().fromJson(dataJson, CameraIntentData::class.java)
                CameraModuleData(cameraIntentData)
            } else {
                //기존 프로토콜 사용시 jsonData 는 CameraModuleData 를 사용
                Gson().fromJson(dataJson, CameraModuleData::class.java)
            }

            if (intentProtocolDataEntity != null) {
                //카메라 activity 에 필요한 static 데이터 set
                mModuleData = intentProtocolDataEntity
                // A maxSelectCnt of 3 stays 3, while 0 or a negative count falls back to 5.
                MAX_SELECT_COUNT = intentProtocolDataEntity.maxSelectCnt
                if (MAX_SELECT_COUNT <= 0) {
                    MAX_SELECT_COUNT = 5
                }
                // A missing callback object yields 0, which the upload code treats as no limit.
                IMAGE_FILE_SIZE_LIMIT = mModuleData.imageCallbackData?.fileSize ?: 0
                VIDEO_FILE_SIZE_LIMIT = mModuleData.videoCallbackData?.fileSize ?: 0
                UpLoadImageDataHelper.getInstance().setImageFileSizeLimit(IMAGE_FILE_SIZE_LIMIT)

                initViews()
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * The stored tracking string is split on commas and only its first two fields are used.
     * "A,B,C" gives gdno "A" and sno "B"; an empty string splits to one empty field, so both
     * become "".
     */
    private fun writePV() {
        val trackingData = PreferenceManager.getInstance(applicationContext).trackingData
        val arrValue = trackingData.split(",")
        val gdno = if (arrValue.isNotEmpty() && !TextUtils.isEmpty(arrValue[0])) arrValue[0] else ""
        val sno = if (arrValue.size > 1 && !TextUtils.isEmpty(arrValue[1])) arrValue[1] else ""
        WriteAccessLogger.requestTrackingAPI(this, "2380", "", gdno, sno, "")
    }

    /**
     * Needs mModuleData to be set, which is why onCreate calls it only after a successful parse.
     */
    private fun initViews() {
        //cancel button 처리
        findViewById<Button>(R.id.cancel_button).setOnClickListener { finish() }

        mTitleTextView = findViewById(R.id.title_text)
        var pageTitle = mModuleData.pageTitle

        // An empty or null page title falls back to a string resource, and the same text is also
        // stored in UpLoadImageDataHelper.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = getString(R.string.sell_your_item_title)
        }
        UpLoadImageDataHelper.getInstance().headerViewTitle = pageTitle
        mTitleTextView.text = pageTitle

        //메뉴별 tab 처리.
        mTabMenuView = findViewById(R.id.bottom_layout)
        mTabMenuView.setTabMenuClickListener(object : TabMenuView.TabMenuClickListener {
            override fun onClick(f: Fragment) {
                showFragment(f)
            }
        })

        // The tab view must be initialized with the module data before a tab can be selected by
        // its type.
        mTabMenuView.init(mModuleData)
        setCurrentTab(mModuleData.tabType)

        //상태바 색상 변경
        changeStatusBarColor()
    }

    fun setCurrentTab(type: String) {
        mTabMenuView.setCurrentTab(type)
    }

    /**
     * Keeps just one fragment visible: every added fragment is hidden, then the target is added on
     * first use or shown again later, all in one transaction.
     */
    fun showFragment(f: Fragment) {
        // A fragment that is already added and visible is left alone, so tapping the current tab
        // again does nothing.
        if (!f.isHidden && f.isAdded && f.isVisible) {
            //이미 화면에 add 되어있고 보여지는 fragment 라면 다시 tab 을 클릭하였더라도 처리하지 않음.
            return
        }

        //camera Fragment 와 다른 Fragment 호출하는 container 분리.
        val containerViewId = if (f is CameraFragment) R.id.fragment_container_camera else R.id.fragment_container

        val transaction = supportFragmentManager.beginTransaction()

        // With no fragments added yet there is nothing to hide, so the target is only added.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            for (fragment in supportFragmentManager.fragments) {
                transaction.hide(fragment)
            }
            if (!supportFragmentManager.fragments.contains(f)) {
                transaction.add(containerViewId, f)
            } else {
                transaction.show(f)
            }
            // commitAllowingStateLoss lets the transaction be committed even after the activity
            // has saved its state, where a plain commit would throw IllegalStateException.
            transaction.commitAllowingStateLoss()
        } else {
            transaction.add(containerViewId, f)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Passes the gallery position on to the tab view.
     */
    fun showGalleryFragment(pos: Int) {
        mTabMenuView.showGalleryFragment(pos)
    }

    /**
     * The system-bar background flag is needed for statusBarColor to take effect, and the
     * light-status-bar flag draws dark status icons. Assigning systemUiVisibility replaces any
     * other visibility flags set earlier.
     */
    private fun changeStatusBarColor() {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.status_bar, null)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Handles three request codes: 80 delivers a recorded video, 77 delivers the outcome of the
     * image detail/crop screen through custom result codes, and the settings request rechecks the
     * media permission.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            80 -> {
                if (resultCode == Activity.RESULT_OK) {
                    var videoFile: File? = null
                    // A file is resolved only when the result carries no videoUri extra; otherwise
                    // videoFile stays null and nothing is uploaded.
                    if (TextUtils.isEmpty(data?.getStringExtra("videoUri"))) {
                        videoFile = if (data?.data != null) {
                            //동영상 촬영
                            ImageUtils.getVideoFile(applicationContext, data.data)
                        } else {
                            //동영상 녹화시 영상 파일을 가져온다.
                            ImageUtils.getVideoFile(applicationContext, VIDEO_CONTENTS_URI).apply {
                                // Cleared inside apply so the same URI cannot be reused by a later
                                // result, whether or not a file was found.
                                VIDEO_CONTENTS_URI = null
                            }
                        }
                    }
                    // A missing or deleted file ends the flow quietly, with no dialog shown.
                    if (videoFile != null && videoFile.exists()) {
                        //인코딩후 동영상 업로드
                        encodingVideoFile(videoFile)
                    }
                }
            }

            77 -> {
                when (resultCode) {
                    // Result code 55 closes the screen without returning any upload result.
                    55 -> {
                        finish()
                    }

                    73 -> {
                        // 갤러리 이미지 detailView 에서 지우거나 crop 한 이미지가 있다면 다시 갱신한다.
                        showGalleryFragment(data?.getIntExtra("Position", 0) ?: 0)
                    }

                    71 -> {
                        //크롭, 리뷰 작업후 업로드 처리.
                        uploadImages(data?.getStringArrayListExtra("uploadList"))
                    }
                }
            }

            PermissionConstants.REQ_CODE_REQUEST_SETTING -> {
                //갤러리 미디어 권한 체크 요청한후 권한확인 완료시 갤러리 가져와 보여줌.
                val permission = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.WRITE_EXTERNAL_STORAGE

                // If the permission is still denied, nothing happens and the gallery stays empty.
                if (PermissionUtils.permissionCheck(applicationContext, permission)) {
                    //permission 획득한 상태라면 갤러리 정보 가져온다.
                    when (val fragment = visibleFragment) {
                        is PhotoGalleryFragment -> {
                            fragment.loadData()
                        }
                        is VideoGalleryFragment -> {
                            fragment.loadData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first fragment reporting isVisible. Since showFragment hides every other
     * fragment, this is the currently selected tab, or null when none is visible.
     */
    private val visibleFragment: Fragment?
        get() {
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment.isVisible) return fragment
            }
            return null
        }

    /**
     * 비디오 파일 인코딩 및 종횡비를 유지하며 width/height 크기로 조절
     * @param videoFile 원본 비디오 파일
     */
    private fun encodingVideoFile(videoFile: File) {
        // Unsupported files never reach the copy or encoding steps; an alert is shown instead.
        if (FileUploadTaskManager.isSupportVideoFile(videoFile)) {
            //촬영된 동영상 copy 대상 file 임시 경로 & 이름.
            val copyVideo =
                    ImageUtils.getReviewTempImageFile(applicationContext, "videoTemp.mp4")
            //촬영된 동영상 파일 사이즈 조절후 저장될 temp file
            val encodingTempVideoFile =
                    ImageUtils.getReviewTempImageFile(applicationContext, "videoEncodingTemp.mp4")

            // Old temp files are removed so that the copy and the transform write into fresh
            // targets.
            if (copyVideo.exists()) {
                copyVideo.delete()
            }
            if (encodingTempVideoFile.delete()) {
                encodingTempVideoFile.delete()
            }

            //동영상 사이즈 변경위한 transformer
            val transformer = MediaTransformer(applicationContext)

            //취소 가능한 progress 바 보여준다.
            mVideoProgressDialog.show(0)
            // Cancelling stops the transform (onCancelled then removes the temp files); a cancel
            // during the copy closes the dialog, so the copy's end starts no transform.
            mVideoProgressDialog.setCancelListener(object : VideoProgressDialog.OnCancelListener {
                override fun onCancel() {
                    mVideoProgressDialog.dismiss()
                    transformer.cancel("requestId")
                    showToastAtCenter(R.string.cancel_video_upload)
                }
            })
            val listener: TransformationListener = object : TransformationListener {
                override fun onStarted(id: String) {

                }

                override fun onProgress(id: String, progress: Float) {
                    // The progress fraction is scaled to a percentage and rounded up, so 0.423
                    // becomes 42.3 and then 43.
                    mVideoProgressDialog.setProgress(Math.ceil((progress * 100).toDouble()).toFloat()
                            .toInt())
                }

                override fun onCompleted(id: String, transformationInfos: MutableList<TrackTransformationInfo>?) {
                    // The encoded temp file is uploaded with isEncoded = true, so uploadVideo may
                    // delete it afterwards; only the copy is removed here.
                    uploadVideo(encodingTempVideoFile, true)
                    if (copyVideo.exists()) {
                        copyVideo.delete()
                    }
                    transformer.release()
                }

                // Both temp files are deleted because neither will be uploaded after a cancel.
                override fun onCancelled(id: String, transformationInfos: MutableList<TrackTransformationInfo>?) {
                    mVideoProgressDialog.dismiss()
                    if (copyVideo.exists()) {
                        copyVideo.delete()
                    }
                    if (encodingTempVideoFile.exists()) {
                        encodingTempVideoFile.delete()
                    }
                    transformer.cancel("requestId")
                    transformer.release()
                }

                // Passes isEncoded = false so the size-limit check never deletes the user's
                // original file. Upload success or cancel leaves the original file in place.
                override fun onError(id: String, cause: Throwable?, trackTransformationInfos: MutableList<TrackTransformationInfo>?) {
                    //비디오 사이즈 변경에 실패하면 원본 비디오 업로드.
                    uploadVideo(videoFile, false)
                    if (copyVideo.exists()) {
                        copyVideo.delete()
                    }
                    if (encodingTempVideoFile.exists()) {
                        encodingTempVideoFile.delete()
                    }
                    transformer.release()
                }
            }

            //원본 file 을 임시 file 로 copy 한후 인코딩.
            object : FileCopyTask(videoFile, copyVideo) {
                /**
                 * Runs after the copy ends, and encoding works on the copy, not on the user's
                 * original file.
                 */
                override fun onFinished() {
                    if (!mVideoProgressDialog.isShowing) {
                        if (copyVideo.exists()) {
                            copyVideo.delete()
                        }
                        transformer.release()
                        return
                    }
                    try {
                        //업로드 설정된 비디오 크기에 맞는 포맷 전략.
                        val videoFormatStrategy =
                                VideoFormatStrategy.getVideoFormatStrategy(mModuleData.videoCallbackData?.videoSize)

                        var dstVideoFormat: MediaFormat? = null
                        try {
                            val retriever = MediaMetadataRetriever()
                            retriever.setDataSource(copyVideo.absolutePath)
                            // Non-numeric metadata throws NumberFormatException, which extends
                            // IllegalArgumentException, and a video that is not 16:9 makes the
                            // strategy throw IllegalArgumentException; both land in the catch
                            // below, leaving dstVideoFormat null (the video passes through).
                            val srcWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                            val srcHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                            retriever.release()

                            // If either dimension is missing, dstVideoFormat stays null and the
                            // transform gets no target format.
                            if (srcWidth != null && srcHeight != null) {
                                dstVideoFormat = videoFormatStrategy.createVideoOutputFormat(srcWidth, srcHeight)
                            }
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                        // The id "requestId" must be the same string the cancel calls pass, or
                        // transformer.cancel would not match this job.
                        transformer.transform("requestId", Uri.fromFile(copyVideo), encodingTempVideoFile.absolutePath, dstVideoFormat, null, listener, null)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                /**
                 * A failed copy closes the dialog and starts no encoding or upload.
                 */
                override fun onFailed() {
                    mVideoProgressDialog.dismiss()
                    showToastAtCenter(R.string.encode_fail)
                    transformer.release()
                }
            }.start()

        } else {
            // Shows the unsupported-file message with a single OK button that only closes the
            // dialog.
            val builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.upload_file_unsupported)
            builder.setNegativeButton(getString(R.string.ok_text), null)
            builder.create().show()
        }
    }

    /**
     * 비디오 업로드.
     * @param videoFile 업로드할 비디오 파일
     * @param isEncoded 인코딩한 비디오 파일 여부. 제한용량 초과시 인코딩된 파일 delete
     */
    internal fun uploadVideo(videoFile: File?, isEncoded: Boolean) {
        // A null or missing file returns without touching the progress dialog.
        if (videoFile == null || !videoFile.exists()) {
            return
        }

        //서버에서 제한용량을 알려줬으면 명시적으로 메세지 처리.
        if (VIDEO_FILE_SIZE_LIMIT != 0L && VIDEO_FILE_SIZE_LIMIT < videoFile.length()) {
            mVideoProgressDialog.dismiss()
            showToastAtCenter(R.string.can_not_upload_file_size_limit)

            if (isEncoded) videoFile.delete()
            return
        }

        val mUploadTaskManager = FileUploadTaskManager.getInstance(application)

        //비디오 업로드에 필요한 params set.
        val fixedParams = mModuleData.videoCallbackData
        // This sets the flag on the callback object held in mModuleData itself, so the value is
        // still there on later uploads from this screen.
        fixedParams?.videoEncoded = isEncoded

        // Upload progress goes to the same dialog, which now reports bytes written against total
        // size instead of an encoding percentage.
        val requestHandle = mUploadTaskManager.requestUploadVideoFileFixedParams(fixedParams, videoFile, object : AsyncHttpResponseHandler() {
            override fun onProgress(bytesWritten: Int, totalSize: Int) {
                mVideoProgressDialog.setProgress(bytesWritten, totalSize)
            }

            override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
                // Only a 200 status with a non-empty body is parsed; other successful responses
                // leave the dialog as it is.
                if (statusCode == 200) {
                    if (responseBody != null && responseBody.isNotEmpty()) {
                        val fileUploadResultMap = FileUploadResultMap(String(responseBody))
                        // The result must be exactly "OK" (case-sensitive); any other value just
                        // closes the dialog and keeps the activity open.
                        if (("OK" == fileUploadResultMap["result"])) {
                            //make json and set result
                            val resultData = FileUploadResult().apply {
                                convFileSize = fileUploadResultMap["conv_file_size"]
                                convHeight = fileUploadResultMap["conv_height"]
                                convWidth = fileUploadResultMap["conv_width"]
                                id = fileUploadResultMap["id"]
                                logNo = fileUploadResultMap["log_no"]
                                path = fileUploadResultMap["path"]
                                result = fileUploadResultMap["result"]
                                srcFileFullPath = fileUploadResultMap["src_file_full_path"]
                                srcFileName = fileUploadResultMap["src_file_name"]
                                thumbnailPath = fileUploadResultMap["thumbnail_path"]
                                videoDuration = fileUploadResultMap["video_duration"]
                                vc_no = fileUploadResultMap["vc_no"]
                            }

                            // One video always gives one entry, so both the request and success
                            // counts are "1".
                            val uploadResultList = ArrayList<FileUploadResult?>().apply { add(resultData) }
                            val uploadResultListData = FileUploadResultListData().apply {
                                upload_request_count = "1"
                                upload_success_count = "1"
                                upload_result_list = uploadResultList
                            }

                            val handler = Handler(Looper.getMainLooper())
                            // Waits 1500 ms on the main thread before closing the dialog, deleting
                            // the encoded temp file, returning the result and finishing.
                            handler.postDelayed({
                                mVideoProgressDialog.dismiss()
                                if (isEncoded && videoFile.exists()) {
                                    // Only the encoded temp file is deleted; the original stays.
                                    videoFile.delete()
                                }

                                val jsonData = Gson().toJson(uploadResultListData)
                                val intent = Intent().apply {
                                    // The caller gets back the function name from
                                    // videoCallbackData along with the serialized result list.
                                    putExtra(CALL_BACK_KEY, mModuleData.videoCallbackData?.function)
                                    putExtra(JSON_DATA_KEY, jsonData)
                                }
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }, 1500)
                        } else {
                            mVideoProgressDialog.dismiss()
                        }
                    }
                }
            }

            // A failure is logged, the progress dialog is closed and a message is shown.
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable) {
                Log.d("mklxsa", "fail => statusCode : $statusCode , error : ${error.message}")
                mVideoProgressDialog.dismiss()
                showToastAtCenter(R.string.failed_to_upload_video)
            }
        })

        // This replaces the cancel listener set during encoding. From this point, cancelling also
        // deletes the encoded file and aborts the request.
        mVideoProgressDialog.show(1)
        mVideoProgressDialog.setCancelListener(object : VideoProgressDialog.OnCancelListener {
            override fun onCancel() {
                mVideoProgressDialog.dismiss()

                //임시파일 삭제.
                if (isEncoded && videoFile.exists()) {
                    videoFile.delete()
                }
                // With no request handle, cancelling only closes the dialog and deletes the
                // encoded temp file, and no toast is shown.
                if (requestHandle != null) {
                    requestHandle.cancelRequests(applicationContext, true)
                    showToastAtCenter(R.string.cancel_video_upload)
                }
            }
        })
    }

    /**
     * 이미지 업로드.
     * 여러개 이미지 업로드 지원위해 FileUploadTaskManager 사용.
     * @param uriList 업로드할 이미지 uri 주소들.
     */
    fun uploadImages(uriList: ArrayList<String>?) {
        // A null or empty list shows no dialog and starts no upload.
        if (uriList != null && uriList.size > 0) {
            val uploadTaskManager = FileUploadTaskManager.getInstance(application)
            // The dialog's cancel button cancels every pending upload task; the listener's
            // onCancel then closes the dialog.
            mImageProgressDialog = UploadProgressDialog(this, object : UploadProgressDialog.ClickListener {
                override fun cancelUpload() {
                    uploadTaskManager.cancelAll()
                }
            })
            mImageProgressDialog?.show()
            // Starts the counter at 0 of the list size, and each onResult then moves it to the
            // index reported by the manager.
            mImageProgressDialog?.update(uriList.size, 0)

            val resultList = ArrayList<FileUploadResult?>()

            //여러개 이미지 파일 업로드 위해 .
            uploadTaskManager.requestUploadImagesFixedParams(mModuleData.imageCallbackData,
                    uriList, object : FileUploadTaskManager.FilesUploadListener {
                // Called once per file. A null response shows a failure toast, while a response
                // whose result is not "OK" is skipped with no message.
                override fun onResult(total: Int, index: Int, response: HashMap<*, *>?) {
                    if (response != null) {
                        val fileUploadResultMap = response as Map<*, *>
                        // Unlike the video path, this comparison ignores case.
                        if ("OK".equals(fileUploadResultMap["result"] as String, ignoreCase = true)) {
                            //make json and set result
                            val resultData = FileUploadResult().apply {
                                convFileSize = fileUploadResultMap["conv_file_size"] as String
                                convHeight = fileUploadResultMap["conv_height"] as String
                                convWidth = fileUploadResultMap["conv_width"] as String
                                id = fileUploadResultMap["id"] as String
                                logNo = fileUploadResultMap["log_no"] as String
                                path = fileUploadResultMap["path"] as String
                                result = fileUploadResultMap["result"] as String
                                srcFileFullPath = fileUploadResultMap["src_file_full_path"] as String
                                srcFileName = fileUploadResultMap["src_file_name"] as String
                            }
                            resultList.add(resultData)
                        }
                    } else {
                        showToastAtCenter(R.string.failed_to_upload_image)
                    }
                    mImageProgressDialog?.update(total, index)
                }

                // Counts come from the input list and the collected results. For example, three
                // URIs with one failure give upload_request_count "3" and upload_success_count
                // "2".
                override fun onComplete() {
                    val handler = Handler(Looper.getMainLooper())
                    // Dismissal is posted to the main looper, while the result is set and the
                    // activity finished right away in this callback.
                    handler.post { mImageProgressDialog?.dismiss() }

                    val uploadResultListData = FileUploadResultListData().apply {
                        upload_request_count = uriList.size.toString()
                        upload_success_count = resultList.size.toString()
                        upload_result_list = resultList
                    }

                    val jsonData = Gson().toJson(uploadResultListData)
                    val intent = Intent().apply {
                        putExtra(CALL_BACK_KEY, mModuleData.imageCallbackData?.function)
                        putExtra(JSON_DATA_KEY, jsonData)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                // After a cancel, no result is set and the activity stays open.
                override fun onCancel() {
                    mImageProgressDialog?.dismiss()
                }
            })
        }
    }

    /**
     * 업로드할 링크 데이터 리턴.
     * @param mLinkData 업로드할 링크 데이터
     */
    fun upLoadLinkData(mLinkData: LinkThumbData) {
        // Copies the link fields one to one: thumbUrl to link_url, thumbImageUrl to link_thumb,
        // thumbTitle to link_title and thumbDomain to link_domain.
        val linkData = LinkUploadResultData().apply {
            link_url = mLinkData.thumbUrl
            link_thumb = mLinkData.thumbImageUrl
            link_title = mLinkData.thumbTitle
            link_domain = mLinkData.thumbDomain
        }

        val jsonData = Gson().toJson(linkData)
        val intent = Intent().apply {
            // The callback name comes from linkCallbackData, and the JSON payload is a single link
            // object rather than a result list.
            putExtra(CALL_BACK_KEY, mModuleData.linkCallbackData?.function)
            putExtra(JSON_DATA_KEY, jsonData)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Back navigation goes through the overridden finish, so the selection state is cleared here
     * too.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * center 로 toast message 출력
     * @param res toast message 문자열 resource id
     */
    private fun showToastAtCenter(@StringRes res: Int) {
        // The application context is used, so the toast does not depend on this activity still
        // being alive.
        val toast = Toast.makeText(CommApplication.sAppContext, res, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * center 로 toast message 출력
     * @param msg toast message
     */
    private fun showToastAtCenter(msg: String) {
        val toast = Toast.makeText(CommApplication.sAppContext, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Every exit goes through here (result paths, cancel button, back press), so the crop images
     * and checked selections kept in the singleton are cleared before the next launch.
     */
    override fun finish() {
        //선택된 이미지 정보 및 임시로 저장된 편집 이미지 삭제.
        UpLoadImageDataHelper.getInstance().apply {
            clearCropImageMap(this@CameraActivity)
            clearCheckImageMap()
        }
        super.finish()
    }

    /**
     * Releases the static content list shared with PhotoGalleryFragment so it does not outlive
     * this screen.
     */
    override fun onDestroy() {
        PhotoGalleryFragment.sContentsList = null
        super.onDestroy()
    }
}
