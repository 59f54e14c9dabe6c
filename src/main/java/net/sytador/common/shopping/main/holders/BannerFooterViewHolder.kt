package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row under the unfolded banners; a tap folds them.
 */
open class BannerFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener { bannerFold() }
    }

    open fun bannerFold() {}
}
