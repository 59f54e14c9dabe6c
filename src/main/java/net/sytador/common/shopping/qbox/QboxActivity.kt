package net.sytador.common.shopping.qbox

import android.os.Bundle
import net.sytador.common.AppInitializer
import net.sytador.common.newweb.ShoppingWebActivity

/**
 * The user's box (My/Navigation.aspx, the page AppUtils opens in this screen); callers open it
 * without a "url".
 */
class QboxActivity : ShoppingWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra("url") == null) {
            intent.putExtra("url", AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/My/Navigation.aspx")
        }
        super.onCreate(savedInstanceState)
    }
}
