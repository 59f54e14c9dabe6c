/*
 * Saving encrypts the password with AES in CBC mode, using a fresh random IV each time and a
 * 16-byte key kept as Base64 in the same preferences. It then rewrites the whole JSON list of
 * entries. Loading finds the entry by its encoded id and decrypts it with that entry's stored IV.
 * The list is read again from SharedPreferences on every call, so save and delete each do a
 * read-modify-write under the instance lock, while lookups take no lock. Failures come back as
 * result objects carrying a fail or no-data code and the exception text, never as thrown
 * exceptions.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import net.sytador.common.jsonentity.QCoinKeyDataList;
import net.sytador.common.jsonentity.QCoinPwdLoadResult;
import net.sytador.common.jsonentity.QCoinPwdSaveResult;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the Q-coin wallet passwords the page asks the app to remember, one per customer (or wallet)
 * id, AES-encrypted with a key made for this install, in SharedPreferences. Entries are stored under
 * an encoded form of the id; {@link #getOriginalId(String)} turns it back.
 */
public class QCoinPasswordManager {
    private static final String PREF_NAME = "QCoinPasswordManager";
    private static final String KEY_DATA_LIST = "qcoinKeyDataList";
    private static final String KEY_SECRET = "qcoinSecret";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Built from the application context, so the single instance does not hold on to an Activity.
     */
    private static QCoinPasswordManager sInstance;

    private final SharedPreferences mPref;
    private final Gson mGson = new Gson();

    private QCoinPasswordManager(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized QCoinPasswordManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QCoinPasswordManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public boolean existsQCoinPassword(String id) {
        return getQCoinKeyData(id) != null;
    }

    /**
     * Null or empty ids give null without reading the list. Otherwise the first entry whose stored
     * id equals the Base64 form of id is returned, or null when none matches.
     */
    public QCoinKeyDataList.QCoinKeyData getQCoinKeyData(String id) {
        if (TextUtils.isEmpty(id)) return null;

        String givenId = encodeId(id);
        for (QCoinKeyDataList.QCoinKeyData data : loadList().getList()) {
            if (givenId.equals(data.getId())) return data;
        }
        return null;
    }

    /**
     * Reverses encodeId: for example, "MTIz" decodes back to "123".
     */
    public String getOriginalId(String givenId) {
        return new String(Base64.decode(givenId, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * Any exception is returned as RESULT_FAIL with its text, and the list is saved only after
     * encryption has succeeded. Older entries for the same id are removed first, so afterwards the
     * id has exactly one entry.
     */
    public synchronized QCoinPwdSaveResult saveQCoinPassword(String custNo, String password) {
        try {
            // The 16-byte IV matches the AES block size and is stored next to the ciphertext so
            // that loading can rebuild the cipher.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));

            QCoinKeyDataList list = loadList();
            removeEntry(list, custNo);
            list.getList().add(new QCoinKeyDataList.QCoinKeyData(encodeId(custNo),
                    Base64.encodeToString(iv, Base64.NO_WRAP), Base64.encodeToString(encrypted, Base64.NO_WRAP)));
            saveList(list);
            return new QCoinPwdSaveResult(QCoinPwdSaveResult.RESULT_SUCCESS, "", custNo);
        } catch (Exception e) {
            return new QCoinPwdSaveResult(QCoinPwdSaveResult.RESULT_FAIL, e.toString(), custNo);
        }
    }

    /**
     * An id with no entry gives RESULT_NO_DATA. A decryption error, such as a bad padding error
     * after the stored key has changed, gives RESULT_FAIL.
     */
    public QCoinPwdLoadResult loadQCoinPassword(String custNo) {
        QCoinKeyDataList.QCoinKeyData data = getQCoinKeyData(custNo);
        if (data == null) {
            return new QCoinPwdLoadResult(QCoinPwdLoadResult.RESULT_NO_DATA, "no password", custNo);
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new IvParameterSpec(Base64.decode(data.getIvSpec(), Base64.NO_WRAP)));
            byte[] plain = cipher.doFinal(Base64.decode(data.getValue(), Base64.NO_WRAP));

            QCoinPwdLoadResult result = new QCoinPwdLoadResult(QCoinPwdLoadResult.RESULT_SUCCESS, "", custNo);
            result.setPassword(new String(plain, StandardCharsets.UTF_8));
            return result;
        } catch (Exception e) {
            return new QCoinPwdLoadResult(QCoinPwdLoadResult.RESULT_FAIL, e.toString(), custNo);
        }
    }

    public synchronized void deleteQCoinPassword(String id) {
        QCoinKeyDataList list = loadList();
        // The list is written back only when at least one entry was actually removed.
        if (removeEntry(list, id)) saveList(list);
    }

    private boolean removeEntry(QCoinKeyDataList list, String id) {
        String givenId = encodeId(id);
        boolean removed = false;
        // Walking backward lets remove(i) run without shifting entries that have not been checked
        // yet, so every matching entry is removed.
        for (int i = list.getList().size() - 1; i >= 0; i--) {
            if (givenId.equals(list.getList().get(i).getId())) {
                list.getList().remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private String encodeId(String id) {
        // String.valueOf turns a null id into "null", so null encodes like any other string
        // instead of throwing. NO_WRAP leaves out line breaks, so the encoded form compares equal
        // to the stored ids.
        return Base64.encodeToString(String.valueOf(id).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private QCoinKeyDataList loadList() {
        // A missing key reads as "", which Gson turns into null; an empty list is then used
        // instead.
        QCoinKeyDataList list = mGson.fromJson(mPref.getString(KEY_DATA_LIST, ""), QCoinKeyDataList.class);
        return list != null ? list : new QCoinKeyDataList();
    }

    private void saveList(QCoinKeyDataList list) {
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // loadList already sees the change.
        mPref.edit().putString(KEY_DATA_LIST, mGson.toJson(list)).apply();
    }

    /**
     * The first call creates and stores random 16-byte (AES-128) key material, and later calls
     * decode the stored copy. If that preference is cleared, a new key is made, and entries saved
     * earlier then fail to decrypt.
     */
    private SecretKeySpec getSecretKey() {
        String stored = mPref.getString(KEY_SECRET, null);
        byte[] key;
        if (stored == null) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
            mPref.edit().putString(KEY_SECRET, Base64.encodeToString(key, Base64.NO_WRAP)).apply();
        } else {
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(key, "AES");
    }
}
