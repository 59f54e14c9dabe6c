/*
 * Drives a search screen's RecyclerView from a list of row-type codes: image history, keyword
 * history and popular keywords, followed by trend-keyword rows that arrive from the view model
 * page by page. setPopularData reloads both histories from storage and calls setViewTypeList,
 * which rebuilds the upper rows while keeping any trend rows below them. When a history holder's
 * delete or clear empties its section, the rows are rebuilt and resetTrendKeywordList reloads the
 * trend list from page 1. Paging counters and row offsets live on the view model and are shared
 * with it, so the observer, onBindViewHolder and requestMoreTrendingKeyword must keep them in
 * step.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication.Companion.sAppContext
import net.sytador.common.R
import net.sytador.common.databinding.VhTrendingKeywordItemListBinding
import net.sytador.common.databinding.VhTrendingKeywordTitleBinding
import net.sytador.common.jsonentity.KeywordData
import net.sytador.common.jsonentity.OssMallData
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.main.section.search.SectionSearchActivity.Type
import net.sytador.common.shopping.main.trendingkeyword.ShoppingTrendingKeywordViewModel
import net.sytador.common.shopping.main.trendingkeyword.vh.TrendingKeywordItemListVH
import net.sytador.common.shopping.main.trendingkeyword.vh.TrendingKeywordTitleVH
import net.sytador.common.shopping.search.viewholders.SearchHistoryViewHolder
import net.sytador.common.shopping.search.viewholders.SearchImageHistoryViewHolder
import net.sytador.common.shopping.search.viewholders.SearchPopularKeywordViewHolder
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.ImageSearchLogManager

/**
 * When showTrendKeywordList is true and a view model is given, the context must be a
 * LifecycleOwner, because init casts it to one to observe the trend list.
 */
abstract class SearchAdapter(private val context: Context,
                             private val shoppingTrendingKeywordVM: ShoppingTrendingKeywordViewModel?,
                             private val showTrendKeywordList: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Chooses which stored keyword history is read, removed and cleared, and only Type.ALL lets
     * image history appear.
     */
    var mType : Type = Type.ALL

    /**
     * Rows appear in the list in this order: image history, keyword history, popular keywords,
     * trend title, then trend items.
     */
    object ViewType {
        const val IMAGE_HISTORY = 0
        const val KEYWORD_HISTORY = 1
        const val POPULAR_KEYWORD = 2
        const val VIEW_TYPE_TREND_KEYWORD_TITLE = 3
        const val VIEW_TYPE_TREND_KEYWORD_ITEM = 4
    }

    /**
     * Holds one code per adapter position, and getItemCount and getItemViewType read it directly,
     * so each change to it is followed by a notify call.
     */
    private val viewTypeList = ArrayList<Int>()
    abstract val type: Type
    abstract val ossData: OssMallData?

    private var imageHistoryData: ArrayList<String> = ArrayList()
    /**
     * Kept newest first, because setPopularData reverses the stored order.
     */
    private val historyData: ArrayList<String> = ArrayList()
    private var popularData: ArrayList<KeywordData> = ArrayList()

    init {
        // Without the view model, or with the flag off, trend rows are never added and only
        // history and popular rows show.
        if (showTrendKeywordList && shoppingTrendingKeywordVM != null) {
            // Append trending keyword rows each time a page of results arrives, while the screen
            // (the context) lives; a recreated screen's adapter takes over the view model.
            shoppingTrendingKeywordVM.trendingKeywordList?.observe(context as LifecycleOwner) { trendingKeywordList ->
                if (!trendingKeywordList.isNullOrEmpty()) {
                    // The title row is added only for page 1, so every later page appends item
                    // rows after it. Item rows are mapped to list indexes as position minus
                    // holderStartPosition; for example, with image history, keyword history and
                    // popular rows at 0 to 2 and the title at 3, the start is 4 and position 6
                    // reads index 2.
                    // New rows are appended, so they are reported as inserted from the old end
                    // of the list, the page-1 title included.
                    val insertStart = viewTypeList.size
                    if (shoppingTrendingKeywordVM.currentPageNumber == 1) {
                        viewTypeList.add(ViewType.VIEW_TYPE_TREND_KEYWORD_TITLE)
                        // The page count is taken from the first entry of page 1, and
                        // requestMoreTrendingKeyword stops asking once currentPageNumber passes
                        // it.
                        shoppingTrendingKeywordVM.lastPageNumber =
                            trendingKeywordList[0].totalPageNo
                        shoppingTrendingKeywordVM.holderStartPosition =
                            viewTypeList.indexOf(ViewType.VIEW_TYPE_TREND_KEYWORD_TITLE) + 1
                        shoppingTrendingKeywordVM.notifyForRangeStartPosition = shoppingTrendingKeywordVM.holderStartPosition
                    }
                    // onBindViewHolder indexes the whole list value from the first item row, so
                    // only the new entries, counted by notifyForAddedItemSize, are appended here.
                    // For example, 50 entries on page 1 add a title and 50 item rows, and a second
                    // page of 50 adds 50 more.
                    viewTypeList.addAll(List(shoppingTrendingKeywordVM.notifyForAddedItemSize) { ViewType.VIEW_TYPE_TREND_KEYWORD_ITEM })

                    notifyItemRangeInserted(insertStart, viewTypeList.size - insertStart)
                    shoppingTrendingKeywordVM.notifyForRangeStartPosition += shoppingTrendingKeywordVM.notifyForAddedItemSize
                    // After this, currentPageNumber names the next page to request.
                    shoppingTrendingKeywordVM.currentPageNumber += 1
                }
                // Cleared whether or not rows were added, so an empty page still ends the loading
                // state.
                shoppingTrendingKeywordVM.isLoadingMore = false
            }
        }
    }

    /**
     * Any code outside ViewType gets an empty placeholder view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.VIEW_TYPE_TREND_KEYWORD_ITEM ->{
                val binding = VhTrendingKeywordItemListBinding.inflate(LayoutInflater.from(context), parent,false)
                TrendingKeywordItemListVH(binding)
            }
            ViewType.VIEW_TYPE_TREND_KEYWORD_TITLE -> {
                val binding = VhTrendingKeywordTitleBinding.inflate(LayoutInflater.from(context), parent, false)
                TrendingKeywordTitleVH(binding, 2)
            }
            ViewType.KEYWORD_HISTORY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_keyword_history, parent, false)
                // The holder is kept in a field because onBindViewHolder and itemDeleted bind
                // through the field rather than through the holder argument, so the most recently
                // created keyword-history holder is the one updated.
                searchHistoryViewHolder = object : SearchHistoryViewHolder(view) {
                    override fun itemDeleted(keyword: String, remainItems: Int) {
                        // Removal is scoped by mType and the ossNo of ossData, the same keys
                        // setPopularData reads with.
                        PreferenceManager.getInstance(sAppContext).removeSearchKeyword(keyword, mType, ossData?.ossNo?:"")
                        historyData.remove(keyword)
                        // When the last keyword is removed, rows are rebuilt without the history
                        // row, and the trend list is reloaded from page 1.
                        if (remainItems == 0) {
                            setViewTypeList()
                            resetTrendKeywordList()
                        } else {
                            // While keywords remain, only this holder is rebound with the
                            // shortened list, with no change to the rows.
                            searchHistoryViewHolder!!.bind(historyData)
                        }
                    }

                    override fun itemClicked(keyword: String) {
                        sendKeyword(keyword)
                    }

                    override fun clearHistory() {
                        PreferenceManager.getInstance(sAppContext).clearSearchKeyword(mType, ossData?.ossNo?:"")
                        historyData.clear()
                        setViewTypeList()
                        resetTrendKeywordList()
                    }
                }
                searchHistoryViewHolder!!
            }
            ViewType.POPULAR_KEYWORD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_popular_keyword, parent, false)
                object: SearchPopularKeywordViewHolder(view) {
                    override fun onKeywordSearch(keyword: String) {
                        sendKeyword(keyword)
                    }
                }
            }
            ViewType.IMAGE_HISTORY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_image_history2, parent, false)
                view.tag = viewType
                object : SearchImageHistoryViewHolder(view) {
                    override fun itemDeleted(data: String, remainCount: Int) {
                        // Empty data skips the storage removal, but the remaining count is still
                        // checked.
                        if (!TextUtils.isEmpty(data)) {
                            ImageSearchLogManager.getInstance(sAppContext).removeData(data)
                            imageHistoryData.remove(data)
                        }

                        if (remainCount == 0) {
                            setViewTypeList()
                            resetTrendKeywordList()
                        }
                    }

                    override fun clearHistory() {
                        ImageSearchLogManager.getInstance(sAppContext).clearHistory()

                        imageHistoryData.clear()
                        setViewTypeList()
                        resetTrendKeywordList()
                    }
                }
            }
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ViewType.IMAGE_HISTORY -> (holder as SearchImageHistoryViewHolder).bind(imageHistoryData)
            ViewType.KEYWORD_HISTORY -> searchHistoryViewHolder?.bind(historyData)
            ViewType.POPULAR_KEYWORD -> {
                holder as SearchPopularKeywordViewHolder
                // Grid layout when any history row is present, linear when popular keywords stand
                // alone. Image history counts only under Type.ALL.
                if (isImageHistoryNotEmpty() || historyData.size != 0) {
                    holder.setupLayoutManager(SearchPopularKeywordViewHolder.LayoutType.GRID)
                } else {
                    holder.setupLayoutManager(SearchPopularKeywordViewHolder.LayoutType.LINEAR)
                }
                holder.bind(popularData)
            }
            ViewType.VIEW_TYPE_TREND_KEYWORD_ITEM -> {
                val initPosition = shoppingTrendingKeywordVM?.holderStartPosition?:0
                // holderStartPosition is the title index plus one once page 1 has arrived, so at
                // zero no trend item is bound.
                if (initPosition > 0) {
                    val index = position - initPosition

                    // An index outside the current list, such as a row left from before a reset,
                    // returns with the holder unbound.
                    if (index < 0 || index >= shoppingTrendingKeywordVM?.trendingKeywordList?.value?.size ?: 0) {
                        return
                    }

                    val trendKeyword = shoppingTrendingKeywordVM?.trendingKeywordList?.value?.get(index)
                    if (holder is TrendingKeywordItemListVH && trendKeyword != null) {
                        holder.bind(trendKeyword)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return viewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeList[position]
    }

    private fun isImageHistoryNotEmpty(): Boolean {
        // Image history is ignored for every type except ALL, both here and when rows are built.
        return mType == Type.ALL && imageHistoryData.size > 0
    }

    abstract fun sendKeyword(keyword: String)
    abstract fun deleteHistory()

    private var searchHistoryViewHolder: SearchHistoryViewHolder? = null
    /**
     * Reloads image and keyword history from storage on every call. A null argument keeps the
     * previous popular list.
     */
    fun setPopularData(data: ArrayList<KeywordData>?) {
        imageHistoryData = ImageSearchLogManager.getInstance(sAppContext).imageLogList
        historyData.clear()

        val keywords = PreferenceManager.getInstance(sAppContext).getSearchKeyword(mType, ossData?.ossNo?:"")
        if (!TextUtils.isEmpty(keywords)) {
            // Keywords are stored comma-joined. Empty pieces are dropped and the order is
            // reversed, so "a,b,,c" becomes [c, b, a].
            val list = keywords.split(",").filter { !TextUtils.isEmpty(it) }.reversed()
            historyData.addAll(list)
        }

        if (data != null) {
            popularData = data
        }

        setViewTypeList()
    }

    /**
     * Rebuilds the history and popular rows. Trend rows already shown stay after them (only
     * resetTrendKeywordList drops them), with their start positions moved along.
     */
    fun setViewTypeList() {
        // Trend rows are copied before the clear so they survive the rebuild.
        val trendRows = viewTypeList.filter { it == ViewType.VIEW_TYPE_TREND_KEYWORD_TITLE || it == ViewType.VIEW_TYPE_TREND_KEYWORD_ITEM }
        viewTypeList.clear()
        if (isImageHistoryNotEmpty()) {
            viewTypeList.add(ViewType.IMAGE_HISTORY)
        }
        if (historyData.size > 0) {
            viewTypeList.add(ViewType.KEYWORD_HISTORY)
        }
        if (popularData.isNotEmpty()) {
            viewTypeList.add(ViewType.POPULAR_KEYWORD)
        }
        if (trendRows.isNotEmpty()) {
            viewTypeList.addAll(trendRows)
            // For example, removing image history turns [IMG, KEY, POP, TITLE, items] into [KEY,
            // POP, TITLE, items], so the item start moves from 4 to 3. The range start moves to
            // the list end.
            shoppingTrendingKeywordVM?.holderStartPosition = viewTypeList.indexOf(ViewType.VIEW_TYPE_TREND_KEYWORD_TITLE) + 1
            shoppingTrendingKeywordVM?.notifyForRangeStartPosition = viewTypeList.size
        }
        // A full refresh is used because the rows above the trend rows may have grown or shrunk.
        notifyDataSetChanged()
    }

    fun resetTrendKeywordList() {
        // Drops the trend title and items, leaving the history and popular rows in place.
        viewTypeList.removeAll { it == ViewType.VIEW_TYPE_TREND_KEYWORD_TITLE || it == ViewType.VIEW_TYPE_TREND_KEYWORD_ITEM }
        notifyDataSetChanged()
        shoppingTrendingKeywordVM?.clearTrendingKeywordList()
        // With the page back at 1, the next observed result adds the title row again and resets
        // holderStartPosition.
        shoppingTrendingKeywordVM?.currentPageNumber = 1
        shoppingTrendingKeywordVM?.requestTrendKeywordData()
    }

    fun requestMoreTrendingKeyword() {
        shoppingTrendingKeywordVM?.let { shoppingTrendingKeywordVM ->

            val lastPageNo = shoppingTrendingKeywordVM.lastPageNumber
            val currentPageNumber = shoppingTrendingKeywordVM.currentPageNumber
            // The next page is requested in pages of 50 only while it does not pass the last page.
            // With a last page of 3, a current page of 4 sends nothing.
            if (showTrendKeywordList && lastPageNo >= currentPageNumber) {
                shoppingTrendingKeywordVM.requestTrendKeywordData(shoppingTrendingKeywordVM.currentPageNumber, 50)
            }
        }
    }

}
