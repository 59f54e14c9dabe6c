/*
 * Holds a trending-keyword banner's image URL and the URL opened on tap.
 */
package net.sytador.common.shopping.main.trendingkeyword.data

data class TrendKeywordBannerData(val bannerImageUrl: String, val bannerImageConnectUrl: String)
