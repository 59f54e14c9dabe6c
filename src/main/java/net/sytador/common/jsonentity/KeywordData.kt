package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * A keyword row of the search screen: a recommended keyword from the contents file, or a history
 * entry made with initKeywords. The shown text falls back to the keyword itself.
 */
class KeywordData {
    @SerializedName("keyword")
    var keyword: String? = null

    @SerializedName("title")
    var title: String? = null

    fun initKeywords(keyword: String, title: String) {
        this.keyword = keyword
        this.title = title
    }

    val displayText: String get() = if (title.isNullOrEmpty()) keyword ?: "" else title!!
}
