/*
 * Side-menu row with a sign-in/sign-out button, a hidden error-report entry and a developer
 * bug-report link. init wires the listeners; bindView must then be called to load the login state
 * into isLogin, set the button text and show or hide the bug-report link. Clicking while logged in
 * logs out through WebLogoutHelper, then tells the context if it is a SearchSideMenuListener,
 * rebinds and closes the drawer; clicking while logged out closes the drawer and opens the login
 * URL. The error-report button is unlocked by tapping its cover more than ten times, and the
 * unlock is kept in the "report_error" preference.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.newweb.WebLogoutHelper
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.sidemenu.search.SideViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.CommLoadingDialog

abstract class HomeSideMainSignHolder(itemView: View, private val mCurrentUrl: String) : SideViewHolder(itemView) {

    private val mContext: Context = itemView.context
    private val loginBtn: TextView = itemView.findViewById(R.id.side_main_sign_txt)
    private val reportErrorBtn: TextView = itemView.findViewById(R.id.side_main_report_error)
    private val reportErrorCoverBtn: TextView = itemView.findViewById(R.id.side_main_report_error_cover)
    private val bugReportBtn: TextView = itemView.findViewById(R.id.side_main_bug_report)

    private var isLogin: Boolean = false

    init {
        // The label starts as sign-out regardless of state; bindView sets the real one.
        loginBtn.text = mContext.resources.getString(R.string.sign_out)
        loginBtn.setOnClickListener {
            // isLogin stays false until bindView runs, so clicks before that take the login
            // branch.
            if (isLogin) {
                // With no network the click does nothing and gives no feedback.
                if ("None" != AppUtils.getNetworkState(mContext)) {
                    object : WebLogoutHelper(mContext, CommLoadingDialog(mContext)) {
                        override fun logOutFinished() {
                            // Only a context that itself implements SearchSideMenuListener is
                            // notified.
                            if (mContext is SearchSideMenuListener) {
                                (mContext as SearchSideMenuListener).onLogout()
                            }

                            bindView() //로그인 버튼 text 상태값 수정
                            drawerClose()
                        }
                    }.logout()
                }
            } else {
                drawerClose()

                val loginUrl = AppInitializer.sApplicationInfo.loginUrl
                startWebActivity(loginUrl, mCurrentUrl)
            }
        }

        // Exactly one of the real button and its cover is visible, and the stored flag keeps the
        // unlock across restarts.
        if (PreferenceManager.getInstance(CommApplication.sAppContext).getBoolean("report_error")) {
            reportErrorBtn.visibility = View.VISIBLE
            reportErrorCoverBtn.visibility = View.GONE
        } else {
            reportErrorBtn.visibility = View.GONE
            reportErrorCoverBtn.visibility = View.VISIBLE
        }

        reportErrorCoverBtn.setOnClickListener {
            onReportErrorTextClick()
        }

        reportErrorBtn.setOnClickListener {
            requestReportErrorSend()
        }

        bugReportBtn.setOnClickListener {
            val loginInfoData = PreferenceLoginManager.getInstance(mContext).loginInfoValue
            // The bug-report page opens only with stored login info; otherwise a short toast is
            // shown (duration 0 equals Toast.LENGTH_SHORT).
            if (loginInfoData != null) {
                requestTFSBugReportSend()
            } else {
                Toast.makeText(mContext, "로그인 후 이용해 주세요." , 0).show()
            }
        }
    }

    /**
     * Kept per holder instance and not persisted, so a new holder starts counting from zero.
     */
    private var reportErrorTextClickCount = 0

    private fun onReportErrorTextClick() {
        reportErrorTextClickCount++
        if (reportErrorTextClickCount > 10) {
            PreferenceManager.getInstance(CommApplication.sAppContext).putBoolean("report_error", true)

            reportErrorBtn.visibility = View.VISIBLE
            reportErrorCoverBtn.visibility = View.GONE
            reportErrorTextClickCount = 0
        }
    }

    //오류 신고 페이지로 이동
    private fun requestReportErrorSend() {
        val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/CSCenter/QARequest.aspx?__ar=Y"
        AppUtils.startActivityWithUrl(mContext, url)
    }

    //버그 신고 페이지로 이동
    private fun requestTFSBugReportSend() {
        val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Test/Live10BugReport.aspx?__ar=Y"
        AppUtils.startActivityWithUrl(mContext, url)
    }

    fun bindView() {
        // This holds the PreferenceLoginManager itself, not login data; isLogin is read from it.
        val loginInfoData = PreferenceLoginManager.getInstance(itemView.context)
        isLogin = loginInfoData.isLogin
        if (isLogin) {
            loginBtn.text = mContext.resources.getString(R.string.sign_out)
        } else if (!isLogin) {
            loginBtn.text = mContext.resources.getString(R.string.sign_in)
        }
        loginBtn.requestLayout()

        val defaultDataManager = DefaultDataManager.getInstance(mContext)
        val isDeveloperMode = defaultDataManager.isDeveloperMode

        // Developer mode only controls visibility; the click handler still requires login info.
        if (isDeveloperMode) {
            bugReportBtn.visibility = View.VISIBLE
        } else if (!isDeveloperMode) {
            bugReportBtn.visibility = View.GONE
        }
        bugReportBtn.requestLayout()
    }

    abstract fun drawerClose()
}
