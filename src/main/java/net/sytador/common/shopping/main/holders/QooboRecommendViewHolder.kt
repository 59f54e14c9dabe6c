/*
 * Builds the popup's recommended and expanded goods as text rows and marks goods missing from the
 * last saved list. bindData reads the saved goods numbers from shared preferences, fills both
 * containers and remembers the goods shown. saveQooboRankData writes those numbers back, so it
 * must follow a bind to store the current goods. Each row opens its link and closes the popup
 * through the listener.
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.QooboBestSellerGoodsList
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.views.QooboListener

/**
 * The Qoobo popup's recommendations: the recommended goods, and the expanded list under "more".
 * Goods that were not in the list saved by saveQooboRankData last time are marked new.
 */
class QooboRecommendViewHolder(itemView: View, private val context: Context, private val listener: QooboListener) : RecyclerView.ViewHolder(itemView) {
    private val recommendContainer: LinearLayout = itemView.findViewById(R.id.qoobo_recommend_items)
    private val expandContainer: LinearLayout = itemView.findViewById(R.id.qoobo_recommend_expand_items)
    private val moreButton: TextView = itemView.findViewById(R.id.qoobo_recommend_more)
    /**
     * Goods numbers from both lists of the last bind, with null numbers left out; the list is
     * empty until bindData runs.
     */
    private var shownGoodsNos: List<String> = emptyList()

    init {
        // The more button only switches the expanded list between shown and gone; bindData hides
        // the button when there is no expand data.
        moreButton.setOnClickListener {
            expandContainer.visibility = if (expandContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * While the popup is opening, the expanded list starts folded.
     */
    fun bindData(recommendData: QooboBestSellerGoodsList?, expandData: QooboBestSellerGoodsList?, isOpening: Boolean) {
        // If nothing has been saved yet, splitting the empty default gives one empty entry, which
        // fill treats as no saved list.
        val savedRank = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_RANK, "")!!.split(",")
        val recommend = recommendData.orEmpty()
        shownGoodsNos = (recommend + expandData.orEmpty()).mapNotNull { it.gdNo }
        fill(recommendContainer, recommend, savedRank)
        fill(expandContainer, expandData.orEmpty(), savedRank)
        moreButton.visibility = if (expandData.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (isOpening) expandContainer.visibility = View.GONE
    }

    fun changeViewVisible(visible: Boolean) {
        // INVISIBLE keeps the row's space in the layout, unlike GONE.
        itemView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Remembers the goods now shown, so the next popup can mark the new ones.
     */
    fun saveQooboRankData() {
        // The numbers are stored comma-joined, for example "A,B,C", and apply writes them in the
        // background.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_RANK, shownGoodsNos.joinToString(",")).apply()
    }

    private fun fill(container: LinearLayout, list: List<SytadorSearchAPIResult>, savedRank: List<String>) {
        container.removeAllViews()
        for (item in list) {
            val row = TextView(context)
            // Example: a saved "A,B" with goods A and C shown marks only C as new, and with no
            // saved list nothing is new. An item with a null gdNo counts as new whenever a list
            // was saved.
            val isNew = savedRank.isNotEmpty() && savedRank[0].isNotEmpty() && item.gdNo !in savedRank
            row.text = if (isNew) context.getString(R.string.qoobo_new_item, item.gdNm) else item.gdNm
            row.setTextColor(context.getColor(R.color.home_text))
            row.setOnClickListener {
                AppUtils.startActivityWithUrl(context, item.linkUrl)
                listener.onDismiss()
            }
            container.addView(row)
        }
    }

    companion object {
        private const val PREF_NAME = "QooboRecommend"
        private const val KEY_RANK = "rankGoodsNos"
    }
}
