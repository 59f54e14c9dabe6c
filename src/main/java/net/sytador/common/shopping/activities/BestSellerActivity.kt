/*
 * Shows the best sellers of a category group code kept in PreferenceManager, and loads them again
 * whenever the category strip reports a new group. The helper is an Observable. The screen
 * registers as its observer in onCreate, asks it for items, and gets the reply in update, where it
 * acts only on SytadorBestSellerItems or null. The category strip's data comes separately from
 * ContentsManager and is bound when it loads. Both registrations are undone in onDestroy.
 */
package net.sytador.common.shopping.activities

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Observable
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.ContentsBestSellerSideMenuDataList
import net.sytador.common.jsonentity.SytadorBestSellerItems
import net.sytador.common.shopping.bestseller.BestSellerDataHelper
import net.sytador.common.shopping.main.section.result.SectionResultAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.BestSellerCategoryView
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener

/**
 * Best sellers of the category the user chose last (PreferenceManager), with the category strip
 * above them. Opened from the bottom bar.
 */
class BestSellerActivity : Activity(), Observer, BestSellerCategoryView.CategoryChangedListener {

    private lateinit var mHelper: BestSellerDataHelper
    private lateinit var mCategoryView: BestSellerCategoryView
    /**
     * A tapped item opens its goods page on the app's web site, with the item's gdNo as goodscode.
     */
    private val mAdapter = SectionResultAdapter { item ->
        AppUtils.startActivityWithUrl(this, String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s",
                AppInitializer.sApplicationInfo.webSiteUrl, item.gdNo))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shopping_activity_best_seller)
        mCategoryView = findViewById(R.id.best_seller_category_view)
        mCategoryView.setCategoryChangeListener(this)
        val listView = findViewById<RecyclerView>(R.id.best_seller_list_view)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = mAdapter

        mHelper = BestSellerDataHelper.getInstance(this)
        // Registered before the first request, so that request's reply reaches update.
        mHelper.addObserver(this)
        // Filled in only when the helper has no ship-to nation yet, so a value it already holds is
        // kept.
        if (mHelper.currentShipTo.isNullOrEmpty()) mHelper.currentShipTo = AppUtils.getFirstShipToNation(this)

        ContentsManager.getInstance().getContentsDeserializeObject(this, CONTENTS_NAME, CONTENTS_FILE,
                ContentsBestSellerSideMenuDataList::class.java, object : OnContentsManagerListener {
            override fun <T : Any?> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData?, parsingObject: T) {
                // Only a side menu list is bound; any other parsed object is ignored.
                if (parsingObject is ContentsBestSellerSideMenuDataList) {
                    mCategoryView.bind(parsingObject, filesDir.path + "/")
                }
            }
        })

        // The saved group is marked and requested at once, without waiting for the category strip
        // to load.
        val groupCode = PreferenceManager.getInstance(this).userBestsellerCategoryGroupCode
        mCategoryView.selectGroupItem(groupCode)
        mHelper.requestBestSellerItem(groupCode)
    }

    override fun onChanged(groupCode: String, isReset: Boolean) {
        // Saved first, so the next opening of this screen starts on this group.
        PreferenceManager.getInstance(this).userBestsellerCategoryGroupCode = groupCode
        mCategoryView.selectGroupItem(groupCode)
        // Cleared before the request, so the old group's items are not shown while the new reply
        // is pending.
        mAdapter.clear()
        mHelper.requestBestSellerItem(groupCode)
    }

    override fun update(o: Observable?, arg: Any?) {
        // The helper also reports Qoobo layers to other observers; a null is a failed request.
        if (arg != null && arg !is SytadorBestSellerItems) return
        val items = (arg as SytadorBestSellerItems?)?.items
        // A failed request (null) and a reply with no items both show the no-result message.
        if (items.isNullOrEmpty()) {
            mAdapter.showNoResult(getString(R.string.deal_list_no_result))
        } else {
            mAdapter.clear()
            mAdapter.addItems(items)
        }
    }

    override fun onDestroy() {
        mHelper.deleteObserver(this)
        // Drops the contents callback, so a late load cannot bind to the destroyed category view.
        ContentsManager.getInstance().unRegisterCallbackObj(this)
        super.onDestroy()
    }

    companion object {
        private const val CONTENTS_NAME = "ContentsBestSellerSideMenu"
        private const val CONTENTS_FILE = "ContentsBestSellerSideMenu.json"
    }
}
