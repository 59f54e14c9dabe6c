package net.sytador.common.jsonentity

/**
 * Search reply; callers read its notice flag.
 */
open class SearchOtherInfoResult : JsonBaseObject()
