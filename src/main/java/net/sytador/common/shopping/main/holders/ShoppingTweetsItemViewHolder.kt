/*
 * Binds one card of the tweets block by handing its data to the card binding it inherits from
 * NewsCardViewHolder.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import net.sytador.common.jsonentity.ShoppingNewsData

/**
 * One card of the tweets block.
 */
class ShoppingTweetsItemViewHolder(itemView: View) : NewsCardViewHolder(itemView, null) {
    fun bindData(data: ShoppingNewsData, position: Int) {
        bind(data)
    }
}
