package net.sytador.common.shopping.sidemenu.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainQboxHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainShareHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainSignHolder
import net.sytador.common.shopping.sidemenu.holder.MainProfileHolder
import net.sytador.common.utils.managers.PreferenceLoginManager

/**
 * The side menu in the drawer of the home and web screens: profile shortcuts, the deal buttons
 * with their badge counts, the share link, sign in/out and the settings entry. Every block closes
 * the drawer before it opens a page.
 */
class HomeSideMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var drawerLayout: DrawerLayout? = null
    private var currentUrl = ""
    private val container: ViewGroup
    private var profileHolder: MainProfileHolder? = null
    private var qboxHolder: HomeSideMainQboxHolder? = null
    private var shareHolder: HomeSideMainShareHolder? = null
    private var signHolder: HomeSideMainSignHolder? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_side_menu, this, true)
        container = findViewById(R.id.home_side_menu_container)
        findViewById<View>(R.id.home_side_menu_setting).setOnClickListener {
            drawerClose()
            // The settings screen belongs to another part of the app; it is started by name.
            context.startActivity(Intent().setClassName(context, SETTING_ACTIVITY))
        }
        buildBlocks()
    }

    fun setDrawerLayout(drawerLayout: DrawerLayout?) {
        this.drawerLayout = drawerLayout
    }

    /**
     * The page the web screen shows; the menu does not reopen it.
     */
    fun setmCurrentUrl(url: String?) {
        currentUrl = url ?: ""
        buildBlocks()
    }

    /**
     * Shows the login state and, when forced or logged in, asks the server for the badge counts
     * and the share link again.
     */
    fun refresh(force: Boolean) {
        signHolder?.bindView()
        profileHolder?.refresh()
        if (force || PreferenceLoginManager.getInstance(context).isLogin) {
            profileHolder?.requestApiForOrderCount()
            qboxHolder?.requestAPIForMyItemCount()
            shareHolder?.setData()
        }
    }

    private fun drawerClose() {
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    private fun inflate(layout: Int): View {
        val view = LayoutInflater.from(context).inflate(layout, container, false)
        container.addView(view)
        return view
    }

    private fun buildBlocks() {
        container.removeAllViews()
        profileHolder = object : MainProfileHolder(inflate(R.layout.side_mymenu_view), currentUrl) {
            override fun drawerClose() = this@HomeSideMenuView.drawerClose()
        }.also { it.setClickListener() }
        qboxHolder = object : HomeSideMainQboxHolder(inflate(R.layout.side_main_qbox), currentUrl) {
            override fun drawerClose() = this@HomeSideMenuView.drawerClose()
        }.also { it.bindData(dealMenu()) }
        shareHolder = object : HomeSideMainShareHolder(inflate(R.layout.side_main_share), currentUrl) {
            override fun drawerClose() = this@HomeSideMenuView.drawerClose()
        }
        signHolder = object : HomeSideMainSignHolder(inflate(R.layout.side_main_sign), currentUrl) {
            override fun drawerClose() = this@HomeSideMenuView.drawerClose()
        }.also { it.bindView() }
    }

    /**
     * The deal buttons (app schemes the block opens natively) and the my-page lists that get badge
     * counts.
     */
    private fun dealMenu(): ArrayList<SideMenuDataList.SecondDepthData> {
        val site = AppInitializer.sApplicationInfo.webSiteUrl
        return arrayListOf(
                SideMenuDataList.SecondDepthData("1", context.getString(R.string.side_menu_todays_sale), "qoo10://todaysale", "", ""),
                SideMenuDataList.SecondDepthData("2", context.getString(R.string.menu_time_sale), "qoo10://timesale", "", ""),
                SideMenuDataList.SecondDepthData("3", context.getString(R.string.menu_daily_deal), "qoo10://dailydeal", "", ""),
                SideMenuDataList.SecondDepthData("4", context.getString(R.string.all_groupbuy_title), "qoo10://groupbuy", "", ""),
                SideMenuDataList.SecondDepthData("5", context.getString(R.string.side_menu_wish_list), "$site/gmkt.inc/Mobile/My/WishList.aspx", "", ""),
                SideMenuDataList.SecondDepthData("6", context.getString(R.string.side_menu_claim), "$site/gmkt.inc/Mobile/My/ClaimList.aspx", "", ""),
                SideMenuDataList.SecondDepthData("7", context.getString(R.string.side_menu_eticket), "$site/gmkt.inc/Mobile/My/ETicketVoucherList.aspx", "", ""),
                SideMenuDataList.SecondDepthData("8", context.getString(R.string.side_menu_dash_list), "$site/gmkt.inc/Mobile/My/DashList.aspx", "", ""))
    }

    companion object {
        private const val SETTING_ACTIVITY = "net.sytador.common.shopping.activities.SettingActivity"
    }
}
