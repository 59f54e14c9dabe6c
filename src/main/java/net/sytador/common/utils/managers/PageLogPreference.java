/*
 * Wraps the "PageLogPreference" SharedPreferences file; the only operation shown wipes it.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The page log kept in SharedPreferences.
 */
public class PageLogPreference {
    private static final String PREF_NAME = "PageLogPreference";

    private static PageLogPreference sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private PageLogPreference(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PageLogPreference getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Caches one instance per application context and rebuilds it when a different context
        // comes in.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new PageLogPreference(appContext);
        }
        return sInstance;
    }

    public void clearData() {
        // clear removes every key in this preferences file, not just one entry.
        mPref.edit().clear().apply();
    }
}
