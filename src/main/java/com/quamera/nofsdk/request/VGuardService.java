package com.quamera.nofsdk.request;

import android.content.Context;

import com.caldefen.android.vguard.ActivityLifecycleHook;
import com.caldefen.android.vguard.AppInBackgroundFinder;
import com.caldefen.android.vguard.VGuard;
import com.quamera.nofsdk.o.Logger2;

/**
 * The SDK's entry to the device guard. The guard is started once, when a registration starts: it runs
 * the risk check and the threat scan, whose results come back as the guard's broadcasts. Screens of the
 * SDK tell it when they stop being in front.
 */
public final class VGuardService {

    private static final String TAG = VGuardService.class.getName();
    private static ActivityLifecycleHook hook;

    private VGuardService() {
    }

    static synchronized void start(Context context) {
        if (hook == null) {
            VGuard guard = new VGuard(context);
            hook = new ActivityLifecycleHook(guard);
            guard.start();
        }
    }

    public static void onActivityPaused() {
        Logger2.log(TAG, "onActivityPaused");
        if (hook != null) {
            hook.onPause(AppInBackgroundFinder.getInstance());
        }
    }
}
