/*
 * Callbacks for activity resume and pause; onDestroy is optional, with an empty default.
 */
package com.caldefen.android.vguard;

public interface VGuardLifecycleHook {
    void onResume(AppInBackgroundFinder appInBackgroundFinder);

    void onPause(AppInBackgroundFinder appInBackgroundFinder);

    default void onDestroy() {
    }
}
