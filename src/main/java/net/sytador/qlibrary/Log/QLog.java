package net.sytador.qlibrary.Log;

import android.util.Log;

/**
 * Logcat shortcuts for the library's debug and error lines.
 */
public class QLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
