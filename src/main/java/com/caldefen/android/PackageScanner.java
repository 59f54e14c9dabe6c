/*
 * Builds a fixed list of two package checks and runs them through runAll, which NativeScanner also
 * calls for its own device checks.
 */
package com.caldefen.android;

import android.content.Context;
import android.util.Log;

import com.caldefen.android.internal.vguard.cache.DatabaseHandler;
import com.caldefen.android.internal.vguard.engine.NativeThreatsChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * The app package checks of a scan (dex integrity, duplicate APK entries).
 */
public final class PackageScanner {
    public final List<ThreatCheck> checks = new ArrayList<>();

    public PackageScanner(Context context, NativeThreatsChecker checker) {
        checks.add(new DexIntegrityCheck(context, checker));
        checks.add(new DuplicateEntryCheck(context));
    }

    public List<Threat> scan() {
        return runAll(checks);
    }

    /**
     * Runs the checks in list order and concatenates their findings. A check that throws a
     * RuntimeException adds nothing and is logged with its stack trace, so the later checks still
     * run; checked exceptions and Errors are not caught here.
     */
    static List<Threat> runAll(List<ThreatCheck> checks) {
        List<Threat> threats = new ArrayList<>();
        for (ThreatCheck check : checks) {
            try {
                threats.addAll(check.check());
            } catch (RuntimeException e) {
                // When no VGuard has created the cache yet, the failure is swallowed without any
                // record.
                if (CacheConfig.databaseHandler != null) {
                    CacheConfig.databaseHandler.addLog(CacheConfig.cacheKey, Log.getStackTraceString(e), false, DatabaseHandler.LogPriority.NORMAL);
                }
            }
        }
        return threats;
    }
}
