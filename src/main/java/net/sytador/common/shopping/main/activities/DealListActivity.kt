package net.sytador.common.shopping.main.activities

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.qlibrary.utils.UriHelper
import java.util.Observable
import java.util.Observer

/**
 * Common part of the time-sale and daily-deal screens. The caller's "url" extra carries gender,
 * category_key, fit and bid (and the selected goods number as no_key or a g_ anchor; the home
 * deal row stores it in PreferenceManager instead). The list shows the helper's items, a "more"
 * row while the helper has more pages, and the no-result text when the list is empty.
 */
abstract class DealListActivity : Activity(), Observer {

    protected lateinit var mListView: RecyclerView
    private lateinit var mNoResultView: TextView
    protected val mAdapter = DealListAdapter()

    protected var mCategory = "0"
    protected var mGender = "W"
    protected var mFit = ""
    protected var mBid = ""
    protected var mSelectedGdNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shopping_activity_deal_list)
        mListView = findViewById(R.id.deal_list_view)
        mNoResultView = findViewById(R.id.deal_list_no_result)
        mListView.layoutManager = LinearLayoutManager(this)
        mListView.adapter = mAdapter

        val uri = UriHelper(intent.getStringExtra("url") ?: "")
        mCategory = uri.getParameterWithDefaultValue("category_key", "0")
        // The pages take m/male or f/female; the helpers take "M" or "W".
        mGender = if (uri.getParameterWithDefaultValue("gender", "").startsWith("m", true)) "M" else "W"
        mFit = uri.getParameterWithDefaultValue("fit", "")
        mBid = uri.getParameterWithDefaultValue("bid", "")
        val anchor = uri.anchor
        val preference = PreferenceManager.getInstance(this)
        mSelectedGdNo = when {
            !TextUtils.isEmpty(uri.getParameterWithDefaultValue("no_key", "")) -> uri.getParameterWithDefaultValue("no_key", "")
            // AppUtils writes the anchor as g_<no> or, from a g_ anchor, g_g_<no>.
            !TextUtils.isEmpty(anchor) && anchor.startsWith("g_") -> anchor.removePrefix("g_").removePrefix("g_")
            else -> preference.getString("selectedGdNoValue")
        }
        // The selection is consumed once.
        preference.setSelectedGdNoValue("")
        requestItems()
    }

    /** Starts the helper's first request. */
    protected abstract fun requestItems()

    protected abstract fun requestMoreItems()

    protected abstract fun isMoreVisible(): Boolean

    protected abstract fun removeObserver()

    override fun onDestroy() {
        removeObserver()
        super.onDestroy()
    }

    /** Shows the items, or the no-result text when there are none. */
    protected fun showItems(items: List<MobileAppDealItem>?) {
        val list = items ?: emptyList()
        mAdapter.setItems(list, isMoreVisible())
        mNoResultView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        mListView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    protected fun scrollToItem(position: Int) {
        if (position >= 0 && position < mAdapter.itemCount) {
            (mListView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
    }

    /** Events every deal helper sends. Returns false for the ones the screen handles itself. */
    protected fun onCommonEvent(arg: Any?): Boolean {
        when (arg) {
            "showNoResultToast" -> Toast.makeText(this, R.string.deal_list_all_nations, Toast.LENGTH_SHORT).show()
            "StopMoreButton", "EndOfItem" -> mAdapter.setMoreVisible(false)
            is Throwable -> if (mAdapter.itemCount == 0) showItems(null) else mAdapter.notifyDataSetChanged()
            is String -> {
            }
            else -> return false
        }
        return true
    }

    private fun openGoods(item: MobileAppDealItem) {
        val url = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s", AppInitializer.sApplicationInfo.webSiteUrl, item.gdNo)
        AppUtils.startActivityWithUrl(this, url)
    }

    inner class DealListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<MobileAppDealItem> = emptyList()
        private var moreVisible = false

        fun setItems(items: List<MobileAppDealItem>, moreVisible: Boolean) {
            this.items = ArrayList(items)
            this.moreVisible = moreVisible
            notifyDataSetChanged()
        }

        fun setMoreVisible(visible: Boolean) {
            if (moreVisible != visible) {
                moreVisible = visible
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = items.size + if (moreVisible) 1 else 0

        override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            if (position < items.size) {
                val item = items[position]
                text.text = item.gdNm ?: item.gdNo
                text.isSelected = item.gdNo == mSelectedGdNo
                text.setOnClickListener { openGoods(item) }
            } else {
                text.setText(R.string.deal_list_more)
                text.isSelected = false
                text.setOnClickListener {
                    it.isEnabled = false
                    requestMoreItems()
                }
                text.isEnabled = true
            }
        }
    }
}
