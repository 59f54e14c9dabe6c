package net.sytador.common.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * STAND-IN: the outside Google sign-in service is not rebuilt here. Every sign-in ends as "not
 * signed in": the listener is never called, so the page gets no account and keeps its own login
 * form.
 */
public class GoogleLogin {
    private static final String TAG = "GoogleLogin";

    private final Context mContext;
    private final LoginCompleteListener mListener;

    public GoogleLogin(Context context) {
        this(context, null);
    }

    public GoogleLogin(Activity activity, LoginCompleteListener listener) {
        this((Context) activity, listener);
    }

    private GoogleLogin(Context context, LoginCompleteListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void signIn() {
        Log.i(TAG, "sign-in service not available: not signed in");
    }

    public void signOut() {
        Log.i(TAG, "sign-in service not available: nothing to sign out");
    }

    public void onActivityResult(Intent data) {
        Log.i(TAG, "sign-in service not available: not signed in");
    }
}
