package net.sytador.common.shopping.search.activity

import androidx.appcompat.app.AppCompatActivity

/** TEMP (central): until search's ImageSearchResultActivity lands. */
class ImageSearchResultActivity : AppCompatActivity()
