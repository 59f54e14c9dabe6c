/*
 * Feeds the shopping home screen's RecyclerView. An inner AdapterMap turns the loaded
 * ShoppingHomeDataList, plus separately paged trend-keyword data, into an ordered list of
 * RecyclerItems rows, and getItemCount, getItemViewType and onBindViewHolder all read that list by
 * position. onCreateViewHolder maps each view-type constant to a layout and holder. Every data or
 * fold-state change follows one order: change the state, call refreshIndex to rebuild the rows,
 * then send a RecyclerView notify call. Two observed helpers deliver more world-trending items and
 * trend-keyword pages; binding rows near the end starts their next request, and their update
 * callbacks append the data and rebuild.
 */
package net.sytador.common.shopping.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Observable
import java.util.Observer

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.LayoutSpecialShopBinding
import net.sytador.common.databinding.LayoutSpecialShopsBinding
import net.sytador.common.databinding.VhTrendingKeywordItemListBinding
import net.sytador.common.databinding.VhTrendingKeywordTitleBinding
import net.sytador.common.databinding.ViewMainDealBinding
import net.sytador.common.databinding.ViewMainLivecastPagerBinding
import net.sytador.common.databinding.ViewMainTodaysPickBinding
import net.sytador.common.databinding.ViewMainWisfarmBinding
import net.sytador.common.databinding.ViewMainWishPickBinding
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.jsonentity.AppTrendKeywordResult
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.jsonentity.ShoppingHomeDataList
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.main.holders.AdLiveBannerViewHolder
import net.sytador.common.shopping.main.holders.BannerFooterViewHolder
import net.sytador.common.shopping.main.holders.BannerHeaderViewHolder
import net.sytador.common.shopping.main.holders.BannerViewHolder
import net.sytador.common.shopping.main.holders.BrandBigImageViewHolder
import net.sytador.common.shopping.main.holders.BrandSmallImageViewHolder
import net.sytador.common.shopping.main.holders.BrandSquareImageViewHolder
import net.sytador.common.shopping.main.holders.DailyDealItemViewHolder
import net.sytador.common.shopping.main.holders.DealViewHolder
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.main.holders.FooterViewHolder
import net.sytador.common.shopping.main.holders.HeaderViewHolder
import net.sytador.common.shopping.main.holders.HomeShopCluesItemViewHolder
import net.sytador.common.shopping.main.holders.LiveCastViewHolder
import net.sytador.common.shopping.main.holders.MainBestSellerViewHolder
import net.sytador.common.shopping.main.holders.MainDealType
import net.sytador.common.shopping.main.holders.MainKeywordViewHolder
import net.sytador.common.shopping.main.holders.MainLiveCastViewHolder
import net.sytador.common.shopping.main.holders.MainTodayPickViewHolder
import net.sytador.common.shopping.main.holders.MainTodaysBrandListViewHolder
import net.sytador.common.shopping.main.holders.MainWisfarmViewHolder
import net.sytador.common.shopping.main.holders.MainWorldTrendingTitleViewHolder
import net.sytador.common.shopping.main.holders.PushSmallImageViewHolder
import net.sytador.common.shopping.main.holders.ShopcluesItemSubTitleViewHolder
import net.sytador.common.shopping.main.holders.ShoppingNewsFooterViewHolder
import net.sytador.common.shopping.main.holders.ShoppingNewsHeaderViewHolder
import net.sytador.common.shopping.main.holders.ShoppingNewsViewHolder
import net.sytador.common.shopping.main.holders.ShoppingTweetsItemViewHolder
import net.sytador.common.shopping.main.holders.ShoppingTweetsMoreViewHolder
import net.sytador.common.shopping.main.holders.ShoppingTweetsViewHolder
import net.sytador.common.shopping.main.holders.SimpleViewHolder
import net.sytador.common.shopping.main.holders.SpecialShopViewHolder
import net.sytador.common.shopping.main.holders.SpecialShopsViewHolder
import net.sytador.common.shopping.main.holders.TimeSaleItemViewHolder
import net.sytador.common.shopping.main.holders.TitleType
import net.sytador.common.shopping.main.holders.TitleViewHolder
import net.sytador.common.shopping.main.holders.TopMenuHolder
import net.sytador.common.shopping.main.holders.TweetBigImageViewHolder
import net.sytador.common.shopping.main.holders.TweetSmallImageViewHolder
import net.sytador.common.shopping.main.holders.TweetSquareImageViewHolder
import net.sytador.common.shopping.main.holders.WishPickViewHolder
import net.sytador.common.shopping.main.holders.WorldTrendingItemsViewHolder
import net.sytador.common.shopping.main.trendingkeyword.ShoppingTrendingKeywordDataHelper
import net.sytador.common.shopping.main.trendingkeyword.vh.TrendingKeywordItemListVH
import net.sytador.common.shopping.main.trendingkeyword.vh.TrendingKeywordTitleVH
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.managers.PreferenceLoginManager

/**
 * Abstract, so the host supplies scrolling, the banner bottom sheet and ad playback through the
 * abstract methods near the end. It implements java.util.Observer to receive data from the two
 * helpers registered in init. Row positions are only valid against the list last built by
 * AdapterMap.refreshIndex, so code that changes data or fold state must rebuild before it notifies
 * RecyclerView.
 */
abstract class HomeRecyclerAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer {
    /**
     * Shared helper obtained with getInstance that pages trend keywords; its results arrive in
     * update and are collected in mTrendKeywordData.
     */
    private val mTrendingKeywordDataHelper: ShoppingTrendingKeywordDataHelper
    /**
     * Set only through setData. While it is null, onBindViewHolder binds nothing and AdapterMap
     * holds only the closing divider and the footer. Several callbacks and paging checks
     * dereference it with !!, so they rely on setData having run before their rows can exist.
     */
    var homeDataList: ShoppingHomeDataList? = null
        private set
    private var bestSellerViewHolder: MainBestSellerViewHolder? = null
    private var mainKeywordViewHolder: MainKeywordViewHolder? = null
    private var mainTodayPickViewHolder: MainTodayPickViewHolder? = null

    private var todaysSaleTimeViewHolder: TimeSaleItemViewHolder? = null
    private var todaysSaleDailyViewHolder: DailyDealItemViewHolder? = null
    private var todaysBrandListViewHolder: MainTodaysBrandListViewHolder? = null
    /**
     * Most recently created main banner header holder. refreshIndex reads its currentItem to leave
     * the visible banner out of the expanded list, and the banner footer's fold pushes the
     * collapsed state to it.
     */
    private var bannerHeaderViewHolder: BannerHeaderViewHolder? = null
    /**
     * Most recently created news header holder; the news footer's fold uses it to update the
     * header's fold state without rebinding the header row.
     */
    private var shoppingNewsHeaderViewHolder: ShoppingNewsHeaderViewHolder? = null
    private var tweetData: List<ShoppingNewsData?>? = null
    /**
     * Banner header row instance from the latest refreshIndex. The expand and collapse callbacks
     * look up its current position with getPosition(item), because the header's index shifts with
     * whatever rows come before it.
     */
    private var bannerHeaderRi: RecyclerItems<*>? = null
    private var newsHeaderRi: RecyclerItems<*>? = null
    private var newsFooterRi: RecyclerItems<*>? = null
    private var newsLastIndex = 0
    /**
     * Index of the banner the header shows; -1 means none is chosen yet, so the next header bind
     * picks a random one. selectedIndex keeps it in step with the holder so rebinding after a
     * refresh shows the same banner, and resetFlags puts it back to -1.
     */
    private var bannerHeaderIndex = -1
    private val newsHeaderIndex = -1
    private var mTimer: CountTimer? = null
    /**
     * Set when a world-trending page request goes out and cleared only when its result reaches
     * update, so repeated binds near the end send one request at a time.
     */
    private var mMoreApiRequested = false
    /**
     * Position at or past which binding a row asks for more world-trending items; refreshIndex
     * sets it to four rows before the last trending row.
     */
    private var mMoreApiRequestIndex = 0
    /**
     * Number of two-item world-trending rows, which is the item count halved and rounded up.
     */
    private var worldTrendingColumnCount = 0
    /**
     * Trend keywords gathered across pages, capped at trendKeywordPageMaxCount entries by update;
     * refreshIndex adds one row per entry.
     */
    private var mTrendKeywordData: MutableList<AppTrendKeywordResult> = mutableListOf()
    /**
     * Page number of the last trend-keyword request; it starts at 1 for the request made in init
     * and is pre-incremented before each further request.
     */
    private var trendkeywordPageNo = 1
    /**
     * Used both as the page size sent with every trend-keyword request and as the cap on how many
     * keywords mTrendKeywordData keeps.
     */
    private val trendKeywordPageMaxCount = 100
    /**
     * Lowest bound position that may trigger the next trend-keyword page; with its value of 0
     * every bound position passes this test.
     */
    private var moreTrendKeywordRequestIndex = 0
    /**
     * One-request-in-flight guard for trend-keyword pages, cleared in update when a page is
     * accepted.
     */
    private var isMoreTrendKeywordRequested = false

    /**
     * Shared world-trending helper; update appends its SytadorSearchAPIResultList results to
     * homeDataList.worldTrendingList.
     */
    private val mDataHelper: WorldTrendingDataHelper
    /**
     * Created in init while homeDataList is still null, so the first refreshIndex run by
     * AdapterMap's own init yields only a divider and the footer.
     */
    private val mAdapterMap: AdapterMap
    /**
     * Gender code from the login preferences. A value of "M" picks the male best-seller holder at
     * creation time, and the value is passed to banner binds; updateGender changes it without
     * rebinding anything.
     */
    private var mGender: String
    /**
     * Passed to the header holder's bindData; setErrorHeaderMode only stores it, so the header
     * reflects it after notifyHeaderStateChanged or another rebind.
     */
    private var isErrorHeaderMode = false

    /**
     * Registers this adapter with both helpers and asks for the first trend-keyword page right
     * away. Keywords that arrive before setData are kept, but refreshIndex builds keyword rows
     * only inside its non-null home-data branch, so they appear once home data is set. The
     * matching deleteObserver calls are in onDetachedFromRecyclerView.
     */
    init {
        mDataHelper = WorldTrendingDataHelper.getInstance(mContext)
        mDataHelper.addObserver(this)

        mAdapterMap = AdapterMap()
        mGender = PreferenceLoginManager.getInstance(mContext).lastLoginGenderValue

        mTrendingKeywordDataHelper = ShoppingTrendingKeywordDataHelper.getInstance(mContext)
        mTrendingKeywordDataHelper.addObserver(this)
        mTrendingKeywordDataHelper.requestTrendKeywordData(trendkeywordPageNo, trendKeywordPageMaxCount)
    }

    private var isBestSellerUpdated = true

    fun notifyHeaderStateChanged() {
        notifyItemChanged(mAdapterMap.getPosition(VIEW_TYPE_HEADER))
    }

    fun setErrorHeaderMode(isError: Boolean) {
        isErrorHeaderMode = isError
    }

    fun updateGender(gender: String) {
        mGender = gender
    }

    /**
     * Unregisters from both helpers so their later notifications no longer reach this adapter
     * after it leaves the RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mDataHelper.deleteObserver(this)
        mTrendingKeywordDataHelper.deleteObserver(this)
    }

    /**
     * Creates the holder for a view-type constant; types not listed fall through to a bare View.
     * Holders whose callbacks change the row list, such as banner and news folding or the keyword
     * more action, are anonymous subclasses built here so they can call refreshIndex, the notify
     * methods and the host's scroll methods of this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val inflatedView = getInflatedView(R.layout.recycler_view_header)
                return HeaderViewHolder(inflatedView)
            }
            VIEW_TYPE_FOOTER -> {
                val inflatedView = getInflatedView(R.layout.recycler_view_footer)
                return FooterViewHolder(inflatedView)
            }
            VIEW_TYPE_KEY_CORNER -> {
                val inflatedView = getInflatedView(R.layout.view_main_top_menu, parent)
                return TopMenuHolder(inflatedView)
            }
            VIEW_TYPE_BEST_SELLER -> {
                // Gender is read only here, at creation time, so a holder reused after
                // updateGender keeps the label it was built with. Any value other than "M",
                // including an unset one, gets the female holder.
                return if (mGender == "M") {
                    val inflatedView = getInflatedView(R.layout.view_main_best_seller, parent)
                    bestSellerViewHolder = MainBestSellerViewHolder(inflatedView, "male")
                    bestSellerViewHolder!!
                } else {
                    val inflatedView = getInflatedView(R.layout.view_main_best_seller, parent)
                    bestSellerViewHolder = MainBestSellerViewHolder(inflatedView, "female")
                    bestSellerViewHolder!!
                }
            }
            VIEW_TYPE_TODAYS_PICK -> {
                val todaysPickBinding = ViewMainTodaysPickBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return MainTodayPickViewHolder(todaysPickBinding)
            }
            VIEW_TYPE_DEAL -> {
                val binding = ViewMainDealBinding.inflate(LayoutInflater.from(mContext), parent, false)
                // One deal layout serves four view types; the MainDealType passed here tells the
                // holder which kind of deal list it shows.
                return DealViewHolder(binding, MainDealType.TODAYSALE)
            }
            VIEW_TYPE_TIME_SALE -> {
                val timeSaleBinding = ViewMainDealBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return DealViewHolder(timeSaleBinding, MainDealType.TIMESALE)
            }
            VIEW_TYPE_DAILY_DEAL -> {
                val dailyDealBinding = ViewMainDealBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return DealViewHolder(dailyDealBinding, MainDealType.DAILYDEAL)
            }
            VIEW_TYPE_GROUP_BY -> {
                val groupBuyBinding = ViewMainDealBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return DealViewHolder(groupBuyBinding, MainDealType.GROUPBY)
            }
            VIEW_TYPE_WISH_PICK -> {
                val binding = ViewMainWishPickBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return WishPickViewHolder(binding)
            }
            VIEW_TYPE_CATEGORY -> {
                val inflatedView = getInflatedView(R.layout.view_home_category, parent)
                return object : SimpleViewHolder(inflatedView) {
                    override fun onClicked() {
                        // Opens the category map page in ShoppingWebActivity, building the address
                        // from the configured web site base URL and passing it in the "url" extra.
                        val webUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Category/CategoryMap.aspx"
                        val intent = Intent(mContext, ShoppingWebActivity::class.java)
                        intent.putExtra("url", webUrl)
                        mContext.startActivity(intent)
                    }
                }
            }
            VIEW_TYPE_ALL_KEYWORD -> {
                val inflatedView = getInflatedView(R.layout.view_main_keyword, parent)
                return object : MainKeywordViewHolder(mContext, inflatedView) {
                    // Scrolls to the trend-keyword title when both world-trending items and trend
                    // keywords are loaded, since that title then sits below the trending rows; in
                    // every other case it scrolls to the last row.
                    override fun loadMore() {
                        if (homeDataList!!.worldTrendingList.isNotEmpty()) {
                            if (mTrendKeywordData.isNotEmpty()) {
                                val position = mAdapterMap.getPosition(VIEW_TYPE_TRENDING_KEYWORD_TITLE)
                                keywordScrollToPosition(position)
                            } else {
                                keywordScrollToPosition(itemCount - 1)
                            }
                        } else {
                            keywordScrollToPosition(itemCount - 1)
                        }
                    }
                }
            }
            VIEW_TYPE_TWEET_TITLE -> {
                val inflatedView = getInflatedView(R.layout.view_main_title, parent)
                return TitleViewHolder(inflatedView, TitleType.TWEET)
            }
            VIEW_TYPE_WISFARM -> {
                val wisFarmBinding = ViewMainWisfarmBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return MainWisfarmViewHolder(wisFarmBinding)
            }
            VIEW_TYPE_LIVECAST -> {
                val liveCastBinding = ViewMainLivecastPagerBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return MainLiveCastViewHolder(liveCastBinding)
            }
            VIEW_TYPE_LIVE_CAST -> {
                val inflatedView = getInflatedView(R.layout.view_main_live_cast, parent)
                return LiveCastViewHolder(inflatedView)
            }
            VIEW_TYPE_PUSH_BIG_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_big_tweet_item, parent)
                return TweetBigImageViewHolder(inflatedView, TweetType.PUSH)
            }
            VIEW_TYPE_PUSH_SMALL_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_small_push_item, parent)
                return PushSmallImageViewHolder(inflatedView, TweetType.PUSH)
            }
            VIEW_TYPE_TWEET_BIG_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_big_tweet_item, parent)
                return TweetBigImageViewHolder(inflatedView, TweetType.TWEET)
            }
            VIEW_TYPE_TWEET_SMALL_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_small_tweet_item, parent)
                return TweetSmallImageViewHolder(inflatedView, TweetType.TWEET)
            }
            VIEW_TYPE_BRAND_BIG_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_big_tweet_item, parent)
                return BrandBigImageViewHolder(inflatedView, TweetType.BRAND)
            }
            VIEW_TYPE_BRAND_SMALL_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_small_brand_item, parent)
                return BrandSmallImageViewHolder(inflatedView, TweetType.BRAND)
            }
            VIEW_TYPE_BRAND_SQUARE_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_brand_square_item)
                return BrandSquareImageViewHolder(inflatedView, TweetType.BRAND)
            }
            VIEW_TYPE_SHOP_BIG_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_big_tweet_item, parent)
                return TweetBigImageViewHolder(inflatedView, TweetType.SHOP)
            }
            VIEW_TYPE_SHOP_SMALL_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_small_tweet_item, parent)
                return TweetSmallImageViewHolder(inflatedView, TweetType.SHOP)
            }
            VIEW_TYPE_SHOP_SQUARE_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_small_shop_item, parent)
                return TweetSquareImageViewHolder(inflatedView, TweetType.SHOP)
            }
            VIEW_TYPE_TWEET_SQUARE_IMAGE -> {
                val inflatedView = getInflatedView(R.layout.view_main_small_shop_item, parent)
                return TweetSquareImageViewHolder(inflatedView, TweetType.TWEET)
            }
            VIEW_TYPE_AD_LIVE_BANNER -> {
                val inflatedView = getInflatedView(R.layout.view_main_ad_live_banner, parent)
                // Forwards the holder's play request with its index to the host's onPlay.
                return object : AdLiveBannerViewHolder(inflatedView) {
                    override fun playAt(index: Int) {
                        onPlay(index)
                    }
                }
            }
            VIEW_TYPE_BANNER_HEADER -> {
                val inflatedView = getInflatedView(R.layout.main_banner_header, parent)
                // Kept in bannerHeaderViewHolder because refreshIndex and the banner footer's fold
                // need it; each newly created header holder replaces the reference.
                bannerHeaderViewHolder = object : BannerHeaderViewHolder(inflatedView, true) {
                    override fun bannerOpenClose() {
                        // Collapse removes qSpecialBannerList.size rows after the header. When
                        // expanded, refreshIndex adds one row per banner other than the one on
                        // screen plus a footer, so with 4 banners, the shown one among them, that
                        // is 3 item rows and 1 footer, which is 4.
                        if (mAdapterMap.isMainBannerExpanded) { // collapse
                            if (bannerHeaderRi != null) {
                                mAdapterMap.isMainBannerExpanded = false
                                // Read before refreshIndex; the header's index is the same in the
                                // old and new lists because no rows before it change.
                                val pos = mAdapterMap.getPosition(bannerHeaderRi) + 1
                                mAdapterMap.refreshIndex()
                                notifyItemRangeRemoved(pos, homeDataList!!.qSpecialBannerList.size)
                            }
                        } else { // expand
                            if (bannerHeaderRi != null) {
                                // The flag must be set before refreshIndex so the rebuilt list
                                // contains the banner rows, and the rebuild must come before
                                // notifyItemRangeInserted so getItemCount already includes them
                                // when RecyclerView checks.
                                mAdapterMap.isMainBannerExpanded = true
                                val headerPos = mAdapterMap.getPosition(bannerHeaderRi)
                                // Scrolls to the header first so the inserted rows open below it
                                // in view.
                                scrollToPosition(headerPos)
                                mAdapterMap.refreshIndex()
                                notifyItemRangeInserted(headerPos + 1, homeDataList!!.qSpecialBannerList.size)
                            }
                        }
                    }

                    override fun selectedIndex(index: Int) {
                        // Keeps the adapter's copy in step with the banner the user moved to, so
                        // the next bind of this header restores it.
                        bannerHeaderIndex = index
                    }

                    override fun bannerBottomSheetOpen() {
                        bannerOpen(homeDataList!!.qSpecialBannerList)
                    }
                }
                return bannerHeaderViewHolder!!
            }
            VIEW_TYPE_BANNER_ITEM -> {
                val inflatedView = getInflatedView(R.layout.item_main_banner, parent)
                return BannerViewHolder(inflatedView)
            }
            VIEW_TYPE_BANNER_FOOTER -> {
                val inflatedView = getInflatedView(R.layout.item_main_banner_footer, parent)
                return object : BannerFooterViewHolder(inflatedView) {
                    // Folds the expanded banner list from its footer: it clears the flag, updates
                    // the header's fold state directly because the header row is not rebound,
                    // scrolls the header back into view, then rebuilds and removes the rows that
                    // followed it.
                    override fun bannerFold() {
                        if (bannerHeaderRi != null) {
                            mAdapterMap.isMainBannerExpanded = false
                            bannerHeaderViewHolder?.bindFoldState(mAdapterMap.isMainBannerExpanded)
                            val headerPos = mAdapterMap.getPosition(bannerHeaderRi)
                            scrollToPositionWithOffset(headerPos)
                            val pos = headerPos + 1
                            val count = homeDataList!!.bannerDataItems.size
                            mAdapterMap.refreshIndex()
                            notifyItemRangeRemoved(pos, count)
                        }
                    }
                }
            }
            VIEW_TYPE_DIVIDER -> {
                val inflatedView = getInflatedView(R.layout.view_main_divider_bottom_banner, parent)
                return object : RecyclerView.ViewHolder(inflatedView) {}
            }
            VIEW_TYPE_DIVIDER_1DP -> {
                val inflatedView = getInflatedView(R.layout.recycler_view_footer)
                val backgroundColor = Color.parseColor("#e8e8e8")
                return FooterViewHolder(inflatedView, 1, backgroundColor)
            }
            VIEW_TYPE_DIVIDER_WHITE -> {
                val inflatedView = getInflatedView(R.layout.view_main_divider_bottom_white, parent)
                return object : RecyclerView.ViewHolder(inflatedView) {}
            }
            VIEW_TYPE_NEWS_HEADER -> {
                val inflatedView = getInflatedView(R.layout.recycler_view_news_header, parent)
                shoppingNewsHeaderViewHolder = object : ShoppingNewsHeaderViewHolder(inflatedView) {
                    override fun bannerOpenClose() {
                        // Size of the news range to refresh: 3 when there are more than 6 news
                        // items, otherwise the item count minus 3, so 5 items give 2; the notify
                        // call adds one more row to the range.
                        val listSize = if (homeDataList!!.newsData.size > 6) 3 else homeDataList!!.newsData.size - 3
                        if (mAdapterMap.isNewsExpanded) { // collapse
                            if (newsHeaderRi != null) {
                                mAdapterMap.isNewsExpanded = false
                                val posStart = mAdapterMap.getPosition(newsHeaderRi) + 3
                                mAdapterMap.refreshIndex()
                                notifyItemRangeChanged(posStart, listSize + 1)
                            }
                        } else { // expand
                            if (newsHeaderRi != null) {
                                mAdapterMap.isNewsExpanded = true
                                val headerPos = mAdapterMap.getPosition(newsHeaderRi)
                                val posStart = headerPos + 3
                                scrollToPositionWithOffset(headerPos)
                                mAdapterMap.refreshIndex()
                                notifyItemRangeChanged(posStart, listSize + 1)
                            }
                        }
                        notifyItemChanged(mAdapterMap.getPosition(newsFooterRi))
                    }
                }
                return shoppingNewsHeaderViewHolder!!
            }
            VIEW_TYPE_NEWS_ITEM -> {
                val inflatedView = getInflatedView(R.layout.recycler_view_news_item_cardview)
                return ShoppingNewsViewHolder(inflatedView)
            }
            VIEW_TYPE_TWEETS -> {
                val inflatedView = getInflatedView(R.layout.recycler_view_tweets)
                return ShoppingTweetsViewHolder(inflatedView)
            }
            VIEW_TYPE_TWEETS_ITEM -> {
                val inflatedView = getInflatedView(R.layout.recycler_view_tweets_item)
                return ShoppingTweetsItemViewHolder(inflatedView)
            }
            VIEW_TYPE_TWEETS_MORE -> {
                val inflatedView = getInflatedView(R.layout.recycler_view_tweets_more)
                return object : ShoppingTweetsMoreViewHolder(inflatedView) {
                    override fun loadMore() {
                        mAdapterMap.loadMoreTweets()
                    }
                }
            }
            VIEW_TYPE_NEWS_FOOTER -> {
                val inflatedView = getInflatedView(R.layout.recycler_view_news_footer, parent)
                return object : ShoppingNewsFooterViewHolder(inflatedView) {
                    override fun bannerFold() {
                        if (newsHeaderRi != null) {
                            mAdapterMap.isNewsExpanded = false
                            shoppingNewsHeaderViewHolder?.bindFoldState(mAdapterMap.isNewsExpanded)
                            val headerPos = mAdapterMap.getPosition(newsHeaderRi)
                            scrollToPositionWithOffset(headerPos)
                            val pos = headerPos + 3
                            val count = if (homeDataList!!.newsData.size > 6) 3 else homeDataList!!.newsData.size - 3
                            mAdapterMap.refreshIndex()
                            notifyItemRangeChanged(pos, count + 1)
                        }
                    }
                }
            }
            VIEW_TYPE_FOOTER_MARGIN -> {
                val inflatedView = getInflatedView(R.layout.recycler_view_footer)
                return FooterViewHolder(inflatedView, 33)
            }
            VIEW_TYPE_SPECIAL_SHOP -> {
                val specialShopBinding = LayoutSpecialShopBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return SpecialShopViewHolder(specialShopBinding)
            }
            VIEW_TYPE_SPECIAL_SHOPS -> {
                val specialShopsBinding = LayoutSpecialShopsBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return SpecialShopsViewHolder(specialShopsBinding)
            }
            VIEW_TYPE_CLUES_MARKET_TITLE -> {
                val inflatedView = getInflatedView(R.layout.view_main_title, parent)
                return TitleViewHolder(inflatedView, TitleType.SHOP_CLUES)
            }
            VIEW_TYPE_CLUES_MARKET_BANNER -> {
                val inflatedView = getInflatedView(R.layout.main_banner_header, parent)
                // Reuses the main banner layout for the clues market banner with the fold, index
                // and bottom-sheet callbacks left empty, then calls setShopCluesRatio on it.
                val shopCluesBannerHeaderViewHolder: BannerHeaderViewHolder = object : BannerHeaderViewHolder(inflatedView, false) {
                    override fun bannerOpenClose() {}

                    override fun selectedIndex(index: Int) {}

                    override fun bannerBottomSheetOpen() {}
                }
                shopCluesBannerHeaderViewHolder.setShopCluesRatio()
                return shopCluesBannerHeaderViewHolder
            }
            VIEW_TYPE_CLUES_MARKET_ITEM -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.view_search_shop_clues_item, parent, false)
                return HomeShopCluesItemViewHolder(view)
            }
            VIEW_TYPE_CLUES_MARKET_SUB_TITLE -> {
                val inflatedView = getInflatedView(R.layout.shopclues_item_sub_title)
                return ShopcluesItemSubTitleViewHolder(inflatedView)
            }
            VIEW_TYPE_TRENDING_KEYWORD_TITLE -> {
                val inflatedView = VhTrendingKeywordTitleBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return TrendingKeywordTitleVH(inflatedView, 1)
            }
            VIEW_TYPE_TRENDING_KEYWORD_ITEM -> {
                val inflatedView = VhTrendingKeywordItemListBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return TrendingKeywordItemListVH(inflatedView)
            }
            VIEW_TYPE_WORLD_TRENDING_TITLE -> {
                val inflatedView = getInflatedView(R.layout.view_main_world_trending_title, parent)
                return MainWorldTrendingTitleViewHolder(inflatedView)
            }
            VIEW_TYPE_WORLD_TRENDING -> {
                val inflatedView = getInflatedView(R.layout.view_main_world_trending_items)
                return WorldTrendingItemsViewHolder(inflatedView)
            }
            else -> {
                // View types without a branch get a bare View wrapped in an EmptyViewHolder;
                // onBindViewHolder has no case for them either.
                val view = View(mContext)
                return EmptyViewHolder(view)
            }
        }
    }

    /**
     * Binds by the holder's view type. Section rows read their list straight from homeDataList,
     * while per-item rows such as tweets, brands, shops, banners, keywords and world trending take
     * their item from the AdapterMap row at this position, most skipping the bind when it is not
     * the expected type. After binding, it checks whether this position should trigger the next
     * world-trending or trend-keyword page.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returning early with no data also skips the paging checks at the end of this method.
        val homeData = homeDataList ?: return
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                val headerViewHolder = holder as HeaderViewHolder
                headerViewHolder.bindData(isErrorHeaderMode)
            }

            VIEW_TYPE_KEY_CORNER -> {
                val topMenuView = holder as TopMenuHolder
                // The callback lets a later refreshed top-menu list be bound to the same holder,
                // while the list returned now is bound at once.
                val filteredTopMenuList = homeData.getFilteredTopMenuList(mContext) { refreshedTopMenuList -> topMenuView.bindData(refreshedTopMenuList) }
                topMenuView.bindData(filteredTopMenuList)

                // isResetHome is set by resetFlags and cleared by the first top-menu bind after
                // it, so the menu's scroll is reset only once per reset.
                if (isResetHome) {
                    topMenuView.scrollReset()
                    isResetHome = false
                }
            }

            VIEW_TYPE_BEST_SELLER -> {
                val mainBestSellerViewHolder = holder as MainBestSellerViewHolder
                // For the SG, US and QB nations the holder gets separate female and male lists;
                // elsewhere it gets the single best-seller list.
                if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
                    val femaleList = homeData.mainBestSellerFemaleList
                    val maleList = homeData.mainBestSellerMaleList
                    mainBestSellerViewHolder.bind(femaleList, maleList)
                } else {
                    val bestSellerList = homeData.mainBestSellerList
                    mainBestSellerViewHolder.bind(bestSellerList)
                }
                isBestSellerUpdated = false
            }
            VIEW_TYPE_DEAL -> {
                val dealViewHolder = holder as DealViewHolder
                val dealItemList = homeData.dealItemList
                dealViewHolder.bind(dealItemList)
            }
            VIEW_TYPE_ALL_KEYWORD -> {
                val holder = holder as MainKeywordViewHolder
                holder.bind(homeData.hotKeywordList, homeData.popularShopList)
            }
            VIEW_TYPE_TODAYS_PICK -> {
                val mainTodayPickViewHolder = holder as MainTodayPickViewHolder
                mainTodayPickViewHolder.bind(homeData.todaysPickList)
            }
            VIEW_TYPE_WISFARM -> {
                val mainWisfarmViewHolder = holder as MainWisfarmViewHolder
                val projectList = homeData.wisFarmProjectList
                mainWisfarmViewHolder.bind(projectList)
            }
            VIEW_TYPE_LIVECAST -> {
                val mainLiveCastViewHolder = holder as MainLiveCastViewHolder
                mainLiveCastViewHolder.bind(homeData.mainLiveCastList)
            }
            VIEW_TYPE_TWEETS -> {
                val shoppingTweetsViewHolder = holder as ShoppingTweetsViewHolder
                shoppingTweetsViewHolder.bindData(homeData.tweetsData)
            }
            VIEW_TYPE_TWEETS_ITEM -> {
                val shoppingTweetsItemViewHolder = holder as ShoppingTweetsItemViewHolder
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is ShoppingNewsData) {
                    shoppingTweetsItemViewHolder.bindData(item, position)
                }
            }
            VIEW_TYPE_LIVE_CAST -> {
                val liveCastViewHolder = holder as LiveCastViewHolder
                val liveCastList = homeData.liveCastList
                liveCastViewHolder.bind(liveCastList)
            }
            VIEW_TYPE_PUSH_BIG_IMAGE, VIEW_TYPE_TWEET_BIG_IMAGE, VIEW_TYPE_SHOP_BIG_IMAGE -> {
                val tweetBigImageViewHolder = holder as TweetBigImageViewHolder
                val tempRecyclerItems = mAdapterMap.get(position)
                val tempItem = tempRecyclerItems.item
                if (tempItem is ShoppingNewsData) {
                    tweetBigImageViewHolder.bind(tempItem)
                }
            }
            VIEW_TYPE_PUSH_SMALL_IMAGE -> {
                val pushSmallImageViewHolder = holder as PushSmallImageViewHolder
                val tempRecyclerItems = mAdapterMap.get(position)
                val tempItem = tempRecyclerItems.item
                if (tempItem is ShoppingNewsData) {
                    pushSmallImageViewHolder.bind(tempItem)
                }
            }
            VIEW_TYPE_TWEET_SMALL_IMAGE, VIEW_TYPE_SHOP_SMALL_IMAGE -> {
                val tweetSmallImageViewHolder = holder as TweetSmallImageViewHolder
                val tempRecyclerItems = mAdapterMap.get(position)
                val tempItem = tempRecyclerItems.item
                if (tempItem is ShoppingNewsData) {
                    tweetSmallImageViewHolder.bind(tempItem)
                }
            }
            VIEW_TYPE_BRAND_BIG_IMAGE -> {
                val brandBigImageViewHolder = holder as BrandBigImageViewHolder
                val tempRecyclerItems = mAdapterMap.get(position)
                val tempItem = tempRecyclerItems.item
                if (tempItem is ShoppingNewsData) {
                    brandBigImageViewHolder.bind(tempItem)
                }
            }
            VIEW_TYPE_BRAND_SMALL_IMAGE -> {
                val brandSmallImageViewHolder = holder as BrandSmallImageViewHolder
                val tempRecyclerItems = mAdapterMap.get(position)
                val tempItem = tempRecyclerItems.item
                if (tempItem is ShoppingNewsData) {
                    brandSmallImageViewHolder.bind(tempItem)
                }
            }
            VIEW_TYPE_BRAND_SQUARE_IMAGE -> {
                val brandSquareImageViewHolder = holder as BrandSquareImageViewHolder
                val tempRecyclerItems = mAdapterMap.get(position)
                val tempItem = tempRecyclerItems.item
                if (tempItem is ShoppingNewsData) {
                    brandSquareImageViewHolder.bind(tempItem)
                }
            }
            VIEW_TYPE_SHOP_SQUARE_IMAGE, VIEW_TYPE_TWEET_SQUARE_IMAGE -> {
                val tweetSquareImageViewHolder = holder as TweetSquareImageViewHolder
                val tempRecyclerItems = mAdapterMap.get(position)
                val tempItem = tempRecyclerItems.item
                if (tempItem is ShoppingNewsData) {
                    tweetSquareImageViewHolder.bind(tempItem)
                }
            }
            VIEW_TYPE_AD_LIVE_BANNER -> {
                val adLiveBannerViewHolder = holder as AdLiveBannerViewHolder
                val adLiveBannerRi = mAdapterMap.get(position)
                val adLiveBanner = adLiveBannerRi.item
                if (adLiveBanner is AppMainApiResultItem) {
                    adLiveBannerViewHolder.bind(adLiveBanner, position)
                }
            }
            VIEW_TYPE_BANNER_HEADER -> {
                val bannerHeaderViewHolder = holder as BannerHeaderViewHolder
                // Fold state comes from AdapterMap, so the header reflects whether its banner rows
                // are currently in the list.
                bannerHeaderViewHolder.bindFoldState(mAdapterMap.isMainBannerExpanded)
                bannerHeaderViewHolder.bindData(homeData.qSpecialBannerList, mGender)
                // Only the first bind after a reset picks a random starting banner; later binds
                // reuse the stored index.
                if (bannerHeaderIndex == -1) {
                    bannerHeaderIndex = bannerHeaderViewHolder.randomizeIndex()
                }
                bannerHeaderViewHolder.bindIndex(bannerHeaderIndex)
            }
            VIEW_TYPE_BANNER_ITEM -> {
                val bannerViewHolder = holder as BannerViewHolder
                val recyclerItems = mAdapterMap.get(position)
                val bannerInfo = recyclerItems.item as BannerInfo
                bannerViewHolder.bindData(bannerInfo, mGender)
                // indexOf searches the full banner list, so the index reflects the banner's place
                // among all banners, including the one the header is showing.
                bannerViewHolder.setBannerIndex(homeData.qSpecialBannerList.indexOf(bannerInfo))
            }
            VIEW_TYPE_NEWS_HEADER -> {
                val newsHeaderViewHolder = holder as ShoppingNewsHeaderViewHolder
                val recyclerItems = mAdapterMap.get(position)
                val data = recyclerItems.item as List<ShoppingNewsData>?
                newsHeaderViewHolder.bindFoldState(mAdapterMap.isNewsExpanded)
                newsHeaderViewHolder.bindData(data)
            }
            VIEW_TYPE_NEWS_ITEM -> {
                val shoppingNewsViewHolder = holder as ShoppingNewsViewHolder
                val recyclerItems = mAdapterMap.get(position)
                val newsData = recyclerItems.item as ShoppingNewsData?
                val isLast = newsLastIndex != -1 && position == newsLastIndex - 1
                shoppingNewsViewHolder.bindData(newsData, isLast)
            }
            VIEW_TYPE_NEWS_FOOTER -> {
                val newsFooterViewHolder = holder as ShoppingNewsFooterViewHolder
                newsFooterViewHolder.showFoldButton(mAdapterMap.isNewsExpanded)
            }
            VIEW_TYPE_WISH_PICK -> {
                val wishPickViewHolder = holder as WishPickViewHolder
                val mainWishPickList = homeData.mainWishPicksList
                wishPickViewHolder.bind(mainWishPickList)
            }
            VIEW_TYPE_SPECIAL_SHOP -> {
                val mainTodayPickViewHolder = holder as SpecialShopViewHolder
                val specialShopItemList = homeData.specialShopItemList
                mainTodayPickViewHolder.bindData(specialShopItemList)
            }
            VIEW_TYPE_SPECIAL_SHOPS -> {
                val mainSpecialShopsViewHolder = holder as SpecialShopsViewHolder
                val specialShopItemList = homeData.specialShopItemList
                mainSpecialShopsViewHolder.bindData(specialShopItemList)
            }
            VIEW_TYPE_CLUES_MARKET_TITLE -> {
                if (!TextUtils.isEmpty(homeData.cluesMarketMainTitle)) {
                    val shopCluesItemTitleViewHolder = holder as TitleViewHolder
                    shopCluesItemTitleViewHolder.setCustomTitle(homeData.cluesMarketMainTitle)
                }
            }
            VIEW_TYPE_CLUES_MARKET_BANNER -> {
                val bannerHeaderViewHolder = holder as BannerHeaderViewHolder
                val cluesBannerList = homeData.cluesBannerList
                bannerHeaderViewHolder.bindData(cluesBannerList, mGender)
            }
            VIEW_TYPE_CLUES_MARKET_ITEM -> {
                val homeShopCluesItemViewHolder = holder as HomeShopCluesItemViewHolder
                val homeShopCluesItemRecyclerItems = mAdapterMap.get(position)
                val homeShopCluesItem = homeShopCluesItemRecyclerItems.item
                if (homeShopCluesItem is AppMainApiResultItem) {
                    homeShopCluesItemViewHolder.bind(homeShopCluesItem)
                }
            }
            VIEW_TYPE_CLUES_MARKET_SUB_TITLE -> {
                val shopcluesHomeSubTitleViewHolder = holder as ShopcluesItemSubTitleViewHolder
                shopcluesHomeSubTitleViewHolder.setTitle(homeData.cluesMarketSubTitle)
            }
            VIEW_TYPE_TIME_SALE -> {
                // Besides its list, the time-sale row needs the sale's start and end times, and
                // its timer is started on every bind.
                val timeSaleViewHolder = holder as DealViewHolder
                timeSaleViewHolder.bind(homeData.mainTimeSaleList)
                timeSaleViewHolder.bindTimeData(homeData.timeSaleStartDt, homeData.timeSaleEndDt)
                timeSaleViewHolder.startTimer()
            }
            VIEW_TYPE_DAILY_DEAL -> {
                val dailyDealViewHolder = holder as DealViewHolder
                dailyDealViewHolder.bind(homeData.mainDailyDealList)
            }
            VIEW_TYPE_GROUP_BY -> {
                val groupByViewHolder = holder as DealViewHolder
                groupByViewHolder.bind(homeData.mainGroupByList)
            }
            VIEW_TYPE_TRENDING_KEYWORD_TITLE -> {
            }
            VIEW_TYPE_TRENDING_KEYWORD_ITEM -> {
                // refreshIndex creates these rows only with an AppTrendKeywordResult item, which
                // the plain cast below relies on.
                val keywordVH = holder as TrendingKeywordItemListVH
                val recyclerItems = mAdapterMap.get(position)
                val keywordData = recyclerItems.item as AppTrendKeywordResult
                keywordVH.bind(keywordData)
            }
            VIEW_TYPE_WORLD_TRENDING_TITLE -> {
            }
            VIEW_TYPE_WORLD_TRENDING -> {
                val worldTrendingItemsViewHolder = holder as WorldTrendingItemsViewHolder
                val rightItem = mAdapterMap.get(position)
                // Each world-trending row holds the left item in item and the right one in item2.
                // On the last row of an odd-sized list the right item is null: 7 items give 4
                // rows, and row 4 binds its left item with bindRight(null).
                val leftData: SytadorSearchAPIResult?
                leftData = rightItem.item as SytadorSearchAPIResult?
                val secondItem = mAdapterMap.get(position)
                val rightData = secondItem.item2 as? SytadorSearchAPIResult
                if (leftData != null && rightData != null) {
                    worldTrendingItemsViewHolder.bindLeft(leftData)
                    worldTrendingItemsViewHolder.bindRight(rightData)
                } else {
                    worldTrendingItemsViewHolder.bindLeft(leftData)
                    worldTrendingItemsViewHolder.bindRight(null)
                }
            }
        }

        // World-trending paging is skipped for the US nation, matching refreshIndex, which builds
        // no trending rows there.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.US)) {
            requestMoreItems(position)
        }

        // Trend-keyword paging is checked on every bind, whatever the nation.
        requestMoreTrendingKeyword(position)
    }

    /**
     * Reads the list from the last refreshIndex, which always ends with a divider and the footer,
     * so the count is at least 2.
     */
    override fun getItemCount(): Int {
        return mAdapterMap.count
    }

    override fun getItemViewType(position: Int): Int {
        return mAdapterMap.getViewType(position)
    }

    /**
     * Inflates with a null root, so the layout file's own layout_width and layout_height are not
     * turned into layout params.
     */
    private fun getInflatedView(resourceView: Int): View {
        return LayoutInflater.from(mContext).inflate(resourceView, null)
    }

    /**
     * Uses the parent only to build layout params and does not attach the view, which RecyclerView
     * does itself.
     */
    private fun getInflatedView(resourceView: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(resourceView, parent, false)
    }

    private var isResetHome: Boolean = false
    /**
     * Replaces the home data, resets the world-trending helper with initValue and rebuilds the
     * rows. It sends no RecyclerView notification itself.
     */
    fun setData(data: ShoppingHomeDataList) {
        homeDataList = data
        tweetData = data.tweetsData
        isBestSellerUpdated = true
        mDataHelper.initValue()
        mAdapterMap.refreshIndex()
    }

    /**
     * Stores the tweet list and rebuilds the rows without notifying RecyclerView.
     */
    fun setTweetData(data: List<ShoppingNewsData?>?) {
        tweetData = data
        mAdapterMap.refreshIndex()
    }

    fun getTweetData(): List<ShoppingNewsData?>? {
        return tweetData
    }

    /**
     * Rebinds the AdapterMap time-stamp range, passing a payload with the change notice.
     */
    fun updateTimeStamp() {
        notifyItemRangeChanged(mAdapterMap.timeStampStart, mAdapterMap.timeStampSize, 0)
    }

    fun startTimer() {
        mTimer?.start()
    }

    fun stopTimer() {
        mTimer?.cancel()
    }

    /**
     * Returns the home to its first look: both sections folded, the banner index cleared so the
     * next header bind picks a random banner, rows rebuilt and everything rebound. Setting
     * isResetHome after notifyDataSetChanged still reaches the top menu, because RecyclerView
     * rebinds on its next layout pass rather than inside the call.
     */
    fun resetFlags() {
        mAdapterMap.isMainBannerExpanded = false
        mAdapterMap.isNewsExpanded = false
        bannerHeaderIndex = -1
        mAdapterMap.refreshIndex()
        notifyDataSetChanged()
        isResetHome = true
    }

    fun clearTopMenuData() {
        homeDataList?.clearTopMenuData()
    }

    /**
     * Rebuild first, then full notify; this is the order needed whenever homeDataList has changed.
     */
    fun notifyDataSetChangedApi() {
        mAdapterMap.refreshIndex()
        notifyDataSetChanged()
    }

    /**
     * Folds news, rebuilds and rebinds everything; when moveTweetView is set it scrolls to the
     * first VIEW_TYPE_TWEETS row, or to the top when the list has none.
     */
    fun notifyDataSetChangeNewsApi(moveTweetView: Boolean) {
        mAdapterMap.isNewsExpanded = false
        mAdapterMap.refreshIndex()
        notifyDataSetChanged()

        if (moveTweetView) {
            val position = mAdapterMap.getPosition(VIEW_TYPE_TWEETS)
            scrollToPositionWithOffset(if (position != -1) position else 0)
        }
    }

    /**
     * Owns the position-to-row list. refreshIndex rebuilds it from scratch on every call from
     * homeDataList, the two fold flags and mTrendKeywordData, so positions are only stable between
     * rebuilds. Lookups by position, by view type or by row instance all read the current list.
     */
    private inner class AdapterMap {
        private var indexMap = ArrayList<RecyclerItems<*>>()
        var timeStampStart = 0
            private set
        var timeStampSize = 0
            private set

        /**
         * When true and the header holder exists, refreshIndex adds the other banners and a footer
         * below the banner header.
         */
        var isMainBannerExpanded = false
        var isNewsExpanded = false

        init {
            refreshIndex()
        }

        /**
         * Section order is fixed: top menu, special banner, wish pick, today's pick, best seller,
         * deals, wisfarm, the tweet area (live cast, push tweets, brands, ad banner, clues market,
         * ad shops), category, hot keywords, world trending, trend keywords, then a divider and
         * the footer. Sections with empty lists are left out, and most are followed by a divider
         * row.
         */
        fun refreshIndex() {
            // A fresh list on each call, so row instances from earlier builds are no longer found
            // by getPosition(item).
            indexMap = ArrayList()
            val homeData = homeDataList
            if (homeData != null) {
                // The top menu row is shown when the list is null as well as when it has items;
                // only an empty non-null list hides it.
                if (homeData.topMenuList != null) {
                    if (homeData.topMenuList.size > 0) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_KEY_CORNER))
                    }
                } else {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_KEY_CORNER))
                }

                val qSpecialBannerList = homeData.qSpecialBannerList
                if (!qSpecialBannerList.isNullOrEmpty()) {
                    // Stored so the fold callbacks can find this exact header instance later.
                    bannerHeaderRi = RecyclerItems.create(VIEW_TYPE_BANNER_HEADER, qSpecialBannerList)
                    indexMap.add(bannerHeaderRi!!)
                    val bannerHeaderVH = bannerHeaderViewHolder
                    // Banner rows are only built when the header holder already exists, so its
                    // currentItem can be read.
                    if (isMainBannerExpanded && bannerHeaderVH != null) {
                        val currentItem = bannerHeaderVH.currentItem
                        // With a single banner nothing is added, not even the footer. currentItem
                        // is compared by identity, so the banner the header shows is the one left
                        // out; if currentItem is null no item rows are added, but the footer still
                        // is.
                        if (homeData.qSpecialBannerList.size > 1) {
                            for (bannerInfo in qSpecialBannerList) {
                                if (currentItem != null && currentItem !== bannerInfo) {
                                    indexMap.add(RecyclerItems.create(VIEW_TYPE_BANNER_ITEM, bannerInfo))
                                }
                            }
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_BANNER_FOOTER))
                        }
                    }
                }

                val wishPicksList = homeData.mainWishPicksList
                if (!wishPicksList.isNullOrEmpty()) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_WISH_PICK))
                }
                
                // 투데이 픽
                val todaysPickList = homeData.todaysPickList
                if (!todaysPickList.isNullOrEmpty()) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_TODAYS_PICK))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                }
                
                // 베스트샐러
                if (!homeData.bestSellerList.isNullOrEmpty() || (!homeData.mainBestSellerFemaleList.isNullOrEmpty() && !homeData.mainBestSellerMaleList.isNullOrEmpty())) {
                    // Reached when bestSellerList has items or when the female and male lists both
                    // do; one gender list on its own is not enough.
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_BEST_SELLER))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                }

                // 데일리 딜, 투데이 특가, 그룹 특가
                if (homeData.isTodaySale) {
                    // isTodaySale chooses between one combined deal row and up to three separate
                    // rows in the order time sale, group buy, daily deal.
                    if (homeData.dealItemList.isNotEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DEAL))
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    }
                } else {
                    if (!homeData.mainTimeSaleList.isNullOrEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_TIME_SALE))
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    }
                    if (!homeData.mainGroupByList.isNullOrEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_GROUP_BY))
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    }
                    if (!homeData.mainDailyDealList.isNullOrEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DAILY_DEAL))
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    }
                }
                
                // 위스팜
                val wisFarmProjectList = homeData.wisFarmProjectList
                if (!wisFarmProjectList.isNullOrEmpty()) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_WISFARM))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                }

                // prevSection records whether any part of the tweet area is already in the list,
                // so each later part gets a 1dp divider before it only when something sits above
                // it; startIndex, recorded next, is where the tweet title will be inserted.
                var prevSection = false
                // where the tweet title is inserted once any tweet section exists
                var startIndex = indexMap.size
                val liveCastList = homeData.liveCastList
                if (!liveCastList.isNullOrEmpty()) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_LIVE_CAST))
                    prevSection = true
                }

                val pushTweetList = homeData.pushTweetList
                if (pushTweetList.size > 0) {
                    if (prevSection) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                    }
                    // Push tweets: type "P" gives a big push row when remainAdmonAmount is
                    // positive and a small one otherwise; tweet_type "R" gives a square tweet row;
                    // the rest split into big or small tweet rows the same way. A 1dp divider goes
                    // between items but not after the last, so 3 tweets make 5 rows.
                    for (i in pushTweetList.indices) {
                        val data = pushTweetList[i]
                        if ("P" == data.type) {
                            if (data.remainAdmonAmount > 0) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_PUSH_BIG_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_PUSH_SMALL_IMAGE, data))
                            }
                        } else if ("R" == data.tweet_type) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_TWEET_SQUARE_IMAGE, data))
                        } else {
                            if (data.remainAdmonAmount > 0) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_TWEET_BIG_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_TWEET_SMALL_IMAGE, data))
                            }
                        }

                        if (i < pushTweetList.size - 1) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                        }
                    }
                    prevSection = true
                }

                val brandPremiumList = homeData.brandPremiumList
                if (brandPremiumList.isNotEmpty()) {
                    if (prevSection) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                    }
                    // Brand rows: a positive remainAdmonAmount gives the big layout; otherwise
                    // type "ITEM" gives the square layout and any other type the small one.
                    for (i in brandPremiumList.indices) {
                        val data = brandPremiumList[i]

                        if (data.remainAdmonAmount > 0) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_BIG_IMAGE, data))
                        } else {
                            if (data.type.isNotEmpty() && "ITEM" == data.type) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_SQUARE_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_SMALL_IMAGE, data))
                            }

                        }

                        if (i < brandPremiumList.size - 1) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                        }
                    }
                    prevSection = true
                }

                val brandRankList = homeData.brandRankList
                // shuffled returns a new order on each call, so brand-rank rows reorder every time
                // refreshIndex runs, including on banner folds and paging updates.
                val newArray = brandRankList.shuffled()
                // Brand-rank rows appear only while there are fewer than 10 brand-premium entries.
                if (newArray.isNotEmpty() && brandPremiumList.size < 10) {
                    if (prevSection) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                    }
                    for (i in newArray.indices) {
                        val data = newArray[i]
                        if (data.remainAdmonAmount > 0) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_BIG_IMAGE, data))
                        } else {
                            if (data.type.isNotEmpty() && "ITEM" == data.type) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_SQUARE_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_BRAND_SMALL_IMAGE, data))
                            }
                        }

                        if (i < newArray.size - 1) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                        }
                    }
                    prevSection = true
                }

                val adLiveBannerList = homeData.adLiveBannerList
                if (adLiveBannerList.size > 0) {
                    // Picks one ad live banner with QMathUtils.getRandomInt on each rebuild; it
                    // always gets a 1dp divider before it and does not set prevSection.
                    val randomInt = QMathUtils.getRandomInt(adLiveBannerList.size)
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                    val recyclerItems = RecyclerItems.create(VIEW_TYPE_AD_LIVE_BANNER, adLiveBannerList[randomInt])
                    indexMap.add(recyclerItems)
                }

                // clues market
                var prevClues = false
                // The clues market block is only built when AppUtils.isQStyleInPackage allows it;
                // prevClues then records that its banner part was added.
                if (AppUtils.isQStyleInPackage(CommApplication.sAppContext)) {
                    val cluesMarketBannerList = homeData.cluesBannerList
                    if (cluesMarketBannerList.isNotEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))

                        if (!TextUtils.isEmpty(homeData.cluesMarketMainTitle)) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_CLUES_MARKET_TITLE))
                        }

                        prevClues = true

                        indexMap.add(RecyclerItems.create(VIEW_TYPE_CLUES_MARKET_BANNER, cluesMarketBannerList))
                    }

                    val cluesMarketItemList = homeData.cluesItemList
                    if (cluesMarketItemList.isNotEmpty()) {
                        if (!TextUtils.isEmpty(homeData.cluesMarketSubTitle)){
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_CLUES_MARKET_SUB_TITLE))
                        }
                        for (cluesMarketItemItem in cluesMarketItemList) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_CLUES_MARKET_ITEM, cluesMarketItemItem))
                        }
                    }
                    // divider
                    if (prevClues || cluesMarketItemList.isNotEmpty()) {
                        // One closing divider follows the clues block when either its banner or
                        // its items were added.
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    }
                }

                val adShopList = homeData.adShopList
                if (adShopList.size > 0) {

                    // If nothing in the tweet area came before the ad shops, startIndex moves here
                    // so the title lands above them, after the clues block. If clues rows were
                    // added, their closing divider takes the place of the 1dp divider.
                    if (prevSection) {
                        if (!prevClues)
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                    } else {
                        startIndex = indexMap.size
                    }
                    for (i in adShopList.indices) {
                        val data = adShopList[i]

                        // Type "ITEM" uses the small layout when shopLiveThumbImg is set and the
                        // square one otherwise; other types need both a positive remainAdmonAmount
                        // and a non-empty mameImgUrl for the big layout.
                        if ("ITEM" == data.type) {
                            if (!TextUtils.isEmpty(data.shopLiveThumbImg)) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_SHOP_SMALL_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_SHOP_SQUARE_IMAGE, data))
                            }
                        } else {
                            if (data.remainAdmonAmount > 0 && !TextUtils.isEmpty(data.mameImgUrl)) {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_SHOP_BIG_IMAGE, data))
                            } else {
                                indexMap.add(RecyclerItems.create(VIEW_TYPE_SHOP_SMALL_IMAGE, data))
                            }
                        }
                        if (i < adShopList.size - 1) {
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_1DP))
                        }
                    }
                    prevSection = true
                }

                if (prevSection) {
                    // Inserting at startIndex shifts every later row by one; the title is added
                    // only now because whether any tweet-area section exists is known only after
                    // all of them are built.
                    indexMap.add(startIndex, RecyclerItems.create(VIEW_TYPE_TWEET_TITLE))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                }

                // 카테고리
                indexMap.add(RecyclerItems.create(VIEW_TYPE_CATEGORY))
                // The category row and its divider are always present once home data exists.
                indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))

                // 인기 검색어
                val hotKeywordList = homeData.hotKeywordList
                if (!hotKeywordList.isNullOrEmpty()) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_ALL_KEYWORD))
                }

                // world trending
                if (!ServiceNationType.containsTargetNation(ServiceNationType.US)) {
                    // Left out entirely for the US nation, which also disables world-trending
                    // paging in onBindViewHolder.
                    val trendingItemsList = homeData.worldTrendingList
                    if (trendingItemsList.isNotEmpty()) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_WORLD_TRENDING_TITLE))

                        val totalSize = homeData.worldTrendingList.size
                        // Rounds up: 7 items give 3 + 1 = 4 rows, and 8 items give 4.
                        worldTrendingColumnCount = if (totalSize % 2 == 0) totalSize / 2 else totalSize / 2 + 1

                        for (i in 0 until worldTrendingColumnCount) {
                            val leftData = homeData.worldTrendingList.getOrNull(i * 2)
                            val rightData = homeData.worldTrendingList.getOrNull(i * 2 + 1)
                            indexMap.add(RecyclerItems.create(VIEW_TYPE_WORLD_TRENDING, leftData, rightData))
                        }

                        // itemCount reads the list being built, whose last row is now the final
                        // trending row. If its size is 40, the trending rows end at index 39 and
                        // the threshold becomes 35, so binding position 35 or later asks for the
                        // next page.
                        mMoreApiRequestIndex = itemCount - 5

                        indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER_WHITE))
                    }
                }

                // trending keyword
                if (mTrendKeywordData.isNotEmpty()) {
                    // Trend-keyword rows come last and depend only on mTrendKeywordData, which
                    // update can fill before or after setData.
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_TRENDING_KEYWORD_TITLE))

                    for (i in 0 until mTrendKeywordData.size) {
                        indexMap.add(RecyclerItems.create(VIEW_TYPE_TRENDING_KEYWORD_ITEM, mTrendKeywordData[i]))
                    }
                }
            }

            // Added even when homeDataList is null, so the row list is never empty.
            indexMap.add(RecyclerItems.create(VIEW_TYPE_DIVIDER))
            indexMap.add(RecyclerItems.create(VIEW_TYPE_FOOTER))
        }

        /**
         * position must lie within the current list; RecyclerView passes only positions below
         * getItemCount.
         */
        fun getViewType(position: Int): Int {
            return indexMap[position].itemViewType
        }

        /**
         * Returns the first row with that view type, or -1 when none exists; for repeated types
         * such as dividers only the first match is found.
         */
        fun getPosition(viewType: Int): Int {
            for (i in indexMap.indices) {
                if (viewType == indexMap[i].itemViewType) {
                    return i
                }
            }
            return -1
        }

        /**
         * Looks up one specific row object; the fold callbacks pass the header instance stored by
         * the latest refreshIndex.
         */
        fun getPosition(item: RecyclerItems<*>?): Int {
            return indexMap.indexOf(item)
        }

        /**
         * Size of the current list, which getItemCount returns and refreshIndex reads through
         * itemCount while it builds.
         */
        val count: Int
            get() = indexMap.size

        operator fun get(position: Int): RecyclerItems<*> {
            return indexMap[position]
        }

        fun loadMoreTweets() {
        }
    }

    /**
     * Ids are positions, so a row gets a new id whenever rows before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Hooks for the host screen: bannerOpen receives the full special-banner list from the
     * header's bottom-sheet action, onPlay receives the index from the ad live banner holder, and
     * the scroll methods are called by fold and keyword callbacks with adapter positions.
     */
    abstract fun bannerOpen(bannerInfoList: List<BannerInfo>)
    abstract fun onPlay(idx: Int)
    abstract fun keywordScrollToPosition(pos: Int)
    abstract fun scrollToPosition(pos: Int)
    abstract fun scrollToPositionWithOffset(pos: Int)
    abstract fun scrollToPositionWithOffset(pos: Int, offset: Int)

    /**
     * Asks for the next world-trending page at most once per request cycle: not while one is
     * pending, only at or past mMoreApiRequestIndex, and only while isMore holds. A
     * shipToResearchYN of "Y" is passed on as "Y"; any other value sends the other argument shown.
     */
    private fun requestMoreItems(pos: Int) {
        if (!mMoreApiRequested && pos >= mMoreApiRequestIndex && isMore) {
            mMoreApiRequested = true
            if (homeDataList!!.worldTrendingData.shipToResearchYN == "Y") {
                mDataHelper.requestItemMoreAPI("Y")
            } else {
                mDataHelper.requestItemMoreAPI("")
            }
        }
    }

    /**
     * True while the helper's next page number does not exceed the totalPageNo from the home data;
     * a null total counts as 0. Page 3 of 5 gives true, page 6 of 5 gives false.
     */
    private val isMore: Boolean
        get() {
            val requestPageIndex = mDataHelper.mPageNo
            val pageNo = homeDataList!!.worldTrendingData.totalPageNo ?: 0

            return requestPageIndex <= pageNo
        }

    /**
     * Requests the next trend-keyword page when none is pending, the bound position reaches
     * moreTrendKeywordRequestIndex and hasMoreKeyword holds; trendkeywordPageNo is advanced before
     * the call, so the request asks for the following page.
     */
    private fun requestMoreTrendingKeyword(idx: Int) {
        if (!isMoreTrendKeywordRequested && idx >= moreTrendKeywordRequestIndex && hasMoreKeyword()) {
            isMoreTrendKeywordRequested = true
            mTrendingKeywordDataHelper.requestTrendKeywordData(++trendkeywordPageNo, trendKeywordPageMaxCount)
        }
    }

    /**
     * Compares the last requested page with the totalPageNo carried by the first stored keyword.
     * With nothing stored the bound is -1, so no further page is requested until the first one
     * arrives; page 1 of 3 gives true, page 3 of 3 gives false.
     */
    private fun hasMoreKeyword(): Boolean {
        return trendkeywordPageNo < (if (mTrendKeywordData.isEmpty()) -1 else mTrendKeywordData[0].totalPageNo)
    }

    /**
     * Per-minute ticker: a Handler on the calling thread's Looper, or on the main Looper when that
     * thread has none, which calls updateTimeStamp and reposts itself every 60000 ms while enable
     * is true.
     */
    private class CountTimer(private val adapter: HomeRecyclerAdapter?) : Handler(if (Looper.myLooper() != null) Looper.myLooper()!! else Looper.getMainLooper()) {
        private val delay: Long = 60000 //1분
        var enable: Boolean = false

        override fun handleMessage(msg: Message) {
            // Checked here so that a message handled after cancel neither updates nor posts the
            // next tick.
            if (!enable) return

            adapter?.updateTimeStamp()
            sendEmptyMessageDelayed(MSG, delay)
        }

        fun cancel() {
            enable = false
            removeMessages(MSG)
        }

        fun start() {
            // Removes any pending tick first so repeated start calls do not run two chains at
            // once.
            removeMessages(MSG)
            enable = true

            val now = System.currentTimeMillis()
            // Aligns the first tick to the next whole minute of wall-clock time: at now = 125000
            // ms, 125000 / 60000 = 2 and (2 + 1) * 60000 = 180000, so the delay is 55000 ms; later
            // ticks follow every 60000 ms.
            sendEmptyMessageDelayed(MSG, (now / delay + 1) * delay - now)
        }

        companion object {
            private const val MSG = 1
        }
    }

    /**
     * Handles results from both helpers. World-trending results are appended to the home data, the
     * pending flag is cleared and the list rebuilt, which also moves mMoreApiRequestIndex to the
     * new end. Trend keywords are taken only while fewer than 100 are held; once full, later
     * results are ignored and the pending flag stays set, so no further pages are requested.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (observable is WorldTrendingDataHelper) {
            if (data is SytadorSearchAPIResultList) {
                val searchAPIResultList = data
                // Uses !!, so it relies on setData having run before any world-trending result
                // arrives.
                homeDataList!!.worldTrendingList.addAll(searchAPIResultList)
                mMoreApiRequested = false
                mAdapterMap.refreshIndex()
                notifyDataSetChanged()
            }
        } else if (observable is ShoppingTrendingKeywordDataHelper) {
            if (mTrendKeywordData.size < trendKeywordPageMaxCount) {
                val list = data as List<AppTrendKeywordResult>
                mTrendKeywordData.addAll(list)
                // Caps the list: 80 held plus 50 received gives 130, trimmed to the first 100.
                mTrendKeywordData = mTrendKeywordData.take(trendKeywordPageMaxCount).toMutableList()
                isMoreTrendKeywordRequested = false
                mAdapterMap.refreshIndex()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Span lookup for a grid: clues market items take 1 span and every other row takes 2, so with
     * 2 spans clues items sit two to a line and all other rows fill the width.
     */
    fun getSpanSize(position: Int): Int {
        return when (getItemViewType(position)) {
            VIEW_TYPE_CLUES_MARKET_ITEM -> {
                1
            }
            else -> {
                2
            }
        }
    }

    /**
     * View-type ids, used as keys by onCreateViewHolder and onBindViewHolder and searched by
     * getPosition, so each must be distinct. The chained values work out to CATEGORY 5 through
     * LIVECAST 10, TWEETS 22 to TWEETS_MORE 24, LIVE_CAST 101 to AD_LIVE_BANNER 113, BANNER_HEADER
     * 200 to DIVIDER_WHITE 205, NEWS 210 to 212, SPECIAL_SHOP 300 to CLUES_MARKET_SUB_TITLE 305,
     * and TIME_SALE 351 to WISH_PICK 358.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_FOOTER = 1
        const val VIEW_TYPE_KEY_CORNER = 2
        const val VIEW_TYPE_BEST_SELLER = 3
        const val VIEW_TYPE_DEAL = 4
        const val VIEW_TYPE_CATEGORY = 5
        const val VIEW_TYPE_ALL_KEYWORD = VIEW_TYPE_CATEGORY + 1
        const val VIEW_TYPE_TWEET_TITLE = VIEW_TYPE_ALL_KEYWORD + 1
        const val VIEW_TYPE_TODAYS_PICK = VIEW_TYPE_TWEET_TITLE + 1
        const val VIEW_TYPE_WISFARM = VIEW_TYPE_TODAYS_PICK + 1
        const val VIEW_TYPE_LIVECAST = VIEW_TYPE_WISFARM + 1
        /**
         * Evaluates to 10 + 12 = 22.
         */
        const val VIEW_TYPE_TWEETS = VIEW_TYPE_LIVECAST + 12
        const val VIEW_TYPE_TWEETS_ITEM = VIEW_TYPE_TWEETS + 1
        const val VIEW_TYPE_TWEETS_MORE = VIEW_TYPE_TWEETS_ITEM + 1
        const val VIEW_TYPE_FOOTER_MARGIN = 100
        const val VIEW_TYPE_LIVE_CAST = 101
        const val VIEW_TYPE_PUSH_BIG_IMAGE = VIEW_TYPE_LIVE_CAST + 1
        const val VIEW_TYPE_PUSH_SMALL_IMAGE = VIEW_TYPE_PUSH_BIG_IMAGE + 1
        const val VIEW_TYPE_TWEET_BIG_IMAGE = VIEW_TYPE_PUSH_SMALL_IMAGE + 1
        const val VIEW_TYPE_TWEET_SMALL_IMAGE = VIEW_TYPE_TWEET_BIG_IMAGE + 1
        const val VIEW_TYPE_BRAND_BIG_IMAGE = VIEW_TYPE_TWEET_SMALL_IMAGE + 1
        const val VIEW_TYPE_BRAND_SMALL_IMAGE = VIEW_TYPE_BRAND_BIG_IMAGE + 1
        const val VIEW_TYPE_BRAND_SQUARE_IMAGE = VIEW_TYPE_BRAND_SMALL_IMAGE + 1
        const val VIEW_TYPE_SHOP_BIG_IMAGE = VIEW_TYPE_BRAND_SQUARE_IMAGE + 1
        const val VIEW_TYPE_SHOP_SMALL_IMAGE = VIEW_TYPE_SHOP_BIG_IMAGE + 1
        const val VIEW_TYPE_SHOP_SQUARE_IMAGE = VIEW_TYPE_SHOP_SMALL_IMAGE + 1
        const val VIEW_TYPE_TWEET_SQUARE_IMAGE = VIEW_TYPE_SHOP_SQUARE_IMAGE + 1
        const val VIEW_TYPE_AD_LIVE_BANNER = VIEW_TYPE_TWEET_SQUARE_IMAGE + 1
        const val VIEW_TYPE_BANNER_HEADER = 200
        const val VIEW_TYPE_BANNER_ITEM = VIEW_TYPE_BANNER_HEADER + 1
        const val VIEW_TYPE_BANNER_FOOTER = VIEW_TYPE_BANNER_ITEM + 1
        const val VIEW_TYPE_DIVIDER = VIEW_TYPE_BANNER_FOOTER + 1
        const val VIEW_TYPE_DIVIDER_1DP = VIEW_TYPE_DIVIDER + 1
        const val VIEW_TYPE_DIVIDER_WHITE = VIEW_TYPE_DIVIDER_1DP + 1
        const val VIEW_TYPE_NEWS_HEADER = 210
        const val VIEW_TYPE_NEWS_ITEM = VIEW_TYPE_NEWS_HEADER + 1
        const val VIEW_TYPE_NEWS_FOOTER = VIEW_TYPE_NEWS_ITEM + 1
        const val VIEW_TYPE_SPECIAL_SHOP = 300
        const val VIEW_TYPE_SPECIAL_SHOPS = VIEW_TYPE_SPECIAL_SHOP + 1
        const val VIEW_TYPE_CLUES_MARKET_TITLE = VIEW_TYPE_SPECIAL_SHOPS + 1
        const val VIEW_TYPE_CLUES_MARKET_BANNER = VIEW_TYPE_CLUES_MARKET_TITLE + 1
        const val VIEW_TYPE_CLUES_MARKET_ITEM = VIEW_TYPE_CLUES_MARKET_BANNER + 1
        const val VIEW_TYPE_CLUES_MARKET_SUB_TITLE = VIEW_TYPE_CLUES_MARKET_ITEM + 1
        /**
         * Evaluates to 305 + 46 = 351.
         */
        const val VIEW_TYPE_TIME_SALE = VIEW_TYPE_CLUES_MARKET_SUB_TITLE + 46
        const val VIEW_TYPE_DAILY_DEAL = VIEW_TYPE_TIME_SALE + 1
        const val VIEW_TYPE_GROUP_BY = VIEW_TYPE_DAILY_DEAL + 1
        const val VIEW_TYPE_TRENDING_KEYWORD_TITLE = VIEW_TYPE_GROUP_BY + 1
        const val VIEW_TYPE_TRENDING_KEYWORD_ITEM = VIEW_TYPE_TRENDING_KEYWORD_TITLE + 1
        const val VIEW_TYPE_WORLD_TRENDING_TITLE = VIEW_TYPE_TRENDING_KEYWORD_ITEM + 1
        const val VIEW_TYPE_WORLD_TRENDING = VIEW_TYPE_WORLD_TRENDING_TITLE + 1
        const val VIEW_TYPE_WISH_PICK = VIEW_TYPE_WORLD_TRENDING + 1
    }
}
