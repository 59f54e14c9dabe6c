/*
 * Forwards a permission request straight to Activity.requestPermissions, which needs API 23.
 */
package com.caldefen.android.support.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
