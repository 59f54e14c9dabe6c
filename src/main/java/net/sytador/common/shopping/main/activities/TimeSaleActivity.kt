/*
 * Shows the time-sale deals as one flat list built from up to three sections held in mInfo: the
 * running sale, then the two coming ones. requestItems sets up the helper and subscribes this
 * activity to it, and replies arrive through update. A TimeSaleInfo reply stores the info,
 * rebuilds the rows and scrolls to the selected goods. A "more" reply replaces the running section
 * and rebuilds again.
 */
package net.sytador.common.shopping.main.activities

import java.util.Observable
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.jsonentity.TimeSaleInfo
import net.sytador.common.shopping.main.timesale.TimeSaleDataHelper

/**
 * Time-sale list: the running sale, then the two coming ones, from TimeSaleDataHelper.
 */
class TimeSaleActivity : DealListActivity() {

    private lateinit var mHelper: TimeSaleDataHelper
    private var mInfo: TimeSaleInfo? = null

    override fun requestItems() {
        // The observer, fit and bid are all set before requestItemAPI is called, so update
        // receives the reply to that request.
        mHelper = TimeSaleDataHelper.getInstance(this)!!
        mHelper.addObserver(this)
        mHelper.setFitItems(mFit)
        mHelper.setBid(mBid)
        mHelper.requestItemAPI(mCategory, mGender)
    }

    override fun requestMoreItems() = mHelper.requestItemMoreAPI()

    override fun isMoreVisible(): Boolean = mHelper.isMoreVisible()

    override fun removeObserver() {
        // mHelper is set only in requestItems, so this guard covers a teardown that happens before
        // any request.
        if (::mHelper.isInitialized) mHelper.deleteObserver(this)
    }

    override fun update(o: Observable?, arg: Any?) {
        // Events that onCommonEvent reports as handled stop here.
        if (onCommonEvent(arg)) return
        when (arg) {
            is TimeSaleInfo -> {
                mInfo = arg
                showInfo()
                // The index is relative to the list that holds the item.
                val index = mHelper.selectedTimeSaleItem(mSelectedGdNo)
                if (index >= 0) {
                    var offset = 0
                    // The offset adds up the sizes of the earlier sections that are present. A
                    // section is used only if its own item at index has the selected number.
                    // Example: running section 5 items, first coming section 4, and index 2
                    // matching in the coming one gives list position 5 + 2 = 7.
                    for (list in sections()) {
                        if (index < list.size && list[index].gdNo == mSelectedGdNo) {
                            scrollToItem(offset + index)
                            break
                        }
                        offset += list.size
                    }
                }
            }
            // The grown running list after "more".
            is MobileAppDealItems -> {
                mInfo?.setOnGoingItem(arg)
                showInfo()
            }
        }
    }

    /**
     * Missing sections are skipped, so offsets and rows count only the sections that exist.
     */
    private fun sections(): List<MobileAppDealItems> =
            listOfNotNull(mInfo?.onGoing, mInfo?.upComing1, mInfo?.upComing2)

    private fun showInfo() {
        val rows = ArrayList<MobileAppDealItem>()
        sections().forEach { rows.addAll(it) }
        showItems(rows)
    }
}
