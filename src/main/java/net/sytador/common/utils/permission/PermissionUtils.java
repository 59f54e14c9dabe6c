/*
 * Wraps Android runtime permission checks and requests, and shows dialogs that send the user to
 * system settings. A request first asks the platform whether a rationale should be shown. If so, a
 * dialog built from the request code's message offers the app's settings screen instead of the
 * system prompt. Otherwise the system prompt is shown, and its result comes back through the
 * Activity or Fragment callback under the same request code. Helpers that take a Context cast it
 * to Activity, so they need an Activity.
 */
package net.sytador.common.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import net.sytador.common.R;

public class PermissionUtils {
    public static boolean permissionCheck(Context context, String deniedPermission) {
        return ActivityCompat.checkSelfPermission(context, deniedPermission) == PermissionChecker.PERMISSION_GRANTED;
    }

    public static boolean alertPermissionCheck(@NonNull Context context) {
        // Returns true when the app may not draw overlays, which is the reverse of what
        // canDrawOverlays reports.
        return !Settings.canDrawOverlays(context);
    }

    public static boolean isPermissionDenied(Context context, String deniedPermission) {
        // True when the user denied this permission before without choosing not to be asked again;
        // context must be an Activity, or the cast throws.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, deniedPermission);
    }

    public static void requestPermission(Context context, int requestCode, final String deniedPermission) {
        requestPermission(context, requestCode, deniedPermission, null);
    }

    public static void requestPermission(Context context, int requestCode, final String deniedPermission, final DialogInterface.OnCancelListener cancelListener) {
        // When the rationale applies, the system prompt is not shown at all; the user can only
        // grant the permission from settings through the dialog.
        if (PermissionUtils.isPermissionDenied(context, deniedPermission)) {
            showRationalDialog(context, getRationalMessage(context, requestCode), cancelListener);
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{deniedPermission}, requestCode);
        }
    }

    public static void requestPermission(Context context, int requestCode, final String[] deniedPermission, final DialogInterface.OnCancelListener cancelListener) {
        // An empty array returns without a prompt or dialog. For any other array, only the first
        // permission decides whether the rationale dialog is shown.
        if (deniedPermission.length == 0) return;

        if (PermissionUtils.isPermissionDenied(context, deniedPermission[0])) {
            showRationalDialog(context, getRationalMessage(context, requestCode), cancelListener);
        } else {
            ActivityCompat.requestPermissions((Activity) context, deniedPermission, requestCode);
        }
    }

    public static void requestPermission(Fragment fragment, int requestCode, final String deniedPermission, final DialogInterface.OnCancelListener cancelListener) {
        // The Fragment variant lets the result reach the fragment's own
        // onRequestPermissionsResult.
        if (fragment.shouldShowRequestPermissionRationale(deniedPermission)) {
            showRationalDialog(fragment.getContext(), getRationalMessage(fragment.getContext(), requestCode), cancelListener);
        } else {
            fragment.requestPermissions(new String[]{deniedPermission}, requestCode);
        }
    }

    public static boolean verifyPermssions(int[] grantResults) {
        // An empty result array, which the platform delivers when a request is interrupted, counts
        // as not granted. Example: {GRANTED, DENIED} returns false at the second entry.
        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static String getRationalMessage(Context context, int code) {
        // The camera codes share one message and the storage codes share another, each with the
        // app name filled into the template; the overlay message takes no argument. Any other
        // code, for example REQUEST_PHONE_CODE 103, returns an empty string.
        switch (code) {
            case PermissionConstants.REQUEST_CAMERA_CODE:
            case PermissionConstants.REQUEST_CUSTOM_CAMERA_CODE:
                return String.format(context.getString(R.string.permission_camera_rational), context.getString(R.string.app_name));

            case PermissionConstants.REQUEST_LOCATION_CODE:
                return String.format(context.getString(R.string.permission_loaction_rational), context.getString(R.string.app_name));

            case PermissionConstants.REQUEST_STORAGE_CODE:
            case PermissionConstants.REQUEST_CUSTOM_STORAGE_CODE:
                return String.format(context.getString(R.string.permission_storage_rational), context.getString(R.string.app_name));

            case PermissionConstants.REQUEST_AUDIO_CODE:
                return String.format(context.getString(R.string.permission_record_audio), context.getString(R.string.app_name));

            case PermissionConstants.REQUEST_SYSTEM_ALERT_WINDOW:
                return String.format(context.getString(R.string.permission_system_alert_window));
        }
        return "";
    }

    public static void showRationalDialog(final Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        // An empty message shows nothing, so a request code without rationale text produces
        // neither a prompt nor a dialog.
        if (TextUtils.isEmpty(message)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setNegativeButton(R.string.cancel_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reports to the listener before dismissing. The same listener is
                        // reached through setOnCancelListener when the dialog is cancelled by back
                        // press or an outside touch.
                        if (cancelListener != null) {
                            cancelListener.onCancel(dialog);
                        }
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (context != null) {
                            try {
                                // Opens this app's details page in settings. If no activity
                                // handles it, the general applications list is opened instead;
                                // both report under REQ_CODE_REQUEST_SETTING.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + context.getPackageName()));
                                ((Activity) context).startActivityForResult(intent, PermissionConstants.REQ_CODE_REQUEST_SETTING);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();

                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                ((Activity) context).startActivityForResult(intent, PermissionConstants.REQ_CODE_REQUEST_SETTING);
                            }
                        }
                    }
                })
                .setOnCancelListener(cancelListener);
        builder.show();
    }

    public static void showAlertDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Uses the overlay rationale text and sends the user to the overlay permission screen.
        builder.setMessage(getRationalMessage(context, PermissionConstants.REQUEST_SYSTEM_ALERT_WINDOW))
                .setNegativeButton(R.string.cancel_text, (dialog, which) -> dialog.dismiss())
                .setPositiveButton("Setting", (dialog, which) -> {
                    try {
                        onObtainingPermissionOverlayWindow(context);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The dialog is dismissed whether or not the settings screen could be
                        // opened.
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    private static void onObtainingPermissionOverlayWindow(final Context context) {
        // The package URI opens the overlay setting for this app; the result returns to the
        // Activity under REQ_CODE_OVERLAY_PERMISSION.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        ((Activity) context).startActivityForResult(intent, PermissionConstants.REQ_CODE_OVERLAY_PERMISSION);
    }

    public static void showGPSDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(String.format(context.getString(R.string.permission_loaction_rational), context.getString(R.string.app_name)))
                .setNegativeButton(R.string.cancel_text, (dialog, which) -> dialog.dismiss())
                .setPositiveButton("Setting", (dialog, which) -> {
                    if (context != null) {
                        try {
                            // Started without a request code, so no callback tells the caller
                            // whether location was turned on.
                            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
}
