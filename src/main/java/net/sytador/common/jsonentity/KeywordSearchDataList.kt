package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Reply of ACKeywordSearch: the auto-complete keywords for the typed text.
 */
data class KeywordSearchDataList(@SerializedName("keyword_list") val keywordList: List<String>?) : JsonBaseObject()
