/*
 * Package-private helpers for the permission code: an all-granted test and a check that an
 * activity class can be resolved.
 */
package com.caldefen.android.support.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.caldefen.android.support.content.ContextCompat;

final class Util {
    /**
     * Returns true only when every permission is granted; an empty array gives true.
     */
    static boolean hasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static boolean isActivityExists(Context context, Class<?> activityClass) {
        // A null from resolveActivity means no activity matches this class, so it is not declared
        // in the manifest.
        return context.getPackageManager().resolveActivity(new Intent(context, activityClass), 0) != null;
    }
}
