package com.caldefen.android;

import android.content.Context;

/**
 * Records that a scan step has been reached, as a status in the SDK's cache.
 */
public final class Telemetry {
    private static final Telemetry INSTANCE = new Telemetry();

    public static Telemetry get() {
        return INSTANCE;
    }

    public void reportEvent(Context context, String event, boolean value) {
        if (CacheConfig.databaseHandler != null) {
            CacheConfig.databaseHandler.setStatus(CacheConfig.cacheKey, event, value);
        }
    }
}
