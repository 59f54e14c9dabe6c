/*
 * Hosts a bottom tab bar, inflating the main-screen layout when placed in ShoppingMainActivity and
 * the standard layout otherwise, and routes every button tap through one onClick dispatcher to an
 * activity launch, a host callback or a scroll-to-top on the current screen. Cart, Qbox and order
 * badges are read from PreferenceManager and re-read on EventBus events, after syncBadgeCount
 * finishes or through refresh(). A today-viewed thumbnail is fetched on an IO thread with RxJava
 * and drawn through Glide into a masked round image. The view registers with EventBus in init, so
 * the host must call onDestroyView to unregister it and cancel the pending count request.
 */
package net.sytador.common.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.jsonentity.MyItemCountData
import net.sytador.common.jsonentity.TodayGoodsData
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.activities.BestSellerActivity
import net.sytador.common.shopping.activities.CartActivity
import net.sytador.common.shopping.activities.SearchActivity
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.categorymap.CategoryActivity
import net.sytador.common.shopping.main.qmessageview.QMessageViewData
import net.sytador.common.shopping.qbox.QboxActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.TodayViewDataManager
import net.sytador.common.utils.network.api.GetMyItemCount3
import net.sytador.qlibrary.eventbus.EventBus

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 공통 하단바
 */
class BottomNavigationView : ConstraintLayout, View.OnClickListener {

    /**
     * Receives message data from syncBadgeCount, only when both the alarm message and its link URL
     * are non-empty.
     */
    internal var mQMessageUpdateListener: QMessageUpdateListener? = null

    /**
     * Badge containers are switched between VISIBLE and GONE. The share container doubles as the
     * share button's visibility switch in shareButtonActivate.
     */
    var mShareBadgeContainer: RelativeLayout? = null
    var mQboxBadgeContainer: RelativeLayout? = null
    var mOrderBadgeContainer: RelativeLayout? = null
    var mCartBadgeContainer: RelativeLayout? = null

    /**
     * Count labels inside the containers. Counts above 99 are shown as "99+".
     */
    private var mQboxBadge: TextView? = null
    private var mOrderBadge: TextView? = null
    private var mCartBadge: TextView? = null

    private var btnBack: ImageButton? = null
    private var btnSearch: ImageButton? = null
    private var btnLogo: ImageButton? = null
    private var btnCart: ImageButton? = null
    private var btnQbox: ImageButton? = null
    private var btnShare: ImageButton? = null
    private var btnOrder: ImageButton? = null
    private var btnSideMenu: ImageButton? = null
    private var btnAllCategory: ImageButton? = null

    /**
     * Gates set by the host. canLogBtn starts true through historyButtonActivate(true) in init,
     * and canShare changes only in shareButtonActivate.
     */
    private var canBackBtn: Boolean = false
    private var canQooboBtn: Boolean = false
    private var canLogBtn: Boolean = false
    private var canShare: Boolean = false
    /**
     * Open-popup flags. While any of them is true, onClick delays its dispatch by 200 ms and tells
     * PopupCloseListener to close.
     */
    private var isQooboBottom: Boolean = false
    private var isLogBottom: Boolean = false
    private var isLoungeBottom: Boolean = false

    private var btnQoobo: ImageButton? = null
    private var btnPageLog: ImageButton? = null
    private var btnBestSeller: ImageButton? = null
    private var btnLounge: ImageButton? = null

    private var loungeListener: LoungeListener? = null

    private var mListener: ButtonClickListener? = null
    private var mPopupCloseListener: PopupCloseListener? = null

    /**
     * Today-viewed item currently shown in the thumbnail. refreshTodayView keeps it across
     * refreshes unless its goods number changes or it has no image.
     */
    private var mDisplayItem: TodayGoodsData.TodayViewItem? = null
    private var btnHistory: ImageView? = null
    private var btnHistoryFrame: ImageView? = null

    /**
     * Set from the "refresh_today_side" event. It picks the frame drawable and adds the 200 ms
     * click delay.
     */
    private var isTodayViewOpen: Boolean = false
    /**
     * Created lazily by initQooboPopup on first use.
     */
    private var mQooboPopup: QooboPopup? = null
    private var mCurrentUri: String? = null
    /**
     * Kept so that onDestroyView can cancel a request that is still running.
     */
    private var mGetMyItemRequest: GetMyItemCount3? = null

    /**
     * Only compared against MAIN_PAGE. It stays 0 until setPageType is called.
     */
    private var pageType: Int = 0
    /**
     * Last top offset reported by the drag helper callback, subtracted in onMeasure.
     */
    private var mTop: Int = 0
    /**
     * Passed to the popup only when non-empty. It is never cleared, so a later show reuses it.
     */
    private var mSelectedShipTo: String? = null

    private var isLogBtnOn: Boolean = false

    /**
     * Created with sensitivity 1f. tryCaptureView returns false, so it captures no child, and
     * computeScroll polls it for settling.
     */
    private val mBottomDragHelper: ViewDragHelper


    /**
     * init runs before mBottomDragHelper is assigned, so init must not touch the drag helper.
     */
    constructor(context: Context) : super(context) {
        init()
        mBottomDragHelper = ViewDragHelper.create(this, 1f, DragHelperCallback())
    }

    /**
     * Constructor used for XML inflation. It performs the same steps as the one-argument
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        mBottomDragHelper = ViewDragHelper.create(this, 1f, DragHelperCallback())
    }

    /**
     * Stores the ship-to name first so that showQooboPopup can forward it to the popup.
     */
    fun showQooboPopupWithShipTo(shipToName: String?) {
        mSelectedShipTo = shipToName
        showQooboPopup()
    }

    /**
     * Stored only for showQooboPopup, which passes it to the popup on each show.
     */
    fun setPageUri(pageUri: String?) {
        mCurrentUri = pageUri
    }

    fun setOnButtonClickListener(listener: ButtonClickListener?) {
        mListener = listener
    }

    fun setPopupCloseListener(listener: PopupCloseListener?) {
        mPopupCloseListener = listener
    }

    fun setQMessageUpdateListener(listener: QMessageUpdateListener?) {
        mQMessageUpdateListener = listener
    }

    /**
     * Inflates the layout and looks up the views before anything else, because the badge setters
     * and state methods dereference them with !!.
     */
    private fun init() {
        if (context is ShoppingMainActivity)
            LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation_main, this, true)
        else
            LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation, this, true)

        // Matched by unregister in onDestroyView. Until then the bus holds this view and delivers
        // events to onEvent.
        EventBus.getDefault().register(this)

        btnBack = findViewById(R.id.btnBack)

        btnPageLog = findViewById(R.id.btnPageLog)
        btnHistory = findViewById(R.id.btnHistory)
        btnHistoryFrame = findViewById(R.id.btnHistoryFrame)

        btnCart = findViewById(R.id.btnCart)
        btnQbox = findViewById(R.id.btnQbox)
        btnShare = findViewById(R.id.btnShare)
        btnBestSeller = findViewById(R.id.btnBestSeller)

        btnQoobo = findViewById(R.id.btnQoobo)

        btnSideMenu = findViewById(R.id.btn_side_menu)
        btnLounge = findViewById(R.id.btnLounge)
        btnOrder = findViewById(R.id.btnOrder)

        mCartBadgeContainer = findViewById(R.id.tab_cart_badge_view_container)
        mOrderBadgeContainer = findViewById(R.id.tab_order_badge_view_container)
        mQboxBadgeContainer = findViewById(R.id.tab_qbox_badge_view_container)
        mShareBadgeContainer = findViewById(R.id.tab_share_badge_view_container)

        mCartBadge = findViewById(R.id.tab_cart_badge_view)
        mOrderBadge = findViewById(R.id.tab_order_badge_view)
        mQboxBadge = findViewById(R.id.tab_qbox_badge_view)

        btnLogo = findViewById(R.id.btnLogo)
        btnSearch = findViewById(R.id.btnSearch)
        btnAllCategory = findViewById(R.id.btnAllCategory)

        // The package-name check swaps the history icon for a different drawable.
        if (isQuubePackage())
            btnPageLog?.setImageResource(R.drawable.tabbar_img_history_n)

        // pageType is still 0 at this point, so setOrderBadgeValue has no effect here. The order
        // badge changes only after setPageType(MAIN_PAGE) followed by a refresh.
        setCartBadgeValue()
        setQboxBadgeValue()
        setOrderBadgeValue()

        // Listeners are attached 500 ms after construction, so taps during that window do nothing.
        // A cart listener set earlier through setOnCartButtonClickListener is replaced here.
        // btnSideMenu is not in the list; its listener comes only from setSideMenuListener.
        postDelayed({
            btnCart?.setOnClickListener(this@BottomNavigationView)
            btnQbox?.setOnClickListener(this@BottomNavigationView)
            btnBack?.setOnClickListener(this@BottomNavigationView)
            btnPageLog?.setOnClickListener(this@BottomNavigationView)
            btnShare?.setOnClickListener(this@BottomNavigationView)
            btnBestSeller?.setOnClickListener(this@BottomNavigationView)
            btnLounge?.setOnClickListener(this@BottomNavigationView)
            btnOrder?.setOnClickListener(this@BottomNavigationView)
            btnHistory?.setOnClickListener(this@BottomNavigationView)
            btnQoobo?.setOnClickListener(this@BottomNavigationView)
            btnLogo?.setOnClickListener(this@BottomNavigationView)
            btnSearch?.setOnClickListener(this@BottomNavigationView)
            btnAllCategory?.setOnClickListener(this@BottomNavigationView)
        }, 500)

        // Starting state: history is usable, no popups are open, the buttons show their off
        // images, and the thumbnail load begins.
        historyButtonActivate(true)
        setQooBoBottom(false)
        setLogBottom(false)

        pageLogBtnOff()
        qooboBtnOff()
        loungeBtnOff()
        refreshTodayView()
    }

    /**
     * Only MAIN_PAGE changes visibility; any other value is just stored. For MAIN_PAGE, back, side
     * menu, log, share and Qbox are hidden while order and Qoobo are shown. The ID-nation check
     * chooses between the lounge and search buttons.
     */
    fun setPageType(type: Int) {
        pageType = type
        if (type == MAIN_PAGE) {
            btnBack!!.visibility = View.GONE

            btnSideMenu!!.visibility = View.GONE
            btnPageLog!!.visibility = View.GONE
            btnShare!!.visibility = View.GONE
            btnOrder!!.visibility = View.VISIBLE
            btnQbox!!.visibility = View.GONE

            btnQoobo!!.visibility = View.VISIBLE

            // For QB nations, the Qoobo icon is replaced with the selector drawable.
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
                btnQoobo!!.setImageResource(R.drawable.tabbar_img_qoobo_selector)

            if (ServiceNationType.containsTargetNation(ServiceNationType.ID)) {
                btnLounge?.visibility = View.GONE
                btnSearch?.visibility = View.VISIBLE
            } else {
                btnLounge?.visibility = View.VISIBLE
                btnSearch?.visibility = View.GONE
            }
        }
    }


    /**
     * Example: a count of 150 shows "99+", 7 shows "7", and 0 or less hides the container.
     */
    internal fun setQboxBadgeValue() {
        val qPostCount = PreferenceManager.getInstance(context).qpostMessageCount
        if (qPostCount > 0) {
            mQboxBadge!!.text = if (qPostCount > 99) "99+" else qPostCount.toString() + ""
            mQboxBadgeContainer!!.visibility = View.VISIBLE
        } else
            mQboxBadgeContainer!!.visibility = View.GONE
    }

    /**
     * Uses the same 99+ cap and hide-on-zero rule with the stored cart count.
     */
    internal fun setCartBadgeValue() {
        val cartCount = PreferenceManager.getInstance(context).currentCartCount
        if (cartCount > 0) {
            mCartBadge!!.text = if (cartCount > 99) "99+" else cartCount.toString() + ""
            mCartBadgeContainer!!.visibility = View.VISIBLE
        } else
            mCartBadgeContainer!!.visibility = View.GONE
    }

    /**
     * Runs only on the main page, because the order button is shown only by
     * setPageType(MAIN_PAGE).
     */
    internal fun setOrderBadgeValue() {
        if (pageType == MAIN_PAGE) {
            val orderCount = PreferenceManager.getInstance(context).orderCount
            if (orderCount > 0) {
                mOrderBadge!!.text = if (orderCount > 99) "99+" else orderCount.toString() + ""
                mOrderBadgeContainer!!.visibility = View.VISIBLE
            } else
                mOrderBadgeContainer!!.visibility = View.GONE
        }
    }

    /**
     * Clears the tracking data and closes the host side menu unless the log popup is up. Dispatch
     * is then posted with a delay so that an open popup can close first.
     */
    override fun onClick(v: View) {
        PreferenceManager.getInstance(context).setTrackingData("", "")
        if (mListener != null && !isLogBottom) {
            mListener!!.closeSideMenu()
        }

        // Example: with the Qoobo popup open the delay is 200 ms, while the close call below runs
        // at once, so the popup closes before any navigation.
        val delayTime = if (isTodayViewOpen || isQooboBottom || isLogBottom || isLoungeBottom) 200 else 0

        postDelayed({
            if (v === btnHistory) {
                goHistory()
            } else if (v === btnBack) {
                goBack()
            } else if (v === btnLogo) {
                goHomeActivity()
            } else if (v === btnSearch) {
                goSearch()
            } else if (v === btnPageLog) {
                // If history is enabled and the log popup is closed, the host starts history. If
                // it is disabled and the screen is a ShoppingWebActivity, that screen scrolls to
                // the top of the history page.
                if (canLogBtn && !isLogBottom) {
                    mListener!!.startHistory()
                } else if (!canLogBtn && context is ShoppingWebActivity) {
                    (context as ShoppingWebActivity).scrollToTop("/gmkt.inc/Mobile/my/activity/Recitembyhist.aspx")
                }
            } else if (v === btnCart) {
                // Outside CartActivity, the cart opens while the button is in its off state. In
                // the on state, a web screen scrolls to the top instead. Inside CartActivity, that
                // screen scrolls to the top of the cart page.
                if (context !is CartActivity) {
                    if (!isCartBtnOn)
                        goCart()
                    else if (context is ShoppingWebActivity)
                        (context as ShoppingWebActivity).scrollToTop()
                } else {
                    (context as CartActivity).scrollToTop("/gmkt.inc/Mobile/Order/Cart.aspx")
                }
            } else if (v === btnQbox) {
                // Re-tapping Qbox while already in QboxActivity scrolls that screen instead of
                // starting a new one.
                if (context !is QboxActivity) {
                    goQbox()
                } else {
                    (context as QboxActivity).scrollToTop()
                }
            } else if (v === btnShare) {
                // Forwarded only when sharing was enabled by shareButtonActivate(true).
                if (canShare) {
                    if (mListener != null) {
                        mListener!!.share()
                    }
                }
            } else if (v === btnBestSeller) {
                // Not started again while already inside BestSellerActivity.
                if (context !is BestSellerActivity)
                    startBestSellerActivity()
            } else if (v === btnAllCategory) {
                startCategoryActivity()
            } else if (v === btnQoobo) {
                // Works as a toggle: when closed, the host prepares the Qoobo popup if the button
                // is enabled; when open, the popup is closed.
                if (!isQooboBottom) {
                    if (canQooboBtn) {
                        mListener?.prepareToOpenQoobo()
                    }
                } else {
                    mPopupCloseListener?.close()
                }
            } else if (v === btnSideMenu) {

            } else if (v === btnLounge) {
                // Works as a toggle: the lounge listener opens the lounge, or loungeBtnOff resets
                // the flag and the icon.
                if (!isLoungeBottom) {
                    loungeListener?.onLounge()
                } else {
                    loungeBtnOff()
                }
            } else if (v === btnOrder) {
                goOrder()
            }
            // Any tap other than lounge resets the lounge button, which clears isLoungeBottom.
            if (v !== btnLounge)
                loungeBtnOff()
        }, delayTime.toLong())

        // Runs synchronously, so the close happens before the delayed dispatch above.
        if (isQooboBottom || isLogBottom || isLoungeBottom)
            mPopupCloseListener?.close()
    }

    /**
     * Replaces the dispatcher on the cart button. If called within the first 500 ms, the listener
     * posted by init overwrites it.
     */
    fun setOnCartButtonClickListener(onClickListener: View.OnClickListener?) {
        btnCart!!.setOnClickListener(onClickListener)
    }

    /**
     * Only the cart button gets a long-press handler.
     */
    fun setOnLongButtonListener(longOnClickListener: View.OnLongClickListener?) {
        btnCart!!.setOnLongClickListener(longOnClickListener)
    }

    fun clearCategoryGroup() {

    }

    fun setCategoryGroupCode(categoryGroupCode: String?) {

    }

    /**
     * Started without flags, so each tap pushes a new BestSellerActivity.
     */
    private fun startBestSellerActivity() {
        val intent = Intent(context, BestSellerActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Started without flags, so each tap pushes a new CategoryActivity.
     */
    private fun startCategoryActivity() {
        val intent = Intent(context, CategoryActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * REORDER_TO_FRONT moves an existing QboxActivity to the front instead of creating another.
     */
    private fun goQbox() {
        val intent = Intent(context, QboxActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)
    }

    private fun goOrder() {
        // The URL is the site base plus a page path. sApplicationInfo must already be set, or !!
        // throws.
        val url = AppInitializer.sApplicationInfo!!.getWebSiteUrl() + "/gmkt.inc/Mobile/My/Default.aspx"
        val intent = Intent(context, ShoppingWebActivity::class.java)
        intent.putExtra("url", url)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)
    }

    private fun goCart() {
        // CartActivity receives the cart page URL as the "url" extra, and an existing instance is
        // moved to the front.
        val url = AppInitializer.sApplicationInfo!!.getWebSiteUrl() + "/gmkt.inc/Mobile/Order/Cart.aspx"
        val intent = Intent(context, CartActivity::class.java)
        intent.putExtra("url", url)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)
    }

    private fun goHistory() {
        // Opens the history page in ShoppingWebActivity. It uses the same path that the log button
        // scrolls to.
        val url = AppInitializer.sApplicationInfo!!.getWebSiteUrl() + "/gmkt.inc/Mobile/my/activity/Recitembyhist.aspx"
        val intent = Intent(context, ShoppingWebActivity::class.java)
        intent.putExtra("url", url)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)
    }

    /**
     * Context must be an Activity so the result can be requested. The result arrives in the host's
     * onActivityResult with request code 99.
     */
    private fun goSearch() {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("imagePV", "2364")
        (context as Activity).startActivityForResult(intent, 99)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP finishes the activities above an existing IntroBannerActivity and
     * reuses it. The extra names the caller as the header view.
     */
    private fun goHomeActivity() {
        val intent = Intent(context, IntroBannerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("from_activity", "CommWebHeaderView")
        context.startActivity(intent)
    }

    /**
     * Creates the popup if needed and marks it for refresh, so the new API parameters take effect
     * on its next load.
     */
    fun setChangeQooboInfo(type: String?, keyword: String?, gdNo: String?, refererPN: String?, refererPV: String?) {
        if (mQooboPopup == null) {
            initQooboPopup()
        }

        mQooboPopup!!.setNeedRefreshQoobo(true)
        mQooboPopup!!.setApiParams(type, keyword, gdNo, refererPN, refererPV)
    }

    /**
     * Updates only the referer parameters and, unlike setChangeQooboInfo, does not force a
     * refresh.
     */
    fun setQooboTrackingParam(refererPN: String?, refererPV: String?) {
        if (mQooboPopup == null) {
            initQooboPopup()
        }

        mQooboPopup!!.setApiParams(refererPN, refererPV)
    }

    fun setSpeechViewListener(listener: SpeechViewListener?) {

    }

    fun wishBtnOn() {

    }

    fun wishBtnOff() {

    }

    /**
     * Builds the popup with the current pageType and share flag. Button and lounge listeners are
     * forwarded only if already set, so listeners set afterwards do not reach an existing popup.
     */
    private fun initQooboPopup() {
        mQooboPopup = QooboPopup(context, pageType)
        mQooboPopup!!.setShareEnable(canShare)
        // The side-menu action dismisses the popup, then clicks the side menu button 500 ms later,
        // after the dismissal.
        mQooboPopup!!.setSideMenuListener(View.OnClickListener {
            mQooboPopup!!.dismiss()

            postDelayed({ btnSideMenu!!.callOnClick() }, 500)
        })
        if (mListener != null)
            mQooboPopup!!.setBottomMenuListener(mListener!!)
        if (loungeListener != null)
            mQooboPopup!!.setLoungeListener(loungeListener!!)
    }

    /**
     * Ship-to, share flag and page URI are reapplied on every show, then the popup rebuilds its
     * bottom view and binds data.
     */
    private fun showQooboPopup() {
        if (mQooboPopup == null) {
            initQooboPopup()
        }

        if (!TextUtils.isEmpty(mSelectedShipTo))
            mQooboPopup!!.setShipTo(mSelectedShipTo!!)

        mQooboPopup!!.setShareEnable(canShare)
        mQooboPopup!!.setPageUri(mCurrentUri)
        mQooboPopup!!.setBottomView()
        mQooboPopup!!.bindData()

        // Posting to the root view defers showing to a later message-loop pass. The finishing
        // check avoids showing a window for an activity that is closing; context must be an
        // Activity.
        rootView.post {
            if (context != null && !(context as Activity).isFinishing) {
                mQooboPopup!!.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    /**
     * Does nothing when no button listener is set.
     */
    private fun goBack() {
        if (mListener != null)
            mListener!!.goBack()
    }

    private fun showTodayList() {
        if (mListener != null)
            mListener!!.openTodayList()
    }

    /**
     * Events are matched by method name. Login, adult and today refreshes reload the thumbnail and
     * mark an existing popup for refresh.
     */
    fun onEvent(event: QshoppingEventObj) {
        if (event.getmEventMethodName() == "event_action_cart_badge_change") {
            setCartBadgeValue()
        } else if (event.getmEventMethodName() == "event_action_qbox_badge_change") {
            setQboxBadgeValue()
        } else if (event.getmEventMethodName() == "refresh_login_info"
                || event.getmEventMethodName() == "refresh_adult_info"
                || event.getmEventMethodName() == "refresh_today_info") {
            refreshTodayView()
            if (mQooboPopup != null) {
                mQooboPopup!!.setNeedRefreshQoobo(true)
            }
        } else if (event.getmEventMethodName() == "refresh_today_side") {
            // The event object must be a Boolean, or the cast throws.
            isTodayViewOpen = event.getmEventObj() as Boolean
            setHistoryState()
        } else if (event.getmEventMethodName() == "todays_goods_data_changed") {
            refreshTodayView()
        }
    }

    /**
     * Call this when the host is torn down. Without it, the bus keeps delivering events to a dead
     * view.
     */
    fun onDestroyView() {
        if (mQooboPopup != null)
            mQooboPopup!!.destroyView()

        if (mGetMyItemRequest != null)
            mGetMyItemRequest!!.cancelRequest()

        EventBus.getDefault().unregister(this)
    }

    /**
     * CartActivity always disables sharing, whatever the argument is.
     */
    fun shareButtonActivate(isActivate: Boolean) {
        if (context is CartActivity) {
            mShareBadgeContainer!!.visibility = View.GONE
            canShare = false
        } else if (isActivate) {
            mShareBadgeContainer!!.visibility = View.VISIBLE
            btnShare!!.setImageResource(R.drawable.tabbar_img_share_n)
            canShare = true
        } else {
            mShareBadgeContainer!!.visibility = View.GONE
            canShare = false
        }
    }

    /**
     * Changes only the icon; canShare and the container visibility stay as they were.
     */
    fun shareBtnOff() {
        btnShare!!.setImageResource(R.drawable.tabbar_img_share_d)
    }

    /**
     * Active shows the off drawable and inactive shows the h drawable. canQooboBtn gates the open
     * branch in onClick.
     */
    fun qooboButtonActivate(isActivate: Boolean) {
        if (isActivate) {
            btnQoobo!!.setImageResource(R.drawable.bottom_tab_img_qoobo_off)
        } else {
            btnQoobo!!.setImageResource(R.drawable.bottom_tab_img_qoobo_h)
        }

        canQooboBtn = isActivate
    }

    fun historyButtonActivate(isActivate: Boolean) {
        canLogBtn = isActivate
    }

    fun setLogBottom(isLogBottom: Boolean) {
        this.isLogBottom = isLogBottom
    }

    fun setQooBoBottom(isQooboBottom: Boolean) {
        this.isQooboBottom = isQooboBottom
    }

    /**
     * Keeps scheduling animation frames while the drag helper is still settling a view.
     */
    override fun computeScroll() {
        super.computeScroll()

        if (mBottomDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Lowers the height spec by the drag offset. With mTop 0, measurement is unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec - mTop)
    }

    /**
     * Reads the today-viewed list on an IO thread and applies it on the main thread. Errors are
     * swallowed by the empty handler, leaving the current thumbnail as it is.
     */
    fun refreshTodayView() {
        Observable.fromCallable {
            TodayViewDataManager.getInstance(context).itemList
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { goodsList ->
            if (goodsList != null && goodsList.firstItem != null) {
                // Example: if the shown item has an image and goods number A, and the list still
                // starts with A, the item is kept. A different first item replaces it, and an
                // empty list sets it to null.
                if (mDisplayItem != null) {
                    if (mDisplayItem!!.gd_image != null) {
                        if (mDisplayItem!!.gd_no != goodsList.firstItem.gd_no) {
                            mDisplayItem = goodsList.firstItem
                        }
                    } else {
                        mDisplayItem = goodsList.firstItem
                    }
                } else {
                    mDisplayItem = goodsList.firstItem
                }
            } else {
                mDisplayItem = null
            }
                            initializeImageView(mDisplayItem)
                        },
                        { })
    }

    /**
     * Loads only for a non-null item while the host Activity is not finishing; otherwise it shows
     * the empty placeholder. Loading uses the application context, and the listener draws the
     * result itself.
     */
    private fun initializeImageView(item: TodayGoodsData.TodayViewItem?) {
        if (item != null && context is Activity && !(context as Activity).isFinishing) {
            Qoo10GlideImageLoader.loadBitmapImage(CommApplication.sAppContext, item.gd_image,
                    object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?,
                                                  model: Any?,
                                                  target: Target<Bitmap>?,
                                                  isFirstResource: Boolean): Boolean {
                            // A failed load falls back to the loading placeholder bitmap.
                            val loadImage = BitmapFactory.decodeResource(resources, R.drawable.loading_l)
                            setHistoryImage(loadImage)
                            // Returning false lets Glide continue its normal failure handling for
                            // the target.
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?,
                                                     model: Any?,
                                                     target: Target<Bitmap>?,
                                                     dataSource: DataSource?,
                                                     isFirstResource: Boolean): Boolean {
                            if (resource != null)
                                setHistoryImage(resource)
                            else {
                                val loadImage = BitmapFactory.decodeResource(resources, R.drawable.loading_l)
                                setHistoryImage(loadImage)
                            }
                            // Returning false leaves the target update to Glide; the image is
                            // already drawn by setHistoryImage.
                            return false
                        }
                    })
        } else {
            setHistoryImage(BitmapFactory.decodeResource(resources, R.drawable.history_thumnail_empty))
        }
    }

    /**
     * The selected frame drawable marks that the today view is open.
     */
    fun setHistoryState() {
        if (isTodayViewOpen) {
            btnHistoryFrame!!.setImageResource(R.drawable.tabbar_img_viewed_frame_s)
        } else {
            btnHistoryFrame!!.setImageResource(R.drawable.tabbar_img_viewed_frame)
        }
    }

    /**
     * Refreshes the frame, then masks the bitmap to a 34 dp square before setting it on the
     * history button.
     */
    fun setHistoryImage(loadedImage: Bitmap?) {
        setHistoryState()

        val imgRound = ImageUtils.compositeDrawableWithMask(loadedImage, BitmapFactory.decodeResource(resources, R.drawable.tabbar_img_viewed_mask), DisplayUtils.dpToPixel(34f), DisplayUtils.dpToPixel(34f))

        btnHistory!!.setImageBitmap(imgRound)
        btnHistory!!.invalidate()
    }

    /**
     * The callback ignores its result and just reloads the thumbnail from the data manager.
     */
    fun requestTodaysViewData() {

        CommWebViewHolder.getTodaysViewGoodsList(context) { resultIsPurchasedItem -> refreshTodayView() }
    }

    /**
     * Context must be an Activity. The message is forwarded from result, and complete re-reads all
     * three badge counts on the UI thread.
     */
    fun syncBadgeCount() {
        val act = context as Activity
        mGetMyItemRequest = object : GetMyItemCount3(act) {
            override fun result(myItemCountData: MyItemCountData?) {
                if (myItemCountData != null) {
                    if (!TextUtils.isEmpty(myItemCountData.alarmMessage)
                            && !TextUtils.isEmpty(myItemCountData.alarmMessageLinkUrl)
                            && mQMessageUpdateListener != null) {
                        mQMessageUpdateListener!!.qMessageData(QMessageViewData(myItemCountData.alarmMessage!!, myItemCountData.alarmMessageLinkUrl!!))
                    }
                }
            }

            override fun complete() {
                act.runOnUiThread {
                    setCartBadgeValue()
                    setQboxBadgeValue()
                    setOrderBadgeValue()
                }
            }
        }
        mGetMyItemRequest!!.request()
    }

    /**
     * Re-reads all three stored counts without a network call.
     */
    fun refresh() {
        setCartBadgeValue()
        setQboxBadgeValue()
        setOrderBadgeValue()
    }

    /**
     * Only records the flag; the icon is not changed here.
     */
    fun pageLogBtnOn() {
        if (btnPageLog != null) {
            isLogBtnOn = true
        }
    }

    /**
     * Resets the flag and restores the off icon for the current package.
     */
    fun pageLogBtnOff() {
        if (btnPageLog != null) {
            isLogBtnOn = false

            if (isQuubePackage())
                btnPageLog!!.setImageResource(R.drawable.tabbar_img_history_n)
            else
                btnPageLog!!.setImageResource(R.drawable.tabbar_img_history)
        }
    }

    fun qooboBtnOn() {
        if (btnQoobo != null)
            btnQoobo!!.setImageResource(R.drawable.bottom_tab_img_qoobo_on)
    }

    /**
     * Restores the selector drawable, replacing the on image set by qooboBtnOn.
     */
    fun qooboBtnOff() {
        if (btnQoobo != null)
            btnQoobo!!.setImageResource(R.drawable.tabbar_img_qoobo_selector)
    }

    fun loungeBtnOn() {
        if (btnLounge != null)
            btnLounge!!.setImageResource(R.drawable.bottom_tab_img_roulette_on)
    }

    /**
     * Also clears isLoungeBottom, so this is how the lounge popup state is reset.
     */
    fun loungeBtnOff() {
        isLoungeBottom = false
        if (btnLounge != null)
            btnLounge!!.setImageResource(R.drawable.bottom_tab_img_roulette_off)
    }

    /**
     * The tag records the state because an ImageButton cannot report which resource it shows.
     * isCartBtnOn reads this tag.
     */
    fun cartBtnOn() {
        if (btnCart != null) {
            btnCart!!.setImageResource(R.drawable.bottom_tab_img_cart_on)
            btnCart!!.tag = R.drawable.bottom_tab_img_cart_on
        }
    }

    /**
     * False when the button is missing or was never turned on. A null tag does not match.
     */
    val isCartBtnOn: Boolean
        get() = btnCart != null && btnCart!!.tag == R.drawable.bottom_tab_img_cart_on

    /**
     * Writes the off tag, so onClick will open the cart again.
     */
    fun cartBtnOff() {
        if (btnCart != null) {
            btnCart!!.setImageResource(R.drawable.bottom_tab_img_cart_off)
            btnCart!!.tag = R.drawable.bottom_tab_img_cart_off
        }
    }

    fun qBoxBtnOn() {
        if (btnQbox != null)
            btnQbox!!.setImageResource(R.drawable.bottom_tab_img_qbox_on)
    }

    /**
     * Changes only the icon, choosing the selected drawable for the current package.
     */
    fun logBtnOn() {
        if (btnPageLog != null) {
            if (isQuubePackage())
                btnPageLog!!.setImageResource(R.drawable.tabbar_img_history_s)
            else
                btnPageLog!!.setImageResource(R.drawable.tabbar_img_log_s)
        }
    }

    /**
     * Marks the lounge as open before launching the lounge page. The next click dispatch then gets
     * the 200 ms delay and a close request.
     */
    fun goLounge() {
        isLoungeBottom = true
        AppUtils.startActivityWithUrl(context, AppInitializer.sApplicationInfo!!.getWebSiteUrl() + "/gmkt.inc/Mobile/Event/Qlounge.aspx")
    }

    /**
     * Plays the scale animation, and only when it ends adds 1 to the stored cart count.
     */
    fun onCartAnim() {
        if (btnCart != null) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    PreferenceManager.getInstance(context).addCartCount(1)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            btnCart!!.startAnimation(animation)
        }
    }

    /**
     * Returns the button centre in parent coordinates. Example: x 100 with width 40 and y 10 with
     * height 60 gives (120, 40). It returns (0, 0) when there is no cart button.
     */
    fun getCartPosition(): PointF {
        return if (btnCart != null) {
            PointF(btnCart!!.x + btnCart!!.width / 2, btnCart!!.y + btnCart!!.height / 2)
        } else PointF(0f, 0f)
    }

    /**
     * A one-shot layout listener posts a window-position check. The lounge listener gets a
     * position only when the window x is 0; it must be non-null at that point.
     */
    private fun getLoungePosition() {
        btnLounge!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                btnLounge!!.post {
                    val location = IntArray(2)
                    btnLounge!!.getLocationInWindow(location)

                    var startX = location[0]

                    if (startX == 0) {
                        btnLounge!!.measure(0, 0)
                        var buttonWidth = btnLounge!!.measuredWidth
                        // Fall back to a sixth of the screen width when the button has not been measured yet
                        if (buttonWidth == 0)
                            buttonWidth = context.resources.displayMetrics.widthPixels / 6
                        // Example: a 1080 px wide screen with an unmeasured button gives 180, so
                        // startX is 324.
                        startX = startX + (buttonWidth * 1.8f).toInt()
                        loungeListener!!.setLoungeView(startX)
                    }
                }

                // Removed after the first layout pass, so the position is computed at most once
                // per setLoungeListener call.
                btnLounge!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun setSideMenuListener(listener: View.OnClickListener?) {
        if (btnSideMenu != null)
            btnSideMenu!!.setOnClickListener(listener)
    }

    /**
     * Call this before the popup is first created so that the listener is forwarded to it. It also
     * starts the position calculation.
     */
    fun setLoungeListener(listener: LoungeListener?) {
        loungeListener = listener
        getLoungePosition()
    }

    /**
     * Compares the app's package name against the given one, ignoring case.
     */
    private fun checkCurrentPackage(packageName: String): Boolean {
        return context.packageName.equals(packageName, ignoreCase = true)
    }

    private fun isQuubePackage(): Boolean {
        return checkCurrentPackage("xyz.quube.mobile")
    }

    /**
     * Host callbacks that onClick and goBack invoke when their buttons are tapped.
     */
    interface ButtonClickListener {
        fun goBack()

        fun closeSideMenu()

        fun startHistory()

        fun startLive10Story()

        fun prepareToOpenQoobo()

        fun openTodayList()

        fun share()

    }

    /**
     * setLoungeView receives the x position computed in getLoungePosition.
     */
    interface LoungeListener {
        fun onLounge()

        fun setLoungeView(x: Int)
    }

    interface SpeechViewListener {
        fun showSpeechPopup()

        fun closeSpeechPopup()
    }

    /**
     * Called to dismiss whichever bottom popup is open.
     */
    interface PopupCloseListener {
        fun close()
    }

    interface QMessageUpdateListener {
        fun qMessageData(data: QMessageViewData)
    }

    /**
     * Each drag position change stores the top offset and requests a new layout, which onMeasure
     * uses to shrink the height.
     */
    private inner class DragHelperCallback : ViewDragHelper.Callback() {
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            mTop = top
            requestLayout()
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return false
        }
    }

    /**
     * Page type value that setPageType and setOrderBadgeValue check for.
     */
    companion object {
        const val MAIN_PAGE = 1
    }
}
