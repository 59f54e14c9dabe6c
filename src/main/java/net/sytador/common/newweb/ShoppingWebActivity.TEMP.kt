package net.sytador.common.newweb

import androidx.appcompat.app.AppCompatActivity

/**
 * TEMP (settings): the licence page target of CommSettingView, until the first-commit
 * ShoppingWebActivity.java (central) is in the build. Delete this file when it is.
 */
class ShoppingWebActivity : AppCompatActivity()
