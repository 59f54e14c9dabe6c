package net.sytador.common.shopping.activities

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/** TEMP (central): until home's ShoppingMainActivity lands. mainContext/setMainStart: TEMP (settings), CommSettingView calls them. */
open class ShoppingMainActivity : AppCompatActivity() {
    fun setMainStart(start: Boolean) {}

    companion object {
        var mainContext: Context? = null
    }
}
