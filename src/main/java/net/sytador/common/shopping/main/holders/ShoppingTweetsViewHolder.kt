/*
 * Shows how many tweets the block holds as the text of its count view.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData

/**
 * The tweets block title with the number of tweets.
 */
class ShoppingTweetsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val count: TextView = itemView.findViewById(R.id.main_tweets_count)

    fun bindData(tweetsData: List<ShoppingNewsData?>?) {
        // Null entries are not counted and a null list gives 0; e.g. [a, null, b] shows "2".
        count.text = (tweetsData?.count { it != null } ?: 0).toString()
    }
}
