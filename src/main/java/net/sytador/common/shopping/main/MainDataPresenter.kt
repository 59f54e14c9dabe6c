package net.sytador.common.shopping.main

import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.KeywordBanner
import net.sytador.common.shopping.main.data.MainGuideBannerList

/**
 * Loads the home data for a MainViewController and keeps what the view reads back.
 */
interface MainDataPresenter {
    val loungeBanner: List<BannerInfo>?
    val mainGuideBanner: MainGuideBannerList?
    val keywordBanner: KeywordBanner?

    fun requestData()
    fun requestDataByRefresh()
    fun loadKeywordContents()
    fun requestNewsApiData(moveTweetView: Boolean)
    fun setNewDataDirty(dirty: Boolean)
    fun clear()
}
