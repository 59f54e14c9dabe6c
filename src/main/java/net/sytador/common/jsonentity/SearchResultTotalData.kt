package net.sytador.common.jsonentity

/**
 * Everything the total search has loaded for the current keyword: the items of all pages so far,
 * the other search information and the keyword's recent purchases.
 */
class SearchResultTotalData {
    val searchItems = ArrayList<Any>()
    var searchOtherInfo: SearchOtherInfoResult? = null
        private set
    var recentPurchaseItemList: List<RecentPurchaseItem> = emptyList()
        private set

    /** An initial search replaces the items; a later page is appended. */
    fun setSearchResultData(result: SearchItemsResult, isInitialSearch: Boolean) {
        if (isInitialSearch) searchItems.clear()
        result.searchItems?.let { searchItems.addAll(it) }
    }

    fun setSearchOtherInfoData(result: SearchOtherInfoResult) {
        searchOtherInfo = result
    }

    fun setRecentPurchaseItemList(list: List<RecentPurchaseItem>) {
        recentPurchaseItemList = list
    }
}
