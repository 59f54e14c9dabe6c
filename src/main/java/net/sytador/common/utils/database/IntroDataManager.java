/*
 * Stores the intro contents version in a private SharedPreferences file through one instance tied
 * to the application context.
 */
package net.sytador.common.utils.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Data of the intro screen kept in SharedPreferences.
 */
public class IntroDataManager {
    private static final String PREF_NAME = "IntroDataManager";
    private static final String KEY_CONTENTS_VERSION = "contentsVersion";

    private static IntroDataManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private IntroDataManager(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized IntroDataManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Rebuilt when the resolved context is a different object from the held one, so each
        // application context gets its own instance.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new IntroDataManager(appContext);
        }
        return sInstance;
    }

    /** The version of the intro contents last loaded; "" makes them load again. */
    public void saveContentsVersion(String version) {
        // apply updates the in-memory value at once and writes it to disk asynchronously.
        mPref.edit().putString(KEY_CONTENTS_VERSION, version).apply();
    }
}
