/*
 * Renders one deal section of a main shopping screen: a titled header, a countdown shown only for
 * time sales, and a looping pager whose pages each hold a small fixed grid of deal items. bind
 * sets the title and countdown visibility, then passes the list of pages to DealPagerAdapter. Each
 * DealPagerViewHolder pushes its page's items into a DealAdapter, whose DealItemHolder rows work
 * out price and discount labels. Tapping the header or an item opens the deal page chosen by
 * MainDealType, and an item tap adds an anchor built from its item number. The countdown is driven
 * separately through bindTimeData, startTimer, stopTimer and a listener.
 */
package net.sytador.common.shopping.main.holders

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.util.NoSuchElementException
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewDealPagerItemBinding
import net.sytador.common.databinding.ViewMainDealBinding
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.main.LoopPagerAdapter
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ItemSpaceDecoration
import net.sytador.common.utils.LoopTabLayoutMediator
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.MainTimeSaleCountDownView
import net.sytador.qlibrary.utils.UriHelper

/**
 * One holder serves one deal section; type is fixed at construction and decides the title, the
 * grid shape, the row layouts and every click target below.
 */
class DealViewHolder(val binding: ViewMainDealBinding, val type: MainDealType) : RecyclerView.ViewHolder(binding.root) {
    private val dealContainer = binding.mainDealContainer
    private val dealTitle = binding.mainDealTitle
    private val viewPager = binding.mainDealViewPager
    private val indicator = binding.mainDealPagerIndicator
    private val pagerAdapter = DealPagerAdapter()
    private val mainDealArea = binding.mainDealNestedScrollHost

    /**
     * endTime keeps the last end time accepted by bindTimeData, and isSameItem records whether the
     * newest accepted end time matched it.
     */
    private var endTime = "";
    private var isSameItem = true;

    /**
     * Computed once from type and read by the item click listener to pick the today's sale route.
     */
    private var isTodaySale = type == MainDealType.TODAYSALE
    /**
     * Resolved once per holder: the QB nation gets the box-sale title and every other nation gets
     * the default today's deal title.
     */
    private val todaySaleTitle = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
        R.string.todays_box_sale
    } else {
        R.string.todays_deal_title
    }

    init {
        viewPager.adapter = pagerAdapter
        // The pager's adapter is set before the mediator is attached, and the tab callback is
        // empty, so indicator tabs are left unconfigured.
        val mediator = LoopTabLayoutMediator(indicator, viewPager) { _, _ ->
        }
        mediator.attach()

        // The when covers every MainDealType: TIMESALE opens TimeSaleActivity, DAILYDEAL opens
        // DailyDealActivity, and GROUPBY and TODAYSALE open ShoppingWebActivity, each with the
        // section page URL in the "url" extra.
        dealContainer.setOnClickListener {
            val intent = when (type) {
                MainDealType.TIMESALE -> {
                    val url = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/Deal/TimeSale.aspx"
                    Intent(itemView.context, TimeSaleActivity::class.java).apply {
                        putExtra("url", url)
                    }
                }
                MainDealType.GROUPBY -> {
                    val url = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/Deal/GroupBuy.aspx"
                    Intent(itemView.context, ShoppingWebActivity::class.java).apply {
                        putExtra("url", url)
                    }
                }
                MainDealType.DAILYDEAL -> {
                    val url = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/Deal/DailyDeal.aspx"
                    Intent(itemView.context, DailyDealActivity::class.java).apply {
                        putExtra("url", url)
                    }
                }
                MainDealType.TODAYSALE -> {
                    val url = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/deal/todayssale.aspx"
                    Intent(itemView.context, ShoppingWebActivity::class.java).apply {
                        putExtra("url", url)
                    }
                }
            }

            itemView.context.startActivity(intent)
        }
    }

    /**
     * Both dates must be non-blank; otherwise nothing changes and the countdown keeps its previous
     * end time. setSameItem runs before endTime is overwritten, so it compares against the earlier
     * value: a first call with "X" sets isSameItem false, and a second call with "X" sets it true.
     */
    fun bindTimeData(timeSaleStartDt: String?, timeSaleEndDt: String?) {
        if (!timeSaleStartDt.isNullOrBlank() && !timeSaleEndDt.isNullOrBlank()) {
            setSameItem(timeSaleEndDt)
            binding.timeSaleCountDownView.setEndTime(timeSaleEndDt)
            endTime = timeSaleEndDt
        }
    }

    private fun setSameItem(time : String?) {
        isSameItem = endTime == time
    }

    /**
     * Starting is skipped while the countdown view reports executeHandler as true, so a call
     * during a running countdown does not start it again.
     */
    fun startTimer() {
        if (!isExecuteHandler()) {
            binding.timeSaleCountDownView.startTimer()
        }
    }

    fun stopTimer() {
        binding.timeSaleCountDownView.stopTimer()
    }

    /**
     * Forwards the listener to the countdown view; when it fires is decided by
     * MainTimeSaleCountDownView.
     */
    fun setTimeSaleListener(mTimeSaleListener: MainTimeSaleCountDownView.requestTimeSaleApiListener) {
        binding.timeSaleCountDownView.setRequestTimeSaleApiListener(mTimeSaleListener)
    }

    private fun isExecuteHandler() : Boolean {
        return binding.timeSaleCountDownView.executeHandler
    }

    /**
     * Each inner list is one pager page. The indicator shows only with two or more pages, so a
     * single page or an empty list hides it.
     */
    fun bind(list: List<List<AppMainApiResultItem>>) {
        setupTitle()

        indicator.isVisible = list.size > 1
        pagerAdapter.setData(list)
    }

    /**
     * The countdown view is GONE for every type but TIMESALE, so other sections take no space for
     * it.
     */
    private fun setupTitle() {
        val title = when (type) {
            MainDealType.TIMESALE -> R.string.menu_time_sale
            MainDealType.GROUPBY -> R.string.all_groupbuy_title
            MainDealType.DAILYDEAL -> R.string.menu_daily_deal
            MainDealType.TODAYSALE -> todaySaleTitle
        }
        dealTitle.setText(title)
        if(type == MainDealType.TIMESALE) {
            binding.timeSaleCountDownView.visibility = View.VISIBLE
        } else {
            binding.timeSaleCountDownView.visibility = View.GONE
        }
    }

    /**
     * Pages are created by the loop adapter, and each one receives its whole item list in
     * onBindViewHolder.
     */
    inner class DealPagerAdapter : LoopPagerAdapter<List<AppMainApiResultItem>, DealPagerViewHolder>() {
        override fun onCreateLoopViewHolder(parent: ViewGroup, viewType: Int): DealPagerViewHolder {
            return DealPagerViewHolder(
                ViewDealPagerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                type
            )
        }

        override fun onBindViewHolder(
            holder: DealPagerViewHolder,
            item: List<AppMainApiResultItem>
        ) {
            holder.bind(item)
        }

        /**
         * The position-aware hook is left empty; all page binding happens in onBindViewHolder.
         */
        override fun onPagerBindViewHolder(
            holder: DealPagerViewHolder,
            item: List<AppMainApiResultItem>,
            position: Int
        ) {
        }
    }

    /**
     * The grid shape is chosen once in init from the type passed in, so a page holder keeps that
     * shape for its whole life.
     */
    inner class DealPagerViewHolder(binding: ViewDealPagerItemBinding, type: MainDealType) :
        RecyclerView.ViewHolder(binding.root) {
        private val adapter: DealAdapter = DealAdapter()

        init {
            // TIMESALE and GROUPBY pages use two columns with each cell sized to half the height,
            // giving a 2x2 grid; the other types use three columns with width sizing only.
            if (type == MainDealType.TIMESALE || type == MainDealType.GROUPBY) {
                binding.dealPagerItemListView.layoutManager =
                    object : GridLayoutManager(itemView.context, 2, RecyclerView.VERTICAL, false) {
                        // Rather than checking, this rewrites each child's layout params from the
                        // RecyclerView's current size and returns true to accept them. With a 600
                        // by 400 px list, and dpToPixel(15f) = 45 and dpToPixel(5f) = 15, a cell
                        // becomes 400/2 - 45 = 155 px high and 600/2 - 15 = 285 px wide.
                        override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                            lp?.height = height / 2 - DisplayUtils.dpToPixel(15f)
                            lp?.width = width / 2 - DisplayUtils.dpToPixel(5f)
                            return true
                        }

                        // Both scroll directions are disabled, so the grid never scrolls and only
                        // shows the items that fit the page.
                        override fun canScrollVertically(): Boolean = false

                        override fun canScrollHorizontally(): Boolean = false
                    }
                // Adds 5 dp spacing for the two-column grid.
                binding.dealPagerItemListView.addItemDecoration(
                    ItemSpaceDecoration(
                        DisplayUtils.dpToPixel(
                            5f
                        ), 2, 2
                    )
                )
            } else {
                binding.dealPagerItemListView.layoutManager =
                    object : GridLayoutManager(itemView.context, 3, RecyclerView.VERTICAL, false) {
                        override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                            // Only the width is set here: with a 900 px wide list and
                            // dpToPixel(6f) = 18, each cell is 900/3 - 18 = 282 px wide.
                            lp?.width = width / 3 - DisplayUtils.dpToPixel(6f)
                            return true
                        }

                        override fun canScrollVertically(): Boolean = false

                        override fun canScrollHorizontally(): Boolean = false
                    }
                // Three-column pages use the tighter 3 dp spacing.
                binding.dealPagerItemListView.addItemDecoration(
                    ItemSpaceDecoration(
                        DisplayUtils.dpToPixel(
                            3f
                        ), 3, 3
                    )
                )
            }
            // The adapter is attached after the layout manager and decoration are in place.
            binding.dealPagerItemListView.adapter = adapter
        }

        fun bind(list: List<AppMainApiResultItem>) {
            adapter.setData(list)
        }
    }

    inner class DealAdapter : RecyclerView.Adapter<DealItemHolder>() {
        private var dealList: List<AppMainApiResultItem> = emptyList()

        /**
         * List inequality compares elements, so a list with equal items skips notifyDataSetChanged
         * and leaves the shown rows untouched. Any change rebinds every row.
         */
        fun setData(list: List<AppMainApiResultItem>) {
            if (dealList != list) {
                dealList = list
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealItemHolder {
            // The big layout is used when the section is not TODAYSALE and the first item's
            // basisType is "TD" or "GB", and always for TIMESALE; all other cases use the small
            // layout. Since the first item decides, every row of a page shares one layout.
            // getItemType would throw on an empty list, but RecyclerView only creates holders
            // while getItemCount is above zero.
            val view = if (type != MainDealType.TODAYSALE && (getItemType() == "TD" || getItemType() == "GB")) {
                LayoutInflater.from(parent.context).inflate(R.layout.view_main_deal_item_big, parent, false);
            } else if (type == MainDealType.TIMESALE) {
                LayoutInflater.from(parent.context).inflate(R.layout.view_main_deal_item_big, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.view_main_deal_item, parent, false)
            }
            return DealItemHolder(view)
        }

        override fun onBindViewHolder(holder: DealItemHolder, position: Int) {
            holder.bind(dealList[position])
        }

        override fun getItemCount(): Int {
            return dealList.size
        }

        // 첫 번째 아이템의 basisType
        private fun getItemType() : String {
            // A missing basisType on the first item is read as an empty string, so it matches
            // neither "TD" nor "GB".
            val firstItem = dealList.firstOrNull()
                ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
            return firstItem.basisType ?: ""
        }
    }

    /**
     * itemNo and itemType are written by bind and read later by the click listener, so a tap
     * always uses the item most recently bound to this row.
     */
    inner class DealItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: AppCompatImageView =
            itemView.findViewById(R.id.main_deal_item_image)
        private val discountRateView: TextView =
            itemView.findViewById(R.id.main_deal_item_discount_rate)
        private val title: TextView = itemView.findViewById(R.id.main_deal_item_title)
        private val priceView: CellItemTextView = itemView.findViewById(R.id.main_deal_item_price)

        private var itemNo = ""
        private var itemType = ""

        init {
            itemView.setOnClickListener {
                // itemNo가 존재하지 않을경우 아이템 클릭하지않고 return
                if (TextUtils.isEmpty(itemNo)) {
                    return@setOnClickListener
                }
                // Today's sale rows go straight to the today's sale page. For item number 12345,
                // UriHelper adds the anchor "g_12345" before the URL goes into the "url" extra.
                if (isTodaySale) {
                    val url =
                        "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/deal/todayssale.aspx"

                    val uriHelper = UriHelper(url)
                    uriHelper.addAnchor("g_$itemNo", true)

                    val newIntent = Intent(itemView.context, ShoppingWebActivity::class.java).apply {
                        putExtra("url", uriHelper.uri.toString())
                    }

                    itemView.context.startActivity(newIntent)
                } else {
                    // Other sections repeat the header routing: the same page and activity per
                    // type, plus the item anchor.
                    val intent = when (type) {
                        MainDealType.TIMESALE -> {
                            val url = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/Deal/TimeSale.aspx"

                            val uriHelper = UriHelper(url)
                            uriHelper.addAnchor("g_$itemNo", true)

                            Intent(itemView.context, TimeSaleActivity::class.java).apply {
                                putExtra("url", uriHelper.uri.toString())
                            }
                        }
                        MainDealType.GROUPBY -> {
                            val url = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/Deal/GroupBuy.aspx"

                            val uriHelper = UriHelper(url)
                            uriHelper.addAnchor("g_$itemNo", true)

                            Intent(itemView.context, ShoppingWebActivity::class.java).apply {
                                putExtra("url", uriHelper.uri.toString())
                            }
                        }
                        MainDealType.DAILYDEAL -> {
                            val url = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/Deal/DailyDeal.aspx"

                            val uriHelper = UriHelper(url)
                            uriHelper.addAnchor("g_$itemNo", true)

                            Intent(itemView.context, DailyDealActivity::class.java).apply {
                                putExtra("url", uriHelper.uri.toString())
                            }
                        }
                        MainDealType.TODAYSALE -> {
                            val url = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/deal/todayssale.aspx"

                            val uriHelper = UriHelper(url)
                            uriHelper.addAnchor("g_$itemNo", true)

                            Intent(itemView.context, ShoppingWebActivity::class.java).apply {
                                putExtra("url", uriHelper.uri.toString())
                            }
                        }
                    }
                    itemView.context.startActivity(intent)
                }
            }
        }


        /**
         * bind loads the image, stores the item number and basis type for clicks, maps the basis
         * type to a price type, works out sell and retail prices, fills the discount label, and
         * lastly renders the price.
         */
        fun bind(item: AppMainApiResultItem) {
            Qoo10GlideImageLoader.displayImage(
                itemView.context,
                item.imageUrl,
                imageView,
                ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m)
            )

            title.text = item.gdNm
            itemNo = item.gdNo ?: ""
            itemType = item.basisType ?: ""
            // "PD" and "DD" both price as dailydeal; "GB", null and any other code price as
            // normal.
            val goodsType = when (item.basisType) {
                "TD" -> PriceUtils.GoodsType.timesale
                "PD" -> PriceUtils.GoodsType.dailydeal
                "DD" -> PriceUtils.GoodsType.dailydeal
                else -> PriceUtils.GoodsType.normal
            }

            val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, goodsType)
            // Group-buy items ("GB", case ignored) take their retail price from the group-buy
            // calculation; all others use the plain retail price.
            val retailPrice = if ("GB".equals(itemType, ignoreCase = true)) {
                PriceUtils.calculateRetailPriceInGroupBuy(itemView.context, item, goodsType)
            } else {
                PriceUtils.calculateRetailPrice(itemView.context, item, goodsType)
            }
            // Group-buy rows skip the discount rate and show either the new-arrival text or the
            // sold count with grouping, e.g. 12345 becomes "12,345" in a comma-grouping locale,
            // followed by the sold label.
            if ("GB".equals(itemType, ignoreCase = true)) {
                // 신규등록공구 표시
                discountRateView.visibility = View.VISIBLE
                if (AppUtils.isItemNewArrival(item.soldCount)) {
                    discountRateView.text = itemView.context.getString(R.string.main_group_by_new_arrival)
                } else {
                    discountRateView.text =
                        "${DecimalFormat("###,###").format(item.soldCount)} ${itemView.context.getString(R.string.main_group_by_sold_count)}"
                }
            } else {
                // A positive rate from retail and sell price shows the label; zero or below goes
                // to the bulk-rate-only branch further down.
                var discountRate = PriceUtils.discountRate(retailPrice, sellPrice)
                if (discountRate > 0) {
                    discountRateView.visibility = View.VISIBLE
                    // QBOX ? BulkSaleDiscountRate를 표시한다
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        // QBOX
                        val bsdiscountRateInt = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                        // With a positive bulk rate, TD, PD or DD rows combine both rates, e.g. 20
                        // and 5 give "20%+5% OFF", and other rows show only "5% OFF".
                        if (bsdiscountRateInt > 0) {
                            // 타임딜, 데일리딜 -> [Basic Price] [할인률] + [bulkSalePrice] OFF
                            if (itemType == "TD" || itemType == "PD" || itemType == "DD" || itemType == "GB") {
                                // The text is cleared before appending because rows are reused,
                                // and append alone would add onto the previous item's label.
                                discountRateView.text = ""
                                discountRateView.append("${discountRate}%+${bsdiscountRateInt}% OFF")
                            } else {
                                discountRateView.text = ""
                                discountRateView.append("${bsdiscountRateInt}% OFF")
                            }

                        } else {
                            discountRateView.text = ""
                            discountRateView.append("${discountRate}% OFF")
                        }
                    } else {
                        // Outside QB, a rate of 20 gives "20% OFF", or "20%+5% OFF" when basisType
                        // is empty and the bulk rate is 5.
                        discountRateView.text = ""
                        discountRateView.append("${discountRate}%")
                        // basisType이 없는 상품은 량판율 할인율 추가
                        if (itemType.isEmpty()) {
                            var bulkSaleDiscountRateInt = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                            if (bulkSaleDiscountRateInt > 0) {
                                discountRateView.append("+")
                                discountRateView.append("${bulkSaleDiscountRateInt}%")
                            }
                        }
                        discountRateView.append(" ")
                        discountRateView.append("OFF")
                    }
                } else {
                    // 할인율이 없을 경우 량판율(bulkSaleDiscountRate) 노출 (QB일 경우)
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        // With no regular discount, a QB item with a bulk rate of 5 shows "5%
                        // OFF". Otherwise the label is INVISIBLE rather than GONE, so it still
                        // holds its space and rows stay aligned.
                        val bsdiscountRateInt = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                        if (bsdiscountRateInt > 0) {
                            discountRateView.visibility = View.VISIBLE
                            discountRateView.text = ""
                            discountRateView.append("${bsdiscountRateInt}% OFF")
                        } else {
                            discountRateView.visibility = View.INVISIBLE
                        }
                    } else {
                        discountRateView.visibility = View.INVISIBLE
                    }
                }
            }

            // This runs after the discount logic, so a wholesale display type of "P" (case
            // ignored) always hides the discount label and renders the price through the
            // display-type method.
            if ("P".equals(item.wholesaleDisplayType, ignoreCase = true)) {
                priceView.setSellPriceTextByDispType(
                    sellPrice,
                    false,
                    item.isAuction,
                    item.wholesaleDisplayType
                )
                discountRateView.visibility = View.INVISIBLE
            } else {
                // Every other display type uses the plain sell price rendering, and the discount
                // label keeps the state set above.
                priceView.setSellPriceText(sellPrice, false, item.isAuction)
            }
        }
    }
}
