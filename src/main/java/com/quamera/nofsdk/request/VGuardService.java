package com.quamera.nofsdk.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.caldefen.android.DefaultThreatReporter;
import com.caldefen.android.vguard.ActivityLifecycleHook;
import com.caldefen.android.vguard.AppInBackgroundFinder;
import com.caldefen.android.vguard.LocalBroadcastManager;
import com.caldefen.android.vguard.VGuard;
import com.quamera.nofsdk.o.Logger2;

import java.util.ArrayList;
import java.util.List;

import vkey.android.vos.risk.RiskCheckCallback;

/**
 * The SDK's entry to the device guard. The guard is started once, when a registration starts: it runs
 * the risk check and the threat scan, whose results come back as the guard's broadcasts to this
 * class's receiver. Each caller of start is told whether the guard found the device at risk once the
 * risk check has reported. Screens of the SDK tell it when they stop being in front and come back.
 */
public final class VGuardService {

    /** Told the guard's finding on the device. */
    interface Listener {
        void onChecked(boolean threat);
    }

    private static final String TAG = VGuardService.class.getName();
    private static ActivityLifecycleHook hook;
    /** Null until the risk check has reported; a scan that found threats makes it true. */
    private static Boolean threat;
    private static final List<Listener> waiting = new ArrayList<>();

    private static final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (RiskCheckCallback.ACTION_RISK_RESULT.equals(intent.getAction())) {
                report(intent.getBooleanExtra(RiskCheckCallback.EXTRA_THREAT, false));
            } else if (!intent.getStringArrayListExtra(DefaultThreatReporter.EXTRA_THREATS).isEmpty()) {
                report(true);
            }
        }
    };

    private VGuardService() {
    }

    static synchronized void start(Context context, Listener listener) {
        if (hook == null) {
            VGuard guard = new VGuard(context);
            hook = new ActivityLifecycleHook(guard);
            ContextCompat.registerReceiver(guard.context, resultReceiver,
                    new IntentFilter(RiskCheckCallback.ACTION_RISK_RESULT), ContextCompat.RECEIVER_NOT_EXPORTED);
            LocalBroadcastManager.getInstance(guard.context).registerReceiver(resultReceiver,
                    new IntentFilter(DefaultThreatReporter.ACTION_SCAN_COMPLETE));
            guard.start();
        }
        if (threat == null) {
            waiting.add(listener);
        } else {
            listener.onChecked(threat);
        }
    }

    private static synchronized void report(boolean found) {
        threat = found || Boolean.TRUE.equals(threat);
        for (Listener listener : waiting) {
            listener.onChecked(threat);
        }
        waiting.clear();
    }

    public static void onActivityPaused() {
        Logger2.log(TAG, "onActivityPaused");
        if (hook != null) {
            hook.onPause(AppInBackgroundFinder.getInstance());
        }
    }

    public static void onActivityResumed() {
        Logger2.log(TAG, "onActivityResumed");
        if (hook != null) {
            hook.onResume(AppInBackgroundFinder.getInstance());
        }
    }
}
