package net.sytador.common.shopping.activities

import android.app.Activity

/**
 * Choice of the app to sign in with. Only its tags are used: the web screen records the app it
 * handed the sign-in to (PreferenceManager.setLastLoginApp).
 */
class SelectAppActivity : Activity() {

    enum class AppTag {
        Qoo10
    }
}
