package net.sytador.common.shopping.main

import net.sytador.common.jsonentity.MobileAppDealItems

/**
 * What the deal-list screens ask of their data helpers (time sale, daily deal, group buy).
 */
interface FragmentDataHelperInterface {
    fun setBeforeTrackingData(beforeNo: String, beforeValue: String)

    fun requestItemAPI(ctg: String)

    fun requestItemAPI(ctg: String, gender: String)

    fun requestItemMoreAPI()

    fun getLastPriority(): Int

    fun getLastGoodsNos(lastPriority: Int): String

    fun clearCache()

    fun doesHaveCacheData(ctg: String): Boolean

    fun doesHaveCacheData(ctg: String, gender: String, shipTo: String): Boolean

    fun putMoreList(list: MobileAppDealItems)
}
