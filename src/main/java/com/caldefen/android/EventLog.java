/*
 * Writes one event to the cache log as "event: detail" under source, and does nothing until VGuard
 * has created the cache.
 */
package com.caldefen.android;

import com.caldefen.android.internal.vguard.cache.DatabaseHandler;

public final class EventLog {
    public static void recordEvent(String event, String source, String detail, boolean success) {
        if (CacheConfig.databaseHandler != null) {
            CacheConfig.databaseHandler.addLog(source, event + ": " + detail, success, DatabaseHandler.LogPriority.NORMAL);
        }
    }
}
