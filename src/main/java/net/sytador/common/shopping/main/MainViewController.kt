/*
 * Declares what the home screen's host asks of the home list view: loading and reloading contents
 * with or without cache, gender and login changes, scrolling and its three vertical measures,
 * timers, loading state, news requests, and wiring of the header, bottom navigation and lounge
 * views. It declares only methods and holds no state of its own.
 */
package net.sytador.common.shopping.main

import android.view.View

import net.sytador.common.jsonentity.QstyleHeaderMenuList
import net.sytador.common.shopping.main.activities.HomeContentsView
import net.sytador.common.shopping.main.lounge.LoungeView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HomeHeaderView

/**
 * What the home screen host asks of the view that shows the home list.
 */
interface MainViewController {
    fun setScrollCallbackListener(listener: ObservableScrollViewCallbacks)
    fun loadMainContents()
    fun loadKeywordData()
    fun loadMainContentsWithoutCache()
    fun updateGender(gender: String)
    fun resetFlags()
    fun resetHome(withCache: Boolean)
    fun scrollTop()
    fun startTimer()
    fun stopTimer()
    fun onDestroy()
    /**
     * The return type is nullable, so callers must handle a view that has no Scrollable.
     */
    fun getScrollable(): Scrollable?
    fun computeVerticalScrollExtent(): Int
    fun computeVerticalScrollOffset(): Int
    fun computeVerticalScrollRange(): Int
    fun showLoading()
    fun clearTopMenuData()
    fun requestNewsAPi()
    fun loginStateChanged(changed: Boolean)
    fun getView(): View
    fun setViewListener(viewListener: HomeContentsView.ViewListener?)
    fun bindMenuData(data: QstyleHeaderMenuList?)
    fun setViewPagerPosition(position: Int)
    fun setHeaderBottomView(header: HomeHeaderView, bottom: BottomNavigationView, loungeView: LoungeView)
}
