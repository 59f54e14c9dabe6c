/*
 * Fills the best-seller row with goods rows from MainGoodsRows. The two-list bind shows the female
 * and male tabs and keeps both lists, so a tab tap only changes gender and refills from memory.
 * The one-list bind hides the tabs and shows its list as it is.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.AppMainApiResultItem

/**
 * The best-seller row. Where the nation has separate lists, the holder shows the one of the
 * gender it was created with ("male" or "female"); a tap on the other tab switches.
 */
class MainBestSellerViewHolder(itemView: View, private var gender: String) : RecyclerView.ViewHolder(itemView) {
    private val femaleTab: TextView = itemView.findViewById(R.id.main_best_seller_female)
    private val maleTab: TextView = itemView.findViewById(R.id.main_best_seller_male)
    private val itemContainer: LinearLayout = itemView.findViewById(R.id.main_best_seller_items)
    private var femaleList: List<AppMainApiResultItem> = emptyList()
    private var maleList: List<AppMainApiResultItem> = emptyList()

    init {
        // gender is mutable and survives rebinds, so a recycled holder keeps the last tab the user
        // picked.
        femaleTab.setOnClickListener { gender = "female"; showGenderList() }
        maleTab.setOnClickListener { gender = "male"; showGenderList() }
    }

    fun bind(femaleList: List<AppMainApiResultItem>, maleList: List<AppMainApiResultItem>) {
        this.femaleList = femaleList
        this.maleList = maleList
        femaleTab.visibility = View.VISIBLE
        maleTab.visibility = View.VISIBLE
        showGenderList()
    }

    fun bind(list: List<AppMainApiResultItem>) {
        femaleTab.visibility = View.GONE
        maleTab.visibility = View.GONE
        MainGoodsRows.fill(itemContainer, list)
    }

    private fun showGenderList() {
        // Any gender other than "male", including an empty string, selects the female tab and the
        // female list.
        femaleTab.isSelected = gender != "male"
        maleTab.isSelected = gender == "male"
        MainGoodsRows.fill(itemContainer, if (gender == "male") maleList else femaleList)
    }
}
