/*
 * Keeps the set of favourite special ids as a string set in private SharedPreferences, shared
 * through one instance tied to the application context. Add, remove and clear are synchronized so
 * their read-change-write steps do not interleave.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The specials the user marked as favourite from the pages (special ids), kept in
 * SharedPreferences until logout clears them.
 */
public class WishSpecialDataHelper {
    private static final String PREF_NAME = "WishSpecialDataHelper";
    private static final String KEY_WISH_SPECIALS = "wishSpecialItems";

    private static WishSpecialDataHelper sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private WishSpecialDataHelper(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized WishSpecialDataHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new WishSpecialDataHelper(appContext);
        }
        return sInstance;
    }

    /** An empty id is ignored. */
    public synchronized void addWishItemDataMap(String specialId) {
        if (TextUtils.isEmpty(specialId)) {
            return;
        }
        // Copies the stored set before adding, because Android does not allow changing the set
        // that getStringSet returns. Adding an id already present leaves the set unchanged but
        // still writes it.
        Set<String> ids = new LinkedHashSet<>(mPref.getStringSet(KEY_WISH_SPECIALS, new LinkedHashSet<>()));
        ids.add(specialId);
        mPref.edit().putStringSet(KEY_WISH_SPECIALS, ids).apply();
    }

    public synchronized void removeWishItemDataMap(String specialId) {
        Set<String> ids = new LinkedHashSet<>(mPref.getStringSet(KEY_WISH_SPECIALS, new LinkedHashSet<>()));
        // Writes only when the id was present.
        if (ids.remove(specialId)) {
            mPref.edit().putStringSet(KEY_WISH_SPECIALS, ids).apply();
        }
    }

    public synchronized void clearWishItemData() {
        // With the key removed, later reads start from an empty set.
        mPref.edit().remove(KEY_WISH_SPECIALS).apply();
    }
}
