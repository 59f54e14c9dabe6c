/*
 * Configures the trending-keyword section header once, at construction, according to the page that
 * hosts it. pageType is read only in init and is not stored, so the header's look is fixed for the
 * holder's lifetime. Each known page type sets the same title string and differs only in icon
 * visibility and text size.
 */
package net.sytador.common.shopping.main.trendingkeyword.vh

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.databinding.VhTrendingKeywordTitleBinding

class TrendingKeywordTitleVH(private val binding: VhTrendingKeywordTitleBinding, pageType: Int) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These are the values expected for pageType; the popup variant is the only one that shows the
     * icon.
     */
    companion object {
        const val QOOBO_POPUP_PAGE = 0
        const val MAIN_HOME_PAGE = 1
        const val SEARCH_KEYWORD_PAGE = 2
    }

    init {
        when (pageType) {
            QOOBO_POPUP_PAGE -> {
                binding.trendingKeywordTitle.text = binding.trendingKeywordTitle.context.getString(R.string.shopping_trend_keyword)
                binding.trendingKeywordIcon.visibility = View.VISIBLE
            }
            MAIN_HOME_PAGE -> {
                binding.trendingKeywordTitle.text = binding.trendingKeywordTitle.context.getString(R.string.shopping_trend_keyword)
                binding.trendingKeywordIcon.visibility = View.GONE
            }
            SEARCH_KEYWORD_PAGE -> {
                binding.trendingKeywordTitle.apply {
                    text = binding.trendingKeywordTitle.context.getString(R.string.shopping_trend_keyword)
                    binding.trendingKeywordIcon.visibility = View.GONE
                    // The search page uses a 14dp title. It is set in DIP units, so it does not
                    // follow the user's font scale.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                }
            }
            else -> {
                binding.trendingKeywordTitle.context.getString(R.string.shopping_trend_keyword)
            }
        }
    }
}
