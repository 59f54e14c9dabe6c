package net.sytador.common.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The intro image state kept in SharedPreferences: when the intro image was last passed.
 */
public class IntroImageManager {
    private static final String PREF_NAME = "IntroImageManager";
    private static final String KEY_PASS_TIME = "passTime";

    private static IntroImageManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private IntroImageManager(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized IntroImageManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new IntroImageManager(appContext);
        }
        return sInstance;
    }

    /** When the intro image was passed (ms); 0 while it was not. */
    public long getPassTime() {
        return mPref.getLong(KEY_PASS_TIME, 0);
    }

    public void savePassTime(long time) {
        mPref.edit().putLong(KEY_PASS_TIME, time).apply();
    }

    /** The intro image shows again on the next start. */
    public void clearPassTime() {
        mPref.edit().remove(KEY_PASS_TIME).apply();
    }
}
