/*
 * Runs a keyword search and shows the result names on the ALL page of a five-tab pager. onCreate
 * wires the views, the pager adapter and an anonymous SearchTotalDataHelper; only its
 * onSearchAPILoadComplete does anything, replacing the ALL names, while the other callbacks are
 * empty. createSearchInfo then builds the SearchInfo, and search() shows it and asks the helper
 * for items. Both are open, so a subclass can supply its own search, as ImageSearchResultActivity
 * does. A keyword returned from SearchActivity replaces the SearchInfo and searches again.
 */
package net.sytador.common.shopping.search.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.jsonentity.BrandsTabInfo
import net.sytador.common.jsonentity.DealsTabInfo
import net.sytador.common.jsonentity.RecentPurchaseItem
import net.sytador.common.jsonentity.SearchItemsResult
import net.sytador.common.jsonentity.SearchOtherInfoResult
import net.sytador.common.jsonentity.SearchResultTotalData
import net.sytador.common.jsonentity.ShopsTabInfo
import net.sytador.common.jsonentity.WholesalesTabInfo
import net.sytador.common.shopping.activities.SearchActivity
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchTotalDataHelper
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.utils.database.PreferenceManager

/**
 * The total search for the "keyword" extra: SearchTotalDataHelper loads the items, which the ALL
 * tab lists by name. A tap on the keyword opens SearchActivity with it (request 99); the keyword it
 * returns is searched here.
 */
open class SearchTotalActivity : EventBusActivity() {

    protected lateinit var mSearchInfo: SearchInfo
    private lateinit var mKeywordView: TextView
    protected lateinit var mPagerAdapter: SearchPagerAdapter
    private lateinit var mDataHelper: SearchTotalDataHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_total)
        mKeywordView = findViewById(R.id.search_total_keyword)
        findViewById<TextView>(R.id.search_total_back).setOnClickListener { finish() }
        // A tap hands the current keyword to SearchActivity; its answer comes back in
        // onActivityResult tagged with REQUEST_SEARCH.
        mKeywordView.setOnClickListener {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra("keyword", mSearchInfo.keyword)
            startActivityForResult(intent, REQUEST_SEARCH)
        }

        // The pager adapter is created before search runs, because the helper callback and the
        // overriding search in ImageSearchResultActivity both write to it.
        mPagerAdapter = SearchPagerAdapter(this)
        findViewById<ViewPager>(R.id.search_total_pager).adapter = mPagerAdapter
        // The helper is built before createSearchInfo and search are called, since search() uses
        // it straight away.
        mDataHelper = object : SearchTotalDataHelper(this@SearchTotalActivity) {
            override fun onSearchAPILoadComplete(result: SearchResultTotalData) {
                mPagerAdapter.setTabItems(SearchPagerAdapter.Tab.ALL, result.searchItems.map { itemName(it) })
            }

            override fun onMoreSearchAPILoadComplete(result: SearchItemsResult) {}
            override fun onSearchOtherInfoAPILoadComplete(result: SearchOtherInfoResult) {}
            override fun onRecentPurchaseItemLoaded(list: List<RecentPurchaseItem>) {}
            override fun onSearchDealsAPILoadComplete(result: DealsTabInfo) {}
            override fun onSearchWholesalesAPILoadComplete(result: WholesalesTabInfo) {}
            override fun onSearchShopsAPILoadComplete(result: ShopsTabInfo) {}
            override fun onSearchBrandsAPILoadComplete(result: BrandsTabInfo) {}
        }

        // Runs last in onCreate, so an overriding createSearchInfo or search can rely on every
        // view and the helper.
        mSearchInfo = createSearchInfo()
        search()
    }

    /** The search this screen starts with: the "keyword" extra. */
    protected open fun createSearchInfo(): SearchInfo = SearchInfo("", intent.getStringExtra("keyword"))

    protected open fun search() {
        mKeywordView.text = mSearchInfo.keyword
        val imageView = findViewById<ImageView>(R.id.search_total_image)
        showSearchImage(imageView)
        mDataHelper.requestAPIForSearchItems(true, mSearchInfo)
    }

    /** The total search shows no picture; the image search shows the searched one. */
    protected open fun showSearchImage(imageView: ImageView) {}

    /**
     * Items are untyped here. A Map item gives its "gd_nm" value, while a map without that key, or
     * any other item, falls back to its own toString; a null item gives "null".
     */
    private fun itemName(item: Any?): String = ((item as? Map<*, *>)?.get("gd_nm") ?: item).toString()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the request check; null data gives a null keyword.
        val keyword = data?.getStringExtra("keyword")
        // A cancelled result, an empty keyword or another request code leaves the current search
        // as it is. Otherwise the SearchInfo is rebuilt from the keyword alone, the same way the
        // base createSearchInfo builds it.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && !keyword.isNullOrEmpty()) {
            mSearchInfo = SearchInfo("", keyword)
            search()
        }
    }

    /**
     * Records no referer: the tracking data is set to two empty strings whatever isFinish is.
     */
    override fun recodeReferer(isFinish: Boolean) {
        PreferenceManager.getInstance(applicationContext).setTrackingData("", "")
    }

    companion object {
        const val REQUEST_SEARCH = 99
    }
}
