/*
 * Shows the user's shortened share link and affiliate code in a side-menu row, with a button that
 * copies the link to the clipboard. Construction wires the button and calls setData, which reads
 * the stored login info, starts a loading animation, blanks both fields, then either reuses the
 * cached response or builds the site's mobile URL and posts it to the short-URL API. The request
 * runs on the io scheduler and its callbacks run on the main thread. A successful response is
 * cached in data, saved to PreferenceLoginManager and shown; an error blanks the link; both stop
 * the loading.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.gson.JsonObject

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.LoginInfoData
import net.sytador.common.jsonentity.ShareShortUrl
import net.sytador.common.shopping.sidemenu.search.SideViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class HomeSideMainShareHolder(itemView: View, private val mCurrentUrl: String) : SideViewHolder(itemView) {
    private val mContext = itemView.context
    private val shareAffiliateCode: TextView = itemView.findViewById(R.id.shareAffiliateCode)
    private val shareURL: TextView = itemView.findViewById(R.id.shareURL)
    private val btnShare: TextView = itemView.findViewById(R.id.btnShare)

    private val mLoadingView: ImageView
    private val mLoadingAnimation: AnimationDrawable

    private var data: ShareShortUrl? = null

    init {
        mLoadingView = itemView.findViewById(R.id.iv_loading)
        mLoadingView.setBackgroundResource(R.drawable.ani_loading_share)
        // The cast requires ani_loading_share to inflate to an AnimationDrawable; any other
        // drawable type throws ClassCastException while the holder is built.
        mLoadingAnimation = mLoadingView.background as AnimationDrawable

        btnShare.setOnClickListener {
            // Copies whatever shareURL shows at click time, which is empty while loading or after
            // a failed request.
            AppUtils.copyClipboard(mContext, shareURL.text.toString())
            val toast = Toast.makeText(mContext, R.string.clipboard_text_copy, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        // Runs last in init because showLoading needs mLoadingView and mLoadingAnimation to be
        // assigned.
        setData()
    }

    private fun showLoading() {
        mLoadingView.visibility = View.VISIBLE
        mLoadingAnimation.start()
        // Blanking both fields keeps stale values from showing while a request is in flight.
        shareAffiliateCode.text = ""
        shareURL.text = ""
    }


    private fun hideLoading() {
        mLoadingView.visibility = View.GONE
        mLoadingAnimation.stop()
    }


    fun setData() {
        val loginInfoData = PreferenceLoginManager.getInstance(mContext).loginInfoValue
        showLoading()
        setShareUrl(loginInfoData)
    }

    private fun setShareUrl(loginInfoData: LoginInfoData?) {
        try {
            // After one successful response, later calls reuse the cached result instead of
            // requesting again; without login info getShareUrl only stops the loading.
            if (data == null || loginInfoData == null) {
                getShareUrl(loginInfoData)
            } else {
                shareURL.text = data?.shortURL
                // This branch is reached only with non-null login info, so the code shown is the
                // stored one, not one from the cached response.
                shareAffiliateCode.text = loginInfoData!!.openAffiliateCode
                hideLoading()
            }
        } catch (e: Exception) {
            // Only exceptions thrown synchronously land here; network failures arrive in the
            // subscribe error callback instead.
            e.printStackTrace()
        }
    }

    private fun getShareUrl(loginInfoData: LoginInfoData?) {
        val encodeWebUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile"
        if (loginInfoData != null) {
            // Example: for webSiteUrl plus "/gmkt.inc/Mobile" an affiliate user gets
            // "…/gmkt.inc/Mobile?jaehuid=<code>"; "&" is used instead if the URL already has a
            // query, and no second jaehuid is added. Other users get the base URL unchanged.
            val url = if (!encodeWebUrl.contains("jaehuid") && loginInfoData.isAffiliateUser) {
                "$encodeWebUrl${if (encodeWebUrl.contains("?")) "&" else "?"}jaehuid=" + loginInfoData.openAffiliateCode
            } else {
                encodeWebUrl
            }
            // Sends the fixed sns_cd "U" and the qoo10_name string as both title and message.
            requestAPIGetShareShortUrl(loginInfoData, url, "U", mContext.getString(R.string.qoo10_name), mContext.getString(R.string.qoo10_name))
        } else {
            hideLoading()
        }
    }

    private fun requestAPIGetShareShortUrl(loginInfoData: LoginInfoData?, url: String, snsCode: String, title: String, message: String?) {
        val loginKeyValue = PreferenceLoginManager.getInstance(mContext).loginKeyValue
        // Without login info the affiliate code is sent as an empty string.
        val qooAffiliateCode = loginInfoData?.openAffiliateCode ?: ""
        val jsonObject = JsonObject()
        // A null or empty login key is sent as "", so key_value is always present as a string.
        if (TextUtils.isEmpty(loginKeyValue)) {
            jsonObject.addProperty("key_value", "")
        } else {
            jsonObject.addProperty("key_value", loginKeyValue)
        }
        jsonObject.addProperty("url", url)
        jsonObject.addProperty("sns_cd", snsCode)
        jsonObject.addProperty("title", title)
        jsonObject.addProperty("message", message)
        jsonObject.addProperty("affiliate_contract_cd", qooAffiliateCode)

        val single = QooRetrofitClient.getInstance().commonApiService.getShareShortUrl2(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        single.subscribe({ shareShortUrl ->
            if (shareShortUrl != null) {
                data = shareShortUrl
                PreferenceLoginManager.getInstance(mContext).setMainAffiliateShareInfo(shareShortUrl.toString())
                shareURL.text = shareShortUrl.shortURL ?: ""
                if (!TextUtils.isEmpty(shareShortUrl.affiliateContrackCd)) {
                    // Only a non-empty returned code overwrites the stored affiliate code.
                    PreferenceLoginManager.getInstance(mContext).setOpenAffiliateCode(shareShortUrl.affiliateContrackCd)
                }
                // Login info is read again after the update above instead of using the
                // loginInfoData argument.
                PreferenceLoginManager.getInstance(mContext).loginInfoValue?.let {
                    shareAffiliateCode.text = it.openAffiliateCode
                }
                hideLoading()
            }
        }, { throwable ->
            throwable?.printStackTrace()
            // data is left as it was, so if nothing was cached yet the next setData retries the
            // request.
            shareURL.text = ""
            hideLoading()
        })
    }

    abstract fun drawerClose()
}
