/*
 * Loads the main category list from ContentsManager and shows one text row per category. The
 * no-result view appears when the list is missing or empty. selectedPosition works out which row
 * to mark from the intent extras. It runs after loading, to scroll to that row, and again on every
 * row bind, to mark it. A tap builds the category page URL with the category code as gdlc_cd and
 * opens it through AppUtils. The contents callback is unregistered in onDestroy.
 */
package net.sytador.common.shopping.categorymap

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.utils.AppUtils
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener
import net.sytador.qlibrary.utils.UriHelper

/**
 * The category map: the main categories of the contents "ContentsMainCategory5". The goods page
 * opens it on its category with "group" (zero-based position) and "cate" (the middle category
 * code, marked when listed), or, in the style app, with "groupCategory" and "largeCategory" codes;
 * that category is marked and scrolled to. A tap opens the category's page.
 */
class CategoryActivity : Activity() {

    private lateinit var mListView: RecyclerView
    /**
     * Empty until the contents load, so the adapter shows no rows and selectedPosition finds no
     * code.
     */
    private var mCategories: List<ContentsMainCategoryDataList.MainCategory> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shopping_activity_deal_list)
        mListView = findViewById(R.id.deal_list_view)
        mListView.layoutManager = LinearLayoutManager(this)
        mListView.adapter = CategoryAdapter()

        ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsMainCategory5", "Contents.json",
                ContentsMainCategoryDataList::class.java, object : OnContentsManagerListener {
            override fun <T : Any?> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData?, parsingObject: T) {
                // Any result that is not a category list, or has no list, is shown as an empty map
                // with the no-result view.
                showCategories((parsingObject as? ContentsMainCategoryDataList)?.list)
            }
        })
    }

    private fun selectedPosition(): Int {
        val code = intent.getStringExtra("groupCategory")
        // When groupCategory is present, it alone decides. A code not in the list gives -1, and no
        // row is marked.
        if (code != null) return mCategories.indexOfFirst { it.categoryCode == code }
        // the goods page's middle category where the map lists it, else its group
        val cate = mCategories.indexOfFirst { it.categoryCode == intent.getStringExtra("cate") }
        return if (cate >= 0) cate else intent.getIntExtra("group", -1)
    }

    private fun showCategories(list: List<ContentsMainCategoryDataList.MainCategory>?) {
        mCategories = list ?: emptyList()
        mListView.adapter?.notifyDataSetChanged()
        findViewById<View>(R.id.deal_list_no_result).visibility = if (mCategories.isEmpty()) View.VISIBLE else View.GONE
        val selected = selectedPosition()
        // The range check skips scrolling for -1 or for a group past the end of the list.
        if (selected in mCategories.indices) mListView.scrollToPosition(selected)
    }

    private fun openCategory(category: ContentsMainCategoryDataList.MainCategory) {
        val uriHelper = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Category/Default.aspx")
        // A category without a code is sent with an empty gdlc_cd.
        uriHelper.addParameter("gdlc_cd", category.categoryCode ?: "", true)
        AppUtils.startActivityWithUrl(this, uriHelper.uri.toString())
    }

    override fun onDestroy() {
        ContentsManager.getInstance().unRegisterCallbackObj(this)
        super.onDestroy()
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = mCategories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = mCategories[position]
            val text = holder.itemView as TextView
            text.text = category.categoryName
            // Worked out again for each bound row from the intent and the current list, so exactly
            // the matching row, if any, is marked.
            text.isSelected = position == selectedPosition()
            text.setOnClickListener { openCategory(category) }
        }
    }
}
