package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

/**
 * The news block footer with the fold button shown while the block is unfolded.
 */
open class ShoppingNewsFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val foldButton: View = itemView.findViewById(R.id.main_news_footer_fold)

    init {
        foldButton.setOnClickListener { bannerFold() }
    }

    open fun bannerFold() {}

    fun showFoldButton(isExpanded: Boolean) {
        foldButton.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }
}
