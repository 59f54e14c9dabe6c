/*
 * Builds a horizontal row of text tabs from a keyword list and opens a web search for the tapped
 * keyword. The keyword is also saved as the latest search before the search screen opens.
 */
package net.sytador.common.shopping.main.holders

import android.content.Intent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.search.activity.SearchTotalWebActivity
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.qlibrary.utils.UriHelper

/**
 * The key corners at the top of the home: one tab per keyword; a tap searches for it.
 */
class TopMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val scrollView: HorizontalScrollView = itemView.findViewById(R.id.main_top_menu_scroll)
    private val container: LinearLayout = itemView.findViewById(R.id.main_top_menu_container)

    fun bindData(list: List<String>) {
        // Old tabs are removed first, so rebinding a recycled row does not add a second set.
        container.removeAllViews()
        for (keyword in list) {
            val tab = TextView(itemView.context)
            tab.text = keyword
            tab.setTextColor(itemView.context.getColor(R.color.home_text))
            // The padding is in raw pixels, not dp.
            tab.setPadding(24, 16, 24, 16)
            // Each listener captures its own keyword, so a tap searches the text of that tab.
            tab.setOnClickListener { startSearch(keyword) }
            container.addView(tab)
        }
    }

    fun scrollReset() {
        scrollView.scrollTo(0, 0)
    }

    private fun startSearch(keyword: String) {
        val context = itemView.context
        PreferenceManager.getInstance(context).setSearchKeyword(keyword)
        val uriHelper = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Search/Default.aspx")
        // The keyword goes into the search page address as its "keyword" parameter and also
        // travels as a separate extra.
        uriHelper.addParameter("keyword", keyword, true)
        val intent = Intent(context, SearchTotalWebActivity::class.java)
        intent.putExtra("url", uriHelper.uri.toString())
        intent.putExtra("keyword", keyword)
        context.startActivity(intent)
    }
}
