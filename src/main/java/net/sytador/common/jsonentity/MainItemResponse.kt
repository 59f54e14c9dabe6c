package net.sytador.common.jsonentity

/**
 * Reply of GetShoppingAppMainItem_720. It is a MainItemDataList, so GetShoppingAppMainItem hands it
 * to its subclass's onComplete(MainItemDataList).
 */
class MainItemResponse : MainItemDataList()
