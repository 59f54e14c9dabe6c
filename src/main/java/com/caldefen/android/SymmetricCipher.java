/*
 * Wraps javax.crypto AES in CBC mode for callers that hold raw key and IV bytes.
 */
package com.caldefen.android;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS#5 padding; a failure gives an empty result.
 */
final class SymmetricCipher {
    static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    /**
     * The key must be 16, 24 or 32 bytes and the IV 16. A wrong size or bad padding makes init or
     * doFinal throw, giving an empty array; when decrypting, an empty result can also be a valid
     * empty plaintext.
     */
    private static byte[] run(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }
}
