package net.sytador.common.shopping.search

import net.sytador.qlibrary.contents.ContentsLoadData

/**
 * Loaded contents handed to GroupCategoryDataPresenter's observers with the kind of request that
 * asked for them (the presenter's REQUEST_* values).
 */
data class ContentsObserveData(val requestType: Int, val loadData: ContentsLoadData?, val data: Any?)
