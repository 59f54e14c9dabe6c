package net.sytador.common.newweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.shopping.activities.CartActivity;
import net.sytador.common.shopping.main.HideShowControlListener;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.observablescrollview.ScrollState;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechConstant;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriHelper;
import net.sytador.qlibrary.web.QooWebChromeClient;
import org.apache.http.util.EncodingUtils;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {
    private static final int REQUEST_CODE_RECORD_AUDIO_PERMISSION = 105;

    protected CommWebHeaderView mTopView;
    protected BottomNavigationView mBottomView;
    private NestedScrollWebView mWebView;
    private QooWebChromeClient chromeClient;
    private SpeechPopup speechPopup;
    private ProgressBar mBrandClubProgressBar;

    private String uncaughtScriptError;

    private OptionDrawer              mOptionDrawerView;
    private ImageButton               mScrollTopBtn;
    private MiniOptionControlButton   mMiniOptionBtn;
    private TodayDrawerLayout         mTodayDrawerLayout;
    private SwipeLayoutView           mRefreshLayout;

    private boolean mOptionDrawerVisible;
    private boolean isHeaderHiddenEnable;
    private boolean isGoodsPage;
    private boolean isNavigationPayType;
    private boolean isQStyleBrandClub;
    private HideShowScrollController mViewController;
    private SideDrawerLayout mDrawerLayout;
    private int mHeaderHeight;
    private int mWebHeight;

    /**
     * Must run after isQStyleBrandClub, mTopView and mBrandClubProgressBar are set, because it
     * picks the WebView and the progress bar from them.
     */
    private void initWebSettings() {
        // The last matching console error is cleared each time the WebView is set up again.
        uncaughtScriptError = "";
        if(isQStyleBrandClub) {
            mWebView = (NestedScrollWebView)findViewById(R.id.qstyle_brand_web_view);
        }else {
            mWebView = (NestedScrollWebView) findViewById(R.id.webview);
        }
        setWebView(mWebView, getWebHeaderInfoData(getApplicationContext()), AppInitializer.sApplicationInfo);
        setWebViewDebugingEnabled(DefaultDataManager.getInstance(getApplicationContext()).isWebViewDebugEnabled());

        // The default cache mode is set first so that the developer no-cache option below can
        // override it.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        //for Developer.
        if (DefaultDataManager.getInstance(getApplicationContext()).isDeveloperMode() && DefaultDataManager.getInstance(getApplicationContext()).isWebViewNoCacheMode()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        chromeClient = new QooWebChromeClient(this) {
            // Alerts open on the child activity when there is one, so the dialog appears over the
            // screen the user is on.
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
                Activity activity = ShoppingWebActivity.this;

                Activity childActivity = CommApplication.getChildActivity();
                activity = childActivity != null ? childActivity : activity;

                try {
                    new AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The result is confirmed on dismiss rather than on the OK
                                    // button, so the page's script resumes however the dialog
                                    // closes.
                                    result.confirm();
                                }
                            })
                            .create()
                            .show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    try {
                        String msg = "WebErrorReporter : BadTokenException";
                        Exception ex = new Exception("BadTokenException : message = " + message);
                        String content = WebErrorReport.getDetailMsg(webView.getContext(), 0, ex.getMessage(), url) + "\n" + e.getLocalizedMessage();
                        Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR, msg, content, false);
                    } catch(Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Returning true tells the WebView this client handled the alert, so it shows no
                // dialog of its own.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
                try {
                    Activity activity = ShoppingWebActivity.this;

                    Activity childActivity = CommApplication.getChildActivity();
                    activity = childActivity != null ? childActivity : activity;

                    // The dialog is not cancelable, so the JsResult is resolved only by OK
                    // (confirm) or Cancel (cancel), exactly once.
                    new AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                            .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel())
                            .setCancelable(false)
                            .create()
                            .show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    try {
                        String msg = "WebErrorReporter2 : BadTokenException";
                        Exception ex = new Exception("BadTokenException : message = " + message);
                        String content = WebErrorReport.getDetailMsg(webView.getContext(), 0, ex.getMessage(), url) + "\n" + e.getLocalizedMessage();
                        Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR, msg, content, false);
                    } catch(Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Console messages are inspected only when script error checking is on for this
                // app context.
                if(WebErrorReport.checkScriptError(ShoppingWebActivity.this.getApplicationContext())) {
                    String msg = consoleMessage.message();
                    if(WebErrorReport.checkConsoleMessage(msg)) {
                        uncaughtScriptError = msg;
                        // The counter is a static on the application, so matching errors from
                        // every page and activity add to the same total.
                        CommApplication.sScriptUncaughtErrorCount++;
                        // The condition is >= rather than ==, so the third matching error and
                        // every one after it each send the page HTML again.
                        if(CommApplication.sScriptUncaughtErrorCount >= 3) {
                            String url = "javascript:window.sytador.getHtml(document.getElementsByTagName('html')[0].innerHTML);";
                            ShoppingWebActivity.this.evaluateJavascript(url);
                        }
                    }
                }
                // The message is still passed to the base client, so its default console handling
                // is kept.
                return super.onConsoleMessage(consoleMessage);
            }
        };

        if(isQStyleBrandClub) {
            chromeClient.setProgressBar(mBrandClubProgressBar);
        }else {
            chromeClient.setProgressBar(mTopView.getProgressView());
        }

        setWebChromeClient(chromeClient);
        setCustomUserAgent(AppUtils.getCustomUserAgent(getApplicationContext()));
    }

    private void initLoadUrl() {
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.QB)
                && this.getApplicationContext() instanceof CartActivity) {
            String kcpParams = "AppUrl=" + AppUtils.getSchemeString(this.getApplicationContext()) + "://kcppay";
            byte[] byteBuffer = EncodingUtils.getBytes(kcpParams, "BASE64");
            webviewPostUrl(mLoadUrl, byteBuffer);
        } else {
            // Clearing history means Back cannot return to pages loaded before this one.
            webviewLoadUrlWithClearHistory(mLoadUrl);
        }
    }

    private void changeWebViewContentsHeight(int height){
        ViewGroup.LayoutParams lp = mRefreshLayout.getLayoutParams();
        // A relayout happens only when the height actually changes, and goods pages are never
        // resized here.
        if(lp.height != height && !isGoodsPage) {
            // Pass-scroll is activated before the new height is applied.
            mViewController.activatePassScroll();
            lp.height = height;
            mRefreshLayout.setLayoutParams(lp);
        }

    }

    private void initViewController() {
        mHeaderHeight = AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub);

        mViewController = new HideShowScrollController(mWebView, mTopView, mBottomView);
        mViewController.addHeaderOptionView(mMiniOptionBtn);
        mViewController.addBottomOptionView(mScrollTopBtn);
        mViewController.setEnableLastShow(false);
        mViewController.setWebState(true);
        mViewController.setControlListener(new HideShowControlListener() {
            @Override
            public void onTranslateHeader(float diffY) {
                // URL Bar Translation
                float tr =  mHeaderHeight + diffY;
                // The content follows the header: with a 150 px header, a diffY of -150 moves it
                // to 0 and a diffY of 0 leaves it at 150.
                ViewHelper.setTranslationY(mRefreshLayout, tr);
            }

            @Override
            public void onTranslateBottom(float diffY) {

            }

            @Override
            public void onAnimHeader(float state) {
                // A state of 0 means the header is shown. The running animation is cancelled first
                // so two translations do not fight.
                boolean show = (state == 0);
                if (show){
                    ViewPropertyAnimator.animate(mRefreshLayout).cancel();
                    ViewPropertyAnimator.animate(mRefreshLayout).translationY(mHeaderHeight).setDuration(200).start();
                }else {
                    ViewPropertyAnimator.animate(mRefreshLayout).cancel();
                    ViewPropertyAnimator.animate(mRefreshLayout).translationY(0).setDuration(200).start();
                }
            }

            @Override
            public void onAnimBottom(float state) {
                boolean show = (state == 0);
                if (show){
                    // Away from the bottom, the content shrinks to fit between the bars. For
                    // example, 1800 - (150 + 120) = 1530 px. At the bottom it keeps the full
                    // height.
                    int height = mViewController.isReachedBottom() ? mWebHeight : mWebHeight - (mHeaderHeight + mBottomView.getHeight());
                    changeWebViewContentsHeight(height);
                }else {
                    int height = mWebHeight;
                    changeWebViewContentsHeight(height);
                }
            }

            @Override
            public void onScrollChanged(int y, boolean dragging, boolean atTop) {
                // This condition reduces to atTop || dragging. The height checks inside skip any
                // resize when the size already matches.
                if (atTop || (dragging && !atTop)) {
                    if (mViewController.isHeaderShowing() && mViewController.isBottomShowing()) {
                        if (mRefreshLayout.getHeight() != mDrawerLayout.getHeight() - (mHeaderHeight + mBottomView.getHeight())) {
                            changeWebViewContentsHeight(mWebHeight - (mHeaderHeight + mBottomView.getHeight()));
                        }
                    } else {
                        if (mRefreshLayout.getHeight() != mDrawerLayout.getHeight()) {
                            changeWebViewContentsHeight(mWebHeight);
                        }
                    }
                }
            }

            @Override
            public void onScrollFinished(boolean isLastOn) {
                if (!isLastOn && mOptionDrawerView != null && mOptionDrawerView.getVisibility() != View.VISIBLE) {
                    if(mOptionDrawerVisible) {

                    }else {

                    }
                }
            }

            @Override
            public void onScrollEnded() {
                if (mViewController.isEnable()) {
                    changeWebViewContentsHeight(mWebHeight);
                    // After 500 ms the scroll state is checked again, because the user may have
                    // started dragging or moved away from the bottom in the meantime.
                    mRefreshLayout.postDelayed(() -> {
                        if(!mViewController.isReachedTop() && mViewController.isReachedBottom() && !mViewController.isDragging()) {
                            //URL Bar Always show (show both top/bottom)
                            if(ViewHelper.getTranslationY(mRefreshLayout) != -mHeaderHeight){
                                ViewPropertyAnimator.animate(mRefreshLayout).translationY(-mBottomView.getHeight()).setDuration(200).start();
                            }
                            if(ViewHelper.getTranslationY(mTopView) != -mHeaderHeight) {
                                ViewPropertyAnimator.animate(mTopView).translationY(-mHeaderHeight).setDuration(200).start();
                            }
                            if(ViewHelper.getTranslationY(mBottomView) != 0){
                                ViewPropertyAnimator.animate(mBottomView).translationY(0).setDuration(200).start();
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // Each bar is animated only if it is not already at its target, so repeated up
                // events do not restart the animations.
                if(!mViewController.isReachedTop() && mViewController.isReachedBottom()) {
                    //URL Bar Always show (show both top/bottom)
                    if(ViewHelper.getTranslationY(mRefreshLayout) != -mHeaderHeight){
                        ViewPropertyAnimator.animate(mRefreshLayout).translationY(-mHeaderHeight).setDuration(200).start();
                    }
                    if(ViewHelper.getTranslationY(mTopView) != -mHeaderHeight) {
                        ViewPropertyAnimator.animate(mTopView).translationY(-mHeaderHeight).setDuration(200).start();
                    }
                    if(ViewHelper.getTranslationY(mBottomView) != 0){
                        ViewPropertyAnimator.animate(mBottomView).translationY(0).setDuration(200).start();
                    }
                }
            }
        });

        // The controller gets the same header height that was computed into mHeaderHeight above.
        mViewController.setHeaderHeight(AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub));
        // The controller starts disabled. checkWebContentsHeight decides later whether
        // hide-on-scroll is turned on.
        mViewController.setEnable(false);
        mTodayDrawerLayout.setViewController(mViewController);
        mTodayDrawerLayout.setViewControllerEnable(false);
    }

    private void checkWebContentsHeight(){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();

        // There are three layout modes. Pay-type navigation always has a fixed header margin.
        // Hide-enabled pages may hide the bars on scroll. Any other page shows both bars and has
        // the controller off.
        if (isNavigationPayType) {

            mViewController.setEnable(false);
            lp.setMargins(0, AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub), 0, 0);

        } else if (isHeaderHiddenEnable) {

            // Hide-on-scroll is used only when the content is at least twice the drawer height.
            // For example, a 1800 px drawer needs 3600 px or more of scroll range.
            if(mWebView.getComputeVerticalScrollRange() >= mDrawerLayout.getHeight() *2){
                if (mViewController.isHeaderShowing()){
                    ViewHelper.setTranslationY(mRefreshLayout, mHeaderHeight);
                }
                lp.setMargins(0, 0, 0, 0);
                mViewController.setEnable(true);

            } else {
                ViewHelper.setTranslationY(mRefreshLayout, 0);
                // Category map pages get no margins even when the bars stay fixed.
                if (isCategoryMapWebUrl(mLoadUrl)) {
                    lp.setMargins(0, 0, 0, 0);
                } else {
                    lp.setMargins(0, AppUtils.getHeaderHeight(getApplicationContext(),isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub),
                            0, AppUtils.getBottomHeight(getApplicationContext()));
                }
                mViewController.setEnable(false);
            }

        } else {

            if(!isGoodsPage){
                lp.setMargins(0, AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub), 0, 0);
            }else {
                lp.setMargins(0, 0, 0, 0);
            }
            mViewController.setEnable(false);
            // Both bars are shown without notifying the listener, so no translation callbacks run
            // for this reset.
            mViewController.showHeaderWithoutListener();
            mViewController.showBottomWithoutListener();
        }
        // The today drawer's controller flag is kept equal to the controller's final enabled state
        // for this page.
        mTodayDrawerLayout.setViewControllerEnable(mViewController.getEnable());
        // The margins were changed on the existing params object. They take effect only once the
        // params are set again here.
        mRefreshLayout.setLayoutParams(lp);
    }

    private void setTodaysViewVisibility(String loadUrl) {
        TextUtils.isEmpty(loadUrl);
    }

    private void setOptionViewVisibility(String url) {
        // The option view is hidden on every URL that is neither a goods detail page nor a goods
        // page.
        if(!isGoodsDetailsWebView(url) && !isGoodsPageWebURL(url)) {
            hideOptionView();
        }
    }

    public void startOverlayWindow() {
        // The speech overlay exists only in the QStyle package. Every other package returns here.
        if (!AppUtils.isQStylePackage(this.getApplicationContext())) {
            return;
        }

        if (PermissionUtils.alertPermissionCheck(this)) {
            mTopView.setSpeechBtnVisibility(View.VISIBLE);
            PreferenceUtils.getInstance(this).setSpeechOnOff(false);
            if(speechPopup != null) {
                // Passing -9999, -9999 as the default position places the popup far outside the
                // visible screen.
                speechPopup.setDefaultXYPosition(-9999, -9999);
            }

        } else {
            boolean isPopupShowing = PreferenceUtils.getInstance(this).getSpeechOnOff();
            if(isPopupShowing) {
                PreferenceUtils.getInstance(this).setSpeechPopup(false);
                // If a popup is already showing, this returns so that a second one is not opened
                // over it.
                if(speechPopup != null && speechPopup.isShowing()) {
                    return;
                }

                initSpeechPopup();
                Rect rect = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);

                // The 125 dp bottom margin is converted to pixels before it is passed to the
                // popup.
                int keywordMarginBottom = DisplayUtils.INSTANCE.dpToPixel(125);
                speechPopup.showSpeechPopup(
                        DefaultDataManager.getInstance(this.getApplicationContext()).getLanguageType(),
                        rect, keywordMarginBottom,
                        () -> {
                            // This returns true after requesting RECORD_AUDIO, and false when the
                            // permission is already granted.
                            if (!PermissionUtils.permissionCheck(this, android.Manifest.permission.RECORD_AUDIO)) {
                                PermissionUtils.requestPermission(this, REQUEST_CODE_RECORD_AUDIO_PERMISSION,
                                        android.Manifest.permission.RECORD_AUDIO, null);
                                return true;
                            }
                            return false;
                        }, (voiceState, keyword) -> {
                            // Only a successful recognition stores the keyword and opens the
                            // search page. Other states do nothing.
                            if (voiceState == SpeechConstant.STATE.SUCCESS) {
                                PreferenceManager.getInstance(this.getApplicationContext()).setSearchKeyword(keyword.trim());
                                UriHelper uri = new UriHelper(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx");
                                uri.addParameter("k", keyword, true);
                                AppUtils.startActivityWithUrl(this, uri.getUri().toString());
                            }
                        });
            }
        }
    }

    private void initSpeechPopup() {
        // The popup is created once per activity. Its callback posts "speech_off" on the event
        // bus.
        if(speechPopup == null) {
            speechPopup = SpeechPopup.getInstance(this, () -> {
                EventBusPostHelper.postEvent("speech_off");
            });
        }
    }
}
