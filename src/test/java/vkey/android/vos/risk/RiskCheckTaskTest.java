/*
 * Runs RiskCheckTask against Robolectric's package manager and reads the result broadcast it
 * sends, checking the threat flag and detected code. The first test leaves the device as set up
 * and expects no threat with code 0. The second adds a launchable activity for the first package
 * in DeviceRiskChecker's list and expects a threat with code 1.
 */
package vkey.android.vos.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RiskCheckTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Runs the risk check and returns the result broadcast it sends to the app.
    private Intent runCheck() {
        // A one-element array lets the anonymous receiver store the intent, since locals captured
        // by it must be effectively final.
        final Intent[] received = new Intent[1];
        // The receiver is registered before the check runs, so the broadcast has somewhere to go;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from the app itself.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter(RiskCheckCallback.ACTION_RISK_RESULT), Context.RECEIVER_NOT_EXPORTED);
        new RiskCheckTask(app).runCheck();
        // The broadcast reaches the receiver only when the main looper runs, so the looper is
        // idled before received[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(received[0]);
        return received[0];
    }

    @Test
    public void cleanDeviceReportsNoThreat() {
        Intent result = runCheck();
        // The default values are the opposite of the expected ones (true and -1), so a missing
        // extra fails the test.
        assertEquals(false, result.getBooleanExtra(RiskCheckCallback.EXTRA_THREAT, true));
        assertEquals(0, result.getIntExtra(RiskCheckCallback.EXTRA_DETECTED_CODE, -1));
    }

    @Test
    public void launchableListedAppIsReportedAsThreat() {
        // The package the checker looks for, taken from its own list at run time.
        String listed = (String) new DeviceRiskChecker(app).packageNames.get(0);
        ComponentName main = new ComponentName(listed, listed + ".Main");
        // The activity is given a MAIN/LAUNCHER filter too, so the package counts as launchable,
        // as the test name requires.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        Intent result = runCheck();
        assertEquals(true, result.getBooleanExtra(RiskCheckCallback.EXTRA_THREAT, false));
        assertEquals(1, result.getIntExtra(RiskCheckCallback.EXTRA_DETECTED_CODE, -1));
    }
}
