package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row with nothing to show, for view types the home list does not know.
 */
class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
