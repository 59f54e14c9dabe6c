/*
 * Fills the pages of a classification pager, such as color or price, with up to six text items
 * each, using the item count and page size held by ViewPagerAdapter. Each page is inflated fresh
 * and its slots are filled from the items starting at the page's first position; items in
 * selectedProperties are drawn bold with a check mark. Tapping an unselected item saves the page
 * index to shared preferences and passes the property name and number to the SearchFilter host.
 * Because getItemPosition returns POSITION_NONE, a data change rebuilds every page, so new
 * selections are redrawn.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.jsonentity.CategoryClassification.CategoryClassificationInfo
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.views.ViewPagerAdapter

/**
 * 분류별 - 탭 > Color 분류, Price 분류 처럼 한 페이지에서 얼만큼 아이템을 생성할지
 * 변경 되는 여부 결정
 */
class CategoryClassificationAdapter(context: Context, data: ArrayList<CategoryClassificationInfo?>, listCount: Int) : ViewPagerAdapter<CategoryClassificationInfo?>(context, data, listCount) {
    private var selectedProperties: List<String?>? = null
    var positionPrefs: SharedPreferences
    /**
     * One editor made at construction is reused for every click, and each putInt is written with
     * apply.
     */
    val editor: SharedPreferences.Editor

    private var mSearchFilter: SearchFilter? = null

    init {
        positionPrefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        editor = positionPrefs.edit()

        // Clicks only act when the host is a SearchCategoryActivity, which is then used as the
        // SearchFilter; with any other context, taps do nothing.
        if (context is SearchCategoryActivity) {
            mSearchFilter = context as SearchFilter
        }
    }

    fun setSelectedPropertyList(list: List<String?>?) {
        selectedProperties = list
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.category_classification_item_view, null)
        setView(itemView, position)
        container.addView(itemView)
        return itemView
    }

    private fun setView(itemView: View, position: Int) {
        val pageItemCount = getPageItemCount(position)
        val firstPagePosition = getFirstItemPosition(position)

        for (i in 0 until pageItemCount) {
            var textView: TextView
            val itemPosition = firstPagePosition + i
            textView = itemView.findViewById<TextView>(getTextView(i))
            textView.setOnClickListener(View.OnClickListener {
                if (mSearchFilter != null) {
                    val categorySpecificNo = getItem(itemPosition)!!.categorySpecificNo

                    val isSelected = isSelected(categorySpecificNo)
                    // Tapping an item that is already selected does nothing, so the same property
                    // is not applied twice.
                    if (isSelected == false) {
                        editor.putInt("selectedPage", position).apply()
                        mSearchFilter!!.onApplyClassificationProperty(getItem(itemPosition)!!.propertyName, getItem(itemPosition)!!.categorySpecificNo)
                    }
                }
            })

            if (isSelected(getItem(itemPosition)!!.categorySpecificNo)) {
                val item = getItem(itemPosition)!!
                val ssb = SpannableStringBuilder(item.propertyName)
                val bold = StyleSpan(Typeface.BOLD)

                ssb.setSpan(bold, 0, getItem(itemPosition)!!.propertyName!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The bold name is appended rather than set, and the check icon sits to its left
                // with 5 dp of padding.
                textView.append(ssb)
                textView.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.search_layer_check), null, null, null)
                textView.compoundDrawablePadding = DisplayUtils.dpToPixel(5f)
            } else {
                textView.text = getItem(itemPosition)!!.propertyName
            }
        }
    }

    private fun getPageItemCount(position: Int): Int {
        // 마지막 페이지는 남은 아이템 수만큼
        return if (orgCount / ((position + 1) * onePageItemCount) == 0) (orgCount % onePageItemCount) else onePageItemCount
    }

    private fun isSelected(property: String?): Boolean {
        // A null or empty selection list means no item is shown as selected.
        return if (selectedProperties != null && !selectedProperties!!.isEmpty()) {
            selectedProperties!!.contains(property)
        } else false
    }

    private fun getTextView(position: Int): Int {
        // Slots 0 to 5 map to the six text views; any other index falls back to the first one.
        var layoutId = R.id.category_class_item_text1
        if (position == 0) {
            layoutId = R.id.category_class_item_text1
        } else if (position == 1) {
            layoutId = R.id.category_class_item_text2
        } else if (position == 2) {
            layoutId = R.id.category_class_item_text3
        } else if (position == 3) {
            layoutId = R.id.category_class_item_text4
        } else if (position == 4) {
            layoutId = R.id.category_class_item_text5
        } else if (position == 5) {
            layoutId = R.id.category_class_item_text6
        }
        return layoutId
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    companion object {
        private const val PREFERENCES_NAME = "PagePosPrefs"
    }
}
