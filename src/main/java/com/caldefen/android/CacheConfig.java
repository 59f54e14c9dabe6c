/*
 * Process-wide static fields with no locking: the cache handle and its key, plus plain setting
 * fields, flags and an interval that any class can read or overwrite.
 */
package com.caldefen.android;

import com.caldefen.android.internal.vguard.cache.DatabaseHandler;

import java.util.Hashtable;

/**
 * Shared state of the SDK: the status/log cache and the settings ServerConfig.parse reads.
 */
public final class CacheConfig {
    /**
     * Stays null until the first VGuard is constructed; EventLog, Telemetry and
     * PackageScanner.runAll check it for null and then drop their write.
     */
    public static DatabaseHandler databaseHandler;
    /**
     * Set to the app's package name together with databaseHandler; used as the status key and, in
     * error logs, as the source.
     */
    public static String cacheKey;

    public static Hashtable hostUrls;
    public static String nullableSetting;
    public static String firstSetting;
    public static String secondSetting;
    public static String thirdSetting;
    public static String fourthSetting;
    public static String fifthSetting;
    public static String sixthSetting;
    public static String seventhSetting;
    public static String eighthSetting;
    public static String ninthSetting;
    public static String tenthSetting;
    public static String eleventhSetting;
    public static String twelfthSetting;
    public static String thirteenthSetting;
    public static String fourteenthSetting;
    public static String fifteenthSetting;
    public static String sixteenthSetting;
    public static String seventeenthSetting;
    public static String eighteenthSetting;
    public static String nineteenthSetting;
    public static String twentiethSetting;
    public static String twentyFirstSetting;
    public static String twentySecondSetting;
    public static String firstOptionalSetting;
    public static String secondOptionalSetting;
    public static String thirdOptionalSetting;
    public static String fourthOptionalSetting;
    public static boolean clearedFlag;
    public static boolean firstFlag;
    public static boolean secondFlag;
    public static int intervalMillis;
}
