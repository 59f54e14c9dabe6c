/*
 * Shows side-menu entries as a two-column grid of text rows, each with an optional count badge,
 * and turns a tap on a row into navigation. bindData keeps the list in dataList and builds or
 * refreshes SideGridAdapter on it. requestAPIForMyItemCount later fetches counts and writes them
 * into the badgeCount of those same items, so it only updates rows already bound. Every tap first
 * calls the subclass's drawerClose and then starts the target screen 250 ms later through
 * itemView.postDelayed.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.MyItemCountData
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.views.GridAdapterView

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Subclasses supply drawerClose. mCurrentUrl is passed unchanged to startWebActivity for any
 * action that is not one of the fixed scheme strings.
 */
abstract class HomeSideMainQboxHolder(itemView: View, private val mCurrentUrl: String) : MainBaseRecyclerViewAdapter<ArrayList<SideMenuDataList.SecondDepthData>>(itemView) {

    private var mAdapter: SideGridAdapter? = null
    /**
     * This is the list the current adapter was built on. bindData compares it by reference, not by
     * contents, to decide whether a new adapter is needed.
     */
    private var mAdapterData: ArrayList<SideMenuDataList.SecondDepthData>? = null
    private val mGridView: GridAdapterView
    /**
     * This list is shared by bindData, the network callback and getView, and the callback changes
     * its items in place.
     */
    private var dataList = ArrayList<SideMenuDataList.SecondDepthData>()
    private val mRootLayout: LinearLayout

    init {
        mGridView = itemView.findViewById(R.id.side_deal_grid)
        mRootLayout = itemView.findViewById(R.id.side_deal_root)
    }

    /**
     * A null list returns at once and leaves the previous list, adapter and visibility as they
     * were.
     */
    override fun bindData(data: ArrayList<SideMenuDataList.SecondDepthData>?) {
        if (data == null) {
            return
        }
        this.dataList = data
        if (dataList.size <= 0) {
            // Zero padding together with GONE collapses the row, so an empty section takes no
            // space.
            mRootLayout.setPadding(0, 0, 0, 0)
            mRootLayout.visibility = View.GONE
            return
        }
        // Pad to an even count so the two-column grid stays filled
        if (dataList.size % 2 != 0) dataList.add(SideMenuDataList.SecondDepthData("", "", "", "", ""))

        // The adapter is built once per list; later binds of the same list only ask it to redraw
        // and re-measure.
        if (mAdapter == null || mAdapterData !== dataList) {
            mAdapterData = dataList
            mAdapter = SideGridAdapter(itemView.context, 0, dataList)
            mGridView.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
            itemView.requestLayout()
        }
    }

    /**
     * The request body carries the login key, the fixed caller tag "MAIN_SIDE" and the stored
     * last-read date. The call runs on the IO scheduler and the result is handled on the main
     * thread, where views may be touched.
     */
    fun requestAPIForMyItemCount() {
        val loginKey = PreferenceLoginManager.getInstance(context).loginKeyValue
        val qpostLastReadDate = PreferenceManager.getInstance(context).getString("qpostLastReadDate")

        val requestBody = JsonObject()
        requestBody.addProperty("auth_key", loginKey)
        requestBody.addProperty("call_from", "MAIN_SIDE")
        requestBody.addProperty("last_read_date", qpostLastReadDate)
        QooRetrofitClient.getInstance().getCommonApiService().getMyItemCount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data: MyItemCountData? ->
                    if (data == null || data.isExistNotice()) return@subscribe
                    val side_badge_text: String? = data.qboxItemBadgeCount
                    // The badge string is split on commas, and dropLastWhile strips trailing empty
                    // fields. For example, "1,2,," becomes ["1","2"], so the getOrNull checks
                    // below leave counts unchanged when the array is shorter than the index used.
                    val side_badge: Array<String?> = side_badge_text?.split(",".toRegex())!!.dropLastWhile { it.isEmpty() }.toTypedArray()

                    // Items are matched by a case-insensitive substring test on action, so an
                    // action with extra query text still matches its page.
                    for (secondDepthData: SideMenuDataList.SecondDepthData in dataList) {
                        if (secondDepthData.action == null) continue

                        if (secondDepthData.action.lowercase().contains("/gmkt.inc/Mobile/My/ETicketVoucherList.aspx".lowercase())) {
                            // The ninth comma field feeds the e-ticket voucher entry.
                            if (side_badge.getOrNull(8) != null) secondDepthData.badgeCount = side_badge[8]?.toInt()!!
                        }

                        if (secondDepthData.action.lowercase().contains("/gmkt.inc/Mobile/My/ClaimList.aspx".lowercase())) {
                            // The third comma field feeds the claim list entry.
                            if (side_badge.getOrNull(2) != null) secondDepthData.badgeCount = side_badge[2]?.toInt()!!
                        }

                        // 위시 리스트 데이터
                        if (secondDepthData.action.lowercase().contains("/gmkt.inc/Mobile/My/WishList.aspx".lowercase())) {
                            if (data.wishListCount != null) {
                                // Wish-list and dash counts come from their own response fields,
                                // not from the comma string.
                                secondDepthData.badgeCount = Integer.valueOf(data.wishListCount)
                            }
                        }

                        // Qdash 데이터
                        if (secondDepthData.action.lowercase().contains("/gmkt.inc/Mobile/My/DashList.aspx".lowercase())) {
                            if (data.dashListCount != null) {
                                secondDepthData.badgeCount = data.dashListCount.toInt()
                            }
                        }

                    }
                    // The items were changed in place, so the grid must be told to redraw them.
                    mGridView.notifyDataSetChanged()
                }) { throwable: Throwable? ->
                    throwable?.printStackTrace()}
    }

    /**
     * Caps the shown number. For example, 150 gives "99+", 7 gives "7" and 0 gives an empty
     * string.
     */
    private fun getBadgeCountToString(count: Int): String {
        if (count > 99) return "99+"
        return if (count == 0) "" else "" + count
    }

    /**
     * The resource argument and the recycled convertView are not used. Every row is built in code
     * on each getView call.
     */
    inner class SideGridAdapter(mContext: Context, resource: Int, mDatas: ArrayList<SideMenuDataList.SecondDepthData>) : ArrayAdapter<SideMenuDataList.SecondDepthData>(mContext, resource, mDatas) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)

            // This shadows the parameter, so a new 40dp-high row is created every time.
            val convertView = LinearLayout(context)
            convertView.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(40f)))
            convertView.setBackgroundResource(R.drawable.main_side_menu_text)
            convertView.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)

            val contentsLayer = LinearLayout(context)
            contentsLayer.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            contentsLayer.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
            contentsLayer.setPadding(DisplayUtils.dpToPixel(14f), 0, DisplayUtils.dpToPixel(14f), 0)
            contentsLayer.setOrientation(LinearLayout.HORIZONTAL)

            val label: TextView = TextView(context)
            val textParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            label.setLayoutParams(textParam)
            label.setTextColor(Color.parseColor("#1c1c1c"))
            label.setGravity(Gravity.CENTER_VERTICAL)
            label.setMaxLines(2)
            label.setEllipsize(TextUtils.TruncateAt.END)
            label.setClickable(false)

            var title = ""
            // An item with a null action gets an empty title and no click listener.
            if (item != null && item.action != null) {
                // The title comes from the language data under a key built from seqNo, with
                // item.title also passed in.
                title = LanguageDataHelper.getInstance().getContentsMultiLangRes("ContentsHomeSideMenuButton2", "" + item.seqNo, item.title)

                convertView.setOnClickListener {
                    // The trim removes every character at or below a space before the action is
                    // compared with the fixed scheme strings.
                    when (item
                            .action.trim({ it <= ' ' })) {
                        "qoo10://todaysale" -> startActivity(ShoppingWebActivity::class.java, "/gmkt.inc/Mobile/deal/todayssale.aspx")

                        "qoo10://timesale" -> startActivity(TimeSaleActivity::class.java, "/gmkt.inc/Mobile/Deal/TimeSale.aspx")
                        "qoo10://dailydeal" -> startActivity(DailyDealActivity::class.java, "/gmkt.inc/Mobile/Deal/DailyDeal.aspx")
                        "qoo10://groupbuy" -> startActivity(ShoppingWebActivity::class.java, "/gmkt.inc/Mobile/Deal/GroupBuy.aspx")
                        else -> {
                            drawerClose()
                            // For any other action the drawer closes now. The web screen opens 250
                            // ms later with the trimmed action and mCurrentUrl.
                            val target = item.action.trim({ it <= ' ' })
                            itemView.postDelayed({ startWebActivity(target, mCurrentUrl, true) }, 250)
                        }
                    }
                }
            }

            label.setText(title)
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPixel(14f).toFloat())
            contentsLayer.addView(label)

            //set count layer
            if (dataList.get(position).action != null && dataList.get(position).badgeCount > 0) {
                val iconLayer = FrameLayout(context)
                val layerParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layerParam.setMargins(DisplayUtils.dpToPixel(10f), 0, 0, 0)
                iconLayer.setLayoutParams(layerParam)
                // With 9dp of padding top and bottom in a 40dp row, the badge background is 22dp
                // high. adjustViewBounds sets its width from the image's aspect ratio.
                iconLayer.setPadding(0, DisplayUtils.dpToPixel(9f), 0, DisplayUtils.dpToPixel(9f))

                val iconBg: ImageView = ImageView(context)
                iconBg.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
                iconBg.setAdjustViewBounds(true)
                iconBg.setImageResource(R.drawable.countbg)
                iconLayer.addView(iconBg)

                val countLabel: TextView = TextView(context)
                val textLayerParam = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textLayerParam.gravity = Gravity.CENTER
                countLabel.setLayoutParams(textLayerParam)
                countLabel.setTextColor(Color.parseColor("#ffffff"))
                // The text size is given in pixels after a dp conversion, so it scales with screen
                // density like the label.
                countLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPixel(12f).toFloat())
                countLabel.setText(getBadgeCountToString(dataList.get(position).badgeCount))
                iconLayer.addView(countLabel)
                contentsLayer.addView(iconLayer)
            }
            convertView.addView(contentsLayer)
            return convertView
        }
    }

    /**
     * Every navigation path calls this before its delayed start.
     */
    abstract fun drawerClose()

    /**
     * The tracking data is cleared just before the plain intent starts, once the 250 ms delay has
     * passed.
     */
    private fun startActivity(activity: Class<*>) {
        drawerClose()

        itemView.postDelayed({
            PreferenceManager.getInstance(context).setTrackingData("", "")
            val intent = Intent(itemView.context, activity)
            itemView.context.startActivity(intent)
        } , 250)

    }

    /**
     * The url extra is the site root followed by the endpoint, for example root +
     * "/gmkt.inc/Mobile/Deal/TimeSale.aspx". The root is read before the delay and the intent is
     * sent after it.
     */
    private fun startActivity(activity: Class<*>, endPoint: String) {
        val rootUrl = AppInitializer.sApplicationInfo.webSiteUrl.toString()

        drawerClose()
        itemView.postDelayed({
            PreferenceManager.getInstance(context).setTrackingData("", "")
            val intent = Intent(itemView.context, activity)
            intent.putExtra("url", rootUrl + endPoint)
            itemView.context.startActivity(intent)
        } , 250)
    }
}
