package net.sytador.common.views

import net.sytador.common.jsonentity.QooboApiParams

/**
 * What the recommendation popup hands to its list: the request it made, the banner number of the
 * nation, and closing the popup.
 */
interface QooboListener {
    fun getApiParam(): QooboApiParams?

    fun getBannerNo(): String

    fun onDismiss()
}
