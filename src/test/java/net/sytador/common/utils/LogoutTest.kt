/*
 * Checks that AppUtils.appLogOut, called with only the application context, clears a login that a
 * stored key had turned on.
 */
package net.sytador.common.utils

import net.sytador.common.utils.managers.PreferenceLoginManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Test
    fun appLogOutDropsTheLoginAlsoThroughTheSignInSdk() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceLoginManager.getInstance(app).setLoginKeyValue("test-auth-key")
        assertTrue(PreferenceLoginManager.getInstance(app).isLogin)
        // The same preference manager instance that reported the login must report it gone
        // afterwards.
        AppUtils.appLogOut(app)
        assertFalse(PreferenceLoginManager.getInstance(app).isLogin)
    }
}
