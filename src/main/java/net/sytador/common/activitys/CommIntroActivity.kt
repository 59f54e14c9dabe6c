/*
 * Acts as a pass-through launch screen that sets no content view of its own. On create it colors
 * the status bar and resets the server version sync time. It drops a login that was not meant to
 * be kept, then forwards to IntroBannerActivity with the launch intent's extras and finishes
 * itself. The locale-wrapped base context and the zero pause transition keep the hop unnoticed.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import net.sytador.common.R
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.qlibrary.contents.ContentsManager

class CommIntroActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeStatusBarColor()

        ContentsManager.getInstance().initializeServerVersionSyncTime()

        // The login state is cleared before IntroBannerActivity starts, so the next screen already
        // sees the logged-out cookies and web controller.
        if (needsClearLoginCache()) { loginStateClear() }

        with(Intent(this, IntroBannerActivity::class.java)) {
            putExtra("access_by_launcher", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            // The launching intent's extras are copied in after the flag, so an incoming
            // "access_by_launcher" extra would replace the true set above.
            putExtras(this@CommIntroActivity.intent)
            startActivity(this)
        }
        finish()
    }


    // A login that was not meant to be kept is dropped when the app starts again.
    private fun needsClearLoginCache(): Boolean {
        val isKeep = PreferenceLoginManager.getInstance(applicationContext).isKeepLogin
        val isLogin = PreferenceLoginManager.getInstance(applicationContext).isLogin

        // For example, keep off and logged in gives true and the login is cleared; logged out
        // gives false, since there is nothing to clear.
        return !isKeep && isLogin
    }

    private fun loginStateClear() {
        CookieManager.getInstance().removeAllCookie()
        AppUtils.appLogOut(applicationContext)
        // The web controller is destroyed before it is rebuilt, so the new one starts after the
        // cookies and app logout above.
        CommWebViewHolder.destroyWebController()
        CommWebViewHolder.initWebController(applicationContext, true)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onPause() {
        super.onPause()
        // Zero animations hide the exit of this short-lived screen.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        ContentsManager.getInstance().unRegisterCallbackObj(this)

    }

    private fun changeStatusBarColor() {
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.status_bar, null)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
