/*
 * Shows a set of images full screen in a main pager, with a second pager of thumbnail pages, five
 * images per page, and a red box that slides to the thumbnail of the current image. Images come
 * from intent extras, either as comma lists or fetched from the server by product number and
 * target info, and initContent wires both pagers only once the list is ready. The two pagers drive
 * each other: selecting an image moves the navigator to position / 5, and paging the navigator by
 * one jumps the main pager to that page's first or last image, with prePage and preBoxLocation
 * shared by both listeners. Taps and zoom toggle the header and bottom bars, and a search button
 * opens the crop screen for the current image after a permission check.
 */
package net.sytador.common.gallery

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.gson.JsonObject

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.gallery.adapter.GalleryImageAdapter
import net.sytador.common.gallery.adapter.GalleryNavigatorAdapter
import net.sytador.common.gallery.util.MenuAnimationUtil
import net.sytador.common.jsonentity.ImageData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.RetrofitErrorUtil
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.permission.PermissionConstants
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.qlibrary.utils.UriHelper

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ImageGalleryActivity : EventBusActivity() {

    /**
     * Intent extra keys read by initImageData; KEY_THUMBNAIL_IMAGES and KEY_IMAGES hold
     * comma-separated lists paired by index.
     */
    object Constants {
        const val KEY_PRODUCT_NO = "GoodsNO"
        const val KEY_THUMBNAIL_IMAGES = "ThumbNailImages"
        const val KEY_IMAGES = "Images"

        const val TARGET_INFO = "TargetInfo"
    }

    /**
     * Looks up its views by id when constructed, so it must be created after setContentView; it is
     * inner so it can reach the pagers, prePage and preBoxLocation.
     */
    private inner class WidgetController {
        private val rBox = findViewById<ImageView>(R.id.redbox_imageview)
        private val goLeftButton = findViewById<ImageButton>(R.id.go_left_button)
        private val goRightButton = findViewById<ImageButton>(R.id.go_right_button)
        private val backButton = findViewById<ImageButton>(R.id.back_button)
        private val imageCountText = findViewById<TextView>(R.id.imagecount_textview)

        init {

            // When AppUtils.isQStylePackage is true the back icon is swapped for the navi_btn_back
            // drawable.
            if (AppUtils.isQStylePackage(applicationContext)) {
                backButton.setImageResource(R.drawable.navi_btn_back)
            }
            backButton.setOnClickListener { onBackPressed() }
        }

        /**
         * Each arrow steps the navigator pager by one page, and the navigator's own listener then
         * moves the main pager. The bound checks use prePage, the last navigator page recorded,
         * rather than the pager's current item.
         */
        fun initPreNextButton() {
            goLeftButton.setOnClickListener {
                var page = mNavigatorViewPager!!.currentItem
                if (prePage != 0) {
                    mNavigatorViewPager!!.currentItem = --page
                }
            }
            goRightButton.setOnClickListener {
                var page = mNavigatorViewPager!!.currentItem
                // The right arrow does nothing on the last page, count - 1.
                if (prePage != galleryNavigatorAdapter!!.count - 1) {
                    mNavigatorViewPager!!.currentItem = ++page
                }
            }
        }

        /**
         * INVISIBLE rather than GONE keeps each arrow's space, so the layout does not shift when
         * one hides.
         */
        fun setArrowVisibility(left: Boolean, right: Boolean) {
            if (left)
                goLeftButton.visibility = View.VISIBLE
            else
                goLeftButton.visibility = View.INVISIBLE
            if (right)
                goRightButton.visibility = View.VISIBLE
            else
                goRightButton.visibility = View.INVISIBLE
        }

        /**
         * initContent hides the text for fewer than two images, and the bar animations toggle it.
         */
        fun setTextVisibility(visibility: Boolean) {
            if (visibility)
                imageCountText.visibility = View.VISIBLE
            else
                imageCountText.visibility = View.GONE
        }

        fun setCountText(text: String) {
            imageCountText.text = text
        }

        /**
         * Animates the red box horizontally from firstPoint to secondPoint pixels over 200 ms.
         * fillAfter keeps it drawn at the end, and preBoxLocation records that end so the next
         * move starts where the box stopped. Passing the same value twice snaps the box there
         * without visible motion.
         */
        fun setBoxLocation(firstPoint: Float, secondPoint: Float) {
            val animationSet = AnimationSet(true)
            animationSet.interpolator = AccelerateInterpolator()
            val translateAnimation = TranslateAnimation(firstPoint, secondPoint, 0f, 0f)
            preBoxLocation = secondPoint
            translateAnimation.duration = 200
            animationSet.addAnimation(translateAnimation)
            animationSet.fillAfter = true
            rBox.startAnimation(animationSet)
        }
    }

    private var mGalleryViewPager: ViewPager? = null
    private var mNavigatorViewPager: ViewPager? = null
    private var mImageAdapter: GalleryImageAdapter? = null
    /**
     * Its count is the number of thumbnail pages and bounds the arrow checks and arrow visibility.
     */
    var galleryNavigatorAdapter: GalleryNavigatorAdapter? = null
    private val mVolleyRequestTag = Any()
    private var mImageSubscription: Subscription? = null
    /**
     * Replaced rather than cleared when the server result arrives, which is why the adapters are
     * built in initContent only after it is set.
     */
    private var mImageList = arrayListOf<ImageData>()
    private var mHeaderLayout: RelativeLayout? = null
    private var mBottomLayout: FrameLayout? = null
    private var mUnderLine: ImageView? = null
    private lateinit var mWidgetController: WidgetController
    /**
     * Red box x offset in pixels at the end of its last move.
     */
    var preBoxLocation = 0f
    /**
     * Navigator page last selected. Both pager listeners update it, and the navigator listener
     * compares it with the new page to tell a one-page step forward from one backward.
     */
    private var prePage = 0

    private lateinit var mImageCropSearch: ImageView
    /**
     * Above API level 32 the media images permission is checked; at or below it, write external
     * storage.
     */
    private val mRequestPermission = if (Build.VERSION.SDK_INT > 32) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * False while a bar slide animation runs; changeVisibleStateLayout drops calls until a 600 ms
     * delay sets it back.
     */
    private var isAnimationReady = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shopping_activity_detailimage)
        mGalleryViewPager = findViewById(R.id.gallery_view_pager)
        mNavigatorViewPager = findViewById(R.id.navi_view_pager)
        mHeaderLayout = findViewById(R.id.header_layout)
        mBottomLayout = findViewById(R.id.bottom_layout)
        mUnderLine = findViewById(R.id.header_under_line)
        mUnderLine?.visibility = View.VISIBLE
        mImageCropSearch = findViewById(R.id.detail_image_search_btn)
        if (AppUtils.isQStylePackage(CommApplication.sAppContext))
            mImageCropSearch.visibility = View.VISIBLE

        // WidgetController looks up views on construction, and initImageData may call initContent
        // at once, which uses it, so this order is required.
        mWidgetController = WidgetController()
        initImageData()
    }

    private fun initContent() {
        galleryNavigatorAdapter = GalleryNavigatorAdapter(this, mImageList)
        mNavigatorViewPager!!.adapter = galleryNavigatorAdapter
        if (mImageList.size < 2) {
            mWidgetController.setTextVisibility(false)
        }
        mWidgetController.initPreNextButton()

        // Gesture callbacks from the image adapter. A single tap toggles the bars. A double tap or
        // pinch shows them when the scale is back to 1 or less and hides them when zoomed in.
        mImageAdapter = object : GalleryImageAdapter(this, mImageList) {
            override fun onSingleTaped(pos: Int) {
                if (isInfolayoutVisible()) {
                    changeVisibleStateLayout(View.GONE)
                } else {
                    changeVisibleStateLayout(View.VISIBLE)
                }
            }

            override fun onDoubleTaped(scale: Float) {
                if (scale <= 1.0f) {
                    changeVisibleStateLayout(View.VISIBLE)
                } else {
                    changeVisibleStateLayout(View.GONE)
                }
            }

            override fun onMultiTouched(scale: Float) {
                if (scale <= 1.0f) {
                    changeVisibleStateLayout(View.VISIBLE)
                } else {
                    changeVisibleStateLayout(View.GONE)
                }
            }
        }

        mGalleryViewPager!!.adapter = mImageAdapter
        // Starts the box in the leftmost thumbnail slot, -116 dp, with no motion.
        setRedBoxLocation(DisplayUtils.dpToPixel(-116f).toFloat(), DisplayUtils.dpToPixel(-116f).toFloat())
        mGalleryViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Selecting an image shows the bars directly, without the slide animation or the
            // isAnimationReady check.
            override fun onPageSelected(position: Int) {
                if (mHeaderLayout!!.visibility != View.VISIBLE) {
                    mHeaderLayout!!.visibility = View.VISIBLE
                }
                if (mBottomLayout!!.visibility != View.VISIBLE) {
                    mBottomLayout!!.visibility = View.VISIBLE
                }
                // Each navigator page holds five thumbnails. Image 7 is on page 1 in slot 7 % 5 =
                // 2, so the box goes to -116 + 2 * 58 = 0 dp, the middle slot. Slots run from -116
                // dp to 116 dp in steps of 58 dp.
                var currentPage = position / 5
                // When the page differs, this fires the navigator listener before prePage is
                // updated below. A swipe from image 4 to 5 is seen there as a step forward: the
                // box snaps to -116 dp, and the move computed here then goes from -116 to -116. A
                // swipe from image 5 back to 4 snaps the box to 116 dp, which matches slot 4.
                mNavigatorViewPager!!.currentItem = currentPage
                val firstPoint = preBoxLocation
                val secondPoint = (DisplayUtils.dpToPixel(-116f) + position % 5 * DisplayUtils.dpToPixel(58f)).toFloat()
                setRedBoxLocation(firstPoint, secondPoint)
                mImageAdapter?.onPageSelected(position)
                prePage = currentPage

                // The count is 1-based, so position 0 of 8 images shows 1/8.
                mWidgetController.setCountText("${position + 1}/${mImageList.size}")
            }
        })

        mNavigatorViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {}

            // Only a step of exactly one page moves the main pager. Forward lands on the page's
            // first image, page * 5, with the box in the leftmost slot. Backward lands on its last
            // image, page * 5 + 4, with the box in the rightmost slot, +116 dp. Larger jumps only
            // update prePage and the arrows.
            override fun onPageSelected(page: Int) {
                when {
                    prePage + 1 == page -> {
                        setMainCurrentItem(page * 5)
                        val firstPoint = DisplayUtils.dpToPixel(-116f).toFloat()
                        setRedBoxLocation(firstPoint, firstPoint)
                        preBoxLocation = firstPoint
                    }
                    prePage - 1 == page -> {
                        setMainCurrentItem(page * 5 + 4)
                        val firstPoint = DisplayUtils.dpToPixel(116f).toFloat()
                        setRedBoxLocation(firstPoint, firstPoint)
                        preBoxLocation = firstPoint
                    }
                }
                prePage = page
                // The left arrow is hidden on the first page and the right arrow on the last; with
                // a single page both are hidden.
                if (page == 0) {
                    if (galleryNavigatorAdapter!!.count > 1) {
                        mWidgetController.setArrowVisibility(false, true)
                    } else {
                        mWidgetController.setArrowVisibility(false, false)
                    }
                } else if (page == galleryNavigatorAdapter!!.count - 1) {
                    mWidgetController.setArrowVisibility(true, false)
                } else {
                    mWidgetController.setArrowVisibility(true, true)
                }
            }
        })

        mWidgetController.setCountText("1/${mImageList.size}")
        setMainCurrentItem(0)
        // Initial arrows match page 0: left hidden, right shown only when there is a second
        // navigator page.
        if (galleryNavigatorAdapter!!.count > 1) {
            mWidgetController.setArrowVisibility(false, true)
        } else {
            mWidgetController.setArrowVisibility(false, false)
        }

        mImageCropSearch.setOnClickListener { doImageSearch() }
    }

    /**
     * Opens the crop screen with the selected image's large URL when the permission is held.
     * Otherwise it asks for the permission under REQUEST_STORAGE_CODE, and
     * onRequestPermissionsResult calls back here once it is granted. A missing selection or an
     * empty large URL does nothing.
     */
    private fun doImageSearch() {
        if (PermissionUtils.permissionCheck(this, mRequestPermission)) {
            val imageData = mImageAdapter!!.getSelectedItem()
            if(imageData != null && !TextUtils.isEmpty(imageData.getmImgL())){
                val urlHelper = UriHelper(imageData.getmImgL())
                val intent = Intent(applicationContext, ImageCropActivity::class.java)
                intent.data = urlHelper.uri
                intent.putExtra("imagePV", "2367")
                startActivity(intent)
            }
        } else
            PermissionUtils.requestPermission(this, PermissionConstants.REQUEST_STORAGE_CODE, mRequestPermission, null)
    }

    private fun initImageData() {
        var bundle = intent.extras
        bundle?.let {
            val goodsNO = it.getString(Constants.KEY_PRODUCT_NO)
            val targetInfo = it.getString(Constants.TARGET_INFO)
            // Without both keys, images handed over as comma lists are shown; with neither, the
            // screen stays empty. With no extras at all, a dialog is shown and the activity
            // finishes on OK.
            val images = it.getString(Constants.KEY_IMAGES)
            if (goodsNO != null && targetInfo != null) {
                requestServerImage(goodsNO, targetInfo)
            } else if (!TextUtils.isEmpty(images)) {
                // When no thumbnail list is given, the large image list is used for both sizes.
                getImageList(it.getString(Constants.KEY_THUMBNAIL_IMAGES) ?: images!!, images!!)
            }
        } ?: run {
            val builder  = AlertDialog.Builder(this)
            builder.setMessage(android.R.string.httpErrorBadUrl)
                    .setPositiveButton(R.string.ok_text) { dialogInterface, i ->
                        dialogInterface.dismiss()
                        finish()
                    }
            builder.create().show()
        }
    }

    /**
     * Splits both comma lists and pairs entries by index, and the large-image list sets the count.
     * For example, "a.jpg,b.jpg" with thumbnails "a_s.jpg,b_s.jpg" yields two entries. The pagers
     * are built only after the list is filled.
     */
    private fun getImageList(thumbnailImage: String, image: String) {
        val thumbnailImages = thumbnailImage.split(",").toTypedArray()
        val images = image.split(",").toTypedArray()
        mImageList.clear()
        for (i in images.indices) {
            val data = ImageData()
            data.setmImgL(images[i])
            data.setmImgS(thumbnailImages[i])
            mImageList.add(data)
        }
        initContent()
    }

    /**
     * Posts gd_no and target_info as a JSON body. The call runs on the IO scheduler and its result
     * is handled on the main thread. When isExistNotice is true, the screen stays empty; otherwise
     * the result replaces mImageList and the pagers are built. Any error shows the network error
     * dialog. The subscription is kept so onDestroy can end it.
     */
    fun requestServerImage(gd_no: String, target_info: String) {
        val requestJson = JsonObject()
        requestJson.addProperty("gd_no", gd_no)
        requestJson.addProperty("target_info", target_info)

        val singleOb = QooRetrofitClient.getInstance().commonApiService
                .getAdditionalImgUrl(requestJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        mImageSubscription = singleOb.subscribe({resultModel->
            resultModel?.let {
                if (!it.isExistNotice) {
                    mImageList = it as ArrayList<ImageData>
                    initContent()
                }

            }
        }, {error ->
            RetrofitErrorUtil().showNetworkErrorDialog(this)
        })
    }

    /**
     * Its page listener then moves the navigator pager and the red box to match.
     */
    fun setMainCurrentItem(index: Int) {
        mGalleryViewPager!!.currentItem = index
        mGalleryViewPager!!.invalidate()
    }

    fun setRedBoxLocation(firstPoint: Float, secondPoint: Float) {
        mWidgetController.setBoxLocation(firstPoint, secondPoint)
    }

    /**
     * Slides the header and bottom bars in or out together. Showing runs only when both bars are
     * hidden, and hiding only when both are shown, so mixed states are left alone. While an
     * animation runs, isAnimationReady stays false for 600 ms and further calls are dropped. The
     * crop search button follows the bars only when AppUtils.isQStylePackage is true.
     */
    fun changeVisibleStateLayout(visible: Int) {
        if (isAnimationReady) {
            when (visible) {
                View.VISIBLE -> {
                    if (!mBottomLayout!!.isShown && !mHeaderLayout!!.isShown) {
                        isAnimationReady = false
                        MenuAnimationUtil.startSlideInFromBttom(mBottomLayout!!)
                        MenuAnimationUtil.startSlideInFromTop(mHeaderLayout!!)

                        mWidgetController.setTextVisibility(true)
                        if (AppUtils.isQStylePackage(CommApplication.sAppContext))
                            mImageCropSearch.visibility = View.VISIBLE
                    }
                    mBottomLayout!!.postDelayed( {
                        isAnimationReady = true
                    }, 600)
                }
                View.GONE -> {
                    if (mBottomLayout!!.isShown && mHeaderLayout!!.isShown) {
                        isAnimationReady = false
                        MenuAnimationUtil.startSlideOutToBottom(mBottomLayout!!)
                        MenuAnimationUtil.startSlideOutToUp(mHeaderLayout!!)

                        mWidgetController.setTextVisibility(false)
                        if (AppUtils.isQStylePackage(CommApplication.sAppContext))
                            mImageCropSearch.visibility = View.INVISIBLE
                    }
                    mBottomLayout!!.postDelayed({
                        isAnimationReady = true
                    }, 600)
                }
            }
        }
    }

    /**
     * True only when both bars are shown; isShown also requires every ancestor to be visible.
     */
    fun isInfolayoutVisible(): Boolean {
        return if (mBottomLayout!!.isShown && mHeaderLayout!!.isShown) {
            true
        } else false
    }

    /**
     * Retries the image search once the storage request is granted; a denial does nothing further.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionConstants.REQUEST_STORAGE_CODE) {
            if (PermissionUtils.verifyPermssions(grantResults))
                doImageSearch()
        }
    }

    /**
     * On a result for REQ_CODE_REQUEST_SETTING, the permission is checked again and the search is
     * retried if it is now held.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PermissionConstants.REQ_CODE_REQUEST_SETTING) {
            if (!TextUtils.isEmpty(mRequestPermission) && PermissionUtils.permissionCheck(this, mRequestPermission))
                doImageSearch()
        }
    }

    /**
     * Cancels Volley requests under this activity's tag and ends the image subscription, so no
     * server result is handled after destruction.
     */
    override fun onDestroy() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(mVolleyRequestTag)
        mImageSubscription?.unsubscribe()
        super.onDestroy()
    }

    override fun recodeReferer(recodeRefer: Boolean) {

    }


}
