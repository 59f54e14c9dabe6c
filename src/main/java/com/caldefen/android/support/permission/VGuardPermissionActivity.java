/*
 * Activity that shows the system permission prompt for the permissions in its intent and reports
 * back through the ResultReceiver from the same intent. onCreate reads the receiver, the
 * permission array and the request code. If everything is already held it replies at once;
 * otherwise it calls ActivityCompat.requestPermissions and waits for onRequestPermissionsResult.
 * onComplete packs permissions, results and code into a Bundle, sends it with the request code as
 * result code, and finishes. Keys come from decryptString and must match those PermissionRequest
 * writes and PermissionResultReceiver reads.
 */
package com.caldefen.android.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.caldefen.android.support.app.ActivityCompat;
import com.caldefen.android.support.content.ContextCompat;
import com.caldefen.android.support.os.ResultReceiver;

public class VGuardPermissionActivity extends Activity {

    public static final byte[] encryptedBytes =
     {
     104, -72, 81, 37, -12, 12, -6, -5, 9, -1,
     -11, 5, -2, 4, -21, 1, 16, -1, -18, 23,
     -14, 11, 3, -17, 13, 0, -22, 3, 11, -12,
     0, -14, 13, 1, -10, 7, -22, 18, -14, -3,
     1, 3, 12, -18, 12, 10, -18, 12, 5, -22,
     18, -14, 13, 1, -10, 7};

    public static int seedValue = 45;

    // Decodes a string from the byte table
    public static String decryptString(final int sizeSeed, final int sumSeed, final int indexSeed) {
     // Table reads start at indexSeed + 4. The result has 17 - sizeSeed bytes, starting at 114 -
     // sumSeed, and each later byte adds the next table entry plus one.
     final int index1 = indexSeed + 4;
     final int arrayLen = 17 - sizeSeed;
     byte[] array = encryptedBytes;
     int sum = 114 - sumSeed;
     byte[] result = new byte[arrayLen];
     final int last = arrayLen - 1;
     int i;
     int index;
     if (array == null) {
     index = index1;
     index++;
     sum = index1 + sum + 1;
     i = 0;
     } else {
     i = 0;
     index = index1;
     }
     while (true) {
     result[i] = (byte) sum;
     if (i == last) {
     return new String(result, 0);
     }
     i++;
     byte b = array[index];
     index++;
     sum = sum + b + 1;
     }
    }

    /**
     * Set from the launching intent in onCreate. onComplete needs it in place before it sends.
     */
    public ResultReceiver mResultReceiver;

    // Permission grant check
    private synchronized boolean hasPermissions(final String[] permissions) {
        boolean hasPermissions = false;

        if (permissions != null && permissions.length > 0) {

            for (String permission : permissions) {

                int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    return false;
                } else {
                    hasPermissions = true;
                    continue;
                }
            }
        } else {
            hasPermissions = true;
        }

        return hasPermissions;
    }

    private synchronized void onComplete(final int requestCode, final String[] permissionArray, final int[] grantResults) {

        Bundle mResultsBundle = new Bundle();
        byte[] bytes = encryptedBytes;
        byte seed = bytes[25];
        mResultsBundle.putStringArray(decryptString(seed, -bytes[12], seed).intern(), permissionArray);
        mResultsBundle.putIntArray(decryptString(bytes[11], bytes[21], seedValue - 4).intern(), grantResults);
        mResultsBundle.putInt(decryptString(bytes[11], bytes[25], bytes[16]).intern(), requestCode);
        // The result code is the request code, so the receiver acts only when that code is
        // Const.DEFAULT_CODE. finish closes this screen once the reply is sent.
        mResultReceiver.send(requestCode, mResultsBundle);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {

            byte[] bytes = encryptedBytes;
            int sizeSeed = -bytes[12];
            byte seed = bytes[25];
            mResultReceiver = getIntent().getParcelableExtra(decryptString(sizeSeed, seed, seed | 0x1b).intern());
            byte seed2 = bytes[25];
            String[] permissionArray = getIntent().getStringArrayExtra(decryptString(seed2, -bytes[12], seed2).intern());

            // Falls back to Const.DEFAULT_CODE when the intent has no request code.
            int requestCode = getIntent().getIntExtra(decryptString(bytes[11], bytes[25], bytes[16]).intern(), Const.DEFAULT_CODE);

            if (hasPermissions(permissionArray)) {
                // Already granted: reply without prompting, with one grant entry per permission.
                onComplete(requestCode, permissionArray, PermissionRequest.allGranted(permissionArray));
            }
            else {
                // The user's answer arrives later in onRequestPermissionsResult with the same
                // request code.
                ActivityCompat.requestPermissions(VGuardPermissionActivity.this,
                        permissionArray, requestCode);
            }
        } else {
            // With no intent, the activity closes without replying, so the callback is never
            // called.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are neither answered nor followed by finish.
        if (requestCode == Const.DEFAULT_CODE) {
            onComplete(requestCode, permissions, grantResults);
        }
    }

}
