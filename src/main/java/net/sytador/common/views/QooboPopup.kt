/*
 * Shows a full-screen popup with a search header, a recommendation list filled from a remote API,
 * and a bottom navigation bar. The host first sets the ship-to nation, page URI and API
 * parameters, then calls bindData. bindData either starts a Retrofit/Rx request or reuses what the
 * adapter already holds, and then picks a banner number. The refresh flag and the last-call time
 * decide whether a request is sent. The adapter reads the parameters and banner number back
 * through the QooboListener methods. destroyView cancels pending work, and every dismiss saves the
 * adapter's rank data first.
 */
package net.sytador.common.views

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject

import net.sytador.common.R
import net.sytador.common.adapter.QooboRecyclerAdapter
import net.sytador.common.jsonentity.QooboApiParams
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.permission.PermissionConstants
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.zxing.CaptureActivity
import net.sytador.qlibrary.speechtotext.SpeechConstant
import net.sytador.qlibrary.speechtotext.SpeechEventListener
import net.sytador.qlibrary.speechtotext.SpeechToTextDialog
import net.sytador.qlibrary.utils.UriChecker

import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * pageType is used only to set up the bottom navigation bar.
 */
class QooboPopup(private val mContext: Context, pageType: Int) : PopupWindow(mContext), QooboListener {
    /**
     * The adapter gets this popup as its QooboListener, so it reads mApiParams and mBannerNo
     * through getApiParam and getBannerNo.
     */
    private var mQooboAdapter = QooboRecyclerAdapter(mContext, this)
    /**
     * Starts true so the first bindData always requests. A successful load clears it and a failed
     * load sets it again.
     */
    private var mNeedRefreshQoobo: Boolean = true
    private val mApiParams = QooboApiParams()

    /**
     * Set only by setPageUri, where null is stored as an empty string.
     */
    private var mCurrentUri: String = ""
    /**
     * Reassigned at the end of each bindData from the service nation and mApiParams.type.
     */
    private var mBannerNo: String = ""

    /**
     * Empty means "not chosen yet". requestQooboItemsApi then fills it from
     * AppUtils.getFirstShipToNation.
     */
    private var mCurrentShipTo: String = ""

    // Header Layout
    internal lateinit var mSearchInputEditText: EditText
    private lateinit var mSearchBtn: ImageButton
    private lateinit var mSearchVoiceBtn: ImageButton
    private lateinit var mSearchQrcodeBtn: ImageButton
    private lateinit var mCloseBtn: ImageButton

    private lateinit var mEmptyView: View

    private lateinit var mEntireLayout: RelativeLayout
    private lateinit var mErrorRefreshView: LinearLayout
    private lateinit var mLoadingView: ProgressBar

    private lateinit var mQooboRecyclerView: RecyclerView
    private lateinit var mBottomView: BottomNavigationView

    /**
     * Set at construction and after each successful load. isCallApiBeforeTwoMinutes measures
     * elapsed time from this value.
     */
    private var mCalledApiTime: Long = 0

    /**
     * Kept so destroyView can unsubscribe a request that is still running.
     */
    private var mQooboSubscription: Subscription? = null

        init {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable())
            animationStyle = android.R.style.Animation_Toast

            val inflater = mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The view is inflated with a null root, so the popup's own MATCH_PARENT width and
            // height decide its size.
            val view = inflater.inflate(R.layout.view_qoobo_popup, null)

            mEmptyView = view.findViewById(R.id.empty_space)

            mSearchInputEditText = view.findViewById(R.id.qoobo_search_input_edit)
            mSearchBtn = view.findViewById(R.id.qoobo_search_btn)
            mSearchVoiceBtn = view.findViewById(R.id.qoobo_search_voice_btn)
            mSearchQrcodeBtn = view.findViewById(R.id.qoobo_search_qrcode_btn)
            mCloseBtn = view.findViewById(R.id.qoobo_popup_close)

            mEntireLayout = view.findViewById(R.id.entire_layout)
            mErrorRefreshView = view.findViewById(R.id.qoobo_error_refresh)
            mLoadingView = view.findViewById(R.id.qoobo_loading_view)

            mQooboRecyclerView = view.findViewById(R.id.qoobo_recycler_view)
            mQooboRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mQooboRecyclerView.adapter = mQooboAdapter
            // Hides the keyboard on any touch of the list. It returns false so the RecyclerView
            // still gets the event and scrolls.
            mQooboRecyclerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    hideKeyboard()
                    return false
                }
            })

            // 검색창 외에 영역 클릭시 팝업 창 닫기
            mEmptyView.setOnClickListener { dismiss() }
            // The no-op button listener set below stays in place until setBottomMenuListener
            // replaces it.
            mBottomView = view.findViewById(R.id.bottom_menu_qoobo)
            mBottomView.setPageType(pageType)
            mBottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
                override fun goBack() {}
                override fun startHistory() {}
                override fun share() {}
                override fun openTodayList() {}
                override fun closeSideMenu() {}
                override fun prepareToOpenQoobo() {}
                override fun startLive10Story() {}
            })
            mBottomView.setPopupCloseListener(object : BottomNavigationView.PopupCloseListener {
                override fun close() {
                    dismiss()
                }
            })

            // Puts the bar into its popup mode: the qoobo button is active and on, and the lounge
            // button is off.
            mBottomView.setQooBoBottom(true)
            mBottomView.qooboButtonActivate(true)
            mBottomView.qooboBtnOn()
            mBottomView.loungeBtnOff()

            // Starting the clock here means a first show within two minutes reloads only because
            // mNeedRefreshQoobo starts true.
            mCalledApiTime = System.currentTimeMillis()

            // Wires the header views found above before the inflated view becomes the content
            // view.
            initHeaderLayout()
            contentView = view
        }

    override fun getApiParam(): QooboApiParams {
        return mApiParams
    }

    override fun getBannerNo(): String {
        return mBannerNo
    }

    fun setShipTo(shipTo: String) {
        // The nations are compared ignoring case, so "sg" after "SG" does not force a reload.
        // A changed nation sets the flag, and a true value left by a failed load is kept.
        if (!shipTo.equals(mCurrentShipTo, ignoreCase = true)) {
            setNeedRefreshQoobo(true)
        }
        // Stored even when the values match ignoring case, so the stored casing follows the latest
        // call.
        mCurrentShipTo = shipTo
    }

    /**
     * Passes the side-menu click listener straight to the bottom bar.
     */
    fun setSideMenuListener(listener: View.OnClickListener) {
        if (mBottomView != null) {
            mBottomView.setSideMenuListener(listener)
        }
    }

    /**
     * Replaces the bar's listener. goBack, startHistory, share and openTodayList each dismiss this
     * popup before calling the host's listener. The other three callbacks do nothing, and the
     * host's versions are never called.
     */
    fun setBottomMenuListener(listener: BottomNavigationView.ButtonClickListener) {
        if (mBottomView != null) {
            mBottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
                override fun closeSideMenu() {}
                override fun prepareToOpenQoobo() {}
                override fun startLive10Story() {}
                override fun goBack() {
                    dismiss()
                    listener.goBack()
                }
                override fun startHistory() {
                    dismiss()
                    listener.startHistory()
                }
                override fun share() {
                    dismiss()
                    listener.share()
                }
                override fun openTodayList() {
                    dismiss()
                    listener.openTodayList()
                }
            })
        }
    }

    /**
     * Passed to the bottom bar as is.
     */
    fun setLoungeListener(loungeListener: BottomNavigationView.LoungeListener) {
        mBottomView.setLoungeListener(loungeListener)
    }

    /**
     * Reloads when the flag is set or more than two minutes have passed since the last successful
     * load. Otherwise it reuses the adapter data, scrolled to the top. Example: a load at t=0 and
     * a show at 90 s reuse the data, while a show at 150 s requests again. The banner is chosen
     * after the request starts, but the result is observed on the main thread, so the callback
     * runs only after this method returns.
     */
    fun bindData() {
        if (mNeedRefreshQoobo || isCallApiBeforeTwoMinutes()) {
            requestQooboItemsApi()
        } else {
            mQooboAdapter.scrollToPosition(0)
            mQooboAdapter.setOpening(true)
            mQooboAdapter.notifyDataSetChanged()
        }

        // This check is case-sensitive, unlike the type checks in the banner methods.
        if (mApiParams.type != "GOODS") {
            mQooboAdapter.initSelector()
        }

        // The QB nation is checked before SG and US.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            setBannerNoQb()
        } else {
            setBannerNo()
        }
    }

    fun setPageUri(currentUri: String?) {
        mCurrentUri = currentUri ?: ""
        if (mBottomView != null) {
            mBottomView.setPageUri(mCurrentUri)
        }
    }

    /**
     * Highlights bottom buttons by substring matches on the host activity's class name. For
     * example, a name containing "CartActivity" turns on the cart button. On ShoppingWebActivity,
     * the history page path turns history off and log on, and a cart page turns cart on.
     */
    fun setBottomView() {
        if (mContext is Activity) {
            if ((mContext as Activity).localClassName.contains("CartActivity")) {
                mBottomView.cartBtnOn()
            }

            if ((mContext as Activity).localClassName.contains("QboxActivity")) {
                mBottomView.qBoxBtnOn()
            }

            if ((mContext as Activity).localClassName.contains("ShoppingWebActivity")) {
                val list = ArrayList<String>()
                list.add("/gmkt.inc/Mobile/my/activity/Recitembyhist.aspx")

                val currentUri: String = (mContext as ShoppingWebActivity).currentUri

                val uriChecker: UriChecker = UriChecker(currentUri)
                if (uriChecker.hasTargetPatternPath(list)) {
                    mBottomView.historyButtonActivate(false)
                    mBottomView.logBtnOn()
                }

                if (UriChecker((mContext as ShoppingWebActivity).currentUri).isCartPage) {
                    mBottomView.cartBtnOn()
                }
            }
        }
    }

    /**
     * Called by setShipTo and by both outcomes of the request.
     */
    fun setNeedRefreshQoobo(needRefreshQoobo: Boolean) {
        mNeedRefreshQoobo = needRefreshQoobo
    }

    /**
     * Hides the list and shows the loading view, then posts type, keyword, gd_no and ship_to as a
     * JSON body. An empty ship-to is first replaced with the first ship-to nation.
     */
    private fun requestQooboItemsApi() {
        mQooboAdapter.changeViewVisible(false)
        changeLoadingViewVisible(true)

        if (TextUtils.isEmpty(mCurrentShipTo)) {
            mCurrentShipTo = AppUtils.getFirstShipToNation(mContext)
        }

        val reqObject = JsonObject()
        reqObject.addProperty("type", mApiParams.type)
        reqObject.addProperty("keyword", mApiParams.keyword)
        reqObject.addProperty("gd_no", mApiParams.gdNo)

        if (TextUtils.isEmpty(mCurrentShipTo)) {
            mCurrentShipTo = AppUtils.getFirstShipToNation(mContext)
        }
        reqObject.addProperty("ship_to", mCurrentShipTo)

        // The call runs on an IO thread, and both outcomes are handled on the main thread.
        mQooboSubscription = QooRetrofitClient.getInstance().commonApiService.getQooBoRecommendItem(reqObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<QooboRecommendLayer> { layer ->
                    mQooboAdapter.changeViewVisible(true)
                    changeLoadingViewVisible(false)
                    // Clearing the flag lets bindData reuse this result for the next two minutes.
                    setNeedRefreshQoobo(false)
                    mCalledApiTime = System.currentTimeMillis()

                    // A null layer leaves the old adapter contents in place, but the flag and the
                    // time are still updated.
                    if (layer != null) {
                        mQooboAdapter.bindData(layer)
                        mQooboAdapter.notifyDataSetChanged()
                        mQooboAdapter.scrollToPosition(0)
                        mQooboRecyclerView.scrollToPosition(0)
                    }
                }) { throwable ->
                    throwable?.printStackTrace()
                    mQooboAdapter.changeViewVisible(false)
                    changeLoadingViewVisible(false)
                    // Setting the flag again makes the next bindData retry even within two
                    // minutes. The error layout also offers a manual retry.
                    setNeedRefreshQoobo(true)
                    changeErrorRefreshLayout()

                    //Tracking code
                    WriteAccessLogger.requestTrackingAPI(mContext, "2757", mApiParams.gdNo, mApiParams.refererPageNo, mApiParams.refererValue, "", "", "")
                }
    }

    /**
     * Returns true once more than 120,000 ms have passed since mCalledApiTime. Exactly 120,000 ms
     * still counts as fresh.
     */
    private fun isCallApiBeforeTwoMinutes(): Boolean {
        val baseTimeDifference = 2 * 60 * 1000
        return (System.currentTimeMillis() - mCalledApiTime) > baseTimeDifference
    }

    /**
     * The listener is set again on each failure, so the refresh button always re-runs
     * requestQooboItemsApi. The outer layout is shown again because
     * changeLoadingViewVisible(false) hid it just before.
     */
    private fun changeErrorRefreshLayout() {
        mErrorRefreshView.findViewById<android.widget.FrameLayout>(R.id.btn_qoobo_refresh).setOnClickListener { requestQooboItemsApi() }
        mEntireLayout.visibility = View.VISIBLE
        mErrorRefreshView.visibility = View.VISIBLE
    }

    /**
     * Always hides the error view first. Hiding the loading view also resets the adapter's
     * best-seller layout, after both success and failure.
     */
    private fun changeLoadingViewVisible(visible: Boolean) {
        mErrorRefreshView.visibility = View.GONE
        if (visible) {
            mEntireLayout.visibility = View.VISIBLE
            mLoadingView.visibility = View.VISIBLE
        } else {
            mEntireLayout.visibility = View.GONE
            mLoadingView.visibility = View.GONE
            mQooboAdapter.initBestSellerLayout()
        }
    }

    /**
     * Enables or disables the share button on the bottom bar.
     */
    fun setShareEnable(shareEnable: Boolean) {
        if (mBottomView != null) {
            mBottomView.shareButtonActivate(shareEnable)
        }
    }

    /**
     * Stores all five values in the shared QooboApiParams. These values feed the next request body
     * and the banner choice.
     */
    fun setApiParams(type: String?, keyword: String?, gdNo: String?, refererPN: String?, refererPV: String?) {
        mApiParams.setApiParams(type, keyword, gdNo, refererPN, refererPV)
    }

    /**
     * Passes only the referer values to QooboApiParams.
     */
    fun setApiParams(refererPN: String?, refererPV: String?) {
        mApiParams.setApiParams(refererPN, refererPV);
    }

    fun destroyView() {
        // This cancels Volley requests tagged with this popup and the Rx call made in
        // requestQooboItemsApi.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        mQooboSubscription?.unsubscribe()
        // Detaches the adapter from the list. mQooboAdapter is still held, so later updates to it
        // would not reach the screen.
        mQooboRecyclerView.adapter = null
    }

    /**
     * Sets a per-nation default, SG first and then US, and overrides it for type KEYWORD or GOODS,
     * ignoring case. Example: SG with type "goods" gives "1824037". For any other nation,
     * mBannerNo keeps its previous value.
     */
    private fun setBannerNo() {
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            mBannerNo = "1824034"
            if ("KEYWORD".equals(mApiParams.type, ignoreCase = true)) {
                mBannerNo = "1824035"
            } else if ("GOODS".equals(mApiParams.type, ignoreCase = true)) {
                mBannerNo = "1824037"
            }
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.US)) {
            mBannerNo = "192293"
            if ("KEYWORD".equals(mApiParams.type, ignoreCase = true)) {
                mBannerNo = "196052"
            } else if ("GOODS".equals(mApiParams.type, ignoreCase = true)) {
                mBannerNo = "196053"
            }
        }
    }

    /**
     * Always assigns a value: a default, or one of three values for type KEYWORD, GOODS or
     * BESTSELLERS, ignoring case.
     */
    private fun setBannerNoQb() {
        mBannerNo = "190497"
        if ("KEYWORD".equals(mApiParams.type, ignoreCase = true)) {
            mBannerNo = "197749"
        } else if ("GOODS".equals(mApiParams.type, ignoreCase = true)) {
            mBannerNo = "197750"
        } else if ("BESTSELLERS".equals(mApiParams.type, ignoreCase = true)) {
            mBannerNo = "190529"
        }
    }

    /**
     * While the search field has focus, the empty area is gone, so a tap outside the field cannot
     * dismiss the popup during typing. It comes back when focus is lost.
     */
    private fun initHeaderLayout() {
        mSearchInputEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                mEmptyView.visibility = View.GONE
            } else {
                mEmptyView.visibility = View.VISIBLE
            }
        }
        // Returns false even after searching, so the keyboard's default handling of the action
        // still happens.
        mSearchInputEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch()
                }
                return false
            }
        })
        mSearchBtn.setOnClickListener { clickSearch() }
        // Opens the QR scanner without dismissing the popup.
        mSearchQrcodeBtn.setOnClickListener {
            val intent = Intent(mContext, CaptureActivity::class.java)
            mContext.startActivity(intent)
        }
        // With RECORD_AUDIO granted, a successful non-null speech result fills the field, puts the
        // cursor at its end and searches. Otherwise it only requests the permission, and the user
        // must tap again once it is granted.
        mSearchVoiceBtn.setOnClickListener {
            val result = PermissionUtils.permissionCheck(mContext, Manifest.permission.RECORD_AUDIO)
            if (result) {
                val speechDialog = SpeechToTextDialog(mContext, DefaultDataManager.getInstance(mContext).languageType)
                speechDialog.setSpeechEventListener(object : SpeechEventListener {
                    override fun onResult(code: SpeechConstant.STATE?, result: String?) {
                        if (code == SpeechConstant.STATE.SUCCESS && result != null) {
                            mSearchInputEditText.setText(result)
                            mSearchInputEditText.setSelection(result.length)
                            goSearch(result)
                        }
                    }
                })
                speechDialog.show()
            } else {
                PermissionUtils.requestPermission(mContext, PermissionConstants.REQUEST_AUDIO_CODE, Manifest.permission.RECORD_AUDIO, null)
            }
        }
        mCloseBtn.setOnClickListener { dismiss() }
    }

    /**
     * Only a truly empty field is ignored. Text made only of spaces is still searched.
     */
    fun clickSearch() {
        val keyword = mSearchInputEditText.text.toString()
        if (!TextUtils.isEmpty(keyword)) {
            goSearch(keyword)
        }
    }

    /**
     * The trimmed keyword is saved to history, but the untrimmed one is sent in the "keyword"
     * extra. The popup stays open.
     */
    internal fun goSearch(keyword: String) {
        hideKeyboard()
        //history save
        PreferenceManager.getInstance(mContext).setSearchKeyword(keyword.trim())
        val intent = Intent(mContext, SearchTotalActivity::class.java)
        intent.putExtra("keyword", keyword)
        mContext.startActivity(intent)
    }

    /**
     * Uses the search field's window token to hide the soft keyboard.
     */
    private fun hideKeyboard() {
        val inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(mSearchInputEditText.windowToken, 0)
    }

    /**
     * Every dismiss path, including the close button, the empty area and the bottom-bar actions,
     * saves the adapter's rank data first.
     */
    override fun dismiss() {
        mQooboAdapter.saveQooboRankData()
        super.dismiss()
    }

    /**
     * Sends this QooboListener callback through dismiss, so the rank data is saved there too.
     */
    override fun onDismiss() {
        dismiss()
    }
}
