/*
 * Holds the loaded goods and an optional no-result text. While that text is set, the list is
 * exactly one no-result row; otherwise it has one text row per item.
 */
package net.sytador.common.shopping.main.section.result

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.jsonentity.MobileAppDealItem

/**
 * Rows of the section-search result: the goods found (view type 1, underlined by the item
 * decorations) or the single no-result row.
 */
class SectionResultAdapter(private val mListener: (MobileAppDealItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Position of the first row of the whole-site results; this screen lists only one section. */
    var totalFirstItemPosition = -1

    private val mItems = ArrayList<MobileAppDealItem>()
    private var mNoResultText: String? = null

    fun addItems(items: List<MobileAppDealItem>) {
        // Adding items drops any no-result text, so the goods appear again.
        mNoResultText = null
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    fun showNoResult(text: String) {
        // The items are cleared, so later pages start from an empty list.
        mItems.clear()
        mNoResultText = text
        notifyDataSetChanged()
    }

    fun clear() {
        mItems.clear()
        mNoResultText = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (mNoResultText != null) 1 else mItems.size

    /**
     * Every position gets the same type, because the two kinds of row never appear together.
     */
    override fun getItemViewType(position: Int): Int = if (mNoResultText != null) TYPE_NO_RESULT else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_NO_RESULT) return NoResultHolder.newInstance(parent)
        // The root of simple_list_item_1 is a TextView, and onBindViewHolder casts itemView to it.
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NoResultHolder) {
            holder.bindData(mNoResultText ?: "")
        } else {
            // A row with no name shows its goods code instead.
            val item = mItems[position]
            (holder.itemView as TextView).text = item.gdNm ?: item.gdNo
            // The listener is set again on every bind, so a recycled row opens its current item.
            holder.itemView.setOnClickListener { mListener(item) }
        }
    }

    companion object {
        const val TYPE_NO_RESULT = 0
        const val TYPE_ITEM = 1
    }
}
