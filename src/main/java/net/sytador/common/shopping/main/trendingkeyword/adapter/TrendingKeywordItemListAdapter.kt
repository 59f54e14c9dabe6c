/*
 * Shows a mixed list of banner rows and keyword rows in a RecyclerView. getItemViewType maps each
 * item's class to a view type, onCreateViewHolder inflates the matching binding into a holder that
 * receives the dismissPopup callback, and onBindViewHolder casts the holder back from the item's
 * class. The cast holds because both choices come from the same class check. The companion gives
 * Java callers a load-more hook.
 */
package net.sytador.common.shopping.main.trendingkeyword.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.VhTrendingKeywordItemBannerBinding
import net.sytador.common.databinding.VhTrendingKeywordItemBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.trendingkeyword.data.TrendKeywordBannerData
import net.sytador.common.shopping.main.trendingkeyword.vh.TrendingKeywordItemBannerVH
import net.sytador.common.shopping.main.trendingkeyword.vh.TrendingKeywordItemVH

/**
 * Items must be TrendKeywordBannerData or SytadorSearchAPIResult, and any other type throws from
 * getItemViewType. The list is read directly, so callers change it and notify the adapter
 * themselves.
 */
class TrendingKeywordItemListAdapter(
    private val trendKeywordItem: ArrayList<Any>,
    private val dismissPopup: () -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Only the two constants below are accepted; any other view type throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_KEYWORD_BANNER -> {
                val binding = VhTrendingKeywordItemBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TrendingKeywordItemBannerVH(binding, dismissPopup)
            }

            VIEW_TYPE_KEYWORD_ITEM -> {
                val binding = VhTrendingKeywordItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TrendingKeywordItemVH(binding, dismissPopup)
            }

            else -> {
                throw RuntimeException()
            }
        }
    }

    override fun getItemCount(): Int {
        return trendKeywordItem.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (trendKeywordItem[position]) {
            is TrendKeywordBannerData -> VIEW_TYPE_KEYWORD_BANNER
            is SytadorSearchAPIResult -> VIEW_TYPE_KEYWORD_ITEM
            else -> {
                throw ClassCastException("Unknown viewType")
            }
        }
    }

    // The holder cast relies on getItemViewType having given this position the same type; changing
    // the list without notifying the adapter can break that match and throw ClassCastException.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        trendKeywordItem[position].let {
            when (it) {
                is TrendKeywordBannerData -> (holder as TrendingKeywordItemBannerVH).bind(it)
                is SytadorSearchAPIResult -> (holder as TrendingKeywordItemVH).bind(it)
            }
        }
    }

    companion object {
        /**
         * These values are compared only within this adapter, so they just need to differ.
         */
        const val VIEW_TYPE_KEYWORD_BANNER = 0
        const val VIEW_TYPE_KEYWORD_ITEM = 1

        /**
         * Java cannot use the extension's default argument, so this wrapper passes onLoadMore
         * through with the threshold left at 5 items; the RecyclerView must already have a
         * LinearLayoutManager.
         */
        @JvmStatic
        fun addLoadMoreListener(rv: RecyclerView, onLoadMore: () -> Unit) {
            // uses the extension's default visible threshold
            rv.addLoadMoreListener(onLoadMore = { onLoadMore() })
        }


    }
}
