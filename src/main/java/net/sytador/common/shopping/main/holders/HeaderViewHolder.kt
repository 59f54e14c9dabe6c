package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The space at the top of the home list; it folds away while the error banner is shown above.
 */
class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindData(isErrorHeaderMode: Boolean) {
        itemView.visibility = if (isErrorHeaderMode) View.GONE else View.VISIBLE
    }
}
