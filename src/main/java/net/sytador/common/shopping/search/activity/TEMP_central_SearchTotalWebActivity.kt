package net.sytador.common.shopping.search.activity

import net.sytador.common.newweb.ShoppingWebActivity

/** TEMP (central): stands for the first-commit SearchTotalWebActivity.kt until it is in the build. */
class SearchTotalWebActivity : ShoppingWebActivity()
