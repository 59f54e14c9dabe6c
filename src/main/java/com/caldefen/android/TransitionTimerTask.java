package com.caldefen.android;

import com.caldefen.android.vguard.AppInBackgroundFinder;

import java.util.TimerTask;

/**
 * Fires when no activity resumed within the transition time: the app went to the background.
 */
public final class TransitionTimerTask extends TimerTask {
    public final AppInBackgroundFinder finder;

    public TransitionTimerTask(AppInBackgroundFinder finder) {
        this.finder = finder;
    }

    @Override
    public void run() {
        if (!AppInBackgroundFinder.isInBackground(finder)) {
            AppInBackgroundFinder.markInBackground(finder, true);
            AppInBackgroundFinder.notifyInBackground(finder, true);
        }
    }
}
