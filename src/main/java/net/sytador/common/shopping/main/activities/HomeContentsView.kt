/*
 * Hosts the shopping home screen: an app bar holding a search row, plus a two-column,
 * swipe-to-refresh list whose adapter is rebuilt each time data is applied. A presenter, created
 * at the end of construction, carries every load, refresh and banner query. Internal methods such
 * as initRecyclerViewAdapter, setupErrorLayout and the banner updates put its results on screen.
 * Timer, gender and flag calls are forwarded to the current adapter whenever one exists. All
 * header clicks go through one onClick, and the view stays registered on the event bus until
 * onDestroy releases the presenter, header and adapter.
 */
package net.sytador.common.shopping.main.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.appbar.AppBarLayout

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.KeywordBanner
import net.sytador.common.jsonentity.QstyleHeaderMenuList
import net.sytador.common.jsonentity.ShoppingHomeDataList
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.activities.SearchActivity
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.main.HomeRecyclerAdapter
import net.sytador.common.shopping.main.MainDataPresenter
import net.sytador.common.shopping.main.MainViewController
import net.sytador.common.shopping.main.ObservableRecyclerView
import net.sytador.common.shopping.main.ObservableScrollViewCallbacks
import net.sytador.common.shopping.main.Scrollable
import net.sytador.common.shopping.main.data.MainApiErrorInfo
import net.sytador.common.shopping.main.data.MainContentsErrorInfo
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.shopping.main.holders.BannerViewHolder
import net.sytador.common.shopping.main.holders.TopMenuHolder
import net.sytador.common.shopping.main.lounge.LoungeView
import net.sytador.common.shopping.qbox.QboxActivity
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.shopping.search.activity.SearchTotalWebActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CrashlyticsUtil
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.ClickableImageButton
import net.sytador.common.views.HomeHeaderView
import net.sytador.common.views.video.VideoPlayController
import net.sytador.qlibrary.eventbus.EventBus
import net.sytador.qlibrary.utils.UriHelper

/**
 * Both constructors run the same setup step for step, so a change to one has to be made in the
 * other as well.
 */
class HomeContentsView : FrameLayout, MainViewController, View.OnClickListener {

    private val TAG = HomeContentsView::class.java.simpleName

    /**
     * Number of grid columns, and also the span every position gets while no adapter exists, so
     * such rows fill the full width.
     */
    private val SPAN_COUNT: Int = 2

    private lateinit var main: ShoppingMainActivity

    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mSearchContainer: ConstraintLayout
    private lateinit var mSearchLogoButton: ImageButton
    private lateinit var mSearchButton: ImageButton
    private lateinit var mSearchSideMenuButton: ImageButton
    private lateinit var mSearchPostButton: ClickableImageButton
    private lateinit var mSearchPostBadgeView: TextView
    lateinit var mSearchTitle: AppCompatTextView
    private lateinit var mErrorLayout: RelativeLayout
    private lateinit var mErrorMessage: TextView

    private lateinit var mRecyclerView: ObservableRecyclerView
    /**
     * Set to null on pull-to-refresh and replaced by initRecyclerViewAdapter; the span lookup, the
     * animator and the forwarding methods treat null as no list data yet.
     */
    var mAdapter: HomeRecyclerAdapter? = null
    lateinit var mLayoutManager: GridLayoutManager

    /**
     * Running sum, in pixels, of the vertical scroll deltas since the last reset to 0 by
     * pull-to-refresh or scrollTop; it is compared with the list height to decide whether the
     * scroll button shows.
     */
    private var mScrollPointer: Float = 0f

    // Reload
    lateinit var videoPlayController: VideoPlayController
    lateinit var mRefreshView: SwipeRefreshLayout

    private var mSideMenuOpenListener: SideMenuListener? = null
    /**
     * Set only by setHeaderBottomView; until then the logo banner, the top menu and the header
     * error view steps do nothing.
     */
    private var mHeaderView: HomeHeaderView? = null
    /**
     * Created by the first bindMenuData call that has a header and reused afterwards, so the menu
     * row is added to the app bar only once.
     */
    private var mHeaderMenu: TopMenuHolder? = null
    /**
     * Receives lounge and guide banners when the presenter holds them; while it is null those
     * updates are dropped.
     */
    private var mDataLoadListener: DataLoadListener? = null
    private var viewListener: ViewListener? = null

    // Connection
    private var mDataPresenter: MainDataPresenter? = null

    /**
     * Constructor for views created in code: inflates the layout into this frame, wires the
     * header, list, video player, refresh and scroll listeners, and makes the presenter last.
     */
    constructor(context: Context) : super(context) {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.main_view_contents, this, true)

        setLayerType(LAYER_TYPE_HARDWARE, null)

        // From here on onEvent receives bus events; the view stays registered until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)

        // Throws ClassCastException if the context is anything other than ShoppingMainActivity
        // itself, such as a wrapper; the activity is used for the scroll button, the message view,
        // the player context and the search transition.
        main = context as ShoppingMainActivity

        // setup Views
        mAppBarLayout = findViewById(R.id.main_app_bar_layout)
        mSearchContainer = findViewById(R.id.main_header_search_container)
        mSearchLogoButton = findViewById(R.id.main_header_search_home_logo)
        mSearchButton = findViewById(R.id.main_header_search_btn)
        mSearchSideMenuButton = findViewById(R.id.main_header_search_side_menu)
        mSearchPostButton = findViewById(R.id.main_search_header_post)
        mSearchPostBadgeView = findViewById(R.id.main_search_header_post_count)

        // Posted so that the hit rect is read after layout. The rect grows by 20 px on every side
        // and is handed to the parent as a TouchDelegate. Example: a 48x48 rect at (100,10)
        // becomes 88x88, starting at (80,-10).
        mSearchButton.post {
            val searhBtnRect = Rect()
            mSearchButton.getHitRect(searhBtnRect)
            searhBtnRect.left -= 20
            searhBtnRect.top -= 20
            searhBtnRect.right += 20
            searhBtnRect.bottom += 20
            // Only a View parent can hold a touch delegate; with any other parent the button keeps
            // its own bounds.
            if (mSearchButton.parent is View) {
                (mSearchButton.parent as View).touchDelegate = TouchDelegate(searhBtnRect, mSearchButton)
            }
        }

        mSearchTitle = findViewById(R.id.main_header_search_title)

        mSearchContainer.setOnClickListener(this)
        mSearchLogoButton.setOnClickListener(this)
        mSearchButton.setOnClickListener(this)
        mSearchSideMenuButton.setOnClickListener(this)
        mSearchPostButton.setOnClickListener(this)

        // No header exists yet, so this call returns at once; setHeaderBottomView calls it again
        // once a header is set.
        updateLogoBanner()

        mErrorLayout = findViewById(R.id.main_error_layout)
        mErrorMessage = findViewById(R.id.main_error_message)
        mErrorLayout.setOnClickListener(this)

        mRecyclerView = findViewById(R.id.scroll_view)

        mLayoutManager = HomeGridLayoutManager(context, SPAN_COUNT)

        // Asks the adapter how many of the two columns each position spans. With no adapter, every
        // position takes both columns; for example, position 3 spans 2.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (mAdapter) {
                    null -> SPAN_COUNT
                    else -> mAdapter!!.getSpanSize(position)
                }
            }
        }

        mRecyclerView.layoutManager = mLayoutManager

        mRecyclerView.setHasFixedSize(false)

        // The player is built on the activity's base context and handed to the video controller,
        // which is also given the activity lifecycle and autoplay on first bind.
        val exoPlayer = ExoPlayer.Builder(main.baseContext).build()

        videoPlayController = VideoPlayController.Builder(mRecyclerView, main.lifecycle)
                .exoPlayer(exoPlayer)
                .firstBindAutoPlay(true)
                .build()
        videoPlayController.setRestartBtn()

        // Reload
        mRefreshView = findViewById(R.id.swipe_refresh_layout)
        mRefreshView.setColorSchemeColors(resources.getColor(R.color.theme_color))
        // Pull-to-refresh drops the adapter reference and the scroll sum so that the next load
        // starts counting afresh. It tells the view listener first, then makes the same presenter
        // request as loadMainContentsWithoutCache, and finally writes an access log entry.
        mRefreshView.setOnRefreshListener {
            mScrollPointer = 0f
            mAdapter = null

            viewListener?.onRefresh()
            mDataPresenter?.requestDataByRefresh()

            // 액세스로그
            WriteAccessLogger.requestTrackingAPI(context, "579", "", "", "", "")
        }

        // Gives the list the drawer layout found inside this view as its touch-interception group;
        // if that id is not present, null is passed.
        mRecyclerView.setTouchInterceptionViewGroup(findViewById<View>(R.id.drawer_layout) as ViewGroup?)

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Scroll button rule: hidden at the end of the list, shown once the summed scroll
            // reaches one list height, hidden below that. Example: with a list height of 1500, a
            // sum of 1600 shows the button, and scrolling back to 900 hides it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollPointer += dy
                // The end test, where offset plus visible extent reaches the full range, is
                // checked first, so it wins over the height test.
                if (mRecyclerView.computeVerticalScrollOffset() + mRecyclerView.computeVerticalScrollExtent() >= mRecyclerView.computeVerticalScrollRange()) {
                    // end
                    main.hideScrollButton()
                } else if (mScrollPointer >= mRecyclerView.height) {
                    main.showScrollButton()
                } else if (mScrollPointer < mRecyclerView.height) {
                    main.hideScrollButton()
                }
            }
        })

        // Added banner holders fade in one after another. Each starts transparent and fades over
        // 50 ms after a delay of 50 ms times its banner index, so index 3 starts at 150 ms. Other
        // holders, or any holder while no adapter exists, get only the default add animation.
        mRecyclerView.itemAnimator = object : DefaultItemAnimator() {
            private val aniTimeMS: Int = 50
            override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
                if (holder is BannerViewHolder && mAdapter != null) {
                    holder.itemView.alpha = 0f
                    holder.itemView.animate()
                            .setDuration(aniTimeMS.toLong())
                            .setStartDelay((aniTimeMS * holder.getBannerIndex()).toLong())
                            .alpha(1f)
                            .start()
                }
                return super.animateAdd(holder)
            }
        }

        // The activity's message view shows only while the app bar is fully expanded (offset 0)
        // and hides as soon as the bar collapses by any amount.
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (Math.abs(verticalOffset) > 0) {
                    main.isQMessageViewShow(false)
                }
                if (verticalOffset == 0) {
                    main.isQMessageViewShow(true)
                }
            }
        })

        // The presenter is given this view as its controller. The !! uses of mDataPresenter
        // elsewhere rely on this assignment, which both constructors make.
        mDataPresenter = HomeMainDataPresenter(this, context)
        setPostCount()
    }

    /**
     * Constructor used when the view is inflated from XML; its setup matches the code constructor
     * above.
     */
    constructor  (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.main_view_contents, this, true)

        setLayerType(LAYER_TYPE_HARDWARE, null)

        EventBus.getDefault().register(this)

        main = context as ShoppingMainActivity

        // setup Views
        mAppBarLayout = findViewById(R.id.main_app_bar_layout)
        mSearchContainer = findViewById(R.id.main_header_search_container)
        mSearchLogoButton = findViewById(R.id.main_header_search_home_logo)
        mSearchButton = findViewById(R.id.main_header_search_btn)
        mSearchSideMenuButton = findViewById(R.id.main_header_search_side_menu)
        mSearchPostButton = findViewById(R.id.main_search_header_post)
        mSearchPostBadgeView = findViewById(R.id.main_search_header_post_count)

        mSearchButton.post {
            val searhBtnRect = Rect()
            mSearchButton.getHitRect(searhBtnRect)
            searhBtnRect.left -= 20
            searhBtnRect.top -= 20
            searhBtnRect.right += 20
            searhBtnRect.bottom += 20
            if (mSearchButton.parent is View) {
                (mSearchButton.parent as View).touchDelegate = TouchDelegate(searhBtnRect, mSearchButton)
            }
        }

        mSearchTitle = findViewById(R.id.main_header_search_title)

        mSearchContainer.setOnClickListener(this)
        mSearchLogoButton.setOnClickListener(this)
        mSearchButton.setOnClickListener(this)
        mSearchSideMenuButton.setOnClickListener(this)
        mSearchPostButton.setOnClickListener(this)

        updateLogoBanner()

        mErrorLayout = findViewById(R.id.main_error_layout)
        mErrorMessage = findViewById(R.id.main_error_message)
        mErrorLayout.setOnClickListener(this)

        mRecyclerView = findViewById(R.id.scroll_view)

        mLayoutManager = HomeGridLayoutManager(context, SPAN_COUNT)

        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (mAdapter) {
                    null -> SPAN_COUNT
                    else -> mAdapter!!.getSpanSize(position)
                }
            }
        }

        mRecyclerView.layoutManager = mLayoutManager

        mRecyclerView.setHasFixedSize(false)

        val exoPlayer = ExoPlayer.Builder(main.baseContext).build()

        videoPlayController = VideoPlayController.Builder(mRecyclerView, main.lifecycle)
                .exoPlayer(exoPlayer)
                .firstBindAutoPlay(true)
                .build()
        videoPlayController.setRestartBtn()

        // Reload
        mRefreshView = findViewById(R.id.swipe_refresh_layout)
        mRefreshView.setColorSchemeColors(resources.getColor(R.color.theme_color))
        mRefreshView.setOnRefreshListener {
            mScrollPointer = 0f
            mAdapter = null

            viewListener?.onRefresh()
            mDataPresenter?.requestDataByRefresh()

            // 액세스로그
            WriteAccessLogger.requestTrackingAPI(context, "579", "", "", "", "")
        }

        mRecyclerView.setTouchInterceptionViewGroup(findViewById<View>(R.id.drawer_layout) as ViewGroup?)

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollPointer += dy
                if (mRecyclerView.computeVerticalScrollOffset() + mRecyclerView.computeVerticalScrollExtent() >= mRecyclerView.computeVerticalScrollRange()) {
                    // end
                    main.hideScrollButton()
                } else if (mScrollPointer >= mRecyclerView.height) {
                    main.showScrollButton()
                } else if (mScrollPointer < mRecyclerView.height) {
                    main.hideScrollButton()
                }
            }
        })

        mRecyclerView.itemAnimator = object : DefaultItemAnimator() {
            private val aniTimeMS: Int = 50
            override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
                if (holder is BannerViewHolder && mAdapter != null) {
                    holder.itemView.alpha = 0f
                    holder.itemView.animate()
                            .setDuration(aniTimeMS.toLong())
                            .setStartDelay((aniTimeMS * holder.getBannerIndex()).toLong())
                            .alpha(1f)
                            .start()
                }
                return super.animateAdd(holder)
            }
        }

        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (Math.abs(verticalOffset) > 0) {
                    main.isQMessageViewShow(false)
                }
                if (verticalOffset == 0) {
                    main.isQMessageViewShow(true)
                }
            }
        })

        mDataPresenter = HomeMainDataPresenter(this, context)
        setPostCount()
    }

    /**
     * Makes a new adapter on every call and sets it on the list, replacing the previous adapter
     * and whatever state it held. With null data, setData is simply not called.
     */
    internal fun initRecyclerViewAdapter(dataList: ShoppingHomeDataList?) {
        mAdapter = HomeRecyclerAdapterImpl(this@HomeContentsView, context)
        dataList?.let { mAdapter!!.setData(it) }
        mRecyclerView.adapter = mAdapter
    }

    fun setSideMenuListener(listener: SideMenuListener?) {
        mSideMenuOpenListener = listener
    }

    override fun setScrollCallbackListener(listener: ObservableScrollViewCallbacks) {
        mRecyclerView.setScrollViewCallbacks(listener)
    }

    fun setDataLoadListener(listener: DataLoadListener?) {
        mDataLoadListener = listener
    }

    override fun loadMainContents() {
        // Loading is skipped entirely for one specific package name on its first install, leaving
        // the spinner and the list as they are. Otherwise the spinner is shown before the
        // presenter request.
        if (context.packageName == "plus.wish.aos" && DefaultDataManager.getInstance(context).isFirstInstall) {
            return
        }

        mRefreshView.setRefreshing(true)

        // 초기데이터
        mDataPresenter!!.requestData()
    }

    override fun loadKeywordData() {
        mDataPresenter!!.loadKeywordContents()
    }

    override fun loadMainContentsWithoutCache() {
        mDataPresenter!!.requestDataByRefresh()
    }

    override fun updateGender(gender: String) {
        mAdapter?.updateGender(gender)
    }

    override fun resetFlags() {
        mAdapter?.resetFlags()
    }

    /**
     * Scrolls to the top before reloading. withCache picks loadMainContents, which the
     * first-install check can skip, over the refresh request, which always runs.
     */
    override fun resetHome(withCache: Boolean) {
        scrollTop()

        if (withCache) {
            loadMainContents()
        } else {
            loadMainContentsWithoutCache()
        }
    }

    /**
     * Expands the app bar as well as moving the list, and resets the scroll sum so the scroll
     * button rule counts from zero again.
     */
    override fun scrollTop() {
        mAppBarLayout.setExpanded(true)
        mRecyclerView.scrollToPosition(0)
        mScrollPointer = 0f
    }

    fun stopScroll() {
        mRecyclerView.stopScroll()
    }

    override fun startTimer() {
        mAdapter?.startTimer()
    }

    override fun stopTimer() {
        mAdapter?.stopTimer()
    }

    /**
     * 리소스 해제
     */
    override fun onDestroy() {
        // Call this once when the screen is torn down: it clears the presenter, destroys the
        // header if one is set, detaches the adapter from the list and ends bus delivery to
        // onEvent.
        mDataPresenter!!.clear()
        mHeaderView?.destroyView()
        mRecyclerView.adapter = null
        EventBus.getDefault().unregister(this)
    }

    override fun getScrollable(): Scrollable? {
        return mRecyclerView
    }

    /**
     * These report the inner list's scroll metrics, not this frame's, so callers measure the home
     * list.
     */
    override fun computeVerticalScrollExtent(): Int { return mRecyclerView.computeVerticalScrollExtent() }
    override fun computeVerticalScrollOffset(): Int { return mRecyclerView.computeVerticalScrollOffset() }
    override fun computeVerticalScrollRange(): Int { return mRecyclerView.computeVerticalScrollRange() }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener?) {
        // A null listener throws NullPointerException at the !! before it ever reaches the list.
        mRecyclerView.addOnScrollListener(listener!!)
    }

    override fun showLoading() {
        mRefreshView.setRefreshing(true)
    }

    override fun clearTopMenuData() {
        mAdapter?.clearTopMenuData()
    }

    override fun requestNewsAPi() {
        mDataPresenter?.requestNewsApiData(false)
    }

    /**
     * Snapshot of the tweet list, taken on each unfollow so that an undo can restore the list as
     * it stood before that unfollow. An undo with no unfollow before it sets an empty list.
     */
    private var tweetDataOrigin: List<ShoppingNewsData> = emptyList()
    /**
     * Bus callback that dispatches on the event's method name; names it does not know are ignored.
     * The unfollow and undo branches need a current adapter.
     */
    fun onEvent(event: QshoppingEventObj) {
        if (event.getmEventMethodName() == "tweets_data_changed") {
            mDataPresenter?.requestNewsApiData(false)
        } else if (event.getmEventMethodName() == "tweets_data_unfollow") {
            val tweetsModel = event.getmEventObj() as ShoppingNewsData
            tweetDataOrigin = mAdapter!!.getTweetData()?.filterNotNull() ?: emptyList()
            val tweetDataTemp = ArrayList<ShoppingNewsData>()
            for (tweetModel in tweetDataOrigin) {
                // Keeps every entry whose shop title differs from the unfollowed one, ignoring
                // case; unfollowing "Shop" drops both "shop" and "SHOP".
                if (!tweetsModel.shop_title.equals(tweetModel.shop_title, ignoreCase = true)) {
                    tweetDataTemp.add(tweetModel)
                }
            }
            // A full data-set change is signalled, because entries can be removed from anywhere in
            // the list.
            mAdapter!!.setTweetData(tweetDataTemp)
            mAdapter!!.notifyDataSetChanged()
        } else if (event.getmEventMethodName() == "tweets_data_undo") {
            mAdapter!!.setTweetData(tweetDataOrigin)
            mAdapter!!.notifyDataSetChanged()
        } else if (event.getmEventMethodName() == "event_action_qbox_badge_change") {
            setPostCount()
        }
    }

    override fun loginStateChanged(changed: Boolean) {
        mDataPresenter!!.setNewDataDirty(changed)
    }

    override fun getView(): View {
        return this
    }

    override fun setViewListener(viewListener: ViewListener?) {
        this.viewListener = viewListener
    }

    /**
     * The badge shows the stored message count, capped as "99+" from 100 upward, and is removed
     * from layout at 0 or below. Examples: 7 shows "7", 99 shows "99" and 150 shows "99+".
     */
    private fun setPostCount() {
        val postCount = PreferenceManager.getInstance(context).qpostMessageCount
        if (postCount > 0) {
            if (postCount >= 100) {
                mSearchPostBadgeView.text = "99+"
            } else {
                mSearchPostBadgeView.text = postCount.toString()
            }

            mSearchPostBadgeView.visibility = View.VISIBLE
        } else {
            mSearchPostBadgeView.visibility = View.GONE
        }
    }

    /**
     * Passes the presenter's lounge banners on to the data-load listener; nothing happens when
     * either the list or the listener is null.
     */
    internal fun updateLoungeBanner() {
        val list : List<BannerInfo>? = mDataPresenter!!.loungeBanner;
        list?.let {
            mDataLoadListener?.onLoungeDataLoaded(it)
        }
    }

    /**
     * Follows the same rule as updateLoungeBanner, for the guide banner list.
     */
    internal fun updateGuideBanner() {
        val mainGuideBanner : MainGuideBannerList? = mDataPresenter!!.mainGuideBanner;
        mainGuideBanner?.let {
            mDataLoadListener?.onGuideBannerDataLoaded(it)
        }
    }

    /**
     * The header's logo is the home's logo banner: it shows the logo, and a tap reloads the home
     * as the search bar's logo does. Nothing is shown before the header is set.
     */
    private fun updateLogoBanner() {
        val logo = mHeaderView?.logo ?: return
        logo.setImageResource(R.drawable.icon_best)
        logo.contentDescription = context.getString(R.string.qoo10_name)
        logo.setOnClickListener(this)
    }

    /**
     * Shows the header's top menu under the header: a tab per menu keyword, which opens its
     * search. The menu row is made on the first call.
     */
    override fun bindMenuData(data: QstyleHeaderMenuList?) {
        val header = mHeaderView ?: return
        // Without a header, the data is dropped and no menu is made. The row is inflated against
        // the app bar for its layout params but not attached, then inserted right after the header
        // so it sits below it.
        val menu = mHeaderMenu ?: TopMenuHolder(LayoutInflater.from(context).inflate(R.layout.view_main_top_menu, mAppBarLayout, false)).also {
            mAppBarLayout.addView(it.itemView, mAppBarLayout.indexOfChild(header) + 1, scrollingParams())
            mHeaderMenu = it
        }
        // Null data or a null menu list binds an empty list.
        menu.bindData(data?.menuList.orEmpty())
    }

    /** App-bar rows that scroll away with the list and come back on a scroll up, as the search bar does. */
    private fun scrollingParams(): AppBarLayout.LayoutParams {
        val params = AppBarLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        return params
    }

    /**
     * Passes the presenter's keyword banner title and link as the ad extras, both null when there
     * is no banner. It then starts search for a result with request code 99, using a shared
     * search-bar transition from the search container.
     */
    private fun startSearchActivity() {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("imagePV", "2364")
        val keywordBanner: KeywordBanner? = mDataPresenter!!.keywordBanner
        intent.putExtra("adKeyword", keywordBanner?.title)
        intent.putExtra("adLink", mDataPresenter!!.keywordBanner?.link)
        SearchActivity.getSearchBarAnimationOption(main, mSearchContainer)

        (context as Activity).startActivityForResult(intent, 99, SearchActivity.getSearchBarAnimationOption(main, mSearchContainer).toBundle())
    }

    /**
     * Public variant that uses the given keyword as the hint. It keeps request code 99 but has no
     * transition.
     */
    fun startSearchActivity(keyword: String?, link: String?) {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("hint", keyword);
        intent.putExtra("adLink", link);
        intent.putExtra("imagePV", "2364");

        (context as Activity).startActivityForResult(intent, 99);
    }

    private fun startSearchKeywordActivity(keyword: String?) {
        val intent = Intent(context, SearchTotalWebActivity::class.java)
        // Builds the site search URL from the app's web site URL and adds the keyword through
        // UriHelper; the raw keyword also goes along as a separate extra.
        val baseUrl: String = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Search/Default.aspx?keyword="
        val uriHelper = UriHelper(baseUrl)
        uriHelper.addParameter("keyword", keyword, true)
        intent.putExtra("url", uriHelper.uri.toString())
        intent.putExtra("keyword", keyword)
        context.startActivity(intent)
    }

    /**
     * Wraps the group position, category code and display name in a SearchInfo parcel under the
     * searchHistory extra; the search button passes -1 as the position.
     */
    private fun startSearchCategoryActivity(multiName: String?, gdlcCode: String?, groupPosition: Int) {
        val intent = Intent(context, SearchCategoryActivity::class.java)
        val searchInfo = SearchInfo(groupPosition.toString(), gdlcCode, multiName)
        intent.putExtra("searchHistory", searchInfo as Parcelable)
        context.startActivity(intent)
    }

    private fun popupActivity(url: String) {
        net.sytador.common.utils.AppUtils.startActivityWithUrl(context, url)
    }

    private fun startQBoxActivity() {
        val intent = Intent(context, QboxActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Acts on the presenter's keyword banner by type. LC opens category search, KW saves the title
     * as the search keyword and opens web keyword search, and AD opens the link as a URL. Any
     * other type, or a missing banner, does nothing.
     */
    private fun onSearchButtonClick() {
        val keywordBanner: KeywordBanner? = mDataPresenter!!.keywordBanner
        if (keywordBanner != null) {
            when (keywordBanner.type) {
                "LC" -> {
                    // The name comes from the CategoryMultiLang resources, looked up with the
                    // banner link and title; the link then serves as the category code.
                    val multiName: String = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", keywordBanner.link, keywordBanner.title)
                    val link: String = keywordBanner.link
                    startSearchCategoryActivity(multiName, link, -1)
                }
                "KW" -> {
                    val preferenceManager: PreferenceManager = PreferenceManager.getInstance(context)
                    preferenceManager.setSearchKeyword(keywordBanner.title)

                    val title: String = keywordBanner.title
                    startSearchKeywordActivity(title)
                }
                "AD" -> {
                    val link: String = keywordBanner.link
                    popupActivity(link)
                }
            }
        }
    }

    /**
     * The default target is the site's message list page. A logged-in user with a stored post URL
     * gets that URL instead, and an empty login key or an empty post URL keeps the default.
     */
    private fun onPostButtonClick() {
        val loginKeyValue = PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginKeyValue
        var urlLink = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx?from=mqpost"
        if (!TextUtils.isEmpty(loginKeyValue)) {
            val postUrl = PreferenceManager.getInstance(CommApplication.sAppContext).qpostUrl
            if (!TextUtils.isEmpty(postUrl)) {
                urlLink = postUrl
            }
        }

        net.sytador.common.utils.AppUtils.startActivityWithUrl(context, urlLink)
    }

    /**
     * Logo taps show the spinner and make the same presenter request as pull-to-refresh, but they
     * neither drop the adapter nor reset the scroll sum.
     */
    private fun onLogoBannerClick() {
        onRefresh()
    }

    /**
     * Differs from resetHome(false) in that it does not scroll to the top first.
     */
    private fun onRefresh() {
        showLoading()
        mDataPresenter!!.requestDataByRefresh()
    }

    /**
     * The message is chosen by overwriting: contents error alone, API error alone, then both
     * together, which wins because it is set last. The strip shows for either error, the header
     * gets both error objects, and the messages are joined API first and logged to Crashlytics.
     */
    internal fun setupErrorLayout(apiError: MainApiErrorInfo?, contentsError: MainContentsErrorInfo?) {
        val isContentsError: Boolean = contentsError?.isErrorOccur ?: false
        val isApiError: Boolean = apiError?.isErrorOccur ?: false

        if (isContentsError) {
            mErrorMessage.setText(R.string.main_contents_error)
        }
        if (isApiError) {
            mErrorMessage.setText(R.string.main_network_api_error)
        }
        if (isContentsError && isApiError) {
            mErrorMessage.setText(R.string.main_contents_api_error)
        }
        if (isApiError || isContentsError) {
            mErrorLayout.visibility = View.VISIBLE
        } else {
            mErrorLayout.visibility = View.GONE
        }
        mHeaderView?.showHideContentsErrorView(apiError, contentsError)

        // Crashlytics
        if (isApiError || isContentsError) {
            var errorMsg = ""
            if (isApiError) {
                errorMsg += apiError?.message
            }
            if (isContentsError) {
                errorMsg += contentsError?.message
            }
            CrashlyticsUtil.leftMainRepositoryExceptionLog(errorMsg)

            // In developer mode, a long press on the error strip copies the joined message and
            // shows a toast. Returning false leaves the long press unconsumed.
            if (DefaultDataManager.getInstance(context).isDeveloperMode) {
                val finalMsg = errorMsg
                mErrorLayout.setOnLongClickListener {
                    AppUtils.copyClipboard(context, finalMsg)
                    Toast.makeText(context, R.string.preferences_copy_to_clipboard_title, Toast.LENGTH_LONG).show()
                    false
                }
            }
        }
    }

    /**
     * Called on pull-to-refresh, before the presenter request.
     */
    interface ViewListener {
        fun onRefresh()
    }

    /**
     * Invoked when the side menu button is tapped, and only if a listener is set.
     */
    interface SideMenuListener {
        fun onSideMenuOpen()
    }

    /**
     * Receives banner data that updateLoungeBanner and updateGuideBanner take from the presenter.
     */
    interface DataLoadListener {
        fun onLoungeDataLoaded(loungeBanner: List<BannerInfo>)
        fun onGuideBannerDataLoaded(guideBanner: MainGuideBannerList)
    }

    /**
     * Has no effect in this view.
     */
    override fun setViewPagerPosition(position: Int) {

    }

    /**
     * Puts the home header at the top of the app bar, with its logo banner. Its error strip shows
     * the home's load errors, and a tap on it hides it and loads again.
     */
    override fun setHeaderBottomView(header: HomeHeaderView, bottom: BottomNavigationView, loungeView: LoungeView) {
        mHeaderView = header
        // Inserted at index 0, first in the app bar, so bindMenuData can place the menu right
        // after it.
        mAppBarLayout.addView(header, 0, scrollingParams())
        // The header hands over its error strip, which is hidden before the reload; the reload is
        // subject to the same first-install skip as loadMainContents.
        header.setErrorLayoutClickListener { errorLayout ->
            errorLayout.visibility = View.GONE
            loadMainContents()
        }
        updateLogoBanner()
    }

    /**
     * Branches match by view identity. The header logo entry is null until a header is set, and
     * the clicked view is never null, so that branch cannot fire early.
     */
    override fun onClick(v: View) {
        when (v) {
            mSearchPostButton -> {
                onPostButtonClick()
            }
            mSearchSideMenuButton -> {
                if (mSideMenuOpenListener != null) {
                    mSideMenuOpenListener!!.onSideMenuOpen()
                }
            }
            mSearchContainer -> {
                startSearchActivity()
            }
            mSearchButton -> {
                onSearchButtonClick()
            }
            mSearchLogoButton, mHeaderView?.logo -> {
                onLogoBannerClick()
            }
            // The error strip hides itself, then reloads through loadMainContents, the same path
            // as the header's error strip.
            mErrorLayout -> {
                mErrorLayout.visibility = View.GONE
                loadMainContents()
            }
        }
    }

}
