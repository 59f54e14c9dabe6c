/*
 * Entry point for a permission request. A null context or null permission array gets an error
 * through the callback. If the permissions are already held, or none fails the per-permission
 * check, the callback gets all-granted results at once. Otherwise the missing permissions are
 * collected and VGuardPermissionActivity is started with the request code, that list and a
 * PermissionResultReceiver that wraps the callback; the receiver later delivers the outcome. Error
 * texts and extra keys come from decryptString over the class's byte table.
 */
package com.caldefen.android.support.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.caldefen.android.support.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {

    public static final byte[] encryptedBytes =
     {
     51, 117, -14, -75, 10, -14, 4, 3, -11, -1,
     9, -7, 0, -6, 19, -3, -18, -1, 16, -25,
     1, 3, -6, 19, -3, -3, -18, 10, -14, 12,
     -12, -6, 25, -16, -2, -6, 20, -8, -10, -7,
     6, 9, 12, -13, -5, 15, -15, -2, 20, -5,
     -13, 10, -2, -6, -9, 20, -12, 2, 4, 4,
     -3, -18, 10, -13, 12, -15, -3, 8, -9, 20,
     -20, 12, 1, -3, -5, -14, 16, -14};

    public static int seedValue = 252;

    // Decodes a string from the byte table
    public static String decryptString(final int indexSeed, final int sizeSeed, final int sumSeed) {
     // The first table entry read is at 64 - indexSeed, because index1 is incremented before each
     // read.
     int index1 = 63 - indexSeed;
     byte[] array = encryptedBytes;
     // The result has 23 - sizeSeed bytes. The first byte is sumSeed + 105, and each later byte
     // subtracts the next table entry and one.
     int sum = sumSeed + 105;
     final int arrayLen = 23 - sizeSeed;
     byte[] result = new byte[arrayLen];
     final int last = arrayLen - 1;
     int i;
     if (array == null) {
     i = -1;
     sum = last - sum - 1;
     } else {
     i = -1;
     }
     while (true) {
     i++;
     result[i] = (byte) sum;
     index1++;
     if (i == last) {
     return new String(result, 0).intern();
     }
     sum = sum - array[index1] - 1;
     }
    }

    public static final String TAG = "PermissionRequest";

    public static PermissionRequest sInstance;

    /**
     * Creates the single instance on first use, and rechecks inside the class lock so that
     * concurrent first calls do not both construct one.
     */
    public static PermissionRequest getInstance() {
        if (sInstance == null) {
            synchronized (PermissionRequest.class) {
                if (sInstance == null) {
                    sInstance = new PermissionRequest();
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized on the shared instance, so requests run one at a time. It returns once the
     * activity is started, not once the user answers.
     */
    public synchronized void getPermission(final Context context, final String[] permissions, final PermissionResultCallback callback) {

        // With no context or no permission array, no request is made. The only effect is onError,
        // and even that is skipped when the callback is null.
        if (context == null) {
            if (callback != null) {
                byte[] bytes = encryptedBytes;
                int seed = -bytes[8];
                callback.onError(decryptString(seed, seed, bytes[12]));
            }
            return;
        }
        else if (permissions == null) {
            if (callback != null) {
                byte[] bytes = encryptedBytes;
                int seed = -bytes[8];
                callback.onError(decryptString(seed, seed, bytes[12]));
            }
            return;
        }

        boolean isGranted = Util.hasPermission(context, permissions);

        if (!isGranted) {

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. The receiver's results are posted there.
            PermissionResultReceiver mReceiver = new PermissionResultReceiver(this, new Handler(), callback);

            String[] trnspArray;

            List<String> trnspPermissionList  = new ArrayList<>();
            // Only permissions whose check is not PERMISSION_GRANTED are kept. For example, with A
            // granted and B denied, only B is requested.
            if (permissions.length > 0) {

                for (String permission : permissions) {
                    int permissionCheck = ContextCompat.checkSelfPermission(context, permission);

                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // need to request for this permission
                        trnspPermissionList.add(permission);
                    }
                }
            }

            // ok if list is zero
            if (trnspPermissionList.size() > 0) {
                // Check whether the permission activity is available

                if (Util.isActivityExists(context, VGuardPermissionActivity.class)) {

                    trnspArray = trnspPermissionList.toArray(new String[0]);

                    Intent intent = new Intent(context, VGuardPermissionActivity.class);
                    // NEW_TASK lets the activity start from a non-Activity context such as the
                    // application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    int result = Const.DEFAULT_CODE;
                    byte[] bytes = encryptedBytes;
                    // Three extras are sent: the int request code, the array of missing
                    // permissions and the receiver. Their keys must match the ones
                    // VGuardPermissionActivity reads.
                    intent.putExtra(decryptString(22, -bytes[8], bytes[10]), result);
                    intent.putExtra(decryptString(seedValue & 0x3f, bytes[40], -bytes[11]), trnspArray);
                    intent.putExtra(decryptString(bytes[12], bytes[67], bytes[10]), mReceiver);
                    context.startActivity(intent);
                }
                else {
                    // If the activity cannot be found, the callback gets an error and nothing is
                    // requested.
                    if (callback != null) {
                        int seed = seedValue & 0x2f;
                        byte[] bytes = encryptedBytes;
                        callback.onError(decryptString(seed, bytes[12], -bytes[8]));
                    }
                }
            }
            else {
                if (callback != null) {
                    // Nothing left to ask for: reply at once with one grant entry per permission,
                    // without launching the activity.
                    callback.onResult(new PermissionResponse(permissions, allGranted(permissions)));
                }
            }
        }
        else {
            if (callback != null) {
                callback.onResult(new PermissionResponse(permissions, allGranted(permissions)));
            }
        }
    }

    /**
     * Returns PERMISSION_GRANTED (0) for each permission, with at least one entry. For example, 3
     * permissions give {0,0,0}, while null or empty give {0}.
     */
    static int[] allGranted(String[] permissions) {
        int[] grantResults = new int[permissions != null ? Math.max(permissions.length, 1) : 1];
        Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
        return grantResults;
    }
}
