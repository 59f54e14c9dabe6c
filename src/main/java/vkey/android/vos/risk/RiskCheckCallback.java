package vkey.android.vos.risk;

import android.content.Context;
import android.content.Intent;

/**
 * Runs on the main thread after a risk check and reports its result to the app as a broadcast
 * limited to the app's own package (ACTION_RISK_RESULT with the threat flag and detected code).
 */
public class RiskCheckCallback implements Runnable {
    public static final String ACTION_RISK_RESULT = "vkey.android.vos.risk.RISK_RESULT";
    public static final String EXTRA_THREAT = "threat";
    public static final String EXTRA_DETECTED_CODE = "detectedCode";

    public final RiskCheckTask task;

    public RiskCheckCallback(RiskCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Context context = RiskCheckTask.getContext(task);
        Intent result = new Intent(ACTION_RISK_RESULT);
        result.setPackage(context.getPackageName());
        result.putExtra(EXTRA_THREAT, task.isThreat());
        result.putExtra(EXTRA_DETECTED_CODE, task.getDetectedCode());
        context.sendBroadcast(result);
    }
}
