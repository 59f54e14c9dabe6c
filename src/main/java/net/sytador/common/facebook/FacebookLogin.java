package net.sytador.common.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * STAND-IN: the outside Facebook sign-in service is not rebuilt here. Every sign-in ends as "not
 * signed in": the listener is never called, so the page gets no account and keeps its own login
 * form.
 */
public class FacebookLogin {
    private static final String TAG = "FacebookLogin";

    private final Activity mActivity;
    private final LoginCompleteListener mListener;

    public FacebookLogin(Activity activity, LoginCompleteListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void login() {
        Log.i(TAG, "sign-in service not available: not signed in");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "sign-in service not available: not signed in");
    }
}
