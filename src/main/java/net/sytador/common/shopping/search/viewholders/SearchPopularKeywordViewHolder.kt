/*
 * A list row that holds a nested list of ranked keywords. The adapter built in init reads this
 * holder's own keyword list. bind replaces that list and redraws the whole nested list, and
 * setupLayoutManager picks one or two columns. A tap calls the subclass's onKeywordSearch with the
 * tapped item's keyword. The nested list needs a layout manager from setupLayoutManager before it
 * can show any row.
 */
package net.sytador.common.shopping.search.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.KeywordData

/**
 * The popular keyword row: ranked keywords in two columns (GRID) or one (LINEAR); a tap searches
 * the keyword.
 */
abstract class SearchPopularKeywordViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    enum class LayoutType { GRID, LINEAR }

    private val recyclerView: RecyclerView = view.findViewById(R.id.search_popular_list)
    /**
     * The holder's own copy, which the adapter reads. bind copies the caller's items into it, so
     * the rows change only when bind is called again.
     */
    private val keywords = ArrayList<KeywordData>()

    init {
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_search_popular_keyword_item, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val data = keywords[position]
                // The rank is the 1-based position, e.g. the third item shows "3".
                holder.itemView.findViewById<TextView>(R.id.search_popular_rank).text = (position + 1).toString()
                holder.itemView.findViewById<TextView>(R.id.search_popular_keyword).text = data.displayText
                // An item with a null keyword still shows its text but does nothing on tap. The
                // listener is set again on every bind, so a recycled row never searches a former
                // keyword.
                holder.itemView.setOnClickListener { data.keyword?.let { onKeywordSearch(it) } }
            }

            override fun getItemCount(): Int = keywords.size
        }
    }

    abstract fun onKeywordSearch(keyword: String)

    fun setupLayoutManager(type: LayoutType) {
        recyclerView.layoutManager = when (type) {
            // With two spans the ranks fill row by row, so ranks 1 and 2 share the first row.
            LayoutType.GRID -> GridLayoutManager(itemView.context, 2)
            LayoutType.LINEAR -> LinearLayoutManager(itemView.context)
        }
    }

    fun bind(data: ArrayList<KeywordData>) {
        keywords.clear()
        keywords.addAll(data)
        // The whole list was replaced, so every row is redrawn rather than the changed ones alone.
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
