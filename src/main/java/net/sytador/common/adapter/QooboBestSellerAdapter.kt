/*
 * A RecyclerView adapter that shows one fixed header row followed by one row per search result.
 * The header uses a plainly inflated layout, and result rows use a view-binding holder that
 * receives the context and listener. Calling bindData replaces the whole list and triggers a full
 * refresh. Because the row count always includes the header, list index = adapter position − 1.
 */
package net.sytador.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.ViewQooboBestItemBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.holders.QooboBestSellerItemViewHolder
import net.sytador.common.views.QooboListener

class QooboBestSellerAdapter(private val mContext: Context, private val listener: QooboListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until bindData is first called. Item rows exist only when this list is non-null and
     * non-empty (see getItemCount), so the non-null assertion in onBindViewHolder holds for item
     * positions.
     */
    private var mList: List<SytadorSearchAPIResult>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == QOOBO_BESTSELLER_HEADER) {
            val v = getInflatedView(R.layout.view_qoobo_best_item_header, parent)
            holder = QooboBestSellerHeaderViewHolder(v)
        } else {
            val binding = ViewQooboBestItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
            holder = QooboBestSellerItemViewHolder(binding, mContext, listener)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header row has no data to bind; item rows are offset by one for the header
        if (holder.itemViewType != QOOBO_BESTSELLER_HEADER) {
            val viewHolder = holder as QooboBestSellerItemViewHolder
            val item = mList!![position - 1]
            viewHolder.bindData(item)
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list gives 1 (header only). Three results give 4, at positions 1–3,
        // which map to list indices 0–2.
        return (if (mList != null && !mList!!.isEmpty()) mList!!.size + 1 else 1)
    }


    override fun getItemViewType(position: Int): Int {
        return if (isPositionHeader(position)) QOOBO_BESTSELLER_HEADER else QOOBO_BESTSELLER_ITEM
    }

    /**
     * Accepts null, which collapses the adapter to the header row alone.
     */
    fun bindData(itemList : List<SytadorSearchAPIResult>?) {
        mList = itemList
        notifyDataSetChanged()
    }

    private fun getInflatedView(resId : Int, parent : ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(resId, parent, false)
    }

    private fun isPositionHeader(position : Int): Boolean {
        return position == 0
    }

    companion object {
        /**
         * getItemViewType returns these values, and onCreateViewHolder branches on them. Position
         * 0 is always the header.
         */
        var QOOBO_BESTSELLER_HEADER: Int = 0
        var QOOBO_BESTSELLER_ITEM: Int = 1
    }

    inner class QooboBestSellerHeaderViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
