package com.quamera.nofsdk.o;

import android.util.Log;

/**
 * Debug log of the NOF SDK.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
