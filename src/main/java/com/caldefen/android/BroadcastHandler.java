/*
 * Main-thread Handler that serves one LocalBroadcastManager: message code 1 makes it run that
 * manager's queued broadcasts, and any other code falls through to Handler's default handling.
 */
package com.caldefen.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.caldefen.android.vguard.LocalBroadcastManager;

/**
 * Delivers the SDK's pending local broadcasts on the main thread (message 1).
 */
public final class BroadcastHandler extends Handler {
    public final LocalBroadcastManager manager;

    /**
     * The looper passed here sets the thread on which queued broadcasts run.
     */
    public BroadcastHandler(LocalBroadcastManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            LocalBroadcastManager.executePendingBroadcasts(manager);
        } else {
            super.handleMessage(msg);
        }
    }
}
