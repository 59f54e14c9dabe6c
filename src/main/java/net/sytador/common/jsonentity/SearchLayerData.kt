/*
 * Bundles the search history and the hot keywords for one search layer.
 */
package net.sytador.common.jsonentity

data class SearchLayerData(val historyData: ArrayList<String>? = null, val hotKeywordData: ArrayList<ACKeywordResult>? = null) {

    /**
     * Returns false for both a null list and an empty list, so callers need no separate null
     * check.
     */
    fun hasHistoryData(): Boolean {
        return historyData != null && historyData.size > 0
    }

    fun hasHotKeywordData(): Boolean {
        return hotKeywordData != null && hotKeywordData.size > 0
    }

    val hotKeywordSize: Int
        get() = if (hotKeywordData != null) hotKeywordData.size else 0

}
