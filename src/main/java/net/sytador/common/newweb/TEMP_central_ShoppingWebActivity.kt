package net.sytador.common.newweb

import androidx.appcompat.app.AppCompatActivity

/** TEMP (central): stands for the first-commit ShoppingWebActivity.java until it is in the build. */
open class ShoppingWebActivity : AppCompatActivity() {
    open val currentUri: String get() = ""
    fun scrollToTop() {}
    fun scrollToTop(path: String?) {}
}
