/*
 * Shows the total-search web page on top of ShoppingWebActivity and keeps its top and bottom bars
 * in step with it. The top bar is switched to the total-search layout at creation. It is switched
 * again on URL override or page start, but only while both the loaded URL and the new one are
 * total-search URLs. When a page finishes, a script asks it for search info, and the answer
 * arriving in searchAppInfoResult sets the bottom bar to KEYWORD mode with the keyword, or to
 * PERSONAL mode.
 */
package net.sytador.common.shopping.search.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import com.google.gson.Gson
import net.sytador.common.jsonentity.SearchAppInfo
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.newweb.ShoppingWebActivity

class SearchTotalWebActivity : ShoppingWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When this extra is absent, the total-search layout is still set up, but no keyword is
        // shown or saved to history.
        val searchKeyword = intent.getStringExtra(KEY_KEYWORD)

        mTopView.initTotalSearchLayout()
        searchKeyword?.let {
            mTopView.setTotalSearchKeyword(it)
            CommWebViewHolder.executeKeywordHistoryByApp(searchKeyword)
        }
    }

    override fun shouldOverrideUrlLoadingForUi(view: WebView?, url: String?) {
        super.shouldOverrideUrlLoadingForUi(view, url)
        if (isTotalSearchWebURL(mLoadUrl) && isTotalSearchWebURL(url)) {
            mTopView.initTotalSearchLayout()
        }
    }

    private fun getSearchAppInfo() {
        // If the page defines getSearchAppInfo, it is handed the callback name
        // searchAppInfoResult; otherwise the script calls searchAppInfoResult with an empty
        // string, so the bottom bar still falls back to PERSONAL.
        val str = "javascript:if(window.getSearchAppInfo) { getSearchAppInfo('searchAppInfoResult'); } else { searchAppInfoResult('') }"
        evaluateJavascript(str)
    }

    override fun searchAppInfoResult(json: String?) {
        if (TextUtils.isEmpty(json)) {
            mBottomView?.let {
                it.qooboButtonActivate(true)
                it.setChangeQooboInfo("PERSONAL", "", "", "", mCurrentUrl)
            }
        } else {
            mBottomView?.let {
                it.qooboButtonActivate(true)

                //TotalSearch 임을 Qoobo 에 전달
                val searchAppInfo = Gson().fromJson(json, SearchAppInfo::class.java)
                if (searchAppInfo != null && !TextUtils.isEmpty(searchAppInfo.keyword)) {
                    it.setChangeQooboInfo("KEYWORD", searchAppInfo.keyword, "", "", mCurrentUrl)
                } else {
                    it.setChangeQooboInfo("PERSONAL", "", "", "", mCurrentUrl)
                }
            }
        }
    }

    override fun onPageStartedForUi(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStartedForUi(view, url, favicon)
        if (isTotalSearchWebURL(mLoadUrl) && isTotalSearchWebURL(url)) {
            mTopView.initTotalSearchLayout()
        }
    }

    override fun onPageFinishedForUi(view: WebView?, url: String?) {
        super.onPageFinishedForUi(view, url)
        getSearchAppInfo()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    companion object {
        const val KEY_KEYWORD = "keyword"

        const val TAB = "tab"
        const val BID = "bid"
        const val FIT = "fit"
    }


}
