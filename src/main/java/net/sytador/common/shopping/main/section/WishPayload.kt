/*
 * Callback contract for reporting a changed wish item as WishItemData.
 */
package net.sytador.common.shopping.main.section

interface WishPayload {
    fun onWishChanged(wishItem: WishItemData)
}
