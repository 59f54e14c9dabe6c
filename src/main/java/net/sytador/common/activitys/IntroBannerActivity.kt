package net.sytador.common.activitys

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.utils.AppUtils

/**
 * The screen every "go home" path and the launcher start: the home screen. When it is started
 * again with isAppFinish (after the service nation changed) the home reloads, and an
 * appIntentUrl or dynamicLinkUrl given with it opens over the home.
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
        val url = intent.getStringExtra("appIntentUrl") ?: intent.getStringExtra("dynamicLinkUrl")
        if (!TextUtils.isEmpty(url)) {
            AppUtils.startActivityWithUrl(this, url)
        }
    }
}
