package net.sytador.common.jsonentity

import net.sytador.common.shopping.search.SearchTotalDataHelper

/**
 * Search reply; callers read its notice flag.
 */
open class SearchOtherInfoResult : JsonBaseObject(), SearchTotalDataHelper.MainDatable
