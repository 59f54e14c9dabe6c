package net.sytador.common.shopping.activities

import net.sytador.common.newweb.ShoppingWebActivity

/**
 * The cart page ("url" from the caller) in its own screen, so the bottom bar and the web screen
 * can tell it apart.
 */
class CartActivity : ShoppingWebActivity()
