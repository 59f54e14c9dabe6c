package net.sytador.common.utils.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener of the app's requests; subclasses handle the failure in onNetworkError.
 */
public abstract class CommNetWorkErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        onNetworkError(error);
    }

    public abstract void onNetworkError(VolleyError error);
}
