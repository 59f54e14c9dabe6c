/*
 * Holds two mutable strings, gdNo and auctionNo, for one wish item.
 */
package net.sytador.common.shopping.main.section

class WishItemData(var gdNo: String, var auctionNo: String)
