/*
 * Holds three search inputs that may be null and returns each as a non-null string, using empty
 * text when missing. getUri adds keyword, page_type and start_page to a given base, in that order.
 */
package net.sytador.common.shopping.main.section

import net.sytador.qlibrary.utils.UriHelper

class SearchParams(rawKeyword: String?, rawStartPage: String?, rawPageType: String?) {

    private val rawKeyword: String? = rawKeyword
    private val rawStartPage: String? = rawStartPage
    private val rawPageType: String? = rawPageType

    val keyword: String
        get() {
            return if (rawKeyword != null) rawKeyword
            else ""
        }

    val startPage: String
        get() {
            return if (rawStartPage != null) rawStartPage
            else ""
        }

    val pageType: String
        get() {
            return if (rawPageType != null) rawPageType
            else ""
        }

    /**
     * The URI reads the getters, not the raw fields, so a null input is sent as an empty value.
     */
    fun getUri(header: String): String {
        val uriHelper = UriHelper(header)
        uriHelper.addParameter("keyword", keyword, true)
        uriHelper.addParameter("page_type", pageType, true)
        uriHelper.addParameter("start_page", startPage, true)
        return uriHelper.getUri().toString()

    }

}
