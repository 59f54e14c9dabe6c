/*
 * A RecyclerView adapter whose rows are a recommend row at position 0 and a best-seller row at
 * position 1. Once trending keywords are loaded, a keyword title row and one row per keyword
 * follow. AdapterMap holds that row layout and rebuilds it from mTrendKeywordData. The adapter
 * observes the shared QooboTrendingKeywordDataHelper: construction requests page 1, update appends
 * each delivered page, rebuilds the map and refreshes, and binding a row near the end requests the
 * next page. The adapter keeps the most recently created recommend and best-seller holders, so the
 * public helper methods forward to them.
 */
package net.sytador.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Observable
import java.util.Observer

import net.sytador.common.R
import net.sytador.common.databinding.VhTrendingKeywordItemListBinding
import net.sytador.common.databinding.VhTrendingKeywordTitleBinding
import net.sytador.common.databinding.ViewQooboBestSellerBinding
import net.sytador.common.jsonentity.AppTrendKeywordResult
import net.sytador.common.jsonentity.QooboBestSellerGoodsList
import net.sytador.common.jsonentity.QooboBestSellerItemList
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.jsonentity.QooboRelationItemList
import net.sytador.common.shopping.main.holders.QooboBestSellerViewHolder
import net.sytador.common.shopping.main.holders.QooboRecommendViewHolder
import net.sytador.common.shopping.main.trendingkeyword.QooboTrendingKeywordDataHelper
import net.sytador.common.shopping.main.trendingkeyword.vh.TrendingKeywordItemListVH
import net.sytador.common.shopping.main.trendingkeyword.vh.TrendingKeywordTitleVH
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.views.QooboListener

class QooboRecyclerAdapter(private val mContext: Context, private val listener: QooboListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer {

    /**
     * These four fields stay null until bindData supplies them. bindData never clears a field back
     * to null.
     */
    private var mRecommendData: QooboBestSellerGoodsList? = null
    private var mExpandData: QooboBestSellerGoodsList? = null
    private var mBestSellerData: QooboBestSellerItemList? = null
    private var mRelationData: QooboRelationItemList? = null
    /**
     * Becomes true when bindData receives recommend or expand items. It is handed to the recommend
     * holder once and then reset after binding, so a later rebind passes false.
     */
    private var isOpening = false
    private var mTrendKeywordData: MutableList<AppTrendKeywordResult> = mutableListOf()
    private val mAdapterMap = AdapterMap()
    /**
     * Starts at 0. No request fires early, because hasMoreKeyword is false while no keywords are
     * held.
     */
    private var moreTrendKeywordRequestIndex = 0
    /**
     * Blocks duplicate page requests while one is outstanding. update clears it when a page
     * arrives.
     */
    private var isMoreTrendKeywordRequested = false
    private val mQooboTrendingKeywordDataHelper: QooboTrendingKeywordDataHelper

    /**
     * This page number is pre-incremented before each follow-up request. trendKeywordPageMaxCount
     * is both the page size and the cap on how many keywords are kept.
     */
    private var trendkeywordPageNo = 1
    private var trendKeywordPageMaxCount = 50

    /**
     * onCreateViewHolder overwrites these holders each time it inflates that view type.
     */
    private var qooboRecommendViewHolder: QooboRecommendViewHolder? = null
    private var qooboBestSellerViewHolder: QooboBestSellerViewHolder? = null

    init {
        mQooboTrendingKeywordDataHelper = QooboTrendingKeywordDataHelper.getInstance(mContext)
        // Registering before the first request ensures the response reaches update.
        mQooboTrendingKeywordDataHelper.addObserver(this)
        mQooboTrendingKeywordDataHelper.requestTrendKeywordData(trendkeywordPageNo, trendKeywordPageMaxCount)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Re-registers after a detach. java.util.Observable does not add an observer that is
        // already present.
        mQooboTrendingKeywordDataHelper.addObserver(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mQooboTrendingKeywordDataHelper.deleteObserver(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            mAdapterMap.VIEW_TYPE_RECOMMEND -> {
                val inflatedView = getInflatedView(R.layout.view_qoobo_recommend, parent)
                qooboRecommendViewHolder = QooboRecommendViewHolder(inflatedView, mContext, listener)

                return qooboRecommendViewHolder as QooboRecommendViewHolder
            }
            mAdapterMap.VIEW_TYPE_BEST_SELLER -> {
                val binding = ViewQooboBestSellerBinding.inflate(LayoutInflater.from(mContext), parent, false)
                qooboBestSellerViewHolder = QooboBestSellerViewHolder(binding, mContext, listener)

                return qooboBestSellerViewHolder as QooboBestSellerViewHolder
            }
            mAdapterMap.VIEW_TYPE_TREND_KEYWORD_TITLE -> {
                val binding = VhTrendingKeywordTitleBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return TrendingKeywordTitleVH(binding, 0)
            }
            mAdapterMap.VIEW_TYPE_TREND_KEYWORD_ITEM -> {
                val binding = VhTrendingKeywordItemListBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return TrendingKeywordItemListVH(binding, { listener.onDismiss() })
            }
        }
        // Any unrecognised view type gets an empty placeholder view.
        return EmptyViewHolder(View(mContext))
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            mAdapterMap.VIEW_TYPE_RECOMMEND -> {
                // The recommend row stays unbound when both the recommend and expand lists are
                // missing or empty.
                if ((mRecommendData == null || mRecommendData!!.size == 0) && (mExpandData == null || mExpandData!!.size == 0)) {
                    return
                }

                (holder as QooboRecommendViewHolder).bindData(mRecommendData, mExpandData, isOpening)

                isOpening = false
            }
            mAdapterMap.VIEW_TYPE_BEST_SELLER -> {
                // For a "GOODS" request, the best-seller row shows relation items instead of the
                // best-seller lists.
                if (listener.getApiParam() != null && listener.getApiParam()!!.type == "GOODS") {
                    if (mRelationData == null || mRelationData!!.realtionItemList == null || mRelationData!!.realtionItemList.size == 0) {
                        return
                    }

                    (holder as QooboBestSellerViewHolder).bindData(mRelationData!!)
                    holder.initBestSellerLayout()

                    requestMoreTrendingKeyword(position)
                    // Returns early because this branch has already run the paging check below.
                    return
                }

                if (mBestSellerData == null) {
                    return
                }
                // Binding is skipped when all four age and gender lists are missing or empty.
                if ((mBestSellerData!!.maleUnderAgeThirtyList == null || mBestSellerData!!.maleUnderAgeThirtyList.size == 0) &&
                    (mBestSellerData!!.maleOverAgeThirtyList == null || mBestSellerData!!.maleOverAgeThirtyList.size == 0) &&
                    (mBestSellerData!!.femaleUnderAgeThirtyList == null || mBestSellerData!!.femaleUnderAgeThirtyList.size == 0) &&
                    (mBestSellerData!!.femaleOverAgeThirtyList == null || mBestSellerData!!.femaleOverAgeThirtyList.size == 0)) {
                    return
                }
                (holder as QooboBestSellerViewHolder).bindData(mBestSellerData!!)
            }
            // Title rows fall through without binding. Keyword rows read their item from the
            // matching AdapterMap entry.
            mAdapterMap.VIEW_TYPE_TREND_KEYWORD_ITEM -> (holder as TrendingKeywordItemListVH).bind(mAdapterMap.get(position).item as AppTrendKeywordResult)
        }

        // Every bound row is checked against the paging threshold.
        requestMoreTrendingKeyword(position)
    }

    fun bindData(data: QooboRecommendLayer) {
        // Because && binds tighter than ||, either a non-empty recommend list or a non-empty
        // expand list qualifies. This method does not notify the adapter, so callers must trigger
        // a refresh themselves.
        if (data.recommendItemList != null && data.recommendItemList.size > 0
                || data.expandItemList != null && data.expandItemList.size > 0) {
            isOpening = true
            mRecommendData = data.recommendItemList
            mExpandData = data.expandItemList
        }

        if (data.qooboBestSellerItemList != null) mBestSellerData = data.qooboBestSellerItemList
        if (data.qooboRelationItemList != null) mRelationData = data.qooboRelationItemList
    }

    fun setOpening(isOpening: Boolean) {
        this.isOpening = isOpening
    }



    override fun getItemCount(): Int {
        return mAdapterMap.getCount()
    }

    override fun getItemViewType(position: Int): Int {
        return mAdapterMap.getViewType(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun getInflatedView(resId: Int, viewGroup: ViewGroup?): View {
        return LayoutInflater.from(mContext).inflate(resId, viewGroup, false)
    }

    fun scrollToPosition(position: Int) {
        qooboBestSellerViewHolder?.scrollToPosition(position)
    }

    fun initSelector() {
        qooboBestSellerViewHolder?.initSelector()
    }

    fun initBestSellerLayout() {
        qooboBestSellerViewHolder?.initBestSellerLayout()
    }

    fun changeViewVisible(visible: Boolean) {
        qooboBestSellerViewHolder?.changeViewVisible(visible)
        qooboRecommendViewHolder?.changeViewVisible(visible)
    }

    fun saveQooboRankData() {
        qooboRecommendViewHolder?.saveQooboRankData()
    }

    /**
     * AdapterMap reads the outer mTrendKeywordData. Its init runs while the adapter is being
     * constructed, so mTrendKeywordData must be declared before mAdapterMap to be initialised by
     * then.
     */
    private inner class AdapterMap {
        internal val VIEW_TYPE_RECOMMEND = 0
        internal val VIEW_TYPE_BEST_SELLER = 1
        val VIEW_TYPE_TREND_KEYWORD_TITLE = 2
        val VIEW_TYPE_TREND_KEYWORD_ITEM = 3

        private val indexMap = arrayListOf<RecyclerItems<Any>>()

        init {
            refreshIndex()
        }

        fun refreshIndex() {
            indexMap.clear()
            indexMap.add(RecyclerItems.create(VIEW_TYPE_RECOMMEND))
            indexMap.add(RecyclerItems.create(VIEW_TYPE_BEST_SELLER))

            // If the list is empty, only the two fixed rows exist and the previous threshold is
            // kept.
            if (mTrendKeywordData.isNotEmpty()) {
                indexMap.add(RecyclerItems.create(VIEW_TYPE_TREND_KEYWORD_TITLE))

                val size = mTrendKeywordData.size
                for (i in 0 until size) {
                    indexMap.add(RecyclerItems.create(VIEW_TYPE_TREND_KEYWORD_ITEM, mTrendKeywordData[i]))
                }
                // Request the next page once the list scrolls within the last five rows
                moreTrendKeywordRequestIndex = itemCount - 5
            }
        }

        internal fun getViewType(position: Int): Int {
            return indexMap[position].itemViewType
        }

        fun getCount(): Int {
            return indexMap.size
        }

        operator fun get(position: Int): RecyclerItems<Any> {
            return indexMap[position]
        }
    }

    private fun requestMoreTrendingKeyword(position: Int) {
        // Fires at most once per outstanding page and only at or beyond the threshold.
        if (!isMoreTrendKeywordRequested && position >= moreTrendKeywordRequestIndex) {
            if (hasMoreKeyword()) {
                isMoreTrendKeywordRequested = true
                // For example, pages move 1 → 2 → 3 …, each request asking for
                // trendKeywordPageMaxCount entries.
                mQooboTrendingKeywordDataHelper.requestTrendKeywordData(++trendkeywordPageNo, trendKeywordPageMaxCount)
            }
        }
    }

    private fun hasMoreKeyword(): Boolean {
        // Uses the totalPageNo of the first keyword. An empty list yields −1, so nothing more is
        // requested. For example, totalPageNo 3 at page 1 gives true, and at page 3 gives false.
        return trendkeywordPageNo < (mTrendKeywordData.getOrNull(0)?.totalPageNo ?: -1)
    }

    override fun update(observable: Observable?, data: Any) {
        // Once the cap is reached, later deliveries are ignored entirely. With the page size equal
        // to the cap, a full first page of 50 reaches it.
        if (observable is QooboTrendingKeywordDataHelper && mTrendKeywordData.size < trendKeywordPageMaxCount) {
            val list = data as List<AppTrendKeywordResult>
            mTrendKeywordData.addAll(list)
            // Trims to the cap. For example, 30 held plus 50 delivered gives 80, which is cut to
            // the first 50.
            mTrendKeywordData = mTrendKeywordData.take(trendKeywordPageMaxCount).toMutableList()
            isMoreTrendKeywordRequested = false

            // The row map is rebuilt before the full refresh so that counts and view types match
            // the new list.
            mAdapterMap.refreshIndex()
            notifyDataSetChanged()
        }
    }

    inner class EmptyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
