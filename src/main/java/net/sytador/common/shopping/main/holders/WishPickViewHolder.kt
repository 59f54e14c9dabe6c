/*
 * Shows product items as swipeable pages in a ViewPager2, where each page is a fixed three-column
 * grid of item cells and a tab indicator marks the pages. Data flows from bind, which takes one
 * inner list per page, to the pager adapter. Each page holder then hands its list to its own
 * WishAdapter, whose WishItemHolder fills in the image, title, price and discount label for one
 * item. Each cell keeps the goods number of its last bound item, and a click on the cell opens the
 * goods page built from that number.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.text.DecimalFormat
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewDealPagerItemBinding
import net.sytador.common.databinding.ViewMainDealItemBinding
import net.sytador.common.databinding.ViewMainWishPickBinding
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.shopping.main.LoopPagerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ItemSpaceDecoration
import net.sytador.common.utils.LoopTabLayoutMediator
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView

/**
 * Outer holder that owns the pager, its adapter and the page indicator; its inner classes are
 * inner so they can reach TAG and one another.
 */
class WishPickViewHolder(val binding: ViewMainWishPickBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private const val TAG = "Log_WishPickViewHolder"
    }

    private val wishContainer : ConstraintLayout = binding.mainWishContainer
    private val viewPager : ViewPager2 = binding.mainWishViewPager
    private val indicator : TabLayout = binding.mainWishPagerIndicator

    /**
     * Kotlin runs initializers in declaration order, so the adapter is set on the pager before the
     * init block below attaches the mediator.
     */
    private val pagerAdapter: WishPickPagerAdapter = WishPickPagerAdapter().apply {
        viewPager.adapter = this
    }

    init {
        // The tab configuration lambda is empty, so no text or icon is set on the tabs here.
        LoopTabLayoutMediator(indicator, viewPager) { _, _ ->
        }.attach()
    }

    /**
     * The outer list holds pages and each inner list holds one page's items; a list of size 0 or 1
     * hides the indicator.
     */
    fun bind(list : List<List<AppMainApiResultItem>>) {
        indicator.visibility = if(list.size > 1) View.VISIBLE else View.GONE
        pagerAdapter.setData(list)
    }

    /**
     * Adapter for the grid on one page, which binds one AppMainApiResultItem per cell.
     */
    inner class WishAdapter : RecyclerView.Adapter<WishItemHolder>() {

        private var dataList : List<AppMainApiResultItem> = emptyList()

        fun setData(list : List<AppMainApiResultItem>){
            // List equality is structural, so a new list equal to the current one triggers no
            // refresh.
            if (dataList != list) {
                dataList = list
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishItemHolder {
            val binding = ViewMainDealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WishItemHolder(binding)
        }

        override fun onBindViewHolder(holder: WishItemHolder, position: Int) {
            holder.bind(dataList[position])
        }
    }

    /**
     * One grid cell; it is recycled across items, so every bind rewrites the discount label's text
     * and visibility.
     */
    inner class WishItemHolder(itemViewBinding: ViewMainDealItemBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        private val imageView: AppCompatImageView = itemViewBinding.mainDealItemImage
        private val discountRateView: AppCompatTextView = itemViewBinding.mainDealItemDiscountRate
        private val title: AppCompatTextView = itemViewBinding.mainDealItemTitle
        private val priceView: CellItemTextView = itemViewBinding.mainDealItemPrice

        /**
         * Filled by bind and read by the click listener, so a click always uses the item bound
         * most recently.
         */
        private var itemNo  = ""
        private var itemType  = ""

        init {
            itemViewBinding.root.setOnClickListener { view ->
                runCatching {
                    // An empty itemNo, for example when gdNo was null, makes the click do nothing.
                    if(!TextUtils.isEmpty(itemNo)) {
                        val webSiteUrl = AppInitializer.sApplicationInfo.webSiteUrl
                        val url = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s", webSiteUrl, itemNo)
                        AppUtils.startActivityWithUrl(itemView.context, url)
                    }
                }
                    .onFailure { e ->
                        e.printStackTrace()
                        // Any exception from building the URL or starting the activity is logged
                        // here and not rethrown.
                        Log.e(TAG, "item click error : $e")
                    }
            }
        }

        fun bind(item : AppMainApiResultItem) {
            Qoo10GlideImageLoader.displayImage(itemView.context, item.imageUrl, imageView, ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
            title.text = item.gdNm

            itemNo = item.gdNo ?: ""
            itemType = item.basisType ?: ""

            // "TD" maps to timesale, "PD" and "DD" map to dailydeal, and every other code,
            // including an empty one, maps to normal.
            val priceType = when(itemType) {
                "TD" -> PriceUtils.GoodsType.timesale
                "PD", "DD" -> PriceUtils.GoodsType.dailydeal
                else -> PriceUtils.GoodsType.normal
            }

            val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, priceType)
            // "GB" items, matched case-insensitively, take their retail price from the group-buy
            // calculation.
            val retailPrice = if("GB".equals(itemType, true)) {
                PriceUtils.calculateRetailPriceInGroupBuy(itemView.context, item, priceType)
            }else {
                PriceUtils.calculateRetailPrice(itemView.context, item, priceType)
            }

            // For "GB" items the label shows a sold count instead of a discount; with the default
            // formatting in a comma-grouping locale, a soldCount of 12345 shows as "12,345"
            // followed by the sold-count string.
            if("GB".equals(itemType, ignoreCase = true)) {
                discountRateView.visibility = View.VISIBLE
                if(AppUtils.isItemNewArrival(item.soldCount)) {
                    discountRateView.text = itemView.context.getString(R.string.main_group_by_new_arrival)
                } else {
                    discountRateView.text = DecimalFormat("###,###").format(item.soldCount)
                        .toString() + " " + itemView.context.getString(R.string.main_group_by_sold_count)
                }
            } else {
                val discountRate = PriceUtils.discountRate(retailPrice, sellPrice)
                if (discountRate > 0) {
                    discountRateView.visibility = View.VISIBLE
                    // In the QB nation, a bulk rate is added to the discount only for the TD, PD,
                    // DD and GB codes. For other codes the bulk rate replaces the discount: a
                    // discount of 10 with bulk "5" gives "10%+5% OFF" for TD but "5% OFF" for an
                    // empty code.
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        val bulkDiscountRate: Int =
                            QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                        if (bulkDiscountRate > 0) {
                            if (itemType == "TD" ||
                                itemType == "PD" || itemType == "DD" || itemType == "GB"
                            ) {
                                // The text is cleared first because append adds to whatever text
                                // the recycled view still holds.
                                discountRateView.text = ""
                                discountRateView.append("$discountRate%+$bulkDiscountRate% OFF")
                            } else {
                                discountRateView.text = ""
                                discountRateView.append("$bulkDiscountRate% OFF")
                            }
                        } else {
                            discountRateView.text = ""
                            discountRateView.append("$discountRate% OFF")
                        }
                    } else {
                        discountRateView.text = ""
                        discountRateView.append("$discountRate%")
                        // Outside QB, the bulk rate is added only when the item has no type code,
                        // so discount 20 with bulk "5" gives "20%+5% OFF".
                        if (itemType.isEmpty()) {
                            val bulkDiscountRate: Int =
                                QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                            if (bulkDiscountRate > 0) {
                                discountRateView.append("+")
                                discountRateView.append("$bulkDiscountRate%")
                            }
                        }
                        discountRateView.append(" ")
                        discountRateView.append("OFF")
                    }
                } else {
                    // With no positive discount, QB can still show a bulk-only label; otherwise
                    // the label is hidden.
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        val bulkDiscountRate =
                            QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                        if (bulkDiscountRate > 0) {
                            discountRateView.visibility = View.VISIBLE
                            discountRateView.text = ""
                            discountRateView.append(bulkDiscountRate.toString() + "% OFF")
                        } else {
                            // INVISIBLE keeps the label's space in the layout, unlike GONE, so the
                            // cell's height stays the same.
                            discountRateView.visibility = View.INVISIBLE
                        }
                    } else {
                        discountRateView.visibility = View.INVISIBLE
                    }
                }
            }

            // This check runs after the discount logic, so a wholesaleDisplayType of "P" hides the
            // label whatever was decided above.
            if("P".equals(item.wholesaleDisplayType, ignoreCase = true)) {
                priceView.setSellPriceTextByDispType(sellPrice, false, item.isAuction, item.wholesaleDisplayType)
                discountRateView.visibility = View.INVISIBLE

            }else {
                priceView.setSellPriceText(sellPrice, false, item.isAuction)
            }
        }
    }

    /**
     * Pager adapter built on LoopPagerAdapter, where each page item is one inner list of products.
     */
    inner class WishPickPagerAdapter : LoopPagerAdapter<List<AppMainApiResultItem>, WishPickPagerViewHolder>() {

        override fun onCreateLoopViewHolder(parent: ViewGroup, viewType: Int): WishPickPagerViewHolder {
            val binding = ViewDealPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WishPickPagerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: WishPickPagerViewHolder, item: List<AppMainApiResultItem>) {
            holder.bind(item)
        }

        /**
         * Left empty because all page binding happens in onBindViewHolder.
         */
        override fun onPagerBindViewHolder(holder: WishPickPagerViewHolder, item: List<AppMainApiResultItem>, position: Int) {}
    }

    /**
     * Holder for one pager page, which owns a non-scrolling grid and its own WishAdapter.
     */
    inner class WishPickPagerViewHolder(binding : ViewDealPagerItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val adapter : WishAdapter

        init {
            adapter = WishAdapter()

            binding.dealPagerItemListView.apply {
                // Fixed three-column grid that never scrolls; each cell takes a third of the width
                layoutManager = object : GridLayoutManager(itemView.context, 3, RecyclerView.VERTICAL, false) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                        // Every child's width is forced to a third of the layout manager's width
                        // minus 6 dp. For example, with a width of 1080 px and 6 dp converting to
                        // 18 px, each cell is 342 px wide. Returning true accepts the params as
                        // they are.
                        lp?.width = (width / 3) - DisplayUtils.dpToPixel(6f)
                        return true
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            }

            // The decoration is added once here because this init block runs once per page holder.
            binding.dealPagerItemListView.addItemDecoration(ItemSpaceDecoration(DisplayUtils.dpToPixel(3f), 3, 3))
            binding.dealPagerItemListView.adapter = adapter
        }

        /**
         * Rebinding a recycled page with an equal list is a no-op, because WishAdapter.setData
         * skips equal lists.
         */
        fun bind(list : List<AppMainApiResultItem>){
            adapter.setData(list)
        }
    }
}
