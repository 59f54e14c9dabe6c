package net.sytador.common.shopping.activities

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * TEMP (settings): the members CommSettingView calls, until home's ShoppingMainActivity is in the
 * build. Delete this file when it is.
 */
open class ShoppingMainActivity : AppCompatActivity() {
    fun setMainStart(start: Boolean) {}

    companion object {
        var mainContext: Context? = null
    }
}
