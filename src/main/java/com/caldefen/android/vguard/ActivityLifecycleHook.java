/*
 * Reacts to activity lifecycle events by scheduling a delayed DelayedResumeTask when the app comes
 * back from the background, and by driving the AppInBackgroundFinder transition timer. onPause
 * starts that timer. onResume reads the finder's background flag, schedules the task 500 ms ahead
 * on a lazily created one-thread executor, and then stops the timer, which clears the flag.
 * onDestroy cancels a pending task and shuts the executor down. The flag must be read before the
 * timer is stopped, because stopping resets it to false.
 */
package com.caldefen.android.vguard;

import android.util.Log;

import com.caldefen.android.CacheConfig;
import com.caldefen.android.DelayedResumeTask;
import com.caldefen.android.internal.vguard.cache.DatabaseHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ActivityLifecycleHook implements VGuardLifecycleHook {
    public VGuard guard;
    public ScheduledExecutorService executor;
    public ScheduledFuture resumeTask;

    public ActivityLifecycleHook(VGuard guard) {
        this.guard = guard;
    }

    /**
     * Static accessor for the guard field, so holders of a hook reference can read the guard
     * without touching the field directly.
     */
    public static VGuard getGuard(ActivityLifecycleHook hook) {
        return hook.guard;
    }

    @Override
    public void onResume(AppInBackgroundFinder appInBackgroundFinder) {

        if (executor == null) {
            // Created on the first resume and kept afterwards, so every delayed task runs on the
            // same single worker thread.
            executor = Executors.newScheduledThreadPool(1);
        }

        // Nothing is scheduled when the guard is null or the finder did not flag a background
        // period, for example on an ordinary switch between activities.
        if (appInBackgroundFinder.wasInBackground() && null != guard) {
            // only schedule a new delayed resume task when none is pending
            if (resumeTask == null || resumeTask.isDone()) {
                try {
                    // The cast holds because Executors.newScheduledThreadPool returns a
                    // ScheduledThreadPoolExecutor; the future is kept so a later resume or
                    // onDestroy can see whether it is still pending.
                    resumeTask = ((ScheduledThreadPoolExecutor) executor).schedule(
                            new DelayedResumeTask(this),
                            500,
                            TimeUnit.MILLISECONDS);

                } catch (Exception e) {
                    // A scheduling failure is written to the cache database log at normal priority
                    // and not rethrown, so onResume still goes on to stop the transition timer.
                    CacheConfig.databaseHandler.addLog(CacheConfig.cacheKey, Log.getStackTraceString(e), false, DatabaseHandler.LogPriority.NORMAL);
                }
            }
        }
        // This must come after the wasInBackground check above, since stopping the timer sets the
        // flag back to false.
        appInBackgroundFinder .stopActivityTransitionTimer();
    }

    @Override
    public void onPause(AppInBackgroundFinder appInBackgroundFinder) {
        appInBackgroundFinder.startActivityTransitionTimer();
    }

    @Override
    public void onDestroy() {
        if (null != resumeTask && !resumeTask.isDone()) {
            // cancel(false) drops a task that has not started yet but lets one that is already
            // running finish.
            resumeTask.cancel(false);
        }
        if (null != executor) {
            // shutdown lets already queued work run but accepts no new tasks.
            executor.shutdown();
        }
    }
}
