/*
 * Binds one trending keyword as a row with a '#'-prefixed keyword header, an optional description
 * and a nested RecyclerView of the keyword's banner and products. initNewData flattens the result
 * into the list that the nested adapter shows. The same dismiss callback is passed down, so taps
 * inside the nested list can close the host popup. Tapping the keyword header closes the popup,
 * saves the keyword as the search keyword and opens SearchTotalActivity with it in the "keyword"
 * extra.
 */
package net.sytador.common.shopping.main.trendingkeyword.vh

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.VhTrendingKeywordItemListBinding
import net.sytador.common.jsonentity.AppTrendKeywordResult
import net.sytador.common.shopping.main.trendingkeyword.adapter.TrendingKeywordItemListAdapter
import net.sytador.common.shopping.main.trendingkeyword.data.TrendKeywordBannerData
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.database.PreferenceManager

class TrendingKeywordItemListVH(private val binding: VhTrendingKeywordItemListBinding,
                                private val dismissPopup: () -> Unit = {}
)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: AppTrendKeywordResult) {
        val newData = initNewData(data)

        // A new adapter is built on every bind and replaces whatever the recycled holder showed
        // before.
        val adapter = TrendingKeywordItemListAdapter(newData, dismissPopup)
        binding.trendingKeywordItemList.adapter = adapter
        binding.trendingKeywordItemList.setHasFixedSize(true)

        binding.trendingKeywordDescription.apply {
            // An empty description removes the view from the layout (GONE) instead of leaving a
            // blank gap.
            if (data.description.isEmpty()) {
                visibility = View.GONE
            } else {
                text = data.description
                visibility = View.VISIBLE
            }
        }
        binding.trendingKeyword.apply {
            text = "#".plus(data.keyword)

            setOnClickListener {
                dismissPopup.invoke()
                PreferenceManager.getInstance(context).setSearchKeyword(data.keyword)
                context.startActivity(Intent(context, SearchTotalActivity::class.java).also {
                    it.putExtra("keyword", data.keyword)
                })
            }
        }
    }

    // Returns a list of mixed element types, which is why it is typed as Any. The banner comes
    // first, but only when imageUrl is non-empty, followed by the displayItem entries. For
    // example, an image and three items give four entries with the banner at index 0; with no
    // image, the list holds just the three items.
    fun initNewData(data: AppTrendKeywordResult): ArrayList<Any> {
        val newData = arrayListOf<Any>()
        if (data.imageUrl.isNotEmpty())
            newData.add(TrendKeywordBannerData(data.imageUrl, data.imageConnectUrl))

        for (item in data.displayItem) {
            newData.add(item)
        }
        return newData
    }
}
