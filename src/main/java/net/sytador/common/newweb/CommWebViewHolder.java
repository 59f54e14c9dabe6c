package net.sytador.common.newweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.sytador.common.AppInitializer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds one hidden WebView on the shop site (the web controller) whose scripts keep the site's
 * local storage (keyword history, today's view, login info) in step with the app. Each request
 * calls the site function of the same name on window.sytador when the page has it.
 */
public final class CommWebViewHolder {

    private static final String CONTROLLER = "window.sytador";

    public interface ResultListener {
        void onResult(String jsonResult);
    }

    public interface TodaysViewListener {
        void onResult(Object result);
    }

    @SuppressLint("StaticFieldLeak")
    private static WebView sWebView;

    private CommWebViewHolder() {
    }

    /**
     * Creates the web controller (on the application context) and, with load, opens the site in it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebController(Context context, boolean load) {
        runOnMain(() -> {
            if (sWebView == null) {
                sWebView = new WebView(context.getApplicationContext());
                sWebView.getSettings().setJavaScriptEnabled(true);
                sWebView.getSettings().setDomStorageEnabled(true);
                sWebView.setWebViewClient(new WebViewClient());
            }
            if (load && AppInitializer.sApplicationInfo != null) {
                sWebView.loadUrl(AppInitializer.sApplicationInfo.getWebSiteUrl());
            }
        });
    }

    public static void destroyWebController() {
        runOnMain(() -> {
            if (sWebView != null) {
                sWebView.destroy();
                sWebView = null;
            }
        });
    }

    /**
     * Reloads the site so that it reads the current login cookies.
     */
    public static void reloadWebView() {
        runOnMain(() -> {
            if (sWebView != null) {
                sWebView.reload();
            }
        });
    }

    public static void refreshAppLoginInfo() {
        call("refreshAppLoginInfo()", null);
    }

    public static void executeSyncLocalStorage() {
        call("executeSyncLocalStorage()", null);
    }

    public static void requestSyncTodaysViewItemLocalStorage() {
        call("requestSyncTodaysViewItemLocalStorage()", null);
    }

    public static void executeKeywordHistoryByApp(String keyword) {
        call("executeKeywordHistoryByApp(" + JSONObject.quote(keyword) + ")", null);
    }

    /**
     * Asks the site for the items bought with keyword; the listener gets the JSON list.
     */
    public static void getKeywordItem(String keyword, String shipTo, String langCode, String countryCode, ResultListener listener) {
        call("getKeywordItem(" + JSONObject.quote(keyword) + "," + JSONObject.quote(shipTo) + ","
                + JSONObject.quote(langCode) + "," + JSONObject.quote(countryCode) + ")", value -> {
            String json = decode(value);
            if (json != null) {
                listener.onResult(json);
            }
        });
    }

    /**
     * Asks the site for the today's-view goods list; the listener gets the JSON list, or null when
     * the site gave none.
     */
    public static void getTodaysViewGoodsList(Context context, TodaysViewListener listener) {
        call("getTodaysViewGoodsList()", value -> listener.onResult(decode(value)));
    }

    /**
     * The value evaluateJavascript gives is JSON; a string result comes back quoted.
     */
    private static String decode(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return null;
        }
        try {
            Object decoded = new JSONTokener(value).nextValue();
            return decoded instanceof String ? (String) decoded : String.valueOf(decoded);
        } catch (JSONException e) {
            return value;
        }
    }

    private static void call(String functionCall, ValueCallback<String> callback) {
        String name = functionCall.substring(0, functionCall.indexOf('('));
        String script = "(function(){var c=" + CONTROLLER + ";return c && c." + name + " ? c." + functionCall + " : null;})()";
        runOnMain(() -> {
            if (sWebView != null) {
                sWebView.evaluateJavascript(script, callback);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
