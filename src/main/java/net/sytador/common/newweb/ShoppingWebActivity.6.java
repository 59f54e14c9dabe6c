package net.sytador.common.newweb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.nineoldandroids.view.ViewHelper;
import java.util.ArrayList;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.QDateUtil;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.tracepath.TracePath;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {
    protected CommWebHeaderView mTopView;
    protected BottomNavigationView mBottomView;

    private CoordinatorLayout mQstyleBrandClubRootLayout;
    private ProgressBar mBrandClubProgressBar;

    private boolean isNavigationPayType;
    private boolean isLoginPage;
    private boolean hideBottomToolbar;

    private boolean isQspecialPage;
    private boolean isQStyleBrandClub;
    private boolean isGoodsPage;

    private MiniOptionControlButton mMiniOptionBtn;
    private NetworkErrorView mErrorView;

    private String mTargetUrlForLogin;

    private boolean isHeaderHiddenEnable;
    private int mWebHeight;
    private int mHeaderHeight;

    private SwipeLayoutView mRefreshLayout;
    private TodayDrawerLayout mTodayDrawerLayout;
    private OptionDrawer mOptionDrawerView;
    private NestedScrollWebView mWebView;
    private HideShowScrollController mViewController;
    private SideDrawerLayout mDrawerLayout;

    @Override
    public void openPopupWebView(String p_str, String title, String appheadertype) {
        UriChecker uri = new UriChecker(p_str);
        // Protocol-relative URLs ("//...") skip in-place loading even when the host matches, and
        // go through getAvailableUrl below.
        if (!p_str.startsWith("//") && uri.hasTargetHost("qq.com")) {
            webviewLoadUrl(p_str);
        } else if (p_str.contains("GO_FRONT_SAFARI")) {
            goMobileWebBrowserApp(p_str);
        } else {
            String availableUrl = getAvailableUrl(p_str);
            boolean openPopUp = false;
            if (!TextUtils.isEmpty(appheadertype)) {
                openPopUp = appheadertype.contains("app_header_type=popup");
            }
            // The popup activity is used when the header type asks for it or the path matches
            // either popup pattern; otherwise a regular web activity opens.
            if (openPopUp || uri.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPagePattern()) || uri.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
                Intent intent = new Intent(getApplicationContext(), PopupWebViewActivity.class);
                intent.putExtra("url", availableUrl);
                startActivity(intent);
            } else {
                startWebActivity(availableUrl);
            }
        }
    }

    @Override
    public void closePopupWebView() {
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * The parent's function is called before the URL is evaluated. Without a parent, dismissing
     * the dialog in any way returns to the main activity.
     */
    @Override
    public void openerControl(String url, String functionName) {
        if (existsParent()) {
            executeJavascriptFunctionParent(functionName);
            evaluateJavascript(url);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.parent_webview_call_error_text)
                    .setPositiveButton(R.string.ok_text, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            startMainActivity();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void goodsDetailWebUrl(String url, boolean clearDetailPages) {
        if (clearDetailPages) {
            webviewLoadUrl(url);
        } else {
            startWebActivity(url);
        }
    }

    @Override
    public void isGoodsDetailsWebView(boolean isToken) {
        if (isToken) {
            mTopView.getProgressView().setVisibility(View.GONE);
            existsParent();
        }
    }

    @Override
    public void isGoodsUrl(boolean isGoods) {
        if (isGoods) {
            String scrptStr = "$('#gd_no').val();";
            evaluateJavascriptForReturnValue(100, scrptStr);
        } else if (existsParent() && isGoodsDetailsWebView(mLoadUrl)) {
            mMiniOptionBtn.setVisibility(View.VISIBLE);
            mMiniOptionBtn.findViewById(R.id.mini_detail_btn).setVisibility(View.GONE);
        } else {
            mMiniOptionBtn.setVisibility(View.GONE);
        }

        UriChecker uri = new UriChecker(new String(mCurrentUrl));
        // Item pages load goods info; any other page resets the Qoobo button to personal info for
        // the current URL.
        if (uri.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern()) || uri.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemDetailPagePattern())) {
            getGoodsInfo();
        } else {
            if (mBottomView != null) {
                mBottomView.qooboButtonActivate(true);
                mBottomView.setChangeQooboInfo("PERSONAL", "", "", "", mCurrentUrl);
            }
        }
    }

    @Override
    public void pageFinishedLogOut(String currentUrl) {
        String url = "/gmkt.inc/Mobile/Login/Logout.aspx".toLowerCase();
        String url_lower = currentUrl.toLowerCase();
        // Both strings are lowercased so the check ignores case; the path is used as a regex,
        // where each '.' matches any character.
        if (url_lower.matches(".*" + url + ".*")) {
            AppUtils.appLogOut(getApplication());
            finish();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (mTopView.getProgressView().isShown()) {
            mTopView.getProgressView().setVisibility(View.GONE);
        }

        if (mBrandClubProgressBar.isShown()) {
            mBrandClubProgressBar.setVisibility(View.GONE);
        }

        // A blank page is loaded under the error view so the failed content stays hidden.
        if (mErrorView != null) {
            webviewLoadWhitePage();
            mQstyleBrandClubRootLayout.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        }

        boolean isDeveloperMode = DefaultDataManager.getInstance(CommApplication.sAppContext).isDeveloperMode();
        // TracePath runs only for configured error codes in developer mode; every other error is
        // reported through the Logger. Both are wrapped so a reporting failure cannot break error
        // handling.
        if (AppInitializer.sApplicationInfo.hasType(errorCode) && isDeveloperMode) {
            try {
                new TracePath(this, errorCode, description, failingUrl).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Logger.getInstance().report(false,
                        "WebErrorReporter", Log.ERROR,
                        "WebErrorReporter : " + description,
                        WebErrorReport.getDetailMsg(getApplicationContext(), errorCode, description, failingUrl),
                        false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startDeepLinkUrl(String url, String refereUrl) {
        AppUtils.startDeepLinkUrl(this, url, refereUrl);
        // In the QStyle package, a ShopClues deep link also closes this activity.
        if (AppUtils.isQStyleInPackage(getApplicationContext())) {
            if (AppUtils.isShopCluesUrl(url)) {
                finish();
            }
        }
    }

    @Override
    public void startDeepLinkUrlWithLogin(String url, String refereUrl) {
        UriHelper helper = new UriHelper(url);
        // Only hosts containing "quube" are handled; other URLs are ignored and this activity
        // stays open.
        if (helper.getHost().contains("quube")) {
            AppUtils.sendSchemeWithLogin(this, url);
            finish();
        }
    }

    @Override
    public void readyDocument() {
        Handler handler = new Handler();
        // Posted through a Handler made on the calling thread, so the URL check and script run on
        // a later turn of that thread's looper, not inside this callback.
        handler.post(() -> {
            if (AppUtils.compareHost(mWebView.getUrl())) {
                // The script's completion value is false unless the page defines
                // window.getPageShareInfo, in which case the assignment makes it true, so the app
                // gets a boolean either way.
                String scrptStr = "false; if(window.getPageShareInfo)resultForApp = true";
                evaluateJavascriptForReturnBool(87, scrptStr);
            }
        });
    }

    @Override
    protected void shouldOverrideUrlLoadingForUi(WebView view, String currentUrl) {
        try {
            // Failures here are swallowed so the rest of the UI setup still runs.
            compareTargetNation(currentUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PreferenceManager.getInstance(getApplicationContext()).setRefererUrl(currentUrl);

        // Share, Qoobo and guide are reset first; the branches below re-enable only what the
        // target page needs.
        mBottomView.shareButtonActivate(false);
        mBottomView.qooboButtonActivate(false);
        mTopView.setGuideVisible(false);
        if (isMiniShopWebURL(mLoadUrl) && isMiniShopWebURL(currentUrl)) {
            // Within a mini shop or brand shop, the header is rebuilt only when returning to the
            // URL first loaded, compared case-insensitively.
            if (mLoadUrl.equalsIgnoreCase(currentUrl) == true) {
                mTopView.initShouldOverrideSettings();
            }
        } else if (isBrandShopWebURL(mLoadUrl) && isBrandShopWebURL(currentUrl)) {
            if (mLoadUrl.equalsIgnoreCase(currentUrl) == true) {
                mTopView.initShouldOverrideSettings();
            }
        } else if (isGoodsPageWebURL(currentUrl)) {
            initGoodsPageHeaderAndBottom();
        } else if (isCategoryWebUrl(currentUrl)) {
            mTopView.initCategoryLayout();
        } else if (isCategoryMapWebUrl(currentUrl)) {
            // Category map pages are not shown here; loading stops and the URL opens in its own
            // activity.
            view.stopLoading();
            AppUtils.startActivityWithUrl(this, currentUrl);
        } else {
            mTopView.initShouldOverrideSettings();
            if (isBestSellerWebUrl(currentUrl)) {
                mTopView.setGuideVisible(true);
            }
        }

        UriChecker uri = new UriChecker(currentUrl);
        isLoginPage = uri.isLoginWebView();
        if (isLoginPage) {
            UriHelper helper = new UriHelper(currentUrl);
            // Stored for use after login; empty when the login URL has no nextUrl.
            mTargetUrlForLogin = helper.getParamterValue("nextUrl", "");
            registerCallbackReceiver();
            boolean reloading = false;
            // Only in a QStyle IN package that isn't M18; each installed companion app adds its
            // own login flag, and the page is reloaded only if at least one flag was added.
            if (AppUtils.isQStylePackageAndIN(getApplicationContext()) && AppUtils.isM18Package(getApplicationContext()) == false) {
                if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg")) {
                    helper.addParameter("enableAppLogin", "Y", true);
                    reloading = true;
                }
                if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost")) {
                    helper.addParameter("enableQtalkLogin", "Y", true);
                    reloading = true;
                }

                if (reloading) {
                    view.stopLoading();
                    webviewLoadUrl(helper.getUri().toString());
                }
            }

            mBottomView.qooboButtonActivate(true);
        }

        // A goods-detail page left open in the child ShoppingWebActivity is closed when this one
        // navigates.
        if (CommApplication.getChildActivity() instanceof ShoppingWebActivity) {
            ShoppingWebActivity webActivity = (ShoppingWebActivity) CommApplication.getChildActivity();
            if (webActivity != null && isGoodsDetailsWebView(webActivity.mCurrentUrl)) {
                webActivity.finish();
            }
        }

        // Keep-site URLs open in a separate activity unless this activity is already a keep-site
        // one.
        if (isKeepSite == false && new UriChecker(currentUrl).hasKeepSite()) {
            view.stopLoading();
            AppUtils.startActivityWithUrl(this, currentUrl);
        }
    }

    @Override
    protected void onPageStartedForUi(WebView view, String url, Bitmap favicon) {
        // Cleared on every page start.
        isQspecialPage = false;

        UriChecker uri = new UriChecker(url);
        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (isGoodsDetailPage()) {
                mTopView.setTitleText(R.string.entering_shop);
            }
            if (uri.isBrandShopPage()) {
                mTopView.setTitleText(R.string.entering_brand);
            }
        }

        if (isQStyleCategory(url)) {
            UriHelper helper = new UriHelper(url);
            String code = helper.getParameterWithDefaultValue("g", "");
            loadLiveCast(code);
        } else {
            enableLiveCast(false);
        }

        String appToolBar = (String) uri.getUriHelper().getParametersMap().get("__app_header_toolbar_hidden");
        if ("N".equalsIgnoreCase(appToolBar)) {
            isHeaderHiddenEnable = false;
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
            // Scroll-driven hiding is turned off, so the web content must fit between fixed bars,
            // e.g. 1800 - (150 bottom + 200 header) = 1450. Nothing in this class sets
            // isHeaderHiddenEnable back to true.
            changeWebViewContentsHeight(mWebHeight - (mBottomView.getHeight() + AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub)));
        }
        String navType = (String) uri.getUriHelper().getParametersMap().get("__app_navigation_type");
        // Only the "P" navigation type is applied here; other values are ignored.
        if ("P".equalsIgnoreCase(navType)) {
            setNavigationType("P");
        }

        initSetting(isHeaderHiddenEnable);

        uri.hasTargetQuery("bargain_item=Y");

        // 큐스타일 키워드 검색
        if (AppUtils.isQStylePackage(getApplicationContext()) == true && (isQStyleSearchPage(url) || (isQStyleImageSearchPage(url)))) {
            setQStyleKeywordSearchHeader(new UriHelper(url), isQStyleImageSearchPage(url));
        }

        if (isQStyleBrandClub) {
            selectBrandClubTab(uri);
        }

        mTopView.setGuideVisible(false);

        if (uri.isLiveCastPage()) {
            initTitle(getString(R.string.live_cast));
            isNavigationPayType = true;
            // The bottom bar is hidden on live cast pages, so only the header is subtracted, e.g.
            // 1800 - 200 = 1600; translation is reset so the content is not left offset by earlier
            // scrolling.
            changeWebViewContentsHeight(mWebHeight - mHeaderHeight);
            ViewHelper.setTranslationY(mRefreshLayout, 0);
            checkWebContentsHeight();
            mViewController.showHeader();
            mBottomView.setVisibility(View.GONE);
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
        } else if (uri.isOssMallPage()) {
            if (mTopView != null) {
                mTopView.initOssMallLayout(url);
            }
        } else if (uri.isOmniShoppingPage()) {
            if (mTopView != null) {
                mTopView.initDefaultLayout();
            }
        } else if (uri.isCategoryPage()) {
            mTopView.setVisibility(View.VISIBLE);
            mTopView.initCategoryLayout();
        } else if (uri.isCategoryMapPage()) {
            mTopView.setVisibility(View.GONE);
        } else if (uri.isBestSellerPage()) {
            mTopView.initDefaultLayout();
            mTopView.setGuideVisible(true);
        } else if (uri.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
            mViewController.hideBottom();
        } else if (isGoodsPageWebURL(url)) {
            initGoodsPageHeaderAndBottom();
        } else if (isGoodsDetailsWebView(url)) {
            hideBottomNavigation();
        } else {
            mTopView.initShouldOverrideSettings();
            if (hideBottomToolbar) {
                showBottomNavigation();
            }
        }
        // Recorded after the layout branches, so it reflects the page now starting.
        isGoodsPage = isGoodsPageWebURL(url);

        // Opening the notice or Q&A list records the current GMT time as the last read time.
        if (uri.hasTargetPath("/gmkt.inc/Mobile/CSCenter/MessageNoticeList.aspx") || uri.hasTargetPath("/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx")) {
            PreferenceManager.getInstance(getApplicationContext()).putString("qpostLastReadDate", QDateUtil.getCurrentGMTTime());
        }

        // Bottom buttons are reset before the per-page checks below turn some back on.
        mBottomView.shareButtonActivate(false);
        mBottomView.qooboButtonActivate(false);
        mBottomView.cartBtnOff();

        // Today's view is left untouched while the option drawer is showing.
        if (mOptionDrawerView.isShow == false) {
            setTodaysViewVisibility(url);
        }

        if (uri.isLoginWebView()) {
            registerCallbackReceiver();
            mBottomView.qooboButtonActivate(true);
        }

        ArrayList<String> logPageList = new ArrayList<>();
        logPageList.add(new UriHelper("/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx?shoplog=Y").getPath());
        logPageList.add(new UriHelper("/gmkt.inc/Mobile/my/activity/Recitembyhist.aspx").getPath());

        if (new UriChecker(url).hasTargetPatternPath(logPageList)) {
            mBottomView.historyButtonActivate(false);
            mBottomView.logBtnOn();
        } else {
            mBottomView.pageLogBtnOff();
        }

        if (new UriChecker(url).hasTargetPath("/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx?shoplog=Y")) {
            mBottomView.shareButtonActivate(true);
        } else {
            mBottomView.shareBtnOff();
        }

        if (new UriChecker(url).isCartPage()) {
            mBottomView.cartBtnOn();
        }

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (url.contains("/gmkt.inc/Mobile/Event/Qlounge.aspx")) {
                mBottomView.loungeBtnOn();
            } else {
                mBottomView.loungeBtnOff();
            }
        }

        // lock mode 1: drawer locked closed
        mDrawerLayout.setDrawerLockMode(1);

        // 헤더 업데이트
        if (mViewController != null) {
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
            mViewController.showHeader();
            mViewController.showBottom();
        }
    }
}
