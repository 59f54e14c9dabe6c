package com.quamera.nofsdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.quamera.nofsdk.R;

/**
 * Entry of the NOF SDK: starts a card registration and holds its settings and its result callback.
 */
public final class NofService {

    private static Context context;
    private static Registration registration;
    private static String mid;
    private static String muid;

    private NofService() {
    }

    /**
     * Opens the card registration screen for the merchant {@code mid} and its user {@code muid} once the
     * device guard has found the device clean; the outcome goes to {@code registration}.
     */
    public static void doRegistration(Activity activity, String mid, String muid, Registration registration) {
        NofService.context = activity.getApplicationContext();
        NofService.mid = mid;
        NofService.muid = muid;
        NofService.registration = registration;
        VGuardService.start(activity, threat -> {
            if (!threat) {
                activity.startActivity(new Intent(activity, NofRegistrationWebViewActivity.class));
            } else if (registration != null) {
                // A device the guard found at risk gets no card screen; it fails as a registration error does.
                registration.onResult(false, "9979");
            }
        });
    }

    public static Registration getRegistrationInstace() {
        return registration;
    }

    public static String getNofWebRegistrationUrl() {
        return context == null ? null : context.getString(R.string.nof_web_registration_url);
    }

    public static int getNavigationIcon() {
        return context == null ? 0 : R.drawable.nof_ic_navigation;
    }

    public static Drawable getNavigationBgColor() {
        return context == null ? null : new ColorDrawable(ContextCompat.getColor(context, R.color.nof_navigation_bg));
    }

    static String getMid() {
        return mid;
    }

    static String getMuid() {
        return muid;
    }
}
