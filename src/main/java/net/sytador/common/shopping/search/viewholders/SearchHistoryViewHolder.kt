/*
 * Rebuilds one row per keyword on each bind: a tap on the row goes to itemClicked, and its delete
 * button removes the row from the layout before calling itemDeleted. The clear button is wired
 * once in init to clearHistory. Deleting changes only this layout; what happens to the stored
 * history is left to the subclass's callbacks.
 */
package net.sytador.common.shopping.search.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R

/**
 * The keyword history row of the search screen: one line per keyword (tap searches it, X deletes
 * it) and a button that clears the whole history.
 */
abstract class SearchHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val listLayout: LinearLayout = view.findViewById(R.id.search_history_list)

    init {
        view.findViewById<View>(R.id.search_history_clear).setOnClickListener { clearHistory() }
    }

    abstract fun itemDeleted(keyword: String, remainItems: Int)
    abstract fun itemClicked(keyword: String)
    abstract fun clearHistory()

    fun bind(keywords: ArrayList<String>) {
        // Cleared first so a rebind does not add rows to the old ones.
        listLayout.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        for (keyword in keywords) {
            val row = inflater.inflate(R.layout.view_search_keyword_history_item, listLayout, false)
            row.findViewById<TextView>(R.id.search_history_keyword).text = keyword
            row.setOnClickListener { itemClicked(keyword) }
            row.findViewById<View>(R.id.search_history_delete).setOnClickListener {
                listLayout.removeView(row)
                // Counted after the removal. For example, three rows with one deleted gives 2, and
                // 0 means no keyword rows remain.
                itemDeleted(keyword, listLayout.childCount)
            }
            listLayout.addView(row)
        }
    }
}
