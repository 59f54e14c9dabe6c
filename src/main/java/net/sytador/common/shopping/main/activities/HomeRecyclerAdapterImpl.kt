/*
 * Connects the shared home adapter to its HomeContentsView. Scroll requests go to the view's
 * layout manager and play requests go to its video controller. The banner list opens as a pick
 * dialog, and the chosen entry launches that banner's link.
 */
package net.sytador.common.shopping.main.activities

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.shopping.main.HomeRecyclerAdapter
import net.sytador.common.utils.AppUtils

/**
 * The home adapter of a HomeContentsView: scrolls its list, plays ad videos through its video
 * controller, and lists all banners in a dialog.
 */
class HomeRecyclerAdapterImpl(private val homeView: HomeContentsView, private val context: Context) : HomeRecyclerAdapter(context) {

    override fun bannerOpen(bannerInfoList: List<BannerInfo>) {
        // Missing titles become empty rows, so the dialog's which index still matches the same
        // position in bannerInfoList.
        val titles = bannerInfoList.map { it.title ?: "" }.toTypedArray()
        AlertDialog.Builder(context)
                .setItems(titles) { _, which ->
                    val link = bannerInfoList[which].connectUrl
                    // An empty or null link makes the choice do nothing.
                    if (!TextUtils.isEmpty(link)) AppUtils.startActivityWithUrl(context, link)
                }
                .show()
    }

    override fun onPlay(idx: Int) {
        homeView.videoPlayController.playAt(idx)
    }

    override fun keywordScrollToPosition(pos: Int) {
        // Stopping the running fling first keeps it from moving the list again after the jump.
        homeView.stopScroll()
        homeView.mLayoutManager.scrollToPositionWithOffset(pos, 0)
    }

    override fun scrollToPosition(pos: Int) {
        // Unlike the offset variants, this only scrolls as far as needed to bring pos into view.
        homeView.mLayoutManager.scrollToPosition(pos)
    }

    override fun scrollToPositionWithOffset(pos: Int) {
        homeView.mLayoutManager.scrollToPositionWithOffset(pos, 0)
    }

    override fun scrollToPositionWithOffset(pos: Int, offset: Int) {
        homeView.mLayoutManager.scrollToPositionWithOffset(pos, offset)
    }
}
