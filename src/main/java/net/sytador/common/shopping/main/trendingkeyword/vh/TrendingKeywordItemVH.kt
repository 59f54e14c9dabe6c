/*
 * Binds one product card inside a trending keyword's nested list: image, title, price and an
 * optional discount badge. bind loads the image and title, then setItemPriceText computes the sell
 * and retail prices through PriceUtils and derives the badge from their discount rate. Tapping the
 * card opens the product's link URL and closes the host popup, but only when a link exists.
 */
package net.sytador.common.shopping.main.trendingkeyword.vh

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.VhTrendingKeywordItemBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class TrendingKeywordItemVH(private val binding: VhTrendingKeywordItemBinding,
                            private val dismissPopup: () -> Unit = {}) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SytadorSearchAPIResult) {
        Qoo10GlideImageLoader.displayImage(itemView.context, data.m4SImageUrl,
                binding.trendingKeywordItemImage,
                ImageView.ScaleType.FIT_XY,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

        // Spaces become non-breaking spaces, so the title wraps by character instead of at word
        // boundaries. A null name leaves the title empty.
        binding.trendingKeywordItemTitle.text = data.gdNm?.replace(" ", "\u00a0")

        setItemPriceText(data)

        binding.trendingKeywordItemLayout.setOnClickListener {
            // When linkUrl is null or empty, the tap does nothing and the popup stays open.
            if (!TextUtils.isEmpty(data.linkUrl)) {
                AppUtils.startActivityWithUrl(itemView.context, data.linkUrl)
                dismissPopup.invoke()
            }
        }
    }

    fun setItemPriceText(itemData: SytadorSearchAPIResult) {
        val basisType = itemData.basisType ?: ""
        var discountPer = ""
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, itemData, PriceUtils.GoodsType.normal)
        val retailPrice = PriceUtils.calculateRetailPrice(itemView.context, itemData, PriceUtils.GoodsType.normal)

        //판매가
        binding.trendingKeywordItemPrice.setSellPriceText(sellPrice, itemData.isSoldOut, PriceUtils.isAuction(itemData))
        val percent = PriceUtils.discountRate(retailPrice, sellPrice)
        // Only a positive rate produces a badge. If discountRate returns 20, the badge reads
        // "20%"; a rate of 0 or below hides the badge.
        if (percent > 0) {
            discountPer = percent.toString()
            if (TextUtils.isEmpty(basisType)) {
                val basisRetailPrice = QMathUtils.parseInt(null, 0)
                if (basisRetailPrice > 0) discountPer += "+".plus(basisRetailPrice)
            }
        }

        if (discountPer.isNotEmpty()) {
            binding.trendingKeywordItemDiscountPer.apply {
                visibility = View.VISIBLE
                text = discountPer.plus("%")
            }
        } else {
            binding.trendingKeywordItemDiscountPer.visibility = View.GONE
        }
    }
}
