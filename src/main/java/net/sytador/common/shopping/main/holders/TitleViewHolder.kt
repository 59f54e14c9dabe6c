package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

/**
 * A section title: the title of its TitleType, or a custom one.
 */
class TitleViewHolder(itemView: View, type: TitleType) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.main_title_text)

    init {
        title.setText(type.titleRes)
    }

    fun setCustomTitle(text: String) {
        title.text = text
    }
}
