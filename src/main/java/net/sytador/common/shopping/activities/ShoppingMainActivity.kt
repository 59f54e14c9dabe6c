/*
 * Builds the home screen in onCreate and wires its parts together. HomeContentsView gets the
 * header, the bottom bar and the lounge view. The bottom bar's side menu request and this screen's
 * SideMenuListener both refresh the side menu and then open the drawer. The home list loads on the
 * first onResume, or again after setMainStart(false), and its timer runs only between onResume and
 * onPause. The companion's mainContext points to this instance from onCreate until its own
 * onDestroy.
 */
package net.sytador.common.shopping.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.shopping.main.activities.HomeContentsView
import net.sytador.common.shopping.main.lounge.LoungeView
import net.sytador.common.shopping.main.qmessageview.QMessageViewData
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView
import net.sytador.common.utils.AppUtils
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HomeHeaderView

/**
 * The home screen: the home list (HomeContentsView), the bottom bar, the side menu in a drawer,
 * the scroll-to-top button and the Q message bubble.
 */
open class ShoppingMainActivity : EventBusActivity(), HomeContentsView.SideMenuListener {
    /**
     * Public and lateinit: it is set in onCreate, and reading it earlier throws.
     */
    lateinit var homeContentsView: HomeContentsView
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var sideMenuView: HomeSideMenuView
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var scrollTopButton: View
    private lateinit var qMessageView: TextView

    /** False until the home list has been loaded; set back to false to reload it on resume. */
    private var isMainStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new home screen takes this over; onDestroy clears it only while it still points
        // here.
        mainContext = this
        setContentView(R.layout.shopping_activity_main)
        drawerLayout = findViewById(R.id.home_drawer_layout)
        homeContentsView = HomeContentsView(this)
        findViewById<ViewGroup>(R.id.home_contents_container).addView(homeContentsView)
        homeContentsView.setSideMenuListener(this)
        // This bottom bar is the same view looked up again below, so the home list and this screen
        // control one bar.
        homeContentsView.setHeaderBottomView(HomeHeaderView(this), findViewById(R.id.home_bottom_navigation), LoungeView(this))

        sideMenuView = findViewById(R.id.home_side_menu)
        sideMenuView.setDrawerLayout(drawerLayout)

        qMessageView = findViewById(R.id.home_q_message)
        bottomNavigationView = findViewById(R.id.home_bottom_navigation)
        // A side menu request from the bottom bar takes the same path as one from the home list.
        bottomNavigationView.setSideMenuListener { onSideMenuOpen() }
        bottomNavigationView.setPageType(BottomNavigationView.MAIN_PAGE)
        bottomNavigationView.qooboButtonActivate(true)
        // The empty bodies below make those buttons do nothing on the home screen.
        bottomNavigationView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun goBack() = finish()
            override fun closeSideMenu() = drawerLayout.closeDrawer(GravityCompat.START)
            override fun startHistory() = AppUtils.goHistory(this@ShoppingMainActivity)
            override fun startLive10Story() {}
            // The Qoobo popup opens with the first ship-to nation.
            override fun prepareToOpenQoobo() = bottomNavigationView.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(applicationContext))
            override fun openTodayList() {}
            override fun share() {}
        })
        bottomNavigationView.setQMessageUpdateListener(object : BottomNavigationView.QMessageUpdateListener {
            override fun qMessageData(data: QMessageViewData) {
                qMessageView.text = data.message
                // The click listener is replaced with each message, so the bubble links to the
                // last message received.
                qMessageView.setOnClickListener { AppUtils.startActivityWithUrl(this@ShoppingMainActivity, data.linkUrl) }
                // Shown at once, even if isQMessageViewShow hid it before; a later call with false
                // hides it again.
                qMessageView.visibility = View.VISIBLE
            }
        })

        scrollTopButton = findViewById(R.id.home_scroll_top)
        scrollTopButton.setOnClickListener { homeContentsView.scrollTop() }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before loading, so later resumes only restart the timer until
        // setMainStart(false) clears it.
        if (!isMainStart) {
            isMainStart = true
            homeContentsView.loadMainContents()
        }
        // Paired with stopTimer in onPause, so the home list's timer runs only while the screen is
        // in front.
        homeContentsView.startTimer()
        // the signed-in user's cart, order and box badges and the message bubble
        bottomNavigationView.syncBadgeCount()
    }

    override fun onPause() {
        super.onPause()
        homeContentsView.stopTimer()
    }

    override fun onDestroy() {
        // The home list and the bottom bar are released before mainContext is cleared and the
        // activity is destroyed.
        homeContentsView.onDestroy()
        bottomNavigationView.onDestroyView()
        // Identity check: an older instance destroyed after a newer one was created leaves the
        // newer reference in place.
        if (mainContext === this) mainContext = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // With the drawer open, back only closes it; the screen closes on the next back press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 99 (the home's search bar) returns a search keyword, which opens its results.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // A result without a keyword does nothing. A keyword opens the total search with it.
            data?.getStringExtra("keyword")?.let { startSearchTotalActivity(it, true) }
        }
    }

    override fun onSideMenuOpen() {
        // Refreshed before opening, so the drawer opens on current side menu content.
        sideMenuView.refresh(true)
        drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Left empty: the home screen records no referer here.
     */
    override fun recodeReferer(isResume: Boolean) {}

    fun showScrollButton() {
        scrollTopButton.visibility = View.VISIBLE
    }

    fun hideScrollButton() {
        scrollTopButton.visibility = View.GONE
    }

    /**
     * Shows the Q message bubble while the home header is fully expanded, when there is a message.
     */
    fun isQMessageViewShow(show: Boolean) {
        // For example, show true with empty text still hides the bubble, so an empty bubble never
        // appears.
        qMessageView.visibility = if (show && !TextUtils.isEmpty(qMessageView.text)) View.VISIBLE else View.GONE
    }

    fun setMainStart(start: Boolean) {
        // Passing false makes the next onResume load the home list again.
        isMainStart = start
    }

    companion object {
        /** The home screen while it exists. */
        @JvmStatic
        var mainContext: Context? = null
    }
}
