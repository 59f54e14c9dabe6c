package net.sytador.common.shopping.main.holders

import android.view.View
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData

/**
 * A shopping news card of the news block; the last card drops its bottom divider.
 */
class ShoppingNewsViewHolder(itemView: View) : NewsCardViewHolder(itemView, null) {
    private val divider: View = itemView.findViewById(R.id.main_news_card_divider)

    fun bindData(data: ShoppingNewsData?, isLast: Boolean) {
        itemView.visibility = if (data == null) View.INVISIBLE else View.VISIBLE
        data?.let { bind(it) }
        divider.visibility = if (isLast) View.GONE else View.VISIBLE
    }
}
