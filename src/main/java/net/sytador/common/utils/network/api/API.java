/*
 * Base class for the app's API calls. It holds a Context that serves both for reading preferences
 * and as the Volley cancel tag, plus an optional completion listener that subclasses notify
 * through onComplete and onFail. startRequest builds a Gson request through VolleyRequestHelper,
 * tags it with that context and queues it. cancelRequest drops every request that carries the tag.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.android.volley.RequestQueue;

import net.sytador.common.AppInitializer;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonRequest;
import net.sytador.common.utils.network.GsonResponseListener;
import net.sytador.common.utils.network.VolleyRequestHelper;

import org.json.JSONObject;

public abstract class API {
    private Context mContext;
    private OnCompleteListener2 mListener;

    public API(Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    protected void startRequest(Class clazz, String url, JSONObject postParams, GsonResponseListener listener, CommNetWorkErrorListener networkErrorListener) {
        GsonRequest request = VolleyRequestHelper.getInstance().createGsonRequest(clazz, url, postParams, getResponseListener(listener), networkErrorListener);
        // The tag is the context itself, so cancelRequest also cancels requests queued by any
        // other API object that shares this context.
        request.setTag(mContext);
        VolleyRequestHelper.getVolleyRequestQueue().add(request);
    }

    public void cancelRequest() {
        RequestQueue queue = VolleyRequestHelper.getVolleyRequestQueue();
        queue.cancelAll(mContext);
    }

    protected String getAPIUrl(String path) {
        return AppInitializer.sApplicationInfo.getOpenApiUrl() + "/" + path;
    }

    /**
     * Wraps the caller's listener in a new GsonResponseListener bound to this context that only
     * forwards onResult.
     */
    private GsonResponseListener getResponseListener(GsonResponseListener listener) {
        return new GsonResponseListener(mContext) {
            @Override
            public void onResult(Object object) {
                listener.onResult(object);
            }
        };
    }

    public void setListener(OnCompleteListener2 listener) {
        mListener = listener;
    }

    /**
     * Both callbacks do nothing until setListener has supplied a listener.
     */
    protected void onComplete(Object obj) {
        if (mListener != null) mListener.onComplete(obj);
    }

    protected void onFail() {
        if (mListener != null) mListener.onFail();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnCompleteListener2<T> {
        void onComplete(T t);

        void onFail();
    }
}
