/*
 * Collects settings on a chained builder that `build` hands to `CryptoTask`, and offers static
 * helpers for Base64 and for symmetric encryption with a 16-byte IV. `encrypt` takes a fresh IV
 * from `generateIv` and puts it in front of the output of `SymmetricCipher.encrypt`. `decrypt`
 * splits the first 16 bytes off as the IV and passes the rest to `SymmetricCipher.decrypt`, so the
 * two form a round trip. Each static helper holds the class lock, so calls from different threads
 * run one at a time.
 */
package com.caldefen.android;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;

public class CryptoBuilder {
    public final Context context;
    /**
     * Defaults to false until `setEnabled` is called.
     */
    public boolean enabled;
    public String suffix = "";
    public int retries = 0;
    public int iterations = 0;
    public String keyName = "";

    public CryptoBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each setter stores its value and returns the same builder, so calls can be chained before
     * `build`.
     */
    public CryptoBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public CryptoBuilder setRetries(int retries) {
        this.retries = retries;
        return this;
    }

    public CryptoBuilder setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public CryptoBuilder setIterations(int iterations) {
        this.iterations = iterations;
        return this;
    }

    public CryptoBuilder setKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    public static synchronized String base64Encode(byte[] data) {
        String trim;
        // A static synchronized method already holds this same class monitor, and Java monitors
        // are reentrant, so this block never waits on itself.
        synchronized (CryptoBuilder.class) {
            // Flag 0 is `Base64.DEFAULT`, which wraps long output with line breaks and ends with a
            // newline; `trim` removes only the trailing break, not the inner ones.
            trim = new String(Base64.encode(data, 0)).trim();
        }
        return trim.intern();
    }

    public static synchronized byte[] base64Decode(byte[] data) {
        byte[] decode;
        synchronized (CryptoBuilder.class) {
            // With `Base64.DEFAULT`, input that is not valid Base64 throws
            // `IllegalArgumentException`.
            decode = Base64.decode(data, 0);
        }
        return decode;
    }

    public static synchronized byte[] generateIv() {
        byte[] iv;
        synchronized (CryptoBuilder.class) {
            // Runs before any random bytes are drawn for the IV.
            RuntimeChecks.perform();
            final SecureRandom secureRandom = new SecureRandom();
            iv = new byte[16];
            secureRandom.nextBytes(iv);
        }
        return iv;
    }

    // Output is the random IV followed by the ciphertext.
    public static synchronized byte[] encrypt(byte[] data, byte[] key) {
        byte[] result;
        synchronized (CryptoBuilder.class) {
            if (data == null || key == null) {
                // A null input gives an empty array instead of an exception.
                result = new byte[0];
            } else {
                byte[] iv = generateIv();
                byte[] encrypted = SymmetricCipher.encrypt(data, key, iv);
                // For example, 32 encrypted bytes give a 48-byte result: the IV fills bytes 0 to
                // 15 and the ciphertext fills bytes 16 to 47.
                result = new byte[(encrypted.length + 16)];
                System.arraycopy(iv, 0, result, 0, 16);
                System.arraycopy(encrypted, 0, result, 16, encrypted.length);
            }
        }
        return result;
    }

    public CryptoTask build() {
        return new CryptoTask(this, (byte) 0);
    }

    public static synchronized byte[] encryptWithZeroIv(byte[] data, byte[] key) {
        byte[] result;
        synchronized (CryptoBuilder.class) {
            // With a fixed all-zero IV, the same data and key always give the same output; no IV
            // is prepended, so `decrypt`, which reads an IV from the first 16 bytes, cannot
            // reverse this output directly.
            result = (data == null || key == null) ? new byte[0] : SymmetricCipher.encrypt(data, key, new byte[16]);
        }
        return result;
    }

    // Expects the IV in the first 16 bytes, followed by the ciphertext.
    public static synchronized byte[] decrypt(byte[] data, byte[] key) {
        byte[] result;
        synchronized (CryptoBuilder.class) {
            // Empty data gives an empty result; data of 1 to 15 bytes makes the size below
            // negative and throws `NegativeArraySizeException`.
            if ((data == null || data.length <= 0) || key == null) {
                result = new byte[0];
            } else {
                byte[] iv = new byte[16];
                // For example, 48 input bytes leave 32 bytes of ciphertext after the 16-byte IV.
                byte[] encrypted = new byte[(data.length - 16)];
                System.arraycopy(data, 0, iv, 0, 16);
                System.arraycopy(data, 16, encrypted, 0, encrypted.length);
                result = SymmetricCipher.decrypt(encrypted, key, iv);
            }
        }
        return result;
    }
}
