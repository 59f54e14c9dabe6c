/*
 * Tracks whether the app has left the foreground by timing the gap between an activity pausing and
 * the next one resuming, and it publishes the result to java.util.Observer instances.
 * startActivityTransitionTimer schedules a TransitionTimerTask to run after 500 ms.
 * stopActivityTransitionTimer cancels that task, clears the flag and notifies observers with
 * false. One shared instance is built lazily under double-checked locking. destroy removes the
 * observers and drops the instance, so the next getInstance call builds a fresh one.
 */
package com.caldefen.android.vguard;

import com.caldefen.android.TransitionTimerTask;

import java.util.Observable;
import java.util.Timer;

public final class AppInBackgroundFinder extends Observable {

    private static final long TRANSITION_TIME = 500;
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    public static volatile AppInBackgroundFinder instance;
    public TransitionTimerTask transitionTask;
    public Timer transitionTimer;
    public boolean inBackground = false;

    public static AppInBackgroundFinder getInstance() {
        if (null == instance) {
            synchronized (AppInBackgroundFinder.class) {
                if (null == instance) {
                    // The second null check, made inside the lock, stops two threads that both
                    // passed the first check from creating two instances.
                    instance = new AppInBackgroundFinder();
                }
            }
        }
        return instance;
    }

    public void destroy() {

        stopActivityTransitionTimer();
        deleteObservers();
        // Clearing the static field means later getInstance calls return a new finder with no
        // observers and inBackground set to false.
        instance = null;

    }

    public void startActivityTransitionTimer() {
        // Each call overwrites both fields with a fresh Timer and task, so
        // stopActivityTransitionTimer can cancel only the most recent pair.
        this.transitionTimer = new Timer();
        this.transitionTask = new TransitionTimerTask(this);

        this.transitionTimer.schedule(transitionTask, TRANSITION_TIME);
    }

    public void stopActivityTransitionTimer() {
        if (null != transitionTask) this.transitionTask.cancel();

        if (null != transitionTimer) this.transitionTimer.cancel();

        // The reset and the notification happen even when no timer was running, so observers
        // receive false on every stop.
        this.inBackground = false;

        setChanged();
        notifyObservers(inBackground);
    }

    public final boolean wasInBackground() {
        return this.inBackground;
    }

    public static boolean isInBackground(AppInBackgroundFinder finder) {
        return finder.inBackground;
    }

    public static void notifyInBackground(AppInBackgroundFinder finder, boolean inBackground) {
        // setChanged is protected in Observable, so outside callers can notify only through this
        // helper; without it, notifyObservers would do nothing.
        finder.setChanged();
        finder.notifyObservers(Boolean.valueOf(inBackground));
    }

    // Always marks the finder as in background, whatever flag is passed.
    public static boolean markInBackground(AppInBackgroundFinder finder, boolean inBackground) {
        finder.inBackground = true;
        return true;
    }

}
