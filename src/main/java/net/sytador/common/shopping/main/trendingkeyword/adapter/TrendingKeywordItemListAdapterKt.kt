/*
 * Adds a scroll listener that calls onLoadMore on downward scrolls once the last visible row is
 * near the end; the LinearLayoutManager is read when this is called.
 */
@file:JvmName("TrendingKeywordItemListAdapterKt")

package net.sytador.common.shopping.main.trendingkeyword.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addLoadMoreListener(
    visibleThreshold: Int = 5,
    onLoadMore: () -> Unit
) {
    val layoutManager = (layoutManager as? LinearLayoutManager)
        ?: throw IllegalStateException("RecyclerView must use LinearLayoutManager")

    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy <= 0) return
            // With 50 items, last visible position 45 and threshold 5, 50 <= 50 fires, and it
            // fires again on each later downward scroll.
            if (layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + visibleThreshold)
                onLoadMore()
        }
    })
}
