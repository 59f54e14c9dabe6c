/*
 * Serves as an abstract base for screens that live on the EventBus and share pause-based
 * housekeeping. The last pause time is stored in CommApplication.mActivityPauseTime. It is written
 * in onCreate and onPause and read at the start of onResume, where it decides on session cookie
 * removal after a day and a return to IntroBannerActivity after an hour. The currency seen at
 * create is compared on each resume and fires onCurrencyChanged on a change. Referer data is
 * recorded on resume and pause. Helpers start search, crop and web screens.
 */
package net.sytador.common.activitys

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.activity.SearchTotalWebActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CommApplicationUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.network.AppInformationManager
import net.sytador.common.utils.network.NetworkTimer
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.qlibrary.eventbus.EventBus
import net.sytador.qlibrary.utils.UriHelper

abstract class EventBusActivity : AppCompatActivity(), RefererRecordable {
    protected var mTrackingCode = ""
    protected var mTrackingValue = ""
    protected var mBeforePageNo = ""
    protected var mBeforePageValue = ""

    /**
     * This holds the currency last seen, so onResume can tell whether it changed.
     */
    private var mCurrentCurrency: String = ""

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeStatusBarColor(resources.getColor(R.color.main_header, null))
        mCurrentCurrency = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) AppInitializer.sApplicationInfo.exchangeCurrency
        else AppInitializer.sApplicationInfo.currency
        // Setting the pause time here means a freshly created screen passes both elapsed-time
        // checks in its first onResume.
        CommApplication.mActivityPauseTime = System.currentTimeMillis()
        EventBus.getDefault().register(this)
        setBeforeTrackingData()
    }

    protected fun setBeforeTrackingData() {
        val trackingData = PreferenceManager.getInstance(applicationContext).trackingData
        // For example, "12,abc" sets page no "12" and value "abc". An empty string splits to a
        // single empty item, so both fields keep their current values.
        val arrTrackingData = Regex(",").split(trackingData)
        if (!TextUtils.isEmpty(arrTrackingData[0])) mBeforePageNo = arrTrackingData[0]
        if (arrTrackingData.size > 1 && !TextUtils.isEmpty(arrTrackingData[1])) mBeforePageValue = arrTrackingData[1]
    }

    /**
     * This is an open no-op that subclasses override to handle QshoppingEventObj events.
     */
    open fun onEvent(event: QshoppingEventObj?) {
    }

    /**
     * onResume calls this hook only when the resolved currency differs from the one stored.
     */
    protected open fun onCurrencyChanged() {
    }

    protected fun changeStatusBarColor(color: Int) {
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    protected fun changeStatusBarColorWhite() {
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.status_bar_white, null)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onResume() {
        // Both elapsed-time checks run before anything updates mActivityPauseTime. A 2-hour pause
        // only goes home; a 25-hour pause also drops session cookies.
        removeSessionCookie()
        if (isOneHourPaused()) {
            CommWebViewHolder.executeSyncLocalStorage()
            goHomeFragment()
        }
        // This flag is set by onWindowFocusChanged when the app was found in the background.
        if (AppInformationManager.isBackgroundState) {
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
            backFromBackground()
        }
        // Asked when the app starts, after the background or when a screen marked it as needed.
        AppInformationManager.getInstance(this).requestAppInfoData(applicationContext, false)
        // super.onResume runs only after the housekeeping above.
        super.onResume()

        // The same QB rule as in onCreate is used, so the two values are compared like for like.
        val exchangeCurrency: String = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) AppInitializer.sApplicationInfo.exchangeCurrency
        else AppInitializer.sApplicationInfo.currency
        if (mCurrentCurrency != exchangeCurrency) {
            mCurrentCurrency = exchangeCurrency
            onCurrencyChanged()
        }

        recodeReferer(true)
    }

    override fun onPause() {
        CommApplication.mActivityPauseTime = System.currentTimeMillis()
        super.onPause()
        val referer: String = RefererDataManager.getInstance(applicationContext).refererData
        // Recording on pause is skipped while the stored referer contains "todaysviewlayer".
        if (!referer.contains("todaysviewlayer")) recodeReferer(false)
    }

    override fun onDestroy() {
        // Volley requests tagged with this activity are cancelled so no response arrives after
        // destroy.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A back press while the screen is already finishing is ignored.
        if (isFinishing) return
        super.onBackPressed()
    }

    /**
     * 3600000 ms is one hour.
     */
    private fun isOneHourPaused(): Boolean =
            System.currentTimeMillis() - CommApplication.mActivityPauseTime >= 3600000L


    private fun goHomeFragment() {
        val activity = this
        // Posting to the main looper starts the screen after the current onResume finishes.
        Handler(Looper.getMainLooper()).post {
            with(Intent(activity.applicationContext, IntroBannerActivity::class.java)) {
                // With CLEAR_TOP and SINGLE_TOP, screens above an existing IntroBannerActivity are
                // cleared and that instance receives the intent.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("from_activity", EventBusActivity::class.simpleName)
                activity.startActivity(this)
            }
        }
    }

    // Session cookies are dropped after a day in the background.
    private fun removeSessionCookie() {
        // 86400000 ms is 24 hours.
        if (System.currentTimeMillis() - CommApplication.mActivityPauseTime >= 86400000L) {
            CommApplicationUtils.removeSessionCookie()
            CommWebViewHolder.refreshAppLoginInfo()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flag is set only here, and the next onResume reads it.
        if (AppUtils.isAppBroughtToBackground(applicationContext)) AppInformationManager.isBackgroundState = true
    }

    private fun backFromBackground() {
        doBadgeUrlAction()
    }

    private fun doBadgeUrlAction() {
        val badgeUrl = PreferenceManager.getInstance(applicationContext).badgeUrl
        // The stored badge URL is opened only when present, and the badge count is then reset to
        // 0.
        if (!TextUtils.isEmpty(badgeUrl)) {
            AppUtils.startWebActivityWithBadgeUrl(this@EventBusActivity, badgeUrl)
            AppUtils.broadcastBadgeCount(application, 0)
        }
    }

    open fun startWebViewActivity(url: String?) {
        AppUtils.startActivityWithUrl(this, url)
    }

    fun startSearchTotalActivity(keyword: String?, resetTrackingCode: Boolean) {
        // Clearing the codes first keeps tracking data from this screen off the next one.
        if (resetTrackingCode) {
            mTrackingCode = ""
            mTrackingValue = ""
        }
        val intent = Intent(applicationContext, SearchTotalWebActivity::class.java)
        val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Search/Default.aspx?keyword="
        val urlHelper = UriHelper(url).apply {
            addParameter("keyword", keyword, true)
        }
        // The keyword travels both inside the URL and as its own extra.
        intent.putExtra("url", urlHelper.uri.toString())
        intent.putExtra("keyword", keyword)
        startActivity(intent)
    }

    fun startImageCropActivity(data: Intent, resetTrackingCode: Boolean) {
        if (resetTrackingCode) {
            mTrackingCode = ""
            mTrackingValue = ""
        }
        val intent = Intent(applicationContext, ImageCropActivity::class.java)
        // The picked image URI is passed on only when the result intent carries one.
        if (data.data != null) intent.data = data.data
        intent.putExtra("imagePV", "2343")
        startActivity(intent)
    }

    protected fun showNetworkErrorDialog() {
        try {
            // The dialog appears only while NetworkTimer allows it. The timer is started only
            // after a dialog has actually been shown.
            if (NetworkTimer.canVisibleNetworkDialog) {
                try {
                    val tv = TextView(this@EventBusActivity)
                    tv.setTextColor(Color.GRAY)
                    tv.setPadding(20, 20, 20, 20)
                    tv.gravity = Gravity.CENTER
                    tv.setText(R.string.network_connection_fail)

                    AlertDialog.Builder(this)
                            .setView(tv)
                            .setPositiveButton(R.string.ok_text, null)
                            .show()

                    NetworkTimer.startTimer()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
