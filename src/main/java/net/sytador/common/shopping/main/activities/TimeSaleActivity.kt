package net.sytador.common.shopping.main.activities

import net.sytador.common.newweb.ShoppingWebActivity

/**
 * The time-sale page: the web screen showing the deal page given as the "url" extra.
 */
class TimeSaleActivity : ShoppingWebActivity()
