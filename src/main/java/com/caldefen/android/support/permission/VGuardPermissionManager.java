/*
 * Static entry that forwards each request to the shared PermissionRequest, one caller at a time.
 */
package com.caldefen.android.support.permission;

import android.content.Context;

public class VGuardPermissionManager {

    public static synchronized void requestPermission(Context context, String[]
            permissions, PermissionResultCallback callback) {
        PermissionRequest.getInstance().getPermission(context, permissions, callback);
    }
}
