/*
 * Hosts the app's web screens: it configures a WebView, passes each navigation through a
 * WebViewClient to abstract page hooks that subclasses implement, and links pages to the app
 * through two JavaScript interfaces. On each page start and finish, injectPageBridge defines
 * window.sytador.<name> stubs. Each stub forwards its arguments as JSON to PageCallBridge.invoke,
 * which uses reflection to pick a public method by name and argument count and runs it on this
 * activity. Values flow the other way through wrapper scripts that call the return bridge. A
 * static list of live web screens gives each screen its parent, and setWebView must run first
 * because every other WebView helper uses the view it stores.
 */
package net.sytador.common.newweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import net.sytador.common.R;
import net.sytador.common.camera.activity.CameraActivity;
import net.sytador.common.camera.data.CameraModuleData;
import net.sytador.common.camera.view.TabMenuView;
import net.sytador.common.gallery.ImageGalleryActivity;
import net.sytador.common.jsonentity.AppResourceInfoData;
import net.sytador.common.shopping.main.section.search.SectionSearchActivity;
import net.sytador.common.utils.EventBusUtils;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;
import net.sytador.qlibrary.web.QooJsBridgeExcListener;
import net.sytador.qlibrary.web.QooJsReturnBridge;
import net.sytador.qlibrary.web.QooJsReturnBridgeListener;
import net.sytador.qlibrary.web.QooWebChromeClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Base of the app's web screens. It owns the WebView: its settings, the WebViewClient that hands
 * each navigation to the screen's page hooks, and the two JavaScript bridges. Pages call the app
 * as window.sytador.&lt;method&gt;(...), where the methods are those of QooJsBridgeExcListener and
 * the page calls declared below; values the app asks a page for come back through
 * QooJsReturnBridge.
 */
public abstract class CommWebBaseActivity extends AppCompatActivity
        implements QooJsBridgeExcListener, QooJsReturnBridgeListener {

    /**
     * Log tag for every warning and error this class writes, including those from the nested
     * bridge class.
     */
    private static final String TAG = "CommWebBaseActivity";

    /** Name under which the pages find the app's methods. */
    public static final String PAGE_BRIDGE_NAME = "sytador";
    /** JavaScript interface that carries the page's calls into the app. */
    public static final String CALL_BRIDGE_NAME = "sytadorAppBridge";
    /** JavaScript interface that carries values the app asked for back into the app. */
    public static final String RETURN_BRIDGE_NAME = "sytadorReturnBridge";

    /**
     * Event name posted through EventBusUtils after addCartCount or resetCartCount changes the
     * stored cart count.
     */
    private static final String CART_BADGE_EVENT = "event_action_cart_badge_change";
    /**
     * Package looked up by checkInstallQtalk; the answer is true only when the package manager
     * finds it.
     */
    private static final String QTALK_PACKAGE = "net.sytador.qpost";
    /**
     * Path appended to the site URL by requestMobileAPIForKeyValueLogin, which then adds the
     * next_url and key_value query parameters.
     */
    private static final String MOBILE_PASS_PATH = "/gmkt.inc/Mobile/MobilePass.aspx";
    /**
     * Regex matched by matchesPath against the whole lower-cased URL path; the leading and
     * trailing .* accept any prefix or suffix, so /m/category/group.aspx matches.
     */
    private static final String CATEGORY_PATH = ".*/category/group\\.aspx.*";
    /**
     * Same form as the category regex; /m/search/default.aspx matches, and a query string never
     * matters because it is not part of the path.
     */
    private static final String TOTAL_SEARCH_PATH = ".*/search/default\\.aspx.*";

    /**
     * Answer of isZoomSupported.
     */
    public interface ZoomSupportCallback {
        /**
         * Gets true only when the page's check evaluated to the JSON text true; any other value
         * gives false.
         */
        void onResult(boolean isSupported);
    }

    /** Web screens alive, oldest first; the one below a screen is its parent. */
    private static final List<CommWebBaseActivity> sWebActivities = new ArrayList<>();

    protected String mLoadUrl;
    protected String mCurrentUrl;
    /**
     * Set by keepSite and not read in this class; it is protected, so subclasses can read it.
     */
    protected boolean isKeepSite;

    /**
     * Null until setWebView runs; most helpers below check it and do nothing while it is null.
     */
    private WebView mWebView;
    /**
     * Headers sent with each webviewLoadUrl; setWebView replaces a null map with an empty one, so
     * loadUrl always gets a map.
     */
    private Map<String, String> mHeaderInfo = new HashMap<>();
    /**
     * Site settings such as the cookie domain, site URL and page patterns. While this is null, the
     * page bridge answers nothing, site paths stay relative and every pattern check returns false.
     */
    private AppResourceInfoData mApplicationInfo;
    /** The page the WebView is on, as it started loading; the page bridge answers only the shop's own site. */
    private volatile String mPageUrl;
    /**
     * Set by webviewLoadUrlWithClearHistory and consumed by the next onPageFinished, whichever
     * page finishes first, even one that was already loading.
     */
    private boolean mClearHistoryOnFinish;
    /**
     * When true, onPause leaves the WebView running; the page's keepWebViewTimer() sets it, and
     * only keepWebViewTimer(false) clears it again.
     */
    private boolean mKeepWebViewTimer;

    /**
     * Header list-view types and the scripts the header buttons run; initJsExecuteFunctions resets
     * all five.
     */
    private String mCurrentListViewType = "";
    private String mReviewCurrentListViewType = "";
    private String mExecuteFunctionJsForRightListChange;
    private String mExecuteFunctionJsForLeft;
    private String mExecuteFunctionJsForRightCartSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding here and removing in onDestroy keep sWebActivities in creation order, and
        // getParentActivity depends on that order.
        sWebActivities.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Resumes the WebView that onPause may have paused.
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unless the page asked to keep running, the WebView pauses while the screen is hidden.
        // JavaScript timers are shared by every WebView of the app and are not paused here.
        if (mWebView != null && !mKeepWebViewTimer) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the list never holds a destroyed screen; with screens
        // [A, B, C], destroying B makes A the parent of C.
        sWebActivities.remove(this);
        super.onDestroy();
    }

    // ---- page hooks, called from the WebViewClient ----

    protected abstract void shouldOverrideUrlLoadingForUi(WebView view, String url);

    /**
     * Runs after mPageUrl is updated and the bridge is injected, so the hook sees the new URL.
     */
    protected abstract void onPageStartedForUi(WebView view, String url, Bitmap favicon);

    /**
     * Runs after any pending clear-history, so the history the hook sees is already trimmed.
     */
    protected abstract void onPageFinishedForUi(WebView view, String url);

    /**
     * Runs for every resource the page requests, not only for pages, so it fires many times per
     * load.
     */
    protected abstract void onPageLoadResource(WebView view, String url);

    /**
     * Used by showPremiumReviewImages when its argument is not JSON; the argument first goes
     * through getAvailableUrl.
     */
    protected abstract void startWebActivity(String url);

    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    protected abstract void refreshRootUrl();

    /**
     * Called by the WebViewClient when a page fails to load.
     */
    public abstract void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    // ---- calls a page may make besides those of QooJsBridgeExcListener ----

    private static final String[] PAGE_CALLS = {"openSellerShopPage", "startPDFFileViewer",
            "openLiveCastPage", "startWebBrowserWithLogin", "startNativeActivity", "closePopupWebView", "openerControl",
            "goodsDetailWebUrl", "isGoodsDetailsWebView", "isGoodsUrl", "pageFinishedLogOut", "startDeepLinkUrl",
            "startDeepLinkUrlWithLogin"};

    public abstract void openSellerShopPage(String url);

    public abstract void startPDFFileViewer(String url);

    public abstract void openLiveCastPage(String url);

    public abstract void startWebBrowserWithLogin(String url);

    /**
     * Takes a string and a boolean from the page. For isFinish, convert accepts true or the text
     * "true" in any case, and any other text gives false.
     */
    public abstract void startNativeActivity(String url, boolean isFinish);

    public abstract void closePopupWebView();

    /**
     * Both arguments arrive from the page as strings; a JSON null becomes a Java null.
     */
    public abstract void openerControl(String url, String functionName);

    public abstract void goodsDetailWebUrl(String url, boolean isFinish);

    /**
     * The page's form of this name takes a boolean. callable() leaves out only the String
     * overload, so a one-argument page call reaches this method.
     */
    public abstract void isGoodsDetailsWebView(boolean isGoodsDetail);

    public abstract void isGoodsUrl(boolean isGoodsUrl);

    public abstract void pageFinishedLogOut(String url);

    public abstract void startDeepLinkUrl(String url, String packageName);

    public abstract void startDeepLinkUrlWithLogin(String url, String packageName);

    // ---- WebView set-up ----

    /**
     * Extra request headers sent with every page this screen loads.
     */
    protected Map<String, String> getWebHeaderInfoData(Context context) {
        Map<String, String> headers = new HashMap<>();
        // The package name is always sent; the version header is added only when the package
        // lookup succeeds.
        headers.put("X-App-Package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text "null" instead of leaving the
            // header out.
            headers.put("X-App-Version", String.valueOf(info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package info", e);
        }
        return headers;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    protected void setWebView(WebView webView, Map<String, String> headerInfo, AppResourceInfoData applicationInfo) {
        // Stores the view and settings that every other helper uses; a second call replaces both.
        mWebView = webView;
        mHeaderInfo = headerInfo != null ? headerInfo : new HashMap<>();
        mApplicationInfo = applicationInfo;

        WebSettings settings = webView.getSettings();
        // Both bridges and the injected stubs are JavaScript, so none of them work with JavaScript
        // off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets page script call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with wide viewport, pages are laid out at their viewport width and first shown
        // zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // On https pages the WebView's compatibility mode lets some http content load instead of
        // blocking all of it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The return bridge forwards returnResult calls to this activity as its listener, under
        // the name the evaluateJavascriptForReturn wrapper scripts call.
        QooJsReturnBridge returnBridge = new QooJsReturnBridge();
        returnBridge.setExecuteListener(this);
        webView.addJavascriptInterface(returnBridge, RETURN_BRIDGE_NAME);
        // Exposed under a different name from window.sytador; injectPageBridge builds that object
        // on top of this interface.
        webView.addJavascriptInterface(new PageCallBridge(this), CALL_BRIDGE_NAME);
        // Every navigation then passes through CommWebViewClient and the subclass hooks.
        webView.setWebViewClient(new CommWebViewClient());
    }

    protected void setWebChromeClient(QooWebChromeClient chromeClient) {
        // Requires setWebView first, because mWebView is used here without a null check.
        mWebView.setWebChromeClient(chromeClient);
    }

    protected void setCustomUserAgent(String userAgent) {
        // A null or empty agent keeps the WebView's current user agent.
        if (!TextUtils.isEmpty(userAgent)) {
            mWebView.getSettings().setUserAgentString(userAgent);
        }
    }

    protected void setWebViewDebugingEnabled(boolean enabled) {
        // This static setting affects every WebView in the process, not only this screen's.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public WebView getWebView() {
        return mWebView;
    }

    private class CommWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The subclass hook runs for every URL, including those handed to other apps below.
            shouldOverrideUrlLoadingForUi(view, url);
            String scheme = Uri.parse(url).getScheme();
            if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                    || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)) {
                return false;
            }
            // Other schemes (app links, market:, tel:, mailto: ...) belong to other apps.
            startWebBrowser(url);
            // true keeps the WebView from loading the URL: either an outside app received the
            // intent, or no app was found and the failure was only logged.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Set before injecting, so from here on invoke checks calls against the new URL,
            // including calls from a document that has not yet been replaced.
            mPageUrl = url;
            // Injected at start and again at finish, because the new document may not exist yet at
            // start. Injecting twice only redefines the stubs on the same window.sytador object.
            injectPageBridge();
            onPageStartedForUi(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            injectPageBridge();
            // The flag is cleared before clearing history, so one webviewLoadUrlWithClearHistory
            // clears history once, leaving only this page with nowhere to go back.
            if (mClearHistoryOnFinish) {
                mClearHistoryOnFinish = false;
                view.clearHistory();
            }
            onPageFinishedForUi(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            onPageLoadResource(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Forwards the failure to the screen's public onReceivedError, which the subclass
            // implements.
            CommWebBaseActivity.this.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Defines window.sytador.&lt;name&gt; for every method a page may call, each passing its
     * arguments as JSON to PageCallBridge.invoke.
     */
    private void injectPageBridge() {
        // Names come from callable(), so a page can reach a method once it is in PAGE_CALLS or the
        // listener interface; overloads share one stub.
        JSONArray names = new JSONArray();
        for (String name : PageCallBridge.callableNames()) {
            names.put(name);
        }
        // The script does nothing when the interface is missing. Each stub sends its arguments as
        // a JSON array (sytador.moveTab(2,'/x') sends the text [2,"/x"]) and parses the JSON
        // reply, so a quoted string reply comes back as a plain string.
        evaluateJavascript("(function(){var b=window." + CALL_BRIDGE_NAME + ";if(!b)return;"
                + "var s=window." + PAGE_BRIDGE_NAME + "=window." + PAGE_BRIDGE_NAME + "||{};"
                + names + ".forEach(function(n){s[n]=function(){"
                + "var r=b.invoke(n,JSON.stringify(Array.prototype.slice.call(arguments)));"
                + "return r==null?r:JSON.parse(r);};});})();");
    }

    /**
     * Receives the page's calls. A call is matched to a method of QooJsBridgeExcListener or
     * PAGE_CALLS by name and argument count; calls that return nothing run on the UI thread.
     */
    static final class PageCallBridge {
        /**
         * Built once on first use and shared by all screens; it holds every listener method plus
         * every public method of this class named in PAGE_CALLS.
         */
        private static List<Method> sCallable;
        private final CommWebBaseActivity mActivity;

        PageCallBridge(CommWebBaseActivity activity) {
            mActivity = activity;
        }

        /**
         * synchronized because interface calls arrive on a WebView background thread, while
         * injectPageBridge reads the list on the UI thread.
         */
        private static synchronized List<Method> callable() {
            if (sCallable == null) {
                sCallable = new ArrayList<>();
                // getMethods returns only public methods, including inherited ones; a name with
                // several overloads adds one entry per overload.
                for (Method method : QooJsBridgeExcListener.class.getMethods()) {
                    sCallable.add(method);
                }
                List<String> pageCalls = Arrays.asList(PAGE_CALLS);
                // getMethods on the base class sees the abstract page-call declarations, and
                // invoking them runs the subclass's implementation.
                for (Method method : CommWebBaseActivity.class.getMethods()) {
                    // isGoodsDetailsWebView(String) is the app's own URL check, not a page call.
                    boolean urlCheck = method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == String.class
                            && method.getName().equals("isGoodsDetailsWebView");
                    // Except for the String isGoodsDetailsWebView, every public method named in
                    // PAGE_CALLS is added, with all its overloads.
                    if (pageCalls.contains(method.getName()) && !urlCheck) {
                        sCallable.add(method);
                    }
                }
            }
            return sCallable;
        }

        /**
         * A LinkedHashSet drops repeated overload names and keeps the order they were first seen.
         */
        static Set<String> callableNames() {
            Set<String> names = new LinkedHashSet<>();
            for (Method method : callable()) {
                names.add(method.getName());
            }
            return names;
        }

        /**
         * @return the method's result as JSON, or null for methods that return nothing
         */
        @JavascriptInterface
        public String invoke(String name, String jsonArguments) {
            // A page of another site that a link led to reaches none of the app's methods.
            if (mActivity.mApplicationInfo == null
                    || !new UriChecker(mActivity.mPageUrl).hasTargetHost(mActivity.mApplicationInfo.getSiteCookieDomain())) {
                // Refused with null when the site settings are missing or mPageUrl's host does not
                // match the site cookie domain; the page then gets null for every call.
                return null;
            }
            try {
                // A null or empty argument text counts as no arguments.
                JSONArray arguments = new JSONArray(TextUtils.isEmpty(jsonArguments) ? "[]" : jsonArguments);
                for (Method method : callable()) {
                    // Among overloads with the same argument count, the first one in getMethods
                    // order whose arguments convert wins, and Java does not specify that order.
                    if (!method.getName().equals(name) || method.getParameterTypes().length != arguments.length()) {
                        continue;
                    }
                    Object[] values = convert(method.getParameterTypes(), arguments);
                    if (values == null) {
                        // When the arguments do not fit this overload, the loop tries the next
                        // candidate instead of failing the call.
                        continue;
                    }
                    if (method.getReturnType() == void.class) {
                        // Void methods are queued on the UI thread and the page gets null at once;
                        // a failure there is only logged.
                        mActivity.runOnUiThread(() -> call(method, values));
                        return null;
                    }
                    // Methods with a result, such as checkInstallQtalk, run on the interface
                    // thread, so the page can read the answer synchronously.
                    Object result = call(method, values);
                    if (result == null) {
                        return null;
                    }
                    // Strings are JSON-quoted so the stub's JSON.parse yields the string; a
                    // Boolean true becomes the text true, which parses as a boolean.
                    return result instanceof String ? JSONObject.quote((String) result) : String.valueOf(result);
                }
                // Reached when no method with this name and count accepted the arguments.
                Log.w(TAG, "page called an unknown method: " + name + " " + jsonArguments);
            } catch (JSONException e) {
                Log.w(TAG, "bad arguments for " + name + ": " + jsonArguments, e);
            }
            return null;
        }

        private Object call(Method method, Object[] values) {
            try {
                // Exceptions thrown inside the method arrive as InvocationTargetException and are
                // logged, and the page gets null, as it does for a void method.
                return method.invoke(mActivity, values);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Log.e(TAG, "page call " + method.getName() + " failed", e);
                return null;
            }
        }

        /**
         * @return the values for the parameter types, or null when an argument does not fit
         */
        private static Object[] convert(Class<?>[] types, JSONArray arguments) {
            // Builds one value per parameter from the argument at the same position.
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Object value = arguments.opt(i);
                // opt returns null past the end of the array, and JSONObject.NULL stands for a
                // JSON null.
                boolean isNull = value == null || value == JSONObject.NULL;
                Class<?> type = types[i];
                if (type == String.class) {
                    // Strings accept any value: 5 becomes "5", an object or array becomes its JSON
                    // text, and null stays null.
                    values[i] = isNull ? null : String.valueOf(value);
                } else if (isNull) {
                    // A null cannot fill a primitive, so this overload is skipped.
                    return null;
                } else if (type == int.class) {
                    if (value instanceof Number) {
                        // Numbers are truncated to int, so 2.9 becomes 2; text such as " 7 " is
                        // trimmed and parsed.
                        values[i] = ((Number) value).intValue();
                    } else {
                        try {
                            values[i] = Integer.parseInt(String.valueOf(value).trim());
                        } catch (NumberFormatException e) {
                            return null;
                        }
                    }
                } else if (type == float.class) {
                    if (value instanceof Number) {
                        values[i] = ((Number) value).floatValue();
                    } else {
                        try {
                            values[i] = Float.parseFloat(String.valueOf(value).trim());
                        } catch (NumberFormatException e) {
                            return null;
                        }
                    }
                } else if (type == boolean.class) {
                    // Anything other than a Boolean is read by its text, so only "true" in any
                    // case gives true; 1 gives false.
                    values[i] = value instanceof Boolean ? value : Boolean.parseBoolean(String.valueOf(value));
                } else {
                    // Any other parameter type, such as long or an object, cannot take a page
                    // argument.
                    return null;
                }
            }
            return values;
        }
    }

    // ---- JavaScript ----

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        // Does nothing before setWebView or for an empty script, and then the callback is never
        // called.
        if (mWebView == null || TextUtils.isEmpty(script)) {
            return;
        }
        String source = script.trim();
        // A javascript: prefix is removed in any letter case, since evaluateJavascript expects
        // bare source.
        if (source.regionMatches(true, 0, "javascript:", 0, "javascript:".length())) {
            source = source.substring("javascript:".length());
        }
        final String js = source;
        // Posted to the UI thread because bridge calls come from other threads, and WebView
        // methods must run on the UI thread.
        runOnUiThread(() -> mWebView.evaluateJavascript(js, callback));
    }

    /**
     * Runs expression in the page and hands its value to returnResult(functionId, value).
     */
    public void evaluateJavascriptForReturnValue(int functionId, String expression) {
        // A null or string result is passed as is, and any other value as JSON text; an expression
        // giving {a:1} hands the text {"a":1} to returnResult with functionId.
        evaluateJavascript("(function(){var resultForApp = " + expression + ";"
                + "window." + RETURN_BRIDGE_NAME + ".returnResult(" + functionId + ","
                + " (resultForApp == null || typeof resultForApp === 'string') ? resultForApp : JSON.stringify(resultForApp));})();");
    }

    /**
     * Runs script in the page and hands its truth value to returnResultForBool(functionId, value).
     * The script may go on after the value with further statements that set resultForApp.
     */
    public void evaluateJavascriptForReturnBool(int functionId, String script) {
        // !! turns any truthy value into true. Because the script follows "var resultForApp =", a
        // script such as "x>0; resultForApp = y" reports the truth of y.
        evaluateJavascript("(function(){var resultForApp = " + script + ";"
                + "window." + RETURN_BRIDGE_NAME + ".returnResultForBool(" + functionId + ", !!resultForApp);})();");
    }

    public void executeJavascriptFunction(String script) {
        evaluateJavascript(script);
    }

    /**
     * The callback gets the script's last value as JSON text; it is never called without a WebView
     * or with an empty script.
     */
    public void executeWebFunction(String script, ValueCallback<String> callback) {
        evaluateJavascript(script, callback);
    }

    /**
     * Runs script in the page of the web screen that opened this one.
     */
    public void executeJavascriptFunctionParent(String script) {
        // Only a web screen below this one in sWebActivities counts; the oldest screen has none,
        // so the script is dropped.
        Activity parent = getParentActivity();
        if (parent instanceof CommWebBaseActivity) {
            ((CommWebBaseActivity) parent).executeJavascriptFunction(script);
        }
    }

    /**
     * Calls a page function through callback, which runs the equivalent script. The call is dropped
     * when the page has changed since url was read.
     */
    public void loadJavascriptFunction(String functionName, String[] parameters, String url, Runnable callback) {
        String currentUrl = webviewGetUrl();
        // The call goes ahead when either URL is unknown or the two match; a reply meant for page
        // A that arrives after the WebView moved to page B is dropped.
        if (url != null && currentUrl != null && !url.equals(currentUrl)) {
            Log.d(TAG, "page changed, " + functionName + " not called");
            return;
        }
        callback.run();
    }

    /**
     * Returns the varargs array itself, so its values can be passed as one String[] argument.
     */
    public String[] getParameters(String... parameters) {
        return parameters;
    }

    /**
     * Forgets the header button functions the last page registered.
     */
    public void initJsExecuteFunctions() {
        mExecuteFunctionJsForLeft = null;
        mExecuteFunctionJsForRightListChange = null;
        mExecuteFunctionJsForRightCartSelect = null;
        mCurrentListViewType = "";
        mReviewCurrentListViewType = "";
    }

    /**
     * Asks the page whether it allows zooming (its viewport does not say user-scalable=no).
     */
    public void isZoomSupported(ZoomSupportCallback callback) {
        // The regex rejects user-scalable=no or =0 in any case, so "width=device-width,
        // user-scalable=0" gives false. The callback compares the JSON text with "true".
        evaluateJavascript("(function(){var m=document.querySelector('meta[name=viewport]');"
                + "return !m || !/user-scalable\\s*=\\s*(no|0)/i.test(m.content);})()",
                value -> callback.onResult("true".equals(value)));
    }

    // ---- loading ----

    public void webviewLoadUrl(String url) {
        // Sends mHeaderInfo with every load; a null or empty URL is ignored.
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url, mHeaderInfo);
        }
    }

    /**
     * Loads url and forgets the pages before it once it has loaded.
     */
    public void webviewLoadUrlWithClearHistory(String url) {
        // Set before loading so the next finished page clears history; if the URL is empty nothing
        // loads, and the flag waits for whichever page finishes next.
        mClearHistoryOnFinish = true;
        webviewLoadUrl(url);
    }

    public void webviewPostUrl(String url, byte[] postData) {
        if (mWebView != null) {
            // Posts without the extra headers that webviewLoadUrl sends.
            mWebView.postUrl(url, postData);
        }
    }

    public void webviewReload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public void webviewStopLoading() {
        if (mWebView != null) {
            mWebView.stopLoading();
        }
    }

    public void webviewGoBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    public boolean webviewCanGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void webviewClearHistory() {
        if (mWebView != null) {
            mWebView.clearHistory();
        }
    }

    public String webviewGetUrl() {
        // Null before setWebView, and also while the WebView has no page.
        return mWebView != null ? mWebView.getUrl() : null;
    }

    public void webviewLoadWhitePage() {
        if (mWebView != null) {
            // Loaded without mHeaderInfo; it still passes through onPageStarted and onPageFinished
            // like any page.
            mWebView.loadUrl("about:blank");
        }
    }

    public void webviewMoveToScrollTop() {
        if (mWebView != null) {
            mWebView.scrollTo(0, 0);
        }
    }

    public void keepWebViewTimer(boolean keep) {
        mKeepWebViewTimer = keep;
    }

    // ---- URLs ----

    /**
     * Makes a page's link loadable: protocol-relative links get https, site paths the site URL.
     */
    public String getAvailableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        // Site paths get the site URL as stored in front; without site settings they stay
        // relative.
        if (url.startsWith("/") && mApplicationInfo != null) {
            return mApplicationInfo.getWebSiteUrl() + url;
        }
        return url;
    }

    public void keepSite(boolean keepSite) {
        isKeepSite = keepSite;
    }

    /**
     * The app's own URL check, separate from the page's boolean isGoodsDetailsWebView; callable()
     * keeps this overload off the page bridge.
     */
    public boolean isGoodsDetailsWebView(String url) {
        return mApplicationInfo != null && hasPatternPath(url, mApplicationInfo.getItemDetailPagePattern());
    }

    public boolean isGoodsPageWebURL(String url) {
        return mApplicationInfo != null && hasPatternPath(url, mApplicationInfo.getItemPagePattern());
    }

    public boolean isMiniShopWebURL(String url) {
        return mApplicationInfo != null && hasPatternPath(url, mApplicationInfo.getMinishopPagePattern());
    }

    public boolean isBrandShopWebURL(String url) {
        return !TextUtils.isEmpty(url) && new UriChecker(url).isBrandShopPage();
    }

    public boolean isCategoryWebUrl(String url) {
        return matchesPath(url, CATEGORY_PATH);
    }

    public boolean isCategoryMapWebUrl(String url) {
        return !TextUtils.isEmpty(url) && new UriChecker(url).isCategoryMapPage();
    }

    public boolean isBestSellerWebUrl(String url) {
        return !TextUtils.isEmpty(url) && new UriChecker(url).isBestSellerPage();
    }

    public boolean isTotalSearchWebURL(String url) {
        return matchesPath(url, TOTAL_SEARCH_PATH);
    }

    private static boolean hasPatternPath(String url, List<String> patterns) {
        // False for an empty URL or a missing pattern list; otherwise UriChecker decides.
        return !TextUtils.isEmpty(url) && patterns != null && new UriChecker(url).hasTargetPatternPath(patterns);
    }

    private static boolean matchesPath(String url, String regex) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // getPath returns null for opaque URIs such as mailto:x, which counts as no match.
        String path = Uri.parse(url).getPath();
        // The path is lower-cased so the lower-case regexes match mixed-case paths; the regex is
        // compiled again on each call.
        return path != null && Pattern.compile(regex).matcher(path.toLowerCase()).matches();
    }

    // ---- parent / child screens ----

    public boolean existsParent() {
        return getParentActivity() != null;
    }

    /**
     * The web screen that was open below this one, if it is still alive.
     */
    public Activity getParentActivity() {
        int index = sWebActivities.indexOf(this);
        // With screens [A, B, C], C's parent is B. Index 0 has no parent, and a screen not in the
        // list gets -1 and therefore null.
        return index > 0 ? sWebActivities.get(index - 1) : null;
    }

    // ---- header buttons ----

    public String getCurrentListViewType() {
        return mCurrentListViewType;
    }

    public void setCurrentListViewType(String type) {
        mCurrentListViewType = type;
    }

    public String getReviewCurrentListViewType() {
        return mReviewCurrentListViewType;
    }

    public void setReviewCurrentListViewType(String type) {
        mReviewCurrentListViewType = type;
    }

    public String getExecuteFunctionJsForRightListChange() {
        return mExecuteFunctionJsForRightListChange;
    }

    public void setExecuteFunctionJsForRightListChange(String function) {
        mExecuteFunctionJsForRightListChange = function;
    }

    public void setExecuteFunctionJsForLeft(String function) {
        mExecuteFunctionJsForLeft = function;
    }

    public void setExecuteFunctionJsForRightCartSelect(String function) {
        mExecuteFunctionJsForRightCartSelect = function;
    }

    /**
     * The header's function button runs the script the page registered with initLeftButton.
     */
    public void onClickRightButton() {
        evaluateJavascript(mExecuteFunctionJsForLeft);
    }

    public void onClickRightCartSelectButton() {
        // A null script is ignored by evaluateJavascript, so the button does nothing until the
        // page registers one.
        evaluateJavascript(mExecuteFunctionJsForRightCartSelect);
    }

    public void onClickRightSeeTodayButton() {
        // Reaches window.sytador.onClickRightSeeTodayButton only if the page defined it; the three
        // buttons below work the same way.
        callPageFunction(PAGE_BRIDGE_NAME + ".onClickRightSeeTodayButton");
    }

    public void onClickMiniShopTitle() {
        callPageFunction(PAGE_BRIDGE_NAME + ".onClickMiniShopTitle");
    }

    public void onClickJoinFellowButton() {
        callPageFunction(PAGE_BRIDGE_NAME + ".onClickJoinFellowButton");
    }

    public void onClickUnfollowButton() {
        callPageFunction(PAGE_BRIDGE_NAME + ".onClickUnfollowButton");
    }

    /**
     * Calls the page function of that name, if the page has one.
     */
    private void callPageFunction(String function) {
        callPageFunction(function, "");
    }

    /**
     * Calls the page function of that name with the given argument list, if the page has one.
     */
    private void callPageFunction(String function, String arguments) {
        if (!TextUtils.isEmpty(function)) {
            // The existence check avoids a script error when the page lacks the function.
            // arguments is pasted in as source, so callers must pass already-quoted JavaScript.
            evaluateJavascript("if(window." + function + ") window." + function + "(" + arguments + ");");
        }
    }

    // ---- cart, login, browser ----

    public void addCartCount(int count) {
        // Adds to the stored count, while resetCartCount replaces it; both then post the badge
        // event.
        PreferenceManager.getInstance(getApplicationContext()).addCartCount(count);
        EventBusUtils.EventBusPostHelper.postEvent(CART_BADGE_EVENT);
    }

    public void resetCartCount(int count) {
        PreferenceManager.getInstance(getApplicationContext()).setCurrentCartCount(count);
        EventBusUtils.EventBusPostHelper.postEvent(CART_BADGE_EVENT);
    }

    public void sendGoogleLoginInfoToWeb(String id, String email, String name, String gender, String bsUids, String token) {
        // A Google result has no device ids, so imei and android_id stay out of the JSON.
        sendSnsLoginInfoToWeb("google", id, email, name, gender, bsUids, token, null, null);
    }

    public void sendFacebookLoginInfoToWeb(String id, String email, String name, String gender, String bsUids,
                                           String token, String imei, String androidId) {
        sendSnsLoginInfoToWeb("facebook", id, email, name, gender, bsUids, token, imei, androidId);
    }

    /**
     * Hands a social login result to the login page's sytador.snsLoginResult(type, info).
     */
    private void sendSnsLoginInfoToWeb(String type, String id, String email, String name, String gender,
                                       String bsUids, String token, String imei, String androidId) {
        JSONObject info = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so missing fields are left out
            // instead of sent as null.
            info.put("id", id).put("email", email).put("name", name).put("gender", gender)
                    .put("bs_uids", bsUids).put("token", token);
            // Device ids are added when either one is present; a null one is still dropped by put.
            if (imei != null || androidId != null) {
                info.put("imei", imei).put("android_id", androidId);
            }
        } catch (JSONException e) {
            Log.w(TAG, "login info", e);
        }
        // type is JSON-quoted and the object is pasted as a literal; type google with id 1 calls
        // sytador.snsLoginResult("google", {"id":"1",...}).
        callPageFunction(PAGE_BRIDGE_NAME + ".snsLoginResult", JSONObject.quote(type) + ", " + info);
    }

    /**
     * Opens url in the browser app, logged in through MobilePass with the stored login key.
     */
    public void requestMobileAPIForKeyValueLogin(String url) {
        String keyValue = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue();
        // Without site settings or a stored key, the URL opens in the browser without logging in.
        if (mApplicationInfo == null || TextUtils.isEmpty(keyValue)) {
            goMobileWebBrowserApp(url);
            return;
        }
        UriHelper uriHelper = new UriHelper(mApplicationInfo.getWebSiteUrl() + MOBILE_PASS_PATH);
        // The target and the stored key become query parameters on the MobilePass URL, built
        // through UriHelper.
        uriHelper.addParameter("next_url", url, true);
        uriHelper.addParameter("key_value", keyValue, true);
        goMobileWebBrowserApp(uriHelper.getUri().toString());
    }

    public void goMobileWebBrowserApp(String url) {
        // Site paths are made absolute before the URL goes to the outside app.
        startWebBrowser(getAvailableUrl(url));
    }

    public void startWebBrowser(String url) {
        try {
            // Any app that handles the URI may open it, not only a browser; with none, the failure
            // is only logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + url, e);
        }
    }

    protected void setLoginKeyValue(String loginKey) {
        // The key is stored before the page is asked for its login info; without
        // MobileAppCall.GetLoginInfo the page returns an empty string.
        PreferenceLoginManager.getInstance(getApplicationContext()).setLoginKeyValue(loginKey);
        // the logged-in page's login info comes back as return value 103
        evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_LOGIN_INFO, "(window.MobileAppCall && MobileAppCall.GetLoginInfo) ? window.MobileAppCall.GetLoginInfo() : ''");
    }

    protected void setLoginKeyValue(String loginKey, boolean success) {
        // When success is false nothing is stored, so the previous key stays.
        if (success) {
            setLoginKeyValue(loginKey);
        }
    }

    protected void setLoginKeyValue(String loginKey, boolean success, String reserveCount) {
        setLoginKeyValue(loginKey, success);
    }

    // ---- bridge calls answered here ----

    @Override
    public void saveLoginKeyValue(String loginKey) {
        // Bridge entry: stores the key and asks the page for its login info.
        setLoginKeyValue(loginKey);
    }

    @Override
    public void saveLoginKeyValue(String loginKey, boolean autoLogin) {
        // autoLogin decides whether the key is stored at all.
        setLoginKeyValue(loginKey, autoLogin);
    }

    @Override
    public void saveLoginKeyValue(String loginKey, boolean autoLogin, String password) {
        setLoginKeyValue(loginKey, autoLogin, password);
    }

    @Override
    public void setIsLogin(boolean isLogin) {
        // Only logging out changes anything here: the stored key is cleared, and true leaves it as
        // it is.
        if (!isLogin) {
            PreferenceLoginManager.getInstance(getApplicationContext()).setLoginKeyValue("");
        }
    }

    @Override
    public boolean checkInstallQtalk() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // maps to false.
            getPackageManager().getPackageInfo(QTALK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void keepWebViewTimer() {
        // The page can only turn keeping on; onPause then leaves the WebView running until
        // keepWebViewTimer(false) is called.
        keepWebViewTimer(true);
    }

    @Override
    public void syncTodaysViewGoodsList(String idList) {
        TodayViewDataManager.getInstance(getApplicationContext()).putData(idList);
    }

    @Override
    public void moveTab(int index, String urlStr) {
        // Loads the tab's URL in this WebView, made absolute first and sent with the usual
        // headers.
        webviewLoadUrl(getAvailableUrl(urlStr));
    }

    @Override
    public void goPlayStoreDetail(String packageName) {
        // With no app for market: URIs, the failure is only logged.
        startWebBrowser("market://details?id=" + packageName);
    }

    @Override
    public void goPlayStoreSearch(String arguments) {
        // The search text is URI-encoded, so "a b" becomes a%20b in the query.
        startWebBrowser("market://search?q=" + Uri.encode(arguments));
    }

    @Override
    public void shareLink(String title, String link) {
        // Shares the link as plain text through the system chooser, with the title as both subject
        // and chooser heading.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(intent, title));
    }

    @Override
    public void shareImageFile(String imageURL) {
        // Shares the image's address as text, not the image file; the subject and chooser title
        // are null.
        shareLink(null, getAvailableUrl(imageURL));
    }

    @Override
    public void saveImageFile(String imageURL) {
        // The image goes to the public Pictures folder, named by the last path segment:
        // .../r/abc.jpg is saved as abc.jpg, and a URI with no path gives the name "null".
        Uri uri = Uri.parse(getAvailableUrl(imageURL));
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, String.valueOf(uri.getLastPathSegment()));
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Shows the review images the argument names (product detail > reviews, one premium review
     * opened): the gallery's extras as JSON ({"GoodsNO", "TargetInfo"} for the server's images, or
     * "Images" / "ThumbNailImages" lists) open the image gallery, an address opens its review page.
     * jsCallback gets 'Y', or 'N' when the argument names none.
     */
    @Override
    public void showPremiumReviewImages(String argument, String jsCallback) {
        // 'Y' means only that the argument was non-empty.
        boolean opened = !TextUtils.isEmpty(argument);
        if (opened) {
            try {
                // Text that is not a JSON object throws here and is then treated as a page
                // address.
                JSONObject images = new JSONObject(argument);
                Intent intent = new Intent(this, ImageGalleryActivity.class);
                // Only these four gallery keys are copied, each as a string; an array value is
                // passed as its JSON text.
                for (String key : new String[]{ImageGalleryActivity.Constants.KEY_PRODUCT_NO, ImageGalleryActivity.Constants.TARGET_INFO,
                        ImageGalleryActivity.Constants.KEY_IMAGES, ImageGalleryActivity.Constants.KEY_THUMBNAIL_IMAGES}) {
                    if (images.has(key)) {
                        intent.putExtra(key, images.optString(key));
                    }
                }
                startActivity(intent);
            } catch (JSONException e) {
                startWebActivity(getAvailableUrl(argument));
            }
        }
        if (!TextUtils.isEmpty(jsCallback)) {
            // The callback name is pasted into script and called only if the page defines it.
            evaluateJavascript("if(window." + jsCallback + ") window." + jsCallback + "('" + (opened ? "Y" : "N") + "');");
        }
    }

    @Override
    public void uploadReviewImage() {
        // An empty request with no callback, the request's own count and no crop.
        startUploadScreen(uploadData(null, null, 0, null), false);
    }

    @Override
    public void uploadReviewImage(String arguments, String liveCastVideoFrame, String videoFrameSize) {
        CameraModuleData data = uploadData(arguments, null, 0, null);
        // "Y" in any letter case opens the screen on the video tab.
        if ("Y".equalsIgnoreCase(liveCastVideoFrame)) {
            data.setTabType(TabMenuView.TAB_VIDEO);
        }
        // The frame size is set only when the request JSON carried video callback data.
        if (data.getVideoCallbackData() != null) {
            data.getVideoCallbackData().setVideoSize(videoFrameSize);
        }
        startUploadScreen(data, false);
    }

    @Override
    public void uploadReviewImage(String arguments, String productNo, String jsCallback, String headerImg) {
        startUploadScreen(withGoods(uploadData(arguments, jsCallback, 0, null), productNo, headerImg), false);
    }

    @Override
    public void uploadReviewImage(String arguments, String productNo, String jsCallback, int isMultiImageChoose, String maxUploadSize) {
        // isMultiImageChoose 0 limits the pick to one file; any other value keeps the count from
        // the request JSON.
        startUploadScreen(withGoods(uploadData(arguments, jsCallback, isMultiImageChoose == 0 ? 1 : 0, maxUploadSize), productNo, null), false);
    }

    @Override
    public void uploadCropImage() {
        // A crop always picks exactly one picture.
        startUploadScreen(uploadData(null, null, 1, null), true);
    }

    @Override
    public void uploadCropImage(String arguments, String param1, String productNo) {
        // Cropped upload of one picture with the goods number attached to each file.
        startUploadScreen(withGoods(uploadData(arguments, null, 1, null), productNo, null), true);
    }

    @Override
    public void uploadCropImage(String arguments, String productNo, String jsCallback, String headerImg) {
        startUploadScreen(withGoods(uploadData(arguments, jsCallback, 1, null), productNo, headerImg), true);
    }

    @Override
    public void uploadCropImage(String arguments, String param1, String productNo, int isMultiImageChoose, String maxUploadSize) {
        // Unlike the five-argument uploadReviewImage, no page callback is set here, so the
        // function from the request JSON stays.
        startUploadScreen(withGoods(uploadData(arguments, null, isMultiImageChoose == 0 ? 1 : 0, maxUploadSize), productNo, null), true);
    }

    @Override
    public void uploadMediaData(String arguments, String jsCallback, int maxCount, String maxUploadSize) {
        // maxCount is used as given; 0 or below keeps the request's own count.
        startUploadScreen(uploadData(arguments, jsCallback, maxCount, maxUploadSize), false);
    }

    /**
     * The upload screen's request (the openQsquareMultiItem JSON in arguments) with the page's
     * callback, pick count (0: the request's own) and file size limit in bytes.
     */
    private static CameraModuleData uploadData(String arguments, String jsCallback, int maxCount, String maxUploadSize) {
        CameraModuleData data = null;
        try {
            // Gson returns null for null or empty text, and a syntax error is only logged; both
            // cases end with a new empty request below.
            data = new Gson().fromJson(arguments, CameraModuleData.class);
        } catch (JsonSyntaxException e) {
            Log.w(TAG, "upload arguments not readable: " + arguments, e);
        }
        if (data == null) {
            data = new CameraModuleData();
        }
        if (data.getImageCallbackData() == null) {
            // Created here so later steps can set the function, size and params without null
            // checks.
            data.setImageCallbackData(new CameraModuleData.ImageCallbackData());
        }
        if (!TextUtils.isEmpty(jsCallback)) {
            data.getImageCallbackData().setFunction(jsCallback);
        }
        if (maxCount > 0) {
            data.setMaxSelectCnt(maxCount);
        }
        if (!TextUtils.isEmpty(maxUploadSize) && TextUtils.isDigitsOnly(maxUploadSize)) {
            // Only plain digits are read: "10485760" becomes 10485760 bytes, while "10MB" or "-1"
            // keep the request's limit. A digit string too long for a long makes parseLong throw.
            data.getImageCallbackData().setFileSize(Long.parseLong(maxUploadSize));
        }
        return data;
    }

    /** The goods number and header image of a review go with each uploaded file. */
    private static CameraModuleData withGoods(CameraModuleData data, String productNo, String headerImg) {
        Map<String, String> params = new HashMap<>();
        if (data.getImageCallbackData().getParams() != null) {
            // The request's own params are copied first, so goods data is added to them: {a:1}
            // with productNo 5 becomes {a:1, gd_no:5}.
            params.putAll(data.getImageCallbackData().getParams());
        }
        if (!TextUtils.isEmpty(productNo)) {
            params.put("gd_no", productNo);
        }
        if (!TextUtils.isEmpty(headerImg)) {
            params.put("header_img", headerImg);
        }
        // A new map is set every time, even when nothing was added.
        data.getImageCallbackData().setParams(params);
        return data;
    }

    /**
     * The upload screen, as openQsquareMultiItem opens it; with crop the picked picture is cropped
     * (ImageCropActivity) before it is uploaded. The result comes back as request 49.
     */
    private void startUploadScreen(CameraModuleData data, boolean crop) {
        Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
        // The request travels to the camera screen as JSON text in the intent.
        intent.putExtra(CameraActivity.JSON_DATA, new Gson().toJson(data));
        intent.putExtra(CameraActivity.FUNCTION_TYPE_KEY, false);
        intent.putExtra(CameraActivity.CROP_KEY, crop);
        // onActivityResult tells this result apart by request code 49.
        startActivityForResult(intent, 49);
    }

    // No class of the app redeems by NFC or shows theme slots: these two are dropped with a log
    // line.

    @Override
    public void excuteRedeemNFC() {
        logUnsupported("excuteRedeemNFC");
    }

    @Override
    public void moveQStyleThemeSlot(String themeData) {
        logUnsupported("moveQStyleThemeSlot");
    }

    @Override
    public void clearSearchKeyword() {
        // Clears every stored search keyword; the empty string is passed as the keyword argument.
        PreferenceManager.getInstance(getApplicationContext()).clearSearchKeyword(SectionSearchActivity.Type.CLEAR_ALL, "");
    }

    @Override
    public void clearContents() {
        // Resets the contents version that ContentsManager keeps.
        ContentsManager.getInstance().clearContentsVersion();
    }

    @Override
    public void autoCompleteSearchKeyword(boolean isAuto) {
        // The header is looked up by id on each call; a screen without a CommWebHeaderView there
        // ignores the call.
        View header = findViewById(R.id.header_layout);
        if (header instanceof CommWebHeaderView) {
            ((CommWebHeaderView) header).activateSearchLayout(isAuto);
        }
    }

    private static void logUnsupported(String name) {
        // Logged at info level only; the page gets no answer.
        Log.i(TAG, "page call not supported by the app: " + name);
    }
}
