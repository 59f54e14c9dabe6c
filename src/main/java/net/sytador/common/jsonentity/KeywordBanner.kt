package net.sytador.common.jsonentity

/**
 * The keyword ad chosen for the search box (see KeywordAdDataHelper): its shown title, its link and
 * its type ("KW", "LC" or "AD").
 */
data class KeywordBanner(val title: String, val link: String, val type: String)
