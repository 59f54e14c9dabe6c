/*
 * Fills one row of a two-column product list with a left and a right item cell, built from two
 * matching sets of views that are looked up once when the holder is created. bindLeft and
 * bindRight run the same steps for their cell: image, title, a price mode chosen from the item's
 * basis type, the discount badge, ship-from and shipping tag, quick-delivery tag, recommendation
 * and sold-count lines, and finally the item's link. Click listeners are attached once in init and
 * read leftUrl or rightUrl at tap time, so a rebind only has to overwrite those fields. bindRight
 * hides its cell when given null, while bindLeft requires an item.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag

class WorldTrendingItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Left-cell views, resolved by id once per holder and reused on every bind; the right cell
     * below mirrors them with right_ ids.
     */
    private val mLeftItemLayout: ConstraintLayout = itemView.findViewById(R.id.left_world_trending_item_layout)
    private val mLeftItemImageView: AppCompatImageView = itemView.findViewById(R.id.left_main_world_trending_item_image)
    private val mLeftDiscountView: AppCompatTextView = itemView.findViewById(R.id.left_main_world_trending_item_discount_rate)
    private val mLeftTitleView: AppCompatTextView = itemView.findViewById(R.id.left_main_world_trending_item_title)
    private val mLeftPriceView: CellItemTextView = itemView.findViewById(R.id.left_main_world_trending_item_price)
    private val mLeftShipFromView: TextView = itemView.findViewById(R.id.left_ship_nation)
    private val mLeftShipTag: ShippingPriceTag = itemView.findViewById(R.id.left_free_delivery)
    private val mLeftQuickTagDivider: View = itemView.findViewById(R.id.left_quick_divider)
    private val mLeftQuickTag: QuickTag = itemView.findViewById(R.id.left_quick_tag)
    private val mLeftRecommendView: AppCompatTextView = itemView.findViewById(R.id.left_main_world_trending_item_recommend_count)
    private val mLeftSoldCountView: AppCompatTextView = itemView.findViewById(R.id.left_main_world_trending_item_sold_count)
    /**
     * The bound item's link URL; empty when it has none, and tapping the cell then does nothing.
     */
    private var leftUrl: String = ""

    private val mRightItemLayout: ConstraintLayout = itemView.findViewById(R.id.right_world_trending_item_layout)
    private val mRightItemImageView: AppCompatImageView = itemView.findViewById(R.id.right_main_world_trending_item_image)
    private val mRightDiscountView: AppCompatTextView = itemView.findViewById(R.id.right_main_world_trending_item_discount_rate)
    private val mRightTitleView: AppCompatTextView = itemView.findViewById(R.id.right_main_world_trending_item_title)
    private val mRightPriceView: CellItemTextView = itemView.findViewById(R.id.right_main_world_trending_item_price)
    private val mRightShipFromView: TextView = itemView.findViewById(R.id.right_ship_nation)
    private val mRightShipTag: ShippingPriceTag = itemView.findViewById(R.id.right_free_delivery)
    private val mRightQuickTagDivider: View = itemView.findViewById(R.id.right_quick_divider)
    private val mRightQuickTag: QuickTag = itemView.findViewById(R.id.right_quick_tag)
    private val mRightRecommendView: AppCompatTextView = itemView.findViewById(R.id.right_main_world_trending_item_recommend_count)
    private val mRightSoldCountView: AppCompatTextView = itemView.findViewById(R.id.right_main_world_trending_item_sold_count)
    /**
     * Right cell's link, with the same role and empty-string rule as leftUrl.
     */
    private var rightUrl: String = ""


    init {

        // The listener reads leftUrl when tapped rather than capturing it at set-up, so it always
        // opens the link of the item most recently bound to this reused holder.
        mLeftItemLayout.setOnClickListener {
            if (!TextUtils.isEmpty(leftUrl))
                AppUtils.startActivityWithUrl(itemView.context, leftUrl)
        }

        mRightItemLayout.setOnClickListener {
            if (!TextUtils.isEmpty(rightUrl))
                AppUtils.startActivityWithUrl(itemView.context, rightUrl)
        }
    }

    /**
     * The item must not be null: the !! below throws, unlike bindRight, which hides its cell for
     * null.
     */
    fun bindLeft(item: SytadorSearchAPIResult?) {

        // The image is loaded fit-center, with the loading_m drawable passed in the display
        // options.
        Qoo10GlideImageLoader.displayImage(itemView.context, item!!.m4SImageUrl, mLeftItemImageView, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

        mLeftTitleView.text = item.gdNm

        val basisType = item.basisType ?: ""
        // Maps the basis type to a price mode: "GD" and "TD" give timesale, "DD" and "PD" give
        // dailydeal, and anything else, including a null type turned into "", gives normal.
        val goodsType = when (basisType) {
            "GD" -> PriceUtils.GoodsType.timesale
            "TD" -> PriceUtils.GoodsType.timesale
            "DD" -> PriceUtils.GoodsType.dailydeal
            "PD" -> PriceUtils.GoodsType.dailydeal
            else -> PriceUtils.GoodsType.normal
        }

        // Both prices are computed with the same goodsType, so the discount below compares sell
        // and retail prices of the same price mode.
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, goodsType)
        val retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, goodsType)

        mLeftPriceView.setSellPriceText(sellPrice, item.isSoldOut, false)

        var strDiscount = ""
        // Only a positive rate produces badge text; a rate of 20 becomes "20% OFF", while 0 or
        // less leaves strDiscount empty.
        val nOriginalDiscount = PriceUtils.discountRate(retailPrice, sellPrice)
        if (nOriginalDiscount > 0) {
            strDiscount = nOriginalDiscount.toString()

            if (basisType.isEmpty()) {
                val nCouponDiscount = QMathUtils.parseInt(null, 0)
                if (nCouponDiscount > 0) {
                    strDiscount += "+" + nCouponDiscount
                }
            }
        }

        // The badge is set INVISIBLE rather than GONE, so it keeps its space and the cell layout
        // does not shift between items with and without a discount.
        if (strDiscount.isNotEmpty()) {
            mLeftDiscountView.visibility = View.VISIBLE
            mLeftDiscountView.text = "$strDiscount% OFF"
        } else
            mLeftDiscountView.visibility = View.INVISIBLE

        mLeftShipFromView.text = item.shipFromNation
        QShipToFlagUtils.setShipToFlag(itemView.context, mLeftShipTag, item, true)

        // The quick-delivery tag and its divider appear only for quick-delivery items that are not
        // prime-today, shown with its text hidden; otherwise both are GONE and free their space.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            mLeftQuickTagDivider.visibility = View.VISIBLE
            mLeftQuickTag.visibility = View.VISIBLE
            mLeftQuickTag.setTextVisibility(false)
        } else {
            mLeftQuickTagDivider.visibility = View.GONE
            mLeftQuickTag.visibility = View.GONE
        }

        // With no recommendations and a new-arrival sold count, the recommend line is hidden and
        // the sold-count line carries the new-arrival label instead.
        if (item.recommendCnt <= 0 && AppUtils.isItemNewArrival(item.soldCnt)) {
            mLeftRecommendView.visibility = View.INVISIBLE
            mLeftSoldCountView.visibility = View.VISIBLE
            mLeftSoldCountView.setText(R.string.goods_new_arrival)
        } else {
            if (item.recommendCnt <= 0) {
                mLeftRecommendView.visibility = View.INVISIBLE
            } else {
                mLeftRecommendView.visibility = View.VISIBLE
                // Grouped formatting in the default locale, e.g. 1500 becomes "1,500" where the
                // locale groups with commas.
                val strRecommend = String.format("%,d", item.recommendCnt)
                mLeftRecommendView.text = strRecommend
            }

            // A new-arrival item shows the label instead of a count, even when it has
            // recommendations.
            if (AppUtils.isItemNewArrival(item.soldCnt)) {
                mLeftSoldCountView.visibility = View.VISIBLE
                val strNewArrival = itemView.context.resources.getString(R.string.goods_new_arrival)
                mLeftSoldCountView.text = strNewArrival
            } else {
                // The grouped number is prefixed to the todays_sale_sold_count string, so the
                // number comes first in the text.
                val strSoldCount = String.format("%,d" + itemView.context.resources.getString(R.string.todays_sale_sold_count), item.soldCnt)
                val builder = SpannableStringBuilder(strSoldCount)
                val strTemp = String.format("%,d", item.soldCnt)
                // Only the number is colored: the span ends at the length of the grouped number
                // alone, e.g. 12345 formats as "12,345", so characters 0 to 6 are colored and the
                // appended resource text is not.
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#FF3F47")), 0, strTemp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mLeftSoldCountView.text = builder
            }
        }

        // A null link is stored as "", so tapping this cell then starts nothing.
        leftUrl = item.linkUrl ?: ""


    }

    /**
     * Same steps as bindLeft applied to the right-cell views, except that null is allowed and
     * hides the cell.
     */
    fun bindRight(item: SytadorSearchAPIResult?) {
        // A null item means the row has no right item; the cell is made INVISIBLE, not GONE, so it
        // keeps its space in the row.
        if (item != null) {

            // The cell is made visible again because a recycled holder may have had it hidden by
            // an earlier null bind.
            mRightItemLayout.visibility = View.VISIBLE

            Qoo10GlideImageLoader.displayImage(itemView.context, item.m4SImageUrl, mRightItemImageView, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

            mRightTitleView.text = item.gdNm

            val basisType = item.basisType ?: ""
            // Same basis-type mapping as in bindLeft; the two copies must change together so both
            // cells price items alike.
            val goodsType = when (basisType) {
                "GD" -> PriceUtils.GoodsType.timesale
                "TD" -> PriceUtils.GoodsType.timesale
                "DD" -> PriceUtils.GoodsType.dailydeal
                "PD" -> PriceUtils.GoodsType.dailydeal
                else -> PriceUtils.GoodsType.normal
            }

            val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, goodsType)
            val retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, goodsType)

            mRightPriceView.setSellPriceText(sellPrice, item.isSoldOut, false)

            var strDiscount = ""
            // Same rule as the left cell: a positive rate of 15 shows "15% OFF", anything else
            // hides the badge.
            val nOriginalDiscount = PriceUtils.discountRate(retailPrice, sellPrice)
            if (nOriginalDiscount > 0) {
                strDiscount = nOriginalDiscount.toString()

                if (basisType.isEmpty()) {
                    val nCouponDiscount = QMathUtils.parseInt(null, 0)
                    if (nCouponDiscount > 0) {
                        strDiscount += "+" + nCouponDiscount
                    }
                }
            }

            if (strDiscount.isNotEmpty()) {
                mRightDiscountView.visibility = View.VISIBLE
                mRightDiscountView.text = "$strDiscount% OFF"
            } else
                mRightDiscountView.visibility = View.INVISIBLE

            mRightShipFromView.text = item.shipFromNation
            QShipToFlagUtils.setShipToFlag(itemView.context, mRightShipTag, item, true)

            // Shown only for quick-delivery items that are not prime-today; otherwise the tag and
            // divider are GONE.
            if (!item.isPrimeToday && item.isQuickDelivery) {
                mRightQuickTagDivider.visibility = View.VISIBLE
                mRightQuickTag.visibility = View.VISIBLE
                mRightQuickTag.setTextVisibility(false)
            } else {
                mRightQuickTagDivider.visibility = View.GONE
                mRightQuickTag.visibility = View.GONE
            }

            // Same precedence as bindLeft: the new-arrival label replaces the sold count, and it
            // also replaces the recommend line when there are no recommendations.
            if (item.recommendCnt <= 0 && AppUtils.isItemNewArrival(item.soldCnt)) {
                mRightRecommendView.visibility = View.INVISIBLE
                mRightSoldCountView.visibility = View.VISIBLE
                mRightSoldCountView.setText(R.string.goods_new_arrival)
            } else {
                if (item.recommendCnt <= 0) {
                    mRightRecommendView.visibility = View.INVISIBLE
                } else {
                    mRightRecommendView.visibility = View.VISIBLE
                    val strRecommend = String.format("%,d", item.recommendCnt)
                    mRightRecommendView.text = strRecommend
                }

                if (AppUtils.isItemNewArrival(item.soldCnt)) {
                    mRightSoldCountView.visibility = View.VISIBLE
                    val strNewArrival = itemView.context.resources.getString(R.string.goods_new_arrival)
                    mRightSoldCountView.text = strNewArrival
                } else {
                    // The grouped count comes first, followed by the todays_sale_sold_count text.
                    val strSoldCount = String.format("%,d" + itemView.context.resources.getString(R.string.todays_sale_sold_count), item.soldCnt)
                    val builder = SpannableStringBuilder(strSoldCount)
                    val strTemp = String.format("%,d", item.soldCnt)
                    // The span stops at the grouped number's length, so only the digits and
                    // separators are colored.
                    builder.setSpan(ForegroundColorSpan(Color.parseColor("#FF3F47")), 0, strTemp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mRightSoldCountView.text = builder
                }
            }

            // Stored for the click listener set up in init; a null link becomes "", so a tap does
            // nothing.
            rightUrl = item.linkUrl ?: ""
        } else
            mRightItemLayout.visibility = View.INVISIBLE


    }
}
