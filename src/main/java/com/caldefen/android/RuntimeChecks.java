package com.caldefen.android;

import android.os.Debug;

/**
 * Refuses key material work while a debugger is attached.
 */
final class RuntimeChecks {
    static void perform() {
        if (Debug.isDebuggerConnected()) {
            throw new IllegalStateException("debugger attached");
        }
    }
}
