/*
 * Holds one sub-title text view; setTitle replaces its text, which is the holder's only state
 * change.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

/**
 * The sub-title above the clues market items.
 */
class ShopcluesItemSubTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.shopclues_sub_title)

    fun setTitle(text: String) {
        title.text = text
    }
}
