/*
 * Each test gets BiometricDataManager and BiometricLoginDataManager from the app context and turns
 * their result objects into Gson JSON to check fields and return codes. In these assertions, a
 * returnCode of 0 marks found data and -2 marks none, whether the data was never saved, was
 * deleted, or failed to be saved. Sign-in passwords are stored under a card id and found through
 * the login id that BiometricLoginDataManager links to it.
 */
package net.sytador.qlibrary.biometric

import android.app.Activity
import android.hardware.biometrics.BiometricPrompt
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.Provider
import java.security.Security
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BiometricDataManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Gson reads the result object's fields by reflection, so the checks use serialized field
     * names such as data, returnCode and keyList rather than getters.
     */
    private fun json(o: Any): JsonObject = Gson().toJsonTree(o).asJsonObject

    @Test
    fun authDataSavedWithoutBiometricsIsLoadedBackUntilDeleted() {
        val manager = BiometricDataManager.getInstance(context)
        manager.saveNonBiometricsData("C1", "card", "secret-1")

        val loaded = json(manager.loadNonBiometricsData("C1", "card"))
        assertEquals("secret-1", loaded["data"].asString)
        assertEquals(0, loaded["returnCode"].asInt)
        // After one save, keyList for C1 holds "card" as its first entry.
        assertEquals("card", json(manager.getAuthDataTotalConfig("C1"))["keyList"].asJsonArray[0].asString)
        // Data is kept per card id, so the same key under C2 finds nothing and gives -2.
        assertEquals(-2, json(manager.loadNonBiometricsData("C2", "card"))["returnCode"].asInt)

        // After the delete, loading the same pair gives -2, the same code as a pair that was never
        // saved.
        manager.deleteNonBiometricsData("C1", "card")
        assertEquals(-2, json(manager.loadNonBiometricsData("C1", "card"))["returnCode"].asInt)
    }

    @Test
    fun signInPasswordIsFoundByLoginIdAndAtMostThreeAccountsAreKept() {
        val manager = BiometricDataManager.getInstance(context)
        val accounts = BiometricLoginDataManager.getInstance(context)
        // This account links C1 to the login id alice, which is what lets the password saved under
        // C1 be found by alice.
        accounts.saveBiometricLoginData(BiometricLoginData("C1", "alice", 1L))
        manager.saveBiometricsLoginData("C1", "pw-1", 1L)

        // The login result serializes itself through toJsonString, and that text is parsed back so
        // its password field can be read.
        val result = Gson().fromJson(manager.loadBiometricsLoginData("alice").toJsonString(), JsonObject::class.java)
        assertEquals("pw-1", result["password"].asString)
        assertTrue(manager.contains("C1", BiometricDataManager.Constants.KEY_BIO_SIGN_IN))

        // With two accounts the list is not full; adding a third makes isLoginDataFull true.
        accounts.saveBiometricLoginData(BiometricLoginData("C2", "bob", 2L))
        assertFalse(accounts.isLoginDataFull)
        accounts.saveBiometricLoginData(BiometricLoginData("C3", "carol", 3L))
        assertTrue(accounts.isLoginDataFull)

        // The account is found by login id, and its C1 entry is removed; a second delete finds
        // nothing and returns false.
        assertTrue(accounts.deleteLoginData("alice"))
        assertFalse(accounts.containsKey("C1"))
        assertFalse(accounts.deleteLoginData("alice"))
    }

    @Test
    fun signInPasswordSwitchedOffIsNotReturned() {
        val manager = BiometricDataManager.getInstance(context)
        manager.saveBiometricsLoginData("C4", "pw-4", 1L)
        // Marking the sign-in key inactive keeps the password from being returned: the lookup
        // reports RESULT_NO_DATA, as if nothing had been saved.
        manager.setBiometricDataActive("C4", BiometricDataManager.Constants.KEY_BIO_SIGN_IN, false)
        val result = Gson().fromJson(manager.loadBiometricsLoginData("C4").toJsonString(), JsonObject::class.java)
        assertEquals(BiometricLoginResult.RESULT_NO_DATA, result["resultCode"].asInt)
    }

    /** A device keystore that fails to encrypt leaves nothing saved, not the plain value. */
    @Test
    fun valueThatTheKeystoreFailsToEncryptIsNotSaved() {
        // Keystore requests for AndroidKeyStore find this provider but no algorithm in it, so they
        // throw, and the manager's encryption step fails.
        Security.addProvider(object : Provider("AndroidKeyStore", 1.0, "a keystore that holds no keys") {})
        try {
            val manager = BiometricDataManager.getInstance(context)
            manager.saveNonBiometricsData("C5", "card", "secret-5")
            assertEquals(-2, json(manager.loadNonBiometricsData("C5", "card"))["returnCode"].asInt)
        } finally {
            // The provider is removed in finally so that, even when an assertion fails, later
            // tests do not run against a keystore with no keys.
            Security.removeProvider("AndroidKeyStore")
        }
    }

    @Test
    fun promptWithoutBiometricHardwareReportsFailure() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // failure stays 0 unless onFailed runs, so a listener that is never called fails the
        // assertion.
        var failure = 0
        BiometricManager(activity, "title").authenticate(object : BiometricSimpleListener {
            override fun onSucceeded() {}
            override fun onFailed(errorCode: Int) { failure = errorCode }
            override fun onCancelled() {}
            override fun onBiometricChanged() {}
        })
        // The check comes right after authenticate with no looper idle, so the failure must be
        // reported during the call itself.
        assertEquals(BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE, failure)
    }
}
