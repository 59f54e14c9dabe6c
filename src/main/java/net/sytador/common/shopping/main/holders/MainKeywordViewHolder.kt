/*
 * Shows two numbered word lists, hot keywords and popular shops, each in its own nested
 * RecyclerView. The layout managers are set once in init. Each bind swaps in new WordAdapters, and
 * a null list shows as empty. The more button calls the open loadMore hook.
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

/**
 * Hot keywords and popular shops. "More" calls loadMore, which the adapter points at the
 * trending keywords further down.
 */
open class MainKeywordViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val hotList: RecyclerView = itemView.findViewById(R.id.main_keyword_hot_list)
    private val popularList: RecyclerView = itemView.findViewById(R.id.main_keyword_popular_list)

    init {
        hotList.layoutManager = LinearLayoutManager(context)
        popularList.layoutManager = LinearLayoutManager(context)
        itemView.findViewById<View>(R.id.main_keyword_more).setOnClickListener { loadMore() }
    }

    /**
     * Does nothing here; a subclass overrides it to act on the more button.
     */
    open fun loadMore() {}

    fun bind(hotKeywordList: List<String>?, popularShopList: List<String>?) {
        hotList.adapter = WordAdapter(hotKeywordList.orEmpty())
        popularList.adapter = WordAdapter(popularShopList.orEmpty())
    }

    /**
     * Inner so its rows can use the holder's context; each row is a plain TextView.
     */
    private inner class WordAdapter(private val words: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(context)
            text.setTextColor(context.getColor(R.color.home_text))
            return object : RecyclerView.ViewHolder(text) {}
        }

        /**
         * Positions start at zero, so the first word shows as "1. word".
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "${position + 1}. ${words[position]}"
        }

        override fun getItemCount(): Int = words.size
    }
}
