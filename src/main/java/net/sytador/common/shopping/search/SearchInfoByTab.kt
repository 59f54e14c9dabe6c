package net.sytador.common.shopping.search

/**
 * The sort and category choices of each tab of the total search (deals, wholesales, shops,
 * brands); SearchTotalDataHelper sends them with the tab requests.
 */
class SearchInfoByTab {
    class Category(var categoryCode: String = "", var categoryName: String = "")

    var currentSortDeals: String = ""
    var categoryByDeals: Category = Category()
    var currentSortWholesales: String = ""
    var categoryByWholesales: Category = Category()
    var sellerCountryByShops: Category = Category()
    /** "Y" sorts shops by distance. */
    var currentSortShops: String = "N"
    var currentSortBrands: String = ""
    var isOfficialByBrands: Boolean = false
}
