/*
 * Runs the device risk check and gives its result to a callback on the main thread. runCheck
 * stores the result of DeviceRiskChecker.detect in emulatorDetected before posting
 * RiskCheckCallback to the main Looper, so the callback always sees the finished result. isThreat
 * combines that result with suspicious, unless onlyEmulatorCheck limits it to emulatorDetected
 * alone.
 */
package vkey.android.vos.risk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RiskCheckTask {
    public Context context;
    public boolean onlyEmulatorCheck;
    public boolean emulatorDetected;
    public boolean suspicious;
    public int lineCheckState;
    public int deviceIdCheckState;
    public int subscriberCheckState;

    public RiskCheckTask(Context context) {
        super();
        this.context = context;
        lineCheckState = -3;
        deviceIdCheckState = -3;
        subscriberCheckState = -3;
    }

    public static Context getContext(RiskCheckTask task) {
        return task.context;
    }

    /**
     * detect runs on the calling thread and can touch files and PackageManager, so calling this on
     * the main thread blocks it for the duration of those checks.
     */
    public void runCheck() {
        DeviceRiskChecker riskChecker = new DeviceRiskChecker(this.context);
        emulatorDetected = riskChecker.detect();
        new Handler(Looper.getMainLooper()).post(new RiskCheckCallback(this));
    }

    public boolean isOnlyEmulatorCheck() {
        return this.onlyEmulatorCheck;
    }

    public int getDetectedCode() {
        // emulatorDetected holds the whole detect result, so this returns 1 for root files and
        // matched packages as well as for emulators.
        return this.emulatorDetected ? 1 : 0;
    }

    public boolean isThreat() {
        // When onlyEmulatorCheck is set, suspicious is ignored entirely; otherwise either flag
        // makes this true.
        return this.onlyEmulatorCheck ? this.emulatorDetected : this.emulatorDetected || this.suspicious;
    }

    public boolean isSuspicious(){
        return this.suspicious;
    }
}
