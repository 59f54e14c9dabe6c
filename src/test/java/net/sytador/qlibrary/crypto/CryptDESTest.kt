/*
 * Encrypts with CryptDES.encryptByKey, then decrypts independently with DES/ECB/PKCS5Padding under
 * the same key bytes. The Base64 output, decoded without line wrapping, must give back the exact
 * plain text.
 */
package net.sytador.qlibrary.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CryptDESTest {
    @Test
    fun secretCodeDecryptsWithTheSameKey() {
        // DESKeySpec needs at least 8 key bytes and throws on fewer; this key is exactly 8.
        val key = "SG7.5.10"
        val plain = "0f3c-uuid:::SG7.5.10"
        val encrypted = CryptDES.encryptByKey(plain, key)

        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(key.toByteArray())))
        assertEquals(plain, String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP))))
    }
}
