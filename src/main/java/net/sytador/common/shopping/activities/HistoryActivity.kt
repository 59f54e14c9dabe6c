package net.sytador.common.shopping.activities

import android.os.Bundle
import net.sytador.common.AppInitializer
import net.sytador.common.newweb.ShoppingWebActivity

/**
 * The recently viewed goods page; callers open it without a "url".
 */
class HistoryActivity : ShoppingWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra("url") == null) {
            intent.putExtra("url", AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/my/activity/Recitembyhist.aspx")
        }
        super.onCreate(savedInstanceState)
    }
}
