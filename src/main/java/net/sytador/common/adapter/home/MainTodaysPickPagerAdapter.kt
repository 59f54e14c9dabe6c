/*
 * Builds the pages of a pager that shows product cards from a list of main-API items, one card per
 * item. instantiateItem inflates a fresh layout binding, loads the image, maps the item's basis
 * type to a price goods type and a label, and then fills the price area through one of three
 * helpers. Those helpers write into the shared binding field, so they only work inside the
 * instantiateItem call that just set it. Subclasses decide navigation by implementing the two
 * abstract start methods, and a click on a card with a link URL goes to startWebDetailActivity.
 */
package net.sytador.common.adapter.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemMainTodaysPickBinding
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.ViewPagerAdapter

abstract class MainTodaysPickPagerAdapter(
    context: Context,
    objects: List<AppMainApiResultItem?>?,
    private val localContentsFilePath: String? = ""
) : ViewPagerAdapter<AppMainApiResultItem?>(context, objects) {

    /**
     * Replaced on every instantiateItem call, so it always points at the page built most recently,
     * not at every live page.
     */
    private lateinit var binding: ItemMainTodaysPickBinding

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the root view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        binding = ItemMainTodaysPickBinding.inflate(LayoutInflater.from(container.context), container, false)

        val itemView = binding.root

        // A null item skips all binding, but the inflated layout is still added and returned, so
        // the pager shows an unfilled card.
        val item = getItem(position)
        item?.let {
            binding.todaysPickItemImg.setBackgroundColor(Color.parseColor("#ffffff"))

            // Only the loading placeholder depends on the nation check; the image itself always
            // scales with FIT_XY.
            val loadingImgRes = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                R.drawable.loading_l
            } else {
                R.drawable.loading_m
            }
            Qoo10GlideImageLoader.displayContentImage(context, localContentsFilePath, item.imageUrl, binding.todaysPickItemImg, ImageView.ScaleType.FIT_XY, CommApplication.getGlideDisplayImageOptions(loadingImgRes))

            // A null basis type becomes an empty string, which falls into every else branch below:
            // normal goods type, the recommended label and the sold-count layout.
            val itemType = item.basisType ?: ""
            // Group buy ("GB") is not listed here, so it is priced as a normal good even though it
            // gets its own label and the discount layout.
            val goodsType = when(itemType) {
                BASIS_TYPE_DD, BASIS_TYPE_PD ->
                    PriceUtils.GoodsType.dailydeal
                BASIS_TYPE_GD, BASIS_TYPE_TD, BASIS_TYPE_TP ->
                    PriceUtils.GoodsType.timesale

                else ->
                    PriceUtils.GoodsType.normal
            }

            val typeText = when(itemType) {
                BASIS_TYPE_DD, BASIS_TYPE_PD -> context.getString(R.string.menu_daily_deal)
                BASIS_TYPE_GB -> context.getString(R.string.all_groupbuy_title)
                BASIS_TYPE_GD, BASIS_TYPE_TD, BASIS_TYPE_TP -> context.getString(R.string.menu_time_sale)
                else -> context.getString(R.string.menu_recommended)
            }
            binding.todaysPickItemDealType.text = typeText

            // Registered before any price text is set; the listener is only attached when the item
            // has a link URL.
            itemClickLaunchWeb(item, itemView, itemType)

            binding.todaysPickItemTitle.text = it.gdNm

            // GD, TD and TP first write the discount and then let afterTimeValue overwrite the
            // same text view with the remaining time, but only if the end date is still ahead.
            when(itemType) {
                BASIS_TYPE_DD, BASIS_TYPE_PD, BASIS_TYPE_GB -> discountValue(item, itemView, itemType, goodsType)
                BASIS_TYPE_GD, BASIS_TYPE_TD, BASIS_TYPE_TP -> {
                    discountValue(item, itemView, itemType, goodsType)
                    afterTimeValue(item, itemView)
                }
                else -> sellCountValue(item, itemView, itemType, goodsType)
            }
        }

        container.addView(itemView)

        return itemView
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * Reports one page for an empty list, so the pager always has a card to show.
     */
    override fun getCount() : Int{
        val adapterCount =  super.getCount()
        return if (adapterCount == 0) 1 else adapterCount
    }

    /**
     * Fills the right-side text with a sold count instead of a discount, for example 120 becomes
     * "120" followed by the sold-count suffix, or the new-arrival label when AppUtils treats the
     * count that way.
     */
    private fun sellCountValue(item: AppMainApiResultItem, itemView: View, itemType: String, goodsType: PriceUtils.GoodsType) {
        val sellPrice = PriceUtils.calculateSellPrice(context, item, goodsType)
        val originalPrice = if ("GB".equals(itemType, ignoreCase = true)) {
            PriceUtils.calculateRetailPriceInGroupBuy(context, item, goodsType)
        } else {
            PriceUtils.calculateRetailPrice(context, item, goodsType)
        }

        val soldCount = item.soldCount

        val rightText = if (AppUtils.isItemNewArrival(soldCount)) {
            context.getString(R.string.goods_new_arrival)
        } else {
            soldCount.toString() + context.getString(R.string.goods_sold_count)
        }
        binding.todaysPickDiscount.text = rightText

        // Wholesale display type "P" formats the sell price by display type and blanks the retail
        // price.
        if ("P".equals(item.wholesaleDisplayType, ignoreCase = true)) {
            binding.todaysPickSellPrice.setSellPriceTextByDispType(sellPrice, false, item.isAuction, item.wholesaleDisplayType)
            binding.todaysPickRetailPrice.text = ""
        } else {
            binding.todaysPickSellPrice.setSellPriceText(sellPrice, false, item.isAuction)
            binding.todaysPickRetailPrice.setRetailPriceText(originalPrice, sellPrice)
        }
    }

    /**
     * For example, with a 30 percent discount outside QB the text becomes "30% OFF". In QB with a
     * bulk rate of 5, GB, PD and TP show "30%+5% OFF" while other types show only "5% OFF", and
     * with no discount QB still shows "5% OFF".
     */
    private fun discountValue(item: AppMainApiResultItem, itemView: View, itemType: String, goodsType: PriceUtils.GoodsType) {
        val sellPrice = PriceUtils.calculateSellPrice(context, item, goodsType)
        val originalPrice = if ("GB".equals(itemType, ignoreCase = true)) PriceUtils.calculateRetailPriceInGroupBuy(context, item, goodsType) else PriceUtils.calculateRetailPrice(context, item, goodsType)
        val discount = PriceUtils.discountRate(originalPrice, sellPrice)

        var discountStr: String

        if (discount > 0) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                // parseInt falls back to 0, so a missing or unparseable bulk rate counts as no
                // bulk discount.
                val bulkSaleDiscountRate: Int = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)

                if (bulkSaleDiscountRate > 0) {
                    discountStr = if (itemType == BASIS_TYPE_GB || itemType == BASIS_TYPE_PD || itemType == BASIS_TYPE_TP) {
                        "$discount%+$bulkSaleDiscountRate"
                    } else {
                        "$bulkSaleDiscountRate"
                    }
                } else {
                    discountStr = "$discount"
                }
            } else {
                discountStr = "$discount"
                // Adds the bulk rate outside QB only when the basis type is empty, for example
                // "30+5".
                if (itemType.isEmpty()) {
                    val bulkSaleDiscountRate: Int = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)

                    if (bulkSaleDiscountRate > 0) {
                        discountStr += "+$bulkSaleDiscountRate"
                    }
                }
            }
        } else {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                val bulkSaleDiscountRate: Int = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)

                discountStr = if (bulkSaleDiscountRate > 0) "$bulkSaleDiscountRate" else ""
            } else {
                discountStr = ""
            }
        }

        // An empty string leaves the text view as the freshly inflated layout set it, so nothing
        // is shown for "0% OFF".
        if (discountStr.isNotEmpty()) {
            binding.todaysPickDiscount.text = "$discountStr% OFF"
        }

        // Runs after the discount text is set, so wholesale type "P" always clears it, even when a
        // discount exists.
        if ("P".equals(item.wholesaleDisplayType, ignoreCase = true)) {
            binding.todaysPickDiscount.text = ""
            binding.todaysPickSellPrice.setSellPriceTextByDispType(sellPrice, false, item.isAuction, item.wholesaleDisplayType)
            binding.todaysPickRetailPrice.text = ""
        } else {
            binding.todaysPickSellPrice.setSellPriceText(sellPrice, false, item.isAuction)
            binding.todaysPickRetailPrice.setRetailPriceText(originalPrice, sellPrice)
        }
    }

    private fun afterTimeValue(item: AppMainApiResultItem, itemView: View) {
        // Milliseconds left until the display end date, read in the device's time zone; at or past
        // zero nothing is written, and the discount text stays.
        val toGoTime = QDateUtil.getDateByDeviceDefaultTimeZone(item.displayEndDate) - System.currentTimeMillis()
        if (toGoTime > 0) {
            // Spaces are removed before splitting, so the tokens are plain numbers between the
            // colons.
            val strToGoTime = QDateUtil.getRemainingTimeMaxDay(":", toGoTime).replace("\\s".toRegex(), "")
            var strRemainTime = ""

            val tokens = strToGoTime.split(":")
            // More than three tokens means a day count leads; it is only shown when under 10 days,
            // otherwise the remaining-time text stays empty.
            if (tokens.size > 3) {
                val date = tokens[0].toInt()

                if (date < 10) {
                    strRemainTime = String.format(context.getString(R.string.days_format), date)
                }
            } else {
                // For tokens ["2","05","30"], hour is 2 and minute is 5, giving the hour string, a
                // space and the minute string with its spaces removed; zero hours and zero minutes
                // give an empty string.
                val hour = tokens[0].toInt()
                val min = tokens[1].toInt()

                if (hour > 0) {
                    val hourStr = String.format(context.getString(R.string.hour), hour)
                    strRemainTime += hourStr
                }
                if (min > 0) {
                    if (hour > 0) {
                        strRemainTime += " "
                    }
                    val minStr = String.format(context.getString(R.string.minute), min)
                    strRemainTime += minStr.replace("\\s".toRegex(), "")
                }
            }

            val message = String.format(context.getString(R.string.menu_lucky_price_time_left), strRemainTime)
            val sb = SpannableStringBuilder(message)

            if (strRemainTime.isNotEmpty()) {
                // indexOf finds the first match in the formatted message; if the format string
                // changed the text and no match is found, no bold span is applied.
                val start = message.indexOf(strRemainTime)
                if (start != -1) {
                    val styleBold = StyleSpan(Typeface.BOLD) // Span to make text bold
                    sb.setSpan(styleBold, start, start + strRemainTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Time-sale pages show the remaining time where other pages show the sold count.
            binding.todaysPickDiscount.text = sb
        }
    }

    /**
     * Passes the raw basis type with the URL so the subclass can choose the destination.
     */
    private fun itemClickLaunchWeb(item: AppMainApiResultItem, itemView: View, itemType: String) {
        item.linkUrl?.let { linkUrl ->
            itemView.setOnClickListener { startWebDetailActivity(itemType, linkUrl) }
        }
    }

    /**
     * Attaches a click that opens the deal screen with the goods number, only when the item has
     * one.
     */
    private fun itemClickDealActivity(item: AppMainApiResultItem, itemView: View, itemType: String) {
        item.gdNo?.let { gdNo ->
            itemView.setOnClickListener { startDealActivity(itemType, gdNo) }
        }
    }

    /**
     * Implementations receive the basis type exactly as the item gave it, or an empty string when
     * it was null.
     */
    abstract fun startDealActivity(itemType: String, itemNo: String)
    abstract fun startWebDetailActivity(itemType: String, url: String)

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on each data change, which fits
     * because pages keep no per-page state besides the shared binding.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE

    /**
     * Basis types are matched case-sensitively in the when branches, so "gb" falls into the else
     * branches.
     */
    companion object {
        const val BASIS_TYPE_PD = "PD"
        const val BASIS_TYPE_DD = "DD"
        const val BASIS_TYPE_TD = "TD"
        const val BASIS_TYPE_TP = "TP"
        const val BASIS_TYPE_GB = "GB"
        const val BASIS_TYPE_GD = "GD"
    }
}
