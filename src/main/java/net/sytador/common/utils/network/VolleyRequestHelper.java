/*
 * Builds Volley requests for the app's web API and holds the one RequestQueue they are sent
 * through. Both factory methods add the same set of headers and turn off Volley's response cache.
 * The header values are read when the request is built, from login preferences, stored device data
 * and AppInitializer.sApplicationInfo. Callers then add the request to the queue returned by
 * getVolleyRequestQueue. The URL helpers join a configured base URL and a path with a slash.
 */
package net.sytador.common.utils.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;

import org.json.JSONObject;

public class VolleyRequestHelper<T> {
    /**
     * Shared by every request built here; API.cancelRequest cancels by tag on this same queue.
     */
    private static RequestQueue mRequestQueue;

    private static VolleyRequestHelper sInstance;

    /**
     * Created on the first call and reused after that, so later calls ignore the context passed in
     * and the first caller's Context backs the queue.
     */
    public static RequestQueue getVolleyRequestQueue(Context context) {
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(context);
        return mRequestQueue;
    }

    /**
     * Falls back to CommApplication.sAppContext, which must already be set if the queue has not
     * been created yet.
     */
    public static RequestQueue getVolleyRequestQueue() {
        return getVolleyRequestQueue(CommApplication.sAppContext);
    }

    /**
     * Plain concatenation: a base of B and a url of item/list gives B/item/list, and nothing
     * strips a leading slash, so /item/list gives B//item/list.
     */
    public static String getOpenAPIFullUrl(String url) {
        return AppInitializer.sApplicationInfo.getOpenApiUrl() + "/" + url;
    }

    public static String getFlierAPIFullUrl(String url) {
        return AppInitializer.sApplicationInfo.getFlierApiUrl() + "/" + url;
    }

    /**
     * Double-checked creation under the class lock; the instance is raw-typed, so T is not checked
     * at call sites.
     */
    public static VolleyRequestHelper getInstance() {
        if (sInstance == null) {
            synchronized (VolleyRequestHelper.class) {
                if (sInstance == null) {
                    sInstance = new VolleyRequestHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Header values are read once here, so a login or currency change made after the request is
     * built does not reach it.
     */
    public GsonRequest<T> createGsonRequest(Class<T> clazz, String url, JSONObject postParams, GsonResponseListener<Class<T>> listener, Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest(clazz, url, postParams, listener, errorListener);
        request.addHeader("User-Agent", AppUtils.getCustomUserAgent(CommApplication.sAppContext));
        request.addHeader("Sytador-Gender", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginGenderValue());
        request.addHeader("Sytador-Auth", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginKeyValue());
        request.addHeader("Sytador-isAdult", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginAdultValue());
        request.addHeader("idfa", DefaultDataManager.getInstance(CommApplication.sAppContext).getGoogleAdId());
        request.addHeader("SytadorCertificationKey", AppInitializer.sApplicationInfo.getApiKey());
        request.addHeader("Sytador-Check", AppUtils.getCheckCode());
        // Chooses the currency header: the exchange currency code when the target nations include
        // QB, otherwise the regular currency code.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            request.addHeader("Sytador-Currency", AppInitializer.sApplicationInfo.getExchangeCurrencyCode());
        } else {
            request.addHeader("Sytador-Currency", AppInitializer.sApplicationInfo.getCurrencyCode());
        }
        request.addHeader("Sytador-AgeGroup", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginAgeValue());
        // Stops Volley from storing or serving a cached response for this request.
        request.setShouldCache(false);
        return request;
    }

    /**
     * Same headers and cache setting as createGsonRequest, but the response is delivered to
     * onSuccess as a raw JSONObject.
     */
    public CommJsonObjectRequest createJsonRequest(String url, JSONObject postParams, Response.Listener<JSONObject> onSuccess, Response.ErrorListener errorListener) {
        CommJsonObjectRequest request = new CommJsonObjectRequest(url, postParams, onSuccess, errorListener);
        request.addHeader("User-Agent", AppUtils.getCustomUserAgent(CommApplication.sAppContext));
        request.addHeader("Sytador-Gender", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginGenderValue());
        request.addHeader("Sytador-Auth", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginKeyValue());
        request.addHeader("Sytador-isAdult", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginAdultValue());
        request.addHeader("idfa", DefaultDataManager.getInstance(CommApplication.sAppContext).getGoogleAdId());
        request.addHeader("SytadorCertificationKey", AppInitializer.sApplicationInfo.getApiKey());
        request.addHeader("Sytador-Check", AppUtils.getCheckCode());
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            request.addHeader("Sytador-Currency", AppInitializer.sApplicationInfo.getExchangeCurrencyCode());
        } else {
            request.addHeader("Sytador-Currency", AppInitializer.sApplicationInfo.getCurrencyCode());
        }
        request.addHeader("Sytador-AgeGroup", PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLastLoginAgeValue());
        request.setShouldCache(false);
        return request;
    }

}
