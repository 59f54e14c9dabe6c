package net.sytador.common.shopping.search.activity

import androidx.appcompat.app.AppCompatActivity

/** TEMP (central): until search's SearchCategoryActivity lands. */
class SearchCategoryActivity : AppCompatActivity()

/** TEMP (central): until search's SearchTotalActivity lands. */
class SearchTotalActivity : AppCompatActivity()
