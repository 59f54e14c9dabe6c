/*
 * Stores two voice-search flags, both false until set, in one private SharedPreferences file
 * through a shared instance. The setters use apply, so getters see the new value at once while the
 * disk write happens in the background.
 */
package net.sytador.qlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own settings, kept in SharedPreferences: whether voice search is switched on and
 * whether its popup may be shown on the current page.
 */
public class PreferenceUtils {
    private static final String PREF_NAME = "qlibrary_preference";
    /**
     * Keys inside that file; renaming them loses the values saved under the old names.
     */
    private static final String KEY_SPEECH_ON_OFF = "speechOnOff";
    private static final String KEY_SPEECH_POPUP = "speechPopup";

    private static PreferenceUtils sInstance;

    private final Context mAppContext;
    private final SharedPreferences mPreferences;

    private PreferenceUtils(Context appContext) {
        mAppContext = appContext;
        mPreferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Only the application context is kept, never an activity. The instance is rebuilt if a
        // different application context is passed.
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new PreferenceUtils(appContext);
        }
        return sInstance;
    }

    public boolean getSpeechOnOff() {
        return mPreferences.getBoolean(KEY_SPEECH_ON_OFF, false);
    }

    public void setSpeechOnOff(boolean on) {
        mPreferences.edit().putBoolean(KEY_SPEECH_ON_OFF, on).apply();
    }

    public boolean getSpeechPopup() {
        return mPreferences.getBoolean(KEY_SPEECH_POPUP, false);
    }

    public void setSpeechPopup(boolean show) {
        mPreferences.edit().putBoolean(KEY_SPEECH_POPUP, show).apply();
    }
}
