package net.sytador.common.shopping.main.activities

import net.sytador.common.newweb.ShoppingWebActivity

/**
 * The daily-deal page: the web screen showing the deal page given as the "url" extra.
 */
class DailyDealActivity : ShoppingWebActivity()
