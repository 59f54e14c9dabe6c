package net.sytador.common.shopping.main.groupbuy

/**
 * Sort order of the group-buy list; the parameter name is sent as sort_type.
 */
enum class GroupBuySortType(private val parameterName: String) {
    POPULAR("popular");

    fun getParameterName(): String = parameterName
}
