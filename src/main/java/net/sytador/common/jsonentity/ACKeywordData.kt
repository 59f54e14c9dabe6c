/*
 * Pairs a keyword with an index, defaulting to empty and -1.
 */
package net.sytador.common.jsonentity

data class ACKeywordData(val keyword: String = "", val index: Int = -1)
