package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder type the home adapter keeps a (never filled) reference of.
 */
class DailyDealItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
