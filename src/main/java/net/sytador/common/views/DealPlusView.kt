/*
 * A card for one search-result item: image, title and price, plus the seller's shop name, follower
 * count and forum flag, each opening a web page on tap. setItem only stores the item. setItemInfo
 * and setSellerInfo bind whatever item they receive, and viewListener.onRefresh binds both from
 * the stored one. Views are looked up once in init and later used with !!, so the layout must
 * contain every id.
 */
package net.sytador.common.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class DealPlusView : RelativeLayout {

    private var mRootLayout: RelativeLayout? = null
    private var itemImageView: SquareImageView? = null
    private var itemText: TextView? = null
    private var itemPrice: CellItemTextView? = null
    private var sellerLayout: RelativeLayout? = null
    private var rightArrow: ImageView? = null
    private var sellerTitle: TextView? = null
    private var sellerLiveForum: TextView? = null
    /**
     * Written by setItem and read only by onRefresh; when it is null, a refresh binds nothing.
     */
    private var item: SytadorSearchAPIResult? = null


    /**
     * Lets a holder re-bind this view from the item last passed to setItem.
     */
    val viewListener: ViewListener = object : ViewListener {
        override fun onRefresh() {
            setSellerInfo(item)
            setItemInfo(item)
        }
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.group_category_deal_plus_view, this, true)

        mRootLayout = findViewById(R.id.deal_root_layout)
        itemImageView = findViewById(R.id.plus_item_img)
        itemText = findViewById(R.id.plus_item_title)
        itemPrice = findViewById(R.id.plus_item_price)
        sellerLayout = findViewById(R.id.seller_layout)
        rightArrow = findViewById(R.id.right_arrow)
        sellerTitle = findViewById(R.id.seller_title)
        sellerLiveForum = findViewById(R.id.seller_forum)
    }

    fun setItem(item: SytadorSearchAPIResult?) {
        this.item = item
    }

    fun setItemInfo(item: SytadorSearchAPIResult?) {
        if (item != null) {

            // An empty title leaves the previous text in place, so a reused view keeps the earlier
            // item's title.
            if (!TextUtils.isEmpty(item.gdNm)) {
                itemText!!.text = item.gdNm
            }
            // Shows the loading_s drawable as a placeholder while the item image loads.
            Qoo10GlideImageLoader.displayImage(context, item.m4SImageUrl, itemImageView!!, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

            val calculateSellPrice = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.normal)
            // The price is computed as normal goods, with the sold-out and auction flags passed
            // along to shape how it is displayed.
            itemPrice!!.setSellPriceText(calculateSellPrice, item.isSoldOut, PriceUtils.isAuction(item))


            // Replaces any earlier listener, so a tap opens the goods page of the item bound most
            // recently.
            mRootLayout!!.setOnClickListener {
                val webSiteUrl = AppInitializer.sApplicationInfo.webSiteUrl
                // gdNo is inserted as the goodscode query value just as it is, with no URL
                // encoding.
                val url = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s", webSiteUrl, item.gdNo)
                startWebViewActivity(url)
            }
        }
    }

    fun setSellerInfo(item: SytadorSearchAPIResult?) {
        if (item != null) {
            sellerTitle!!.text = item.sellerpShopNickName
            val fellows = context.resources.getString(R.string.seller_shop_info_fellows)
            // The fellows resource is a format pattern filled with followCnt; when the forum is
            // on, " / " and the forum label are appended.
            var fellowsWithForum = String.format(fellows, item.followCnt)
            if (item.isLiveForumOnOff) {
                sellerLiveForum!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.plusitems_sellershopinfo_forumicon, 0)
                fellowsWithForum += " / " + context.resources.getString(R.string.forum)
            } else {
                // Clears the forum icon so that a reused view does not keep it.
                sellerLiveForum!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            sellerLiveForum!!.text = fellowsWithForum


            sellerLayout!!.setOnClickListener { v: View ->
                if (v == sellerLayout) {
                    val url = item.minishopUrl
                    // A null or empty minishopUrl makes the tap do nothing.
                    if (!TextUtils.isEmpty(url)) {
                        startWebViewActivity(url!!)
                    }
                }
            }
        }
    }

    private fun startWebViewActivity(url: String) {
        AppUtils.startActivityWithUrl(context, url)
    }

    interface ViewListener {
        fun onRefresh()
    }
}
