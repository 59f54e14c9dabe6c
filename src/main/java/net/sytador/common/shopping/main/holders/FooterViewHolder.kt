package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.utils.DisplayUtils

/**
 * An empty row: the list footer, or a divider of heightDp dp in the given colour.
 */
class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    constructor(itemView: View, heightDp: Int) : this(itemView) {
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(heightDp.toFloat()))
    }

    constructor(itemView: View, heightDp: Int, backgroundColor: Int) : this(itemView, heightDp) {
        itemView.setBackgroundColor(backgroundColor)
    }
}
