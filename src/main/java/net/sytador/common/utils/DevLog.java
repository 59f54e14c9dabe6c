package net.sytador.common.utils;

import android.util.Log;

/**
 * Developer trace lines, written to the debug log.
 */
public class DevLog {
    private static final String TAG = "DevLog";

    public static void devLog(String tag, String message) {
        Log.d(tag, message);
    }

    public static void devLog(String message) {
        Log.d(TAG, message);
    }
}
