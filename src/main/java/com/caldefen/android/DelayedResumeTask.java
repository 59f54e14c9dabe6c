package com.caldefen.android;

import com.caldefen.android.vguard.ActivityLifecycleHook;
import com.caldefen.android.vguard.VGuard;

/**
 * Runs a new scan when the app comes back from the background.
 */
public final class DelayedResumeTask implements Runnable {
    public final ActivityLifecycleHook hook;

    public DelayedResumeTask(ActivityLifecycleHook hook) {
        this.hook = hook;
    }

    @Override
    public void run() {
        VGuard guard = ActivityLifecycleHook.getGuard(hook);
        if (guard.getIsVosStarted()) {
            guard.requestScan();
        }
    }
}
