/*
 * Loads a section's goods page by page through ResultHelper and shows them in a list. onCreate
 * parses the search parameters and asks for the first page. A scroll listener asks for the next
 * page once the last row is visible. update, called by the helper as an Observer, appends the
 * results or shows the no-result row. mLoading and mHasMore are shared by the listener and update,
 * and they keep one request in flight at a time.
 */
package net.sytador.common.shopping.main.section.result

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Observable
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.main.section.SearchParams
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.qlibrary.utils.UriHelper

/**
 * Goods of one section matching a keyword. The "sectionSearchInfo" extra is the answer of
 * SectionSearchActivity (keyword, page_type, start_page); pages of 50 are loaded as the list
 * reaches its end.
 */
class SectionResultActivity : Activity(), Observer {

    private lateinit var mParams: SearchParams
    private lateinit var mHelper: ResultHelper
    /**
     * A tapped row opens the goods page for its gdNo on the site.
     */
    private val mAdapter = SectionResultAdapter { item ->
        AppUtils.startActivityWithUrl(this, String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s",
                AppInitializer.sApplicationInfo.webSiteUrl, item.gdNo))
    }
    private var mLoading = false
    private var mHasMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shopping_activity_deal_list)
        // A missing extra parses as an empty address, so every parameter falls back to "".
        val uri = UriHelper(intent.getStringExtra("sectionSearchInfo") ?: "")
        mParams = SearchParams(uri.getParameterWithDefaultValue("keyword", ""),
                uri.getParameterWithDefaultValue("start_page", ""), uri.getParameterWithDefaultValue("page_type", ""))

        val listView = findViewById<RecyclerView>(R.id.deal_list_view)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = mAdapter
        // The QB nation gets its own item decoration.
        listView.addItemDecoration(if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) ItemDecorationQb(this) else ItemDecoration(this))
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // For example, with 50 rows, reaching row 49 asks for the next page. mLoading
                // stops later scroll events from sending the same request again.
                if (mHasMore && !mLoading && manager.findLastVisibleItemPosition() >= mAdapter.itemCount - 1) {
                    request(false)
                }
            }
        })

        mHelper = ResultHelper(this)
        // The observer is registered before the first request, so the helper's first notification
        // reaches update.
        mHelper.addObserver(this)
        request(true)
    }

    private fun request(firstPage: Boolean) {
        mLoading = true
        mHelper.requestSessionSearchItems(firstPage, mParams)
    }

    override fun update(o: Observable?, arg: Any?) {
        mLoading = false
        if (arg is SectionSearchInfo) {
            val items = arg.items ?: emptyList()
            // A full page means there may be another one.
            mHasMore = items.size >= PAGE_SIZE
            // An empty first page shows the no-result row. An empty later page adds nothing.
            if (mHelper.getPageNo() == 1 && items.isEmpty()) {
                mAdapter.showNoResult(getString(R.string.section_result_no_result, mParams.keyword))
            } else {
                mAdapter.addItems(items)
            }
        } else {
            // Any other argument ends paging. The no-result row appears only if nothing has been
            // shown yet, so pages already loaded stay visible.
            mHasMore = false
            if (mAdapter.itemCount == 0) mAdapter.showNoResult(getString(R.string.section_result_no_result, mParams.keyword))
        }
    }

    override fun onDestroy() {
        // Unregistering keeps replies that arrive after destruction from reaching this activity.
        mHelper.deleteObserver(this)
        super.onDestroy()
    }

    companion object {
        /** ResultHelper asks for pages of 50. */
        private const val PAGE_SIZE = 50
    }
}
