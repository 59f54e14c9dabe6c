package net.sytador.common.shopping.search

/**
 * Implemented by the category search screen: applies a classification property chosen in
 * CategoryClassificationAdapter.
 */
interface SearchFilter {
    fun onApplyClassificationProperty(propertyName: String?, categorySpecificNo: String?)
}
