/*
 * Runs a card registration flow inside a WebView. On first creation it builds an OkHttp-backed
 * helper and a Gson instance, attaches a headless NofRegistrationDataFragment, configures the
 * WebView, and asks the fragment to fetch the registration page. The fragment reports back through
 * the RegistrationView callbacks. These either load returned HTML into the WebView or close the
 * activity after passing a result to the Registration instance held by NofService. Page JavaScript
 * reaches the fragment through WebJsBridge, and a PIN request opens a PinOverlayFragment whose PIN
 * block goes back to the fragment to load the OTP page. A per-page Timer and a single
 * LoadingDialog are shared state that page-start, page-finish, timeout and teardown paths cancel
 * or dismiss.
 */
package com.quamera.nofsdk.request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.abl.netspay.host.OkhttpHelper;
import com.google.gson.Gson;
import com.quamera.nofsdk.R;
import com.quamera.nofsdk.o.LoadingDialog;
import com.quamera.nofsdk.o.Logger2;
import com.quamera.nofsdk.o.OkHttpClientFactory;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

/**
 * Activity that hosts the NOF card registration web flow.
 * Network work is delegated to a headless NofRegistrationDataFragment.
 */
public class NofRegistrationWebViewActivity extends AppCompatActivity implements PinOverlayFragment.PinBlockCallback, NofRegistrationDataFragment.RegistrationView, DialogInterface.OnCancelListener {

    public static final String TAG = NofRegistrationWebViewActivity.class.getName();
    public WebView webView;
    /**
     * Hidden container that doPinFlow makes visible and fills with the PIN overlay fragment.
     */
    public View pinOverlayContainer;
    /**
     * Found or created under the tag "DATA_FRAGMENT". It must be set before initializeWebView,
     * because the JavaScript bridge is built from it.
     */
    public NofRegistrationDataFragment dataFragment;
    /**
     * One Timer per page load. It is replaced in onPageStarted and cancelled on page finish, on
     * timeout and in onDestroy.
     */
    public Timer pageTimer;
    /**
     * onPageStarted dismisses the dialog it holds before storing a new one, so normally only one
     * is visible.
     */
    public LoadingDialog loadingDialog;
    /**
     * Built in onCreate and handed to NofRegistrationDataFragment.newInstance, so it must exist
     * before initializeDataFragment runs.
     */
    public OkhttpHelper okhttpHelper;
    public Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any saved state ends the activity at once, without rebuilding the WebView or the data
        // fragment and without reporting a result here.
        if (savedInstanceState != null) {
            Logger2.log(TAG, " finish it");
            finish();
        } else {
            // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            setContentView(R.layout.activity_nofregistration_webview);

            OkHttpClientFactory okHttpClientFactory  =  new OkHttpClientFactory();
            Logger2.log(TAG, "onCreate Event");
            OkHttpClient client =  okHttpClientFactory.createClient();
            okhttpHelper = new OkhttpHelper(client);
            gson = new Gson();

            // Order matters: views first so webView exists, then the data fragment so the bridge
            // has a target, then WebView setup, then the first load.
            initializeUiElements();
            initializeDataFragment();

            Logger2.log(TAG, "initializeWebView");
            initializeWebView();
            loadRegistrationPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VGuardService.onActivityResumed();
    }

    @Override
    public void onDestroy() {
        Logger2.log(TAG, "onDestroy aaa");
        // Dismissing the dialog avoids leaking its window. Cancelling the timer stops its thread,
        // so no timeout check posts onRegistrationError after destruction.
        super.onDestroy();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (pageTimer != null) {
            pageTimer.cancel();
            pageTimer.purge();
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not step through WebView history. It ends the whole flow with code "9992".
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        Logger2.log(TAG, "webview url history size(): " + mWebBackForwardList.getSize());
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        for (int i = 0; i < mWebBackForwardList.getSize(); i++) {
            Logger2.log(TAG, "webview url history(" + i + "): " + mWebBackForwardList.getItemAtIndex(i).getOriginalUrl());
            String url = mWebBackForwardList.getItemAtIndex(i).getOriginalUrl();
        }

        VGuardService.onActivityPaused();

        returnResult(false, "9992");
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Logger2.log(TAG, "onCancel...");
        onBackPressed();
    }

    /**
     * finish() only requests closing and does not return early, so onResult still runs afterwards
     * on the same thread. With no Registration instance the activity closes and the result is
     * dropped.
     */
    private void returnResult(boolean isSuccessful, String response) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        finish();

        if (NofService.getRegistrationInstace() != null) {
            NofService.getRegistrationInstace().onResult(isSuccessful, response);
        }
    }

    @Override
    public void onRegistrationCompleted(String nofNm) {
        Registration registration = NofService.getRegistrationInstace();

        if (registration != null) {
            if (nofNm != null) {
                // Posting to the main looper lets a background caller use this. Success is
                // reported and the activity finished 700 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    registration.onResult(true, nofNm);
                    finish();
                }, 700);

            } else {
                registration.onResult(false, null);
                finish();
            }
        } else {
            Logger2.log(TAG, "Could not retrieve Registration Instance");
        }
    }

    @Override
    public void onRegistrationPinRequestFailure(String errorCode) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        Registration registration = NofService.getRegistrationInstace();

        if (registration != null) {
            registration.onResult(false, errorCode);
        }

        finish();
    }

    @Override
    public void onRegistrationPinRequestSuccess(String nofHtml) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Logger2.log(TAG, "NofService.getNofWebRegistrationUrl():" + NofService.getNofWebRegistrationUrl());
        webView.loadDataWithBaseURL(NofService.getNofWebRegistrationUrl(), nofHtml, "text/html", StandardCharsets.UTF_8.name(), null);
    }

    @Override
    public void onRegistrationError(String errorCode) {
        Logger2.log(TAG, "Registration error: " + errorCode);
        Registration registration = NofService.getRegistrationInstace();

        if (registration != null) {
            registration.onResult(false, errorCode);
            finish();
        } else {
            Logger2.log(TAG, "Could not retrieve Registration Instance");
        }
    }

    @Override
    public void onProcessError(String errorCode) {
        Registration registration = NofService.getRegistrationInstace();

        if (registration != null) {
            registration.onResult(false, errorCode);
            finish();
        } else {
            Logger2.log(TAG, "Could not retrieve Registration Instance");
        }
    }

    @Override
    public void onRegistrationResponseNotFound() {
        Logger2.log(TAG, "Registration response not found");
        Registration registration = NofService.getRegistrationInstace();

        if (registration != null) {
            registration.onResult(false, "9996");
            finish();
        } else {
            Logger2.log(TAG, "Could not retrieve Registration Instance");
        }
    }


    @Override
    public void onRegistrationRequestSuccess(String nofHtml) {
        new Handler(Looper.getMainLooper()).post(() -> {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Logger2.log(TAG, "NofService.getNofWebRegistrationUrl():" + NofService.getNofWebRegistrationUrl());
            webView.loadDataWithBaseURL(NofService.getNofWebRegistrationUrl(), nofHtml, "text/html", StandardCharsets.UTF_8.name(), null);
        });

    }

    @Override
    public void onRegistrationRequestFailure(String errorCode) {
        new Handler(Looper.getMainLooper()).post(() -> {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
        Registration registration = NofService.getRegistrationInstace();

        if (registration != null) {
            registration.onResult(false, errorCode);
        }

        finish();
    }


    /**
     * Reuses a fragment already registered under "DATA_FRAGMENT", otherwise creates and adds one.
     * The add is committed asynchronously, so the local reference is used rather than looking the
     * fragment up again.
     */
    private void initializeDataFragment() {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("DATA_FRAGMENT");

        if (!(fragment instanceof NofRegistrationDataFragment)) {
            fragment = NofRegistrationDataFragment.newInstance(this, okhttpHelper, gson);
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(fragment, "DATA_FRAGMENT");
            t.commitAllowingStateLoss();
        }

        // The cast holds because the fragment either passed the instanceof check or came from
        // newInstance.
        dataFragment = (NofRegistrationDataFragment) fragment;

        // Rebinds the callback target to this activity in both the reuse and create cases.
        dataFragment.setView(this);
    }

    private void initializeUiElements() {
        // Initialize UI elements
        webView = findViewById(R.id.wv_registration);
        ProgressBar progressBar = findViewById(R.id.pb_registration_loading);
        View view = findViewById(R.id.v_registration_backgroundoverlay);
        pinOverlayContainer = findViewById(R.id.container_pin_overlay);

        // If the theme supplies an action bar, it shows the up arrow and the custom toolbar is
        // hidden. With no icon (0) and no background from NofService, the toolbar is hidden too.
        // Otherwise the toolbar is shown, and its navigation click behaves like back.
        Toolbar mToolbar = findViewById(R.id.toolbarCst);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            mToolbar.setVisibility(View.GONE);
        } else if (NofService.getNavigationIcon() == 0 && NofService.getNavigationBgColor() == null) {
            mToolbar.setVisibility(View.GONE);
        } else {
            if (NofService.getNavigationIcon() > 0) {
                mToolbar.setNavigationIcon(NofService.getNavigationIcon());
            }
            if (NofService.getNavigationBgColor() != null) {
                mToolbar.setBackground(NofService.getNavigationBgColor());
            }
            mToolbar.setNavigationOnClickListener(view1 -> onBackPressed());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow ends the flow through onBackPressed, as the toolbar's
        // navigation click does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializeWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is required because the page reports its results through the "webview"
        // bridge.
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSaveFormData(false);

        // Initialize webview client and chrome client
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                Logger2.log(TAG, "onLoadResource: " + url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger2.log(TAG, "Page Finished: " + url);
                // A finished load stops the timeout watcher, so no "9979" is reported for a page
                // that completed.
                if (pageTimer != null) {
                    pageTimer.cancel();
                    pageTimer.purge();
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger2.log(TAG, "Page started: " + url);
                if (NofRegistrationWebViewActivity.this.isDestroyed()) {
                    onRegistrationError("9979");
                } else {
                    if (!NofRegistrationWebViewActivity.this.isFinishing()) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The dialog is cancelable with this activity as listener, so cancelling
                        // it runs onCancel and ends the flow like back.
                        loadingDialog = LoadingDialog.show(NofRegistrationWebViewActivity.this, "Loading...", true, NofRegistrationWebViewActivity.this);
                    }
                    super.onPageStarted(view, url, favicon);
                    // Cancelling the previous Timer first keeps a single watcher active when one
                    // page load follows another.
                    if (pageTimer != null) {
                        pageTimer.cancel();
                        pageTimer.purge();
                    }
                    pageTimer = new Timer();

                    // Reports a timeout when the page has not finished loading after 30 seconds
                    TimerTask task = new TimerTask() {
                        public void run() {
                            // TimerTask runs on the Timer thread. Posting to the main looper lets
                            // it read the WebView's progress and touch the dialog there.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                // At progress 100 nothing happens, and the task repeats every
                                // second until cancelled.
                                if (view.getProgress() < 100) {
                                    Logger2.log(TAG, "Page Time out");
                                    pageTimer.cancel();
                                    pageTimer.purge();
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    onRegistrationError("9979");
                                }
                            });
                        }
                    };
                    // The first check runs 30000 ms after page start, then one every 1000 ms.
                    // Example: at 30 s a page still at 60% progress is timed out and reported as
                    // "9979". A page finished at 12 s cancelled the timer before any check.
                    pageTimer.schedule(task, 30000, 1000);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only logged. They do not end the flow; a load that never
                // completes is caught by the timeout watcher.
                Logger2.log(TAG, "Error on URL: " + failingUrl + ", Description: " + description + ", Code: " + errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses are logged and otherwise left to the WebView's default
                // handling.
                Logger2.log(TAG, "Http Error occurred in url: " + request.getUrl() + ", Description: " + errorResponse.getReasonPhrase() + ", Code: " + errorResponse.getStatusCode());
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger2.log(TAG, "SSL Error: " + error.toString());
                // Any certificate error aborts the load
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.log(TAG, "ShouldOverrideUrlLoading: " + url);
                // Only URLs on the registration page's origin whose text contains "resend" load
                // inside the WebView. Every other navigation is handed to an external ACTION_VIEW
                // activity, and returning true keeps the WebView from loading it.
                if (!url.contains("resend") || !isRegistrationOrigin(url)) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger2.log(TAG, "No activity to handle url: " + url);
                    }

                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };

        // Page JavaScript sees the bridge as the global "webview". The bridge is registered before
        // any content is loaded, so the first page can call it.
        webView.addJavascriptInterface(new WebJsBridge(dataFragment), "webview");
        webView.setWebViewClient(webViewClient);

        // Console output goes to Logger2. Returning false keeps the WebView's default console
        // handling as well.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger2.log(TAG, "Webview Console: " + consoleMessage.message());
                return false;
            }
        };
        webView.setWebChromeClient(webChromeClient);

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        // Passing true also clears the disk cache. clearHistory leaves the back-forward list empty
        // before the first load.
        webView.clearCache(true);
        webView.clearHistory();
    }

    /**
     * Compares host and scheme case-insensitively and ports exactly; paths are ignored. A missing
     * registration URL or host never matches. Uri.getPort gives -1 when no port is written, so an
     * explicit default port such as 443 does not match an implicit one.
     */
    private boolean isRegistrationOrigin(String url) {
        String base = NofService.getNofWebRegistrationUrl();
        if (base == null) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        Uri target = Uri.parse(url);
        return baseUri.getHost() != null && baseUri.getHost().equalsIgnoreCase(target.getHost())
                && baseUri.getScheme() != null && baseUri.getScheme().equalsIgnoreCase(target.getScheme())
                && baseUri.getPort() == target.getPort();
    }

    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) return null;
        Location location = null;
        // The last enabled provider's location wins
        for (String provider : mLocationManager.getProviders(true)) {
            location = mLocationManager.getLastKnownLocation(provider);
        }
        return location;
    }

    public class WebJsBridge {
        public WeakReference<NofRegistrationDataFragment> fragmentRef;

        public WebJsBridge(NofRegistrationDataFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * True only while the weakly held fragment has not been garbage collected.
         */
        public final boolean isFragmentAvailable() {
            return fragmentRef != null && fragmentRef.get() != null;
        }

        @JavascriptInterface
        public void processRegistrationResponse(String jwe) {
            Logger2.log(TAG, "Webview JS called: processRegistrationResponse(jwe)");

            if (isFragmentAvailable()) {
                dataFragment.onReceiveRegistrationPinResponseJwe(jwe);
            } else {
                Logger2.log(TAG, "Fragment not reachable");
            }
        }

        @JavascriptInterface
        public void processSecureResponse(String jwe) {
            Logger2.log(TAG, "Webview JS called: processSecureResponse(secureResponse)");

            if (isFragmentAvailable()) {
                dataFragment.onReceiveRegistrationResponseJwe(jwe);
            }
        }

        @JavascriptInterface
        public void processPin(String jwe) {
            Logger2.log(TAG, "Webview JS called: processPin(jwe)");

            if (isFragmentAvailable()) {
                fragmentRef.get().onReceiveRegistrationResponseJwe(jwe);
            } else {
                Logger2.log(TAG, "Fragment not reachable");
            }
        }

        @JavascriptInterface
        public void processError(String error) {
            Logger2.log(TAG, "Webview JS called: processError(errorCode)");

            if (isFragmentAvailable()) {
                dataFragment.onReceiveProcessError(error);
            }
        }
    }

    private void loadRegistrationPage() {
        // Shows the loading dialog, then asks the fragment to fetch the page 500 ms later. An
        // already destroyed activity reports "9979" instead.
        Logger2.log(TAG, "loadRegistrationPage ==" + isDestroyed() + " - " + isFinishing() + " ");
        if (NofRegistrationWebViewActivity.this.isDestroyed()) {
            Logger2.log(TAG, "come to here");
            onRegistrationError("9979");
        } else {
            loadingDialog = LoadingDialog.show(NofRegistrationWebViewActivity.this, "Loading...", true, NofRegistrationWebViewActivity.this);
            // Called from onCreate, so Looper.myLooper() is the main looper here.
            new Handler(Looper.myLooper()).postDelayed(() -> dataFragment.loadRegistrationPage(), 500);
        }
    }


    @Override
    public void doPinFlow(String pinKey, String pinData, String timestamp) {
        runOnUiThread(() -> {
            Logger2.log(TAG, "doPinFlow - serverRandom : " + timestamp);

            pinOverlayContainer.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getSupportFragmentManager();

            if (!(getSupportFragmentManager().findFragmentByTag("PIN_OVERLAY_FRAGMENT") instanceof PinOverlayFragment)) {

                PinOverlayFragment pinOverlayFragment = PinOverlayFragment.getInstance(pinKey, pinData, timestamp, "Please enter your card PIN", "9999", "8888");
                // Inside the lambda "this" is the activity, so pinBlockSuccess and pinBlockFailure
                // are delivered here.
                pinOverlayFragment.setCallback(this);
                // commit() throws IllegalStateException if the activity's state has already been
                // saved, so this must run while the activity is active.
                fragmentManager.beginTransaction().add(R.id.container_pin_overlay, pinOverlayFragment, "PIN_OVERLAY_FRAGMENT").commit();
            }
        });
    }

    @Override
    public void pinBlockSuccess(String ksn, int encryptionType, String response) {
        dataFragment.loadOtpPage(ksn, encryptionType, response);
    }

    @Override
    public void pinBlockFailure(String gprResponse) {
    }

}
