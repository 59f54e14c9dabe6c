package net.sytador.common.utils.network;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;

/**
 * Volley listener that hands the parsed reply to onResult, unless the screen that asked for it is
 * already finishing.
 */
public abstract class GsonResponseListener<T> implements Response.Listener<T> {
    private final Context mContext;

    public GsonResponseListener(Context context) {
        mContext = context;
    }

    @Override
    public void onResponse(T response) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        onResult(response);
    }

    public abstract void onResult(T result);
}
