/*
 * Binds a trending-keyword banner row. It loads the banner image stretched to fill the view, with
 * the loading_m placeholder options. A tap opens the banner's link URL and then runs the dismiss
 * callback. The callback defaults to a no-op, so hosts that are not a popup can leave it out.
 */
package net.sytador.common.shopping.main.trendingkeyword.vh

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.VhTrendingKeywordItemBannerBinding
import net.sytador.common.shopping.main.trendingkeyword.data.TrendKeywordBannerData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class TrendingKeywordItemBannerVH(private val binding: VhTrendingKeywordItemBannerBinding,
                                  private val dismissPopup: () -> Unit = {})
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: TrendKeywordBannerData) {
        Qoo10GlideImageLoader.displayImage(itemView.context, data.bannerImageUrl,
                binding.trendingKeywordBanner,
                ImageView.ScaleType.FIT_XY,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

        // The listener is set again on every bind, so a recycled holder always opens the URL of
        // the data bound most recently.
        binding.trendingKeywordBanner.setOnClickListener {
            AppUtils.startActivityWithUrl(itemView.context, data.bannerImageConnectUrl)
            dismissPopup.invoke()
        }
    }
}
