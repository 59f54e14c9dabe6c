package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The fixed title row above the world-trending items.
 */
class MainWorldTrendingTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
