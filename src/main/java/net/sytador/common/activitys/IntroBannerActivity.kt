package net.sytador.common.activitys

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import net.sytador.common.R
import net.sytador.common.jsonentity.IntroImageItem
import net.sytador.common.shopping.ContentsIntroDataMap
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.IntroImageManager
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener

/**
 * The screen every "go home" path and the launcher start: the home screen. When it is started
 * again with isAppFinish (after the service nation changed) the home reloads, and an
 * appIntentUrl given with it opens over the home; an incoming dynamicLinkUrl (passed on by the
 * launcher) opens its screen, or asks to move to the link's nation.
 */
class IntroBannerActivity : ShoppingMainActivity() {
    private var introView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("access_by_launcher", false)) loadIntroImage()
        if (savedInstanceState == null) openIntentUrl(intent)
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

    /**
     * At a launcher start, the intro image of the contents for the service nation shows over the
     * home until it is passed; a cache clear (AppUtils.clearApplicationCache) shows it again.
     */
    private fun loadIntroImage() {
        if (IntroImageManager.getInstance(this).passTime > 0) return
        ContentsManager.getInstance().getContentsDeserializeObject(this, INTRO_CONTENTS_NAME, INTRO_CONTENTS_FILE,
                ContentsIntroDataMap::class.java, object : OnContentsManagerListener {
            override fun <T : Any?> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData?, parsingObject: T) {
                val nation = DefaultDataManager.getInstance(this@IntroBannerActivity).serviceNationType.name
                val item = (parsingObject as? ContentsIntroDataMap)?.get(nation)
                if (!item?.imageUrl.isNullOrEmpty() && IntroImageManager.getInstance(this@IntroBannerActivity).passTime == 0L) {
                    showIntroImage(item!!)
                }
            }
        })
    }

    private fun showIntroImage(item: IntroImageItem) {
        val intro = introView ?: layoutInflater.inflate(R.layout.view_intro_banner, null).also {
            addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            it.findViewById<View>(R.id.intro_banner_skip).setOnClickListener { _ ->
                IntroImageManager.getInstance(this).savePassTime(System.currentTimeMillis())
                it.visibility = View.GONE
            }
            introView = it
        }
        Qoo10GlideImageLoader.displayContentImage(this, filesDir.path + "/", item.imageUrl,
                intro.findViewById(R.id.intro_banner_image), ImageView.ScaleType.CENTER_CROP, null)
    }

    companion object {
        private const val INTRO_CONTENTS_NAME = "ContentsIntroImage"
        private const val INTRO_CONTENTS_FILE = "ContentsIntro.json"
    }
}
