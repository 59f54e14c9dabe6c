/*
 * Fills the shared deal list screen from the DailyDealDataHelper singleton. requestItems registers
 * this screen as an observer and hands the helper the fit, bid, category and gender that were read
 * from the URL. update first lets onCommonEvent take string and Throwable events. It then shows
 * the first list and scrolls to the selected goods, or shows a grown list or an empty one.
 */
package net.sytador.common.shopping.main.activities

import java.util.Observable
import net.sytador.common.jsonentity.DailyDealInfo
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.shopping.main.dailydeal.DailyDealDataHelper

/**
 * Daily-deal list from DailyDealDataHelper.
 */
class DailyDealActivity : DealListActivity() {

    private lateinit var mHelper: DailyDealDataHelper

    override fun requestItems() {
        mHelper = DailyDealDataHelper.getInstance(this)
        mHelper.addObserver(this)
        mHelper.setFitItems(mFit)
        mHelper.setBid(mBid)
        mHelper.requestItemAPI(mCategory, mGender)
    }

    override fun requestMoreItems() = mHelper.requestItemMoreAPI()

    override fun isMoreVisible(): Boolean = mHelper.isMoreVisible()

    override fun removeObserver() {
        // The isInitialized guard covers the case where mHelper was never assigned, because only
        // requestItems sets it.
        if (::mHelper.isInitialized) mHelper.deleteObserver(this)
    }

    override fun update(o: Observable?, arg: Any?) {
        if (onCommonEvent(arg)) return
        when (arg) {
            is DailyDealInfo -> {
                showItems(arg.dealItemsList)
                // Called before selectedGdNoPosition is read. scrollToItem ignores any position
                // below 0 or at or beyond the adapter's item count.
                mHelper.selectedMainDailyDealItem(mSelectedGdNo)
                scrollToItem(mHelper.selectedGdNoPosition)
            }
            // The grown list after "more".
            is MobileAppDealItems -> showItems(arg)
            // A notice reply.
            null -> showItems(null)
        }
    }
}
