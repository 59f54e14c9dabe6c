package net.sytador.qlibrary.Log;

import android.util.Log;

/**
 * Writes library log lines and error reports to logcat. A report carries a message and its detail
 * text; a file report carries the detail and an attached body (for example a page's HTML).
 */
public class Logger {
    private static Logger sInstance;

    public static synchronized Logger getInstance() {
        if (sInstance == null) {
            sInstance = new Logger();
        }
        return sInstance;
    }

    /**
     * @param isDebugOnly when true the line is written only while {@link Log#isLoggable} allows
     *                    DEBUG for the tag
     * @param isShowLogCat when false nothing is written
     */
    public void log(boolean isDebugOnly, boolean isShowLogCat, int level, String tag, String filter, String message) {
        if (!isShowLogCat) return;
        if (isDebugOnly && !Log.isLoggable(tag, Log.DEBUG)) return;
        Log.println(level, tag, "[" + filter + "] " + message);
    }

    /**
     * @param isDebugOnly  as in {@link #log}
     * @param isShowToUser unused by logcat; kept for callers that report silently
     */
    public void report(boolean isDebugOnly, String tag, int level, String message, String detail, boolean isShowToUser) {
        if (isDebugOnly && !Log.isLoggable(tag, Log.DEBUG)) return;
        Log.println(level, tag, message + "\n" + detail);
    }

    public void reportFile(int level, String tag, String detail, String fileBody) {
        Log.println(level, tag, detail + "\n--- attached (" + (fileBody == null ? 0 : fileBody.length()) + " chars) ---\n" + fileBody);
    }
}
