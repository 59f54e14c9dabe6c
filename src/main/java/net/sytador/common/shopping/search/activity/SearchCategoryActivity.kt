package net.sytador.common.shopping.search.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Observable
import java.util.Observer

import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.jsonentity.GroupCategoryData
import net.sytador.common.shopping.search.GroupCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.utils.database.PreferenceManager

/**
 * The category search: opened with a SearchInfo ("searchHistory") that names a large category.
 * GroupCategoryDataPresenter loads the group category page for it; the main categories it brings
 * are listed, and a tap on one searches that category instead. Classification properties chosen
 * in CategoryClassificationAdapter are applied to the search filter.
 */
class SearchCategoryActivity : EventBusActivity(), SearchFilter, Observer {

    private lateinit var mSearchInfo: SearchInfo
    private lateinit var mPresenter: GroupCategoryDataPresenter
    private lateinit var mTitleView: TextView
    private lateinit var mMainCategoryLayout: LinearLayout
    private lateinit var mFilterView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_category)
        mTitleView = findViewById(R.id.search_category_title)
        mMainCategoryLayout = findViewById(R.id.search_category_main_list)
        mFilterView = findViewById(R.id.search_category_filter)
        findViewById<TextView>(R.id.search_category_back).setOnClickListener { finish() }

        mSearchInfo = intent.getParcelableExtra<Parcelable>("searchHistory") as? SearchInfo ?: SearchInfo("-1", "")
        mPresenter = GroupCategoryDataPresenter(applicationContext)
        mPresenter.addObserver(this)
        searchCategory()
    }

    private fun searchCategory() {
        mTitleView.text = mSearchInfo.getCategoryName(1)
        mFilterView.text = mSearchInfo.classPropertyNoToString
        mPresenter.requestGroupCategoryData(mSearchInfo.gdlcCode)
    }

    override fun update(o: Observable?, data: Any?) {
        if (data is GroupCategoryData) {
            val mainCategories = data.mainCategory5?.data as? ContentsMainCategoryDataList
            showMainCategories(mainCategories?.list ?: emptyList())
        }
    }

    private fun showMainCategories(categories: List<ContentsMainCategoryDataList.MainCategory>) {
        mMainCategoryLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        for (category in categories) {
            val row = inflater.inflate(R.layout.view_search_category_item, mMainCategoryLayout, false) as TextView
            row.text = category.categoryName
            row.isSelected = category.categoryCode == mSearchInfo.gdlcCode
            row.setOnClickListener {
                mSearchInfo.setCategoryCode(category.categoryCode, category.categoryName)
                searchCategory()
            }
            mMainCategoryLayout.addView(row)
        }
    }

    override fun onApplyClassificationProperty(propertyName: String?, categorySpecificNo: String?) {
        mSearchInfo.toggleClassProperty(categorySpecificNo)
        searchCategory()
    }

    override fun onDestroy() {
        mPresenter.deleteObserver(this)
        mPresenter.cancelRequests()
        super.onDestroy()
    }

    override fun recodeReferer(isFinish: Boolean) {
        PreferenceManager.getInstance(applicationContext).setTrackingData("", "")
    }
}
