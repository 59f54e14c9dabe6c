package net.sytador.common.jsonentity

import net.sytador.common.shopping.search.SearchTotalDataHelper

/**
 * An empty item search result: what the total search shows when the item request times out.
 */
class SearchResultData : SearchItemsResult(), SearchTotalDataHelper.MainDatable
