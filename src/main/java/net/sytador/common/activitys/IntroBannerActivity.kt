package net.sytador.common.activitys

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.utils.AppUtils

/**
 * The screen every "go home" path and the launcher start: the home screen. When it is started
 * again with isAppFinish (after the service nation changed) the home reloads, and an
 * appIntentUrl given with it opens over the home; an incoming dynamicLinkUrl (passed on by the
 * launcher) opens its screen, or asks to move to the link's nation.
 */
class IntroBannerActivity : ShoppingMainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openIntentUrl(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.getBooleanExtra("isAppFinish", false)) {
            setMainStart(false)
        }
        openIntentUrl(intent)
    }

    private fun openIntentUrl(intent: Intent) {
        val url = intent.getStringExtra("appIntentUrl")
        val link = intent.getStringExtra("dynamicLinkUrl")
        if (!TextUtils.isEmpty(url)) {
            AppUtils.startActivityWithUrl(this, url)
        } else if (!TextUtils.isEmpty(link)) {
            AppUtils.handleDeepLink(this, link)
        }
    }
}
