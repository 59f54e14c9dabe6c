/*
 * Shows one category's group page: a list of main-category rows, a horizontal best-seller list and
 * a pager of classification properties. onCreate wires the views, reads the SearchInfo and
 * registers as an observer of GroupCategoryDataPresenter. searchCategory then shows the title and
 * chosen properties and asks the presenter for the category's data, which comes back through
 * update and rebuilds all three parts. Tapping a main category or choosing a property changes the
 * shared mSearchInfo and calls searchCategory again, so each choice makes a new request. onDestroy
 * unregisters and cancels pending requests.
 */
package net.sytador.common.shopping.search.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.util.Observable
import java.util.Observer

import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.jsonentity.GroupCategoryData
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.GroupCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.adapter.CategoryBestSellerAdapter
import net.sytador.common.shopping.search.adapter.CategoryClassificationAdapter
import net.sytador.common.utils.database.PreferenceManager

/**
 * The category search: opened with a SearchInfo ("searchHistory") that names a large category.
 * GroupCategoryDataPresenter loads the group category page for it; the main categories it brings
 * are listed, and a tap on one searches that category instead. The category's best sellers are
 * paged in CategoryBestSellerAdapter; its classification properties, chosen in
 * CategoryClassificationAdapter, are applied to the search filter.
 */
class SearchCategoryActivity : EventBusActivity(), SearchFilter, Observer {

    private lateinit var mSearchInfo: SearchInfo
    private lateinit var mPresenter: GroupCategoryDataPresenter
    private lateinit var mTitleView: TextView
    private lateinit var mMainCategoryLayout: LinearLayout
    private lateinit var mFilterView: TextView
    private lateinit var mClassificationPager: ViewPager
    private lateinit var mBestSellerList: RecyclerView
    /**
     * Created with the activity so it can be attached to the list in onCreate before any data
     * arrives; each update rebinds it with new items.
     */
    private val mBestSellerAdapter = CategoryBestSellerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_category)
        mTitleView = findViewById(R.id.search_category_title)
        mMainCategoryLayout = findViewById(R.id.search_category_main_list)
        mFilterView = findViewById(R.id.search_category_filter)
        findViewById<TextView>(R.id.search_category_back).setOnClickListener { finish() }
        mClassificationPager = findViewById(R.id.search_category_classification)
        mBestSellerList = findViewById(R.id.search_category_best_seller)
        mBestSellerList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBestSellerList.adapter = mBestSellerAdapter

        // A missing or wrongly typed extra falls back to a SearchInfo built from "-1" and "", and
        // that is still requested.
        mSearchInfo = intent.getParcelableExtra<Parcelable>("searchHistory") as? SearchInfo ?: SearchInfo("-1", "")
        mPresenter = GroupCategoryDataPresenter(applicationContext)
        // Registered before the first request so its answer reaches update.
        mPresenter.addObserver(this)
        searchCategory()
    }

    private fun searchCategory() {
        mTitleView.text = mSearchInfo.getCategoryName(1)
        // The chosen property numbers are shown as one string; update splits this same string on
        // commas to preselect them in the pager, and with none chosen the split gives one empty
        // entry.
        mFilterView.text = mSearchInfo.classPropertyNoToString
        mPresenter.requestGroupCategoryData(mSearchInfo.gdlcCode)
    }

    /**
     * Any other data from the presenter is ignored. Each absent part falls back to an empty one,
     * so the screen is cleared rather than keeping the previous category's content.
     */
    override fun update(o: Observable?, data: Any?) {
        if (data is GroupCategoryData) {
            val mainCategories = data.mainCategory5?.data as? ContentsMainCategoryDataList
            showMainCategories(mainCategories?.list ?: emptyList())
            showBestSellers(data.bestSellerItems?.items ?: MobileAppDealItems())
            val classifications = data.categoryTopContents?.classifications ?: arrayListOf()
            // The adapter is handed this activity, which implements SearchFilter through
            // onApplyClassificationProperty, and shows six properties per page.
            val classificationAdapter = CategoryClassificationAdapter(this, classifications, CLASSIFICATION_PAGE_ITEM_COUNT)
            classificationAdapter.setSelectedPropertyList(mSearchInfo.classPropertyNoToString.split(","))
            // A new adapter on each update, so the pages always match the current selection.
            mClassificationPager.adapter = classificationAdapter
        }
    }

    /** The best sellers come as deal items; the pages show them as search results (same fields, snake_case). */
    private fun showBestSellers(items: MobileAppDealItems) {
        // The conversion goes through JSON. The items are written with default naming and read
        // back with the underscore naming policy, so a field such as gdNm in
        // SytadorSearchAPIResult is filled from the key "gd_nm".
        val json = Gson().toJson(items)
        val results: ArrayList<SytadorSearchAPIResult> = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(json, object : TypeToken<ArrayList<SytadorSearchAPIResult>>() {}.type)
        mBestSellerAdapter.bind(results)
        // With zero or one item the list keeps its position; with more, it jumps to the adapter's
        // first page position.
        if (mBestSellerAdapter.data.size > 1) mBestSellerList.scrollToPosition(mBestSellerAdapter.firstPagePosition)
    }

    private fun showMainCategories(categories: List<ContentsMainCategoryDataList.MainCategory>) {
        // Rows are rebuilt on every update so rows of an earlier category do not pile up.
        mMainCategoryLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        for (category in categories) {
            val row = inflater.inflate(R.layout.view_search_category_item, mMainCategoryLayout, false) as TextView
            row.text = category.categoryName
            // Marks the row of the category being searched; it is recomputed when the next answer
            // rebuilds the rows.
            row.isSelected = category.categoryCode == mSearchInfo.gdlcCode
            row.setOnClickListener {
                // The shared SearchInfo is changed in place. The title updates at once, and the
                // row selection follows when the new data arrives.
                mSearchInfo.setCategoryCode(category.categoryCode, category.categoryName)
                searchCategory()
            }
            mMainCategoryLayout.addView(row)
        }
    }

    override fun onApplyClassificationProperty(propertyName: String?, categorySpecificNo: String?) {
        // Changes the shared SearchInfo by categorySpecificNo and requests again, so the filter
        // text and the preselected properties come from the new state.
        mSearchInfo.toggleClassProperty(categorySpecificNo)
        searchCategory()
    }

    override fun onDestroy() {
        // Unregistering means no later answer calls update on the destroyed activity's views.
        mPresenter.deleteObserver(this)
        mPresenter.cancelRequests()
        super.onDestroy()
    }

    override fun recodeReferer(isFinish: Boolean) {
        PreferenceManager.getInstance(applicationContext).setTrackingData("", "")
    }

    companion object {
        private const val CLASSIFICATION_PAGE_ITEM_COUNT = 6
    }
}
