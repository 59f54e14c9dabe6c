package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.jsonentity.ContentsBestSellerSideMenuDataList
import net.sytador.common.shopping.bestseller.BestSellerCategoryViewAdapter

/**
 * Horizontal strip of best-seller categories; a tap reports the category's group code.
 */
class BestSellerCategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface CategoryChangedListener {
        /** isReset is true when the stored category vanished from the list and fell back to "0". */
        fun onChanged(groupCode: String, isReset: Boolean)
    }

    private val mAdapter = BestSellerCategoryViewAdapter(context)

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = mAdapter
    }

    fun setCategoryChangeListener(listener: CategoryChangedListener?) {
        mAdapter.setCategoryChangeListener(listener)
    }

    fun bind(iconList: ContentsBestSellerSideMenuDataList?, localFilePath: String?) {
        mAdapter.bind(iconList, localFilePath)
        scrollToPosition(mAdapter.getSelectedGroupPosition())
    }

    fun selectGroupItem(groupCode: String) {
        mAdapter.selectGroupItem(groupCode)
        scrollToPosition(mAdapter.getSelectedGroupPosition())
    }
}
