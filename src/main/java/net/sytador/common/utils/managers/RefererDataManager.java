/*
 * Stores the last referer a screen recorded, its type name and page address, in SharedPreferences,
 * where they are overwritten on each recode.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;

import net.sytador.common.utils.RefererRecordable;

/**
 * The referer of the next page: the page last recorded by a screen, kept in SharedPreferences.
 */
public class RefererDataManager {
    private static final String PREF_NAME = "RefererDataManager";
    private static final String KEY_REFERER = "refererData";
    private static final String KEY_REFERER_TYPE = "refererType";

    private static RefererDataManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private RefererDataManager(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized RefererDataManager getInstance(Context context) {
        // Keeps one instance per application context, rebuilding it when the context differs.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new RefererDataManager(appContext);
        }
        return sInstance;
    }

    public void recode(RefererRecordable.RefererType type, String pageUri) {
        // type must not be null since name() is called on it; a null address is saved as "", so
        // getRefererData never returns null.
        mPref.edit().putString(KEY_REFERER_TYPE, type.name()).putString(KEY_REFERER, pageUri == null ? "" : pageUri).apply();
    }

    public String getRefererData() {
        return mPref.getString(KEY_REFERER, "");
    }

    public void clearAll() {
        // Clearing drops both the address and the type.
        mPref.edit().clear().apply();
    }
}
