/*
 * Drives one side-menu row that offers cart, orders, account and list shortcuts and shows count
 * badges on cart and orders. setClickListener must be called before any tap is handled. Each tap
 * first asks the subclass to close the drawer through drawerClose, then opens the matching web
 * page 250 ms later. Counts come from PreferenceManager or from the item count API. The fields
 * cartCnt, orderCnt and viewOrderCnt hold the last values drawn, so a badge is redrawn only when
 * its count changes.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.TextView

import com.google.gson.JsonObject

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.sidemenu.search.SideViewHolder
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.RetrofitErrorUtil
import net.sytador.common.views.BadgeView
import net.sytador.common.views.ClickableImageButton

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Every page opened from here gets mCurrentUrl as its second argument, and subclasses must supply
 * drawerClose.
 */
abstract class MainProfileHolder(itemView: View, private val mCurrentUrl: String) : SideViewHolder(itemView), View.OnClickListener {

    private var mBtnCart: ClickableImageButton = itemView.findViewById(R.id.btn_cart)
    private var mBtnOrders: ClickableImageButton = itemView.findViewById(R.id.btn_orders)
    private var mBtnAccount: ClickableImageButton = itemView.findViewById(R.id.btn_account)
    private var mBtnMyList: ClickableImageButton = itemView.findViewById(R.id.btn_my_list)

    private var mTextCart: TextView = itemView.findViewById(R.id.side_my_cart_textview)
    private var mTextOrders: TextView = itemView.findViewById(R.id.side_my_order_textview)
    private var mTextAccount: TextView = itemView.findViewById(R.id.side_my_account_textview)
    private var mTextMyList: TextView = itemView.findViewById(R.id.side_my_list_textview)

    private var mOrderBadge: BadgeView = BadgeView(itemView.context, itemView.findViewById<View>(R.id.side_order_badge))
    private var mCartBadge: BadgeView = BadgeView(itemView.context, itemView.findViewById<View>(R.id.side_cart_badge))

    /**
     * Starts at 0, so if the first stored cart count is also 0, setCartCount returns early and
     * leaves the badge as it was laid out.
     */
    private var cartCnt = 0
    private var orderCnt = 0
    /**
     * Holds the order count the badge shows now, kept apart from orderCnt so setOrderCount can
     * skip a redraw when nothing changed.
     */
    private var viewOrderCnt = 0

    fun setClickListener() {
        mBtnOrders.setOnClickListener(this)
        mBtnAccount.setOnClickListener(this)
        mBtnMyList.setOnClickListener(this)
        mBtnCart.setOnClickListener(this)

        // The row itself gets this listener too, but onClick returns at once for it, so taps on
        // the row background do nothing.
        itemView.setOnClickListener(this)
        mTextOrders.setOnClickListener(this)
        mTextAccount.setOnClickListener(this)
        mTextMyList.setOnClickListener(this)
        mTextCart.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Read before the delay, so the page uses the base URL as it stood at tap time.
        val webSiteUrl = AppInitializer.sApplicationInfo.webSiteUrl
        if (v === itemView) {
            return
        }
        // The close is requested before the page opens; the tapped view is passed on to clickView
        // unchanged.
        drawerClose()

        // A Handler built with no arguments posts to the calling thread's looper, which is the UI
        // thread for click callbacks.
        val handler = Handler()
        handler.postDelayed({ clickView(webSiteUrl, v) }, 250)
    }

    /**
     * Views are matched by identity, and each button leads to the same page as its text label. Any
     * other view opens nothing. The base URL replaces %s as the prefix of each path.
     */
    private fun clickView(webServerUrl: String, v: View) {
        if (v === mBtnOrders) {
            startWebActivity(String.format("%s/gmkt.inc/Mobile/My/Default.aspx", webServerUrl), mCurrentUrl)
        } else if (v === mBtnAccount) {
            startWebActivity(String.format("%s/gmkt.inc/Mobile/My/QAccount.aspx", webServerUrl), mCurrentUrl)
        } else if (v === mBtnMyList) {
            startWebActivity(String.format("%s/gmkt.inc/Mobile/My/ViewToday.aspx", webServerUrl), mCurrentUrl)
        } else if (v === mBtnCart) {
            startWebActivity(String.format("%s/gmkt.inc/Mobile/Order/Cart.aspx", webServerUrl), mCurrentUrl)
        } else if (v === mTextOrders) {
            startWebActivity(String.format("%s/gmkt.inc/Mobile/My/Default.aspx", webServerUrl), mCurrentUrl)
        } else if (v === mTextAccount) {
            startWebActivity(String.format("%s/gmkt.inc/Mobile/My/QAccount.aspx", webServerUrl), mCurrentUrl)
        } else if (v === mTextMyList) {
            startWebActivity(String.format("%s/gmkt.inc/Mobile/My/ViewToday.aspx", webServerUrl), mCurrentUrl)
        } else if (v === mTextCart) {
            startWebActivity(String.format("%s/gmkt.inc/Mobile/Order/Cart.aspx", webServerUrl), mCurrentUrl)
        }
    }

    internal fun setCartCount() {
        // The !! throws if PreferenceManager has no instance for this context.
        val cartCount: Int = PreferenceManager.getInstance(itemView.context)!!.currentCartCount
        if (cartCount == cartCnt) {
            return
        }
        cartCnt = cartCount

        // A count of 0 or below hides the badge. The badge colour depends on whether
        // ServiceNationType.QB is a target nation.
        if (cartCnt > 0) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                mCartBadge.setBadgeBackgroundColor(Color.parseColor("#703fd2"))
            } else {
                mCartBadge.setBadgeBackgroundColor(Color.parseColor("#ff3f47"))
            }
            val margin = DisplayUtils.dpToPixel(22f)
            mCartBadge.setBadgeMargin(margin, 0)
            mCartBadge.badgePosition = 2
            mCartBadge.setTextSize(1, 11.0f)
            mCartBadge.setTextColor(Color.parseColor("#FFFFFF"))
            // Counts of 100 or more are capped in the text, so 150 shows as "99+" and 42 shows as
            // "42".
            if (cartCnt >= 100) {
                mCartBadge.text = "99+"
            } else {
                mCartBadge.text = cartCnt.toString()
            }
            mCartBadge.show(true)

        } else {
            mCartBadge.hide()
        }
    }

    /**
     * Draws the badge from orderCnt, so callers must set orderCnt first.
     */
    internal fun setOrderCount() {
        if (orderCnt > 0) {
            if (viewOrderCnt != orderCnt) {
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    mOrderBadge.setBadgeBackgroundColor(Color.parseColor("#703fd2"))
                } else {
                    mOrderBadge.setBadgeBackgroundColor(Color.parseColor("#ff3f47"))
                }
                val margin = DisplayUtils.dpToPixel(22f)
                mOrderBadge.setBadgeMargin(margin, 0)
                mOrderBadge.badgePosition = 2
                mOrderBadge.setTextSize(1, 11f)
                mOrderBadge.setTextColor(Color.parseColor("#FFFFFF"))
                if (orderCnt >= 100) {
                    mOrderBadge.text = "99+"
                } else {
                    mOrderBadge.text = orderCnt.toString()
                }
                viewOrderCnt = orderCnt
                mOrderBadge.show(true)
            }
        } else {
            // Resetting this means a later positive count never equals it and is always drawn.
            viewOrderCnt = 0
            mOrderBadge.hide()
        }
    }

    abstract fun drawerClose()

    fun requestApiForOrderCount() {
        val context = itemView.context
        // The stored login key is sent as auth_key, and the stored last read date is sent with the
        // call_from tag "SIDE".
        val buyerId: String = PreferenceLoginManager.getInstance(context!!).loginKeyValue
        val lastReadDate: String = PreferenceManager.getInstance(context)!!.getString("qpostLastReadDate")
        val requestBody = JsonObject()
        requestBody.addProperty("auth_key", buyerId)
        requestBody.addProperty("call_from", "SIDE")
        requestBody.addProperty("last_read_date", lastReadDate)
        val responseCall = QooRetrofitClient.getInstance()!!
                .commonApiService
                .getMyItemCount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        responseCall.subscribe(
                { data ->
                    if (data != null && !data.isExistNotice) {
                        val messageCount: Int = data.messageCount
                        val ordersCount: Int = data.shoppingCount
                        // Both counts are stored first, so a later refresh can show them without a
                        // network call.
                        PreferenceManager.getInstance(context)!!.qpostMessageCount = messageCount
                        PreferenceManager.getInstance(context)!!.orderCount = ordersCount

                        if (orderCnt != ordersCount) {
                            orderCnt = ordersCount
                            setOrderCount()
                        }
                        // The cart count does not come from this response. The cart badge is
                        // checked again against the stored value.
                        setCartCount()
                    }
                },
                { t ->
                    t?.printStackTrace()
                    // On any failure a network error dialog is shown, and the badges keep their
                    // last values.
                    RetrofitErrorUtil().showNetworkErrorDialog(context)
                }
        )
    }

    /**
     * Uses only stored counts and makes no request. For example, a stored order count of 3 with
     * orderCnt 0 sets orderCnt to 3 and draws "3".
     */
    fun refresh() {
        setCartCount()
        val storedOrderCount = PreferenceManager.getInstance(itemView.context)!!.orderCount
        if (storedOrderCount != orderCnt) {
            orderCnt = storedOrderCount
            setOrderCount()
        }
    }
}
