package net.sytador.common.utils;

import android.util.Log;

/**
 * Records handled failures as non-fatal reports. The crash-report service is not part of this
 * build, so each report goes to logcat under its own tag.
 */
public class CrashlyticsUtil {
    private static final String TAG_MAIN_REPOSITORY = "MainRepositoryException";
    private static final String TAG_API = "ApiException";

    public static void leftMainRepositoryExceptionLog(String message) {
        Log.w(TAG_MAIN_REPOSITORY, String.valueOf(message));
    }

    public static void leftApiExceptionLog(String message) {
        Log.w(TAG_API, String.valueOf(message));
    }
}
