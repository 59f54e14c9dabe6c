/*
 * Pages shopping news cards in a ViewPager2, with a TabLayout as the page dots.
 * NewsCardPagerAdapter, which MainLiveCastViewHolder also uses, builds one card per page.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.TweetType

/**
 * The live casts: one news card per page, with page dots.
 */
class LiveCastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val viewPager: ViewPager2 = itemView.findViewById(R.id.main_live_cast_view_pager)
    private val indicator: TabLayout = itemView.findViewById(R.id.main_live_cast_indicator)
    private var mediator: TabLayoutMediator? = null

    fun bind(list: List<ShoppingNewsData>?) {
        // The previous mediator is detached before a new adapter is set, so only one mediator
        // drives the dots. A null list gives an empty pager and no dots.
        mediator?.detach()
        viewPager.adapter = NewsCardPagerAdapter(list.orEmpty())
        // The empty tab callback leaves the dots without text.
        mediator = TabLayoutMediator(indicator, viewPager) { _, _ -> }.also { it.attach() }
    }
}

/**
 * Pages of shopping news cards.
 */
internal class NewsCardPagerAdapter(private val list: List<ShoppingNewsData>) : RecyclerView.Adapter<NewsCardViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsCardViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.view_main_small_tweet_item, parent, false)
        // ViewPager2 needs pages that fill it, so the inflated card's params are replaced with
        // match_parent in both directions.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return NewsCardViewHolder(view, TweetType.SHOP)
    }

    override fun onBindViewHolder(holder: NewsCardViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
