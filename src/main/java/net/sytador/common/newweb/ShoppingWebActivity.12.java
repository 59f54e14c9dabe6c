package net.sytador.common.newweb;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.util.Objects;
import java.util.regex.Pattern;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.jsonentity.BrandClubInfo;
import net.sytador.common.jsonentity.BrandTitleData;
import net.sytador.common.jsonentity.LiveCastInfoList;
import net.sytador.common.shopping.main.BrandClubTabListener;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.Qoo10GlideImageLoader;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.managers.WeixinUtil;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonRequest;
import net.sytador.common.utils.network.GsonResponseListener;
import net.sytador.common.utils.network.VolleyRequestHelper;
import net.sytador.common.video.videoPlayerService.VideoPlayerManager;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.BrandClubInfoView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.WebGoodsPageHeaderVM;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

/**
 * Web page screen for shopping pages. It switches between the normal web layout and a QStyle brand
 * club layout, which has a collapsing app bar, a logo, three tabs and a floating button. Goods
 * pages get a transparent header that fades in as the page scrolls.
 */
public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {

    protected BottomNavigationView mBottomView;
    protected CommWebHeaderView mTopView;

    private SpeechPopup speechPopup;

    private NestedScrollWebView mWebView;
    private ProgressBar progressBar;
    private WebGoodsPageHeaderVM goodsPageHeaderVM;
    private SupportLive10InstallDialog supportLive10InstallDialog;
    private QSpecialMoreView mQSpecialMoreView;

    private RoundImageView mBrandClubFloatingView;
    private LiveCastFloatingView mLiveCastView;
    private CoordinatorLayout mQstyleBrandClubRootLayout;
    private BrandClubInfoView mBrandClubInfoView;
    private AppBarLayout mBrandClubAppBar;
    private RelativeLayout mBrandClubLogoLayout;
    private ImageView mBrandClubLogo;
    private TabLayout mBrandClubTab;
    private NestedScrollView mBrandClubScrollView;
    private SwipeLayoutView mBrandClubRefreshView, mRefreshLayout;

    private int mHeaderHeight;
    private int mWebHeight;
    private boolean hideBottomToolbar;

    private boolean isQspecialPage;
    private boolean isGoodsPage;
    private boolean needToShowAlarmDialog;

    private boolean isQStyleBrandClub;
    private String brandClubInfoJson;
    private BrandClubTabListener mBrandClubListener;

    private boolean isNavigationPayType;
    private boolean isClearHistory;

    @Override
    public void openLiveCastPage(String roomUrl) {
        VideoPlayerManager.Companion.getInstance().nativeCheckAndStartLiveCast(this, roomUrl);
    }

    @Override
    public void openSingpassAuth(String singPassUrl) {
        // Singpass opens in a Custom Tab rather than in this WebView.
        CustomTabsIntent customTab = new CustomTabsIntent.Builder().build();
        customTab.launchUrl(this, Uri.parse(singPassUrl));
    }

    @Override
    public void onChangedLanguage() {
        // Restarting with the same intent and no transition rebuilds the page under the new
        // language.
        Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onChangedCurrency() {
        Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onChangedShipTo() {
        Intent intent = getIntent();
        // The current URL is carried over only for category pages. Other pages reopen at the
        // intent's own URL.
        if (isCategoryWebUrl(mCurrentUrl)) {
            intent.putExtra("url", mCurrentUrl);
        }

        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onLogout() {
        Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void isWXAppInstalled(final String callbackname) {
        String isWXAppInstalled = "N";
        if (WeixinUtil.regToWx(this)) {
            isWXAppInstalled = "Y";
        }

        // An empty callback name sends nothing. The script calls the function only if window has
        // it, passing "Y" or "N".
        if (!TextUtils.isEmpty(callbackname))
            evaluateJavascript("javascript:if(window." + callbackname + ") window." + callbackname + "('" + isWXAppInstalled + "');");
    }

    @Override
    public void initBrandTitle(String titleData) {
        // Brand titles are set up only for non-empty data when isQStylePackageAndIN returns true.
        if (!TextUtils.isEmpty(titleData) && AppUtils.isQStylePackageAndIN(getApplicationContext())) {
            BrandTitleData brandTitleData = new Gson().fromJson(titleData, BrandTitleData.class);
            if (brandTitleData != null && mTopView != null) {
                mTopView.initBrandTitle(brandTitleData, view -> {
                    if (!TextUtils.isEmpty(brandTitleData.getLanding_url())) {
                        String url = addTrackingParamsUrl(new UriHelper(brandTitleData.getLanding_url()));
                        // The flag is set before the load so the history clear applies to this
                        // landing URL.
                        isClearHistory = true;
                        webviewLoadUrlWithClearHistory(url);
                    }
                });
            }
        }
    }

    private void searchKeywordInSellerShop(String text) {
        // escape the keyword so it stays inside the JS string literal
        String keyword = text == null ? null : text.replace("\\", "\\\\").replace("'", "\\'");
        String action = "javascript:if(window.ShoppingAppMinishop && ShoppingAppMinishop.searchKeyword) ShoppingAppMinishop.searchKeyword('" + keyword + "');";
        // The search layer flag is set only after the script has run.
        evaluateJavascript(action, s -> mTopView.isShowSearchLayer = true);
        mTopView.setSearchCancelAction(() -> loadJavascriptFunction("ShoppingAppMinishop.clearKeyword", getParameters(), mWebView.getUrl(), () -> evaluateJavascript("javascript: ShoppingAppMinishop.clearKeyword();")));
    }

    private void searchKeywordInBrandShop(String text) {
        // escape the keyword so it stays inside the JS string literal
        String keyword = text == null ? null : text.replace("\\", "\\\\").replace("'", "\\'");
        String action = "javascript:if(window.ShoppingAppBrand && ShoppingAppBrand.searchKeyword) ShoppingAppBrand.searchKeyword('" + keyword + "');";
        evaluateJavascript(action, s -> mTopView.isShowSearchLayer = true);
        mTopView.setSearchCancelAction(() -> loadJavascriptFunction("ShoppingAppBrand.clearKeyword", getParameters(), mWebView.getUrl(), () -> evaluateJavascript("javascript: ShoppingAppBrand.clearKeyword();")));
    }

    private void checkBrandClub() {
        // A stored value of "null" (any case) is kept as it is. Anything else is read again from
        // the "brand_club_info" extra, and an empty or "null" value means there is no brand club.
        if (!"null".equalsIgnoreCase(brandClubInfoJson))
            brandClubInfoJson = getIntent().getStringExtra("brand_club_info");

        if (TextUtils.isEmpty(brandClubInfoJson) || "null".equalsIgnoreCase(brandClubInfoJson)) {
            isQStyleBrandClub = false;
            setVisibleBrandClub(false);
            initWebSettings();
            initViewController();
        } else {
            // In brand club mode the toolbar and widgets are set up before the web settings, and
            // the JSON is parsed only after that, because initBrandClub binds to those views.
            isQStyleBrandClub = true;
            Toolbar toolbar = (Toolbar) findViewById(R.id.brand_club_tool_bar);
            setSupportActionBar(toolbar);
            initWidgets();
            initWebSettings();
            initViewController();

            BrandClubInfo brandClubInfo = new Gson().fromJson(brandClubInfoJson, BrandClubInfo.class);
            initBrandClub(brandClubInfo, mLoadUrl);
        }
    }

    private void initBrandClub(final BrandClubInfo brandInfo, final String url) {
        mBrandClubInfoView.bind(brandInfo);
        setVisibleBrandClub(true);

        Qoo10GlideImageLoader
                .displayImageDefaultScale(this, brandInfo.getBrandLogo(), mBrandClubLogo);
        mBrandClubLogo.setOnClickListener(view -> AppUtils.startActivityWithUrl(this, brandInfo.getBrandUrl()));

        mBrandClubFloatingView.setOnClickListener(view -> {
            // When the package "net.sytador.qpost" is missing, an install dialog is shown. The
            // dialog is created once and reused after that.
            if (!AppUtils.isInstalledApplication(this.getApplicationContext(), "net.sytador.qpost")) {
                if (supportLive10InstallDialog == null)
                    supportLive10InstallDialog = new SupportLive10InstallDialog(this, R.layout.support_live10_install_dialog);

                supportLive10InstallDialog.show();
            } else {
                // The current URL is used when it is non-empty; otherwise the loaded URL is used.
                // Pages other than Tweet, Runway or Story do nothing.
                String curUrl = mLoadUrl;
                if (mCurrentUrl != null && !mCurrentUrl.isEmpty()) {
                    curUrl = mCurrentUrl;
                }

                if (curUrl.contains("/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx")) {
                    AppUtils.startActivityWithUrl(this, "qtalk://sendTweet");
                } else if (curUrl.contains("/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx")) {
                    AppUtils.startActivityWithUrl(this, "qtalk://livecast");
                } else if (curUrl.contains("/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx")) {
                    AppUtils.startActivityWithUrl(this, "qtalk://run?url=/gmkt.inc/Mobile/Live/Story/Compose.aspx");
                }
            }
        });

        // The floating button is shown only to the owner ("Y" in any case).
        if ("Y".equalsIgnoreCase(brandInfo.getOwnerYN())) {
            mBrandClubFloatingView.setVisibility(View.VISIBLE);
        } else {
            mBrandClubFloatingView.setVisibility(View.GONE);
        }

        // Any page still loading is stopped before the tab URL is loaded.
        mBrandClubListener = url1 -> {
            webviewStopLoading();
            webviewLoadUrl(url1);
        };
        if (AppUtils.isQStylePackage(getApplicationContext())) {
            mBrandClubRefreshView.setColorSchemeColors(getResources().getColor(R.color.qstl_progress_color));
        } else {
            mBrandClubRefreshView.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        }


        mBrandClubRefreshView.setOnRefreshListener(() -> {
            webviewReload();

            // The spinner is cleared on a fixed 500 ms timer, not when the reload finishes.
            mBrandClubRefreshView.postDelayed(() -> {
                mBrandClubRefreshView.setRefreshing(false);
                scrollToTopBrandClub();
            }, 500);
        });

        mBrandClubTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag() != null) {
                    // The tag holds a site-relative path. For example, the Story path becomes the
                    // web site URL plus that path, with a brand_no parameter added.
                    String tabUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + tab.getTag().toString();
                    UriHelper uriHelper = new UriHelper(tabUrl);
                    uriHelper.addParameter("brand_no", brandInfo.getBrandNo(), true);

                    if (mBrandClubListener != null)
                        mBrandClubListener.tabSelected(uriHelper.getUri().toString());

                    scrollToTopBrandClub();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The tab listener is registered above, before the tabs are added. A tab that is added as
        // selected can therefore go through onTabSelected.
        initBrandClubTab(url);
    }

    private void scrollToTopBrandClub() {
        if (mBrandClubScrollView != null)
            mBrandClubScrollView.scrollTo(0, 0);

        if (mBrandClubAppBar != null) {
            mBrandClubAppBar.setExpanded(true, false);

            // A duration of 0 applies the reset at once, undoing any collapse transforms on the
            // logo and the bottom bar.
            mBrandClubLogoLayout.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(0).start();

            mBottomView.animate().translationY(0).setDuration(0).start();

            ViewGroup.LayoutParams layoutParams = mBrandClubTab.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The tab strip is reset to 64 dp. At a density of 3 that is 192 px.
            layoutParams.height = (int) (64 * getResources().getDisplayMetrics().density);
            mBrandClubTab.setLayoutParams(layoutParams);
        }
    }

    private void initBrandClubTab(final String url) {
        UriChecker uriChecker = new UriChecker(url);

        // Existing tabs are cleared first so that calling this again does not duplicate them. The
        // tab whose path matches the url is added as selected.
        mBrandClubTab.removeAllTabs();
        mBrandClubTab.addTab(mBrandClubTab.newTab().setText(R.string.brand_club_story).setTag("/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx"), uriChecker.hasTargetPath("/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx"));
        mBrandClubTab.addTab(mBrandClubTab.newTab().setText(R.string.brand_club_rundway).setTag("/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx"), uriChecker.hasTargetPath("/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx"));
        mBrandClubTab.addTab(mBrandClubTab.newTab().setText(R.string.brand_club_tweet).setTag("/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx"), uriChecker.hasTargetPath("/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx"));
    }

    public void selectBrandClubTab(UriChecker uriChecker) {
        for (int i = 0; i < mBrandClubTab.getTabCount(); i++) {
            TabLayout.Tab tab = mBrandClubTab.getTabAt(i);
            // Only the first tab whose tag path matches is selected. If none match, the current
            // selection stays.
            if (tab != null && uriChecker.hasTargetPath((String) tab.getTag())) {
                mBrandClubTab.selectTab(tab);
                break;
            }
        }
    }

    private void setVisibleBrandClub(boolean isVisible) {
        if (isVisible) {
            mRefreshLayout.setVisibility(View.GONE);
            mTopView.setVisibility(View.GONE);
            // INVISIBLE keeps the normal bottom layout's space while the brand club bottom layout
            // is shown.
            findViewById(R.id.bottom_layout).setVisibility(View.INVISIBLE);
            findViewById(R.id.qstyle_brand_bottom_layout).setVisibility(View.VISIBLE);
            mQstyleBrandClubRootLayout.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mTopView.setVisibility(View.VISIBLE);
            // In pay-type navigation the normal bottom layout is left as it was.
            if (!isNavigationPayType) {
                findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.qstyle_brand_bottom_layout).setVisibility(View.GONE);
            mQstyleBrandClubRootLayout.setVisibility(View.GONE);
        }
    }

    private boolean isQStyleSearchPage(String url) {
        UriChecker uriChecker = new UriChecker(url);
        return uriChecker.hasTargetPath("/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx");
    }

    private boolean isQStyleImageSearchPage(String url) {
        UriChecker uriChecker = new UriChecker(url);
        return uriChecker.hasTargetPath("/gmkt.inc/Mobile/Qstyle/QstyleImageSearch.aspx");
    }

    private boolean isQStyleCategory(String url) {
        // The host must be under qoo10 or m18 with an sg, com or in suffix, and the path is
        // matched case-insensitively. The query needs g= followed by a positive integer with no
        // leading zero. For example, "...QstyleCategory.aspx?g=2" matches and "g=0" does not.
        Pattern pattern = Pattern.compile("(http|https):\\/\\/.*\\.(qoo10|m18)\\.(sg|com|in)\\/gmkt\\.inc\\/mobile\\/qstyle\\/qstylecategory\\.aspx\\?.*g=([1-9]\\d*).*", Pattern.CASE_INSENSITIVE);
        return pattern.matcher(url).matches();
    }

    public boolean isGoodsDetailPage() {
        // This checks the URL the page was opened with, not the current URL.
        return isGoodsDetailsWebView(mLoadUrl) || isGoodsPageWebURL(mLoadUrl);
    }

    private void enableLiveCast(boolean enable) {
        if (enable) {
            mLiveCastView.setVisibility(true);
        } else {
            mLiveCastView.setVisibility(false);
        }
    }

    private void loadLiveCast(String ctg_code) {
        // An empty code sends no request and leaves the live cast view as it was.
        if (TextUtils.isEmpty(ctg_code)) return;

        String url = VolleyRequestHelper.getOpenAPIFullUrl("GetQStyle20AppOnAirLiveCastList_570");

        CommJsonObject commJsonObject = new CommJsonObject();
        commJsonObject.insert("ctg_code", ctg_code);

        GsonRequest<LiveCastInfoList> jsonObjRequest = VolleyRequestHelper.getInstance().createGsonRequest(LiveCastInfoList.class,
                url, commJsonObject, new GsonResponseListener<LiveCastInfoList>(this) {
                    @Override
                    public void onResult(LiveCastInfoList result) {
                        // An empty result or a network error hides the live cast view.
                        if (result != null && result.size() > 0) {
                            mLiveCastView.setLiveCastData(result);
                            enableLiveCast(true);
                        } else {
                            enableLiveCast(false);
                        }
                    }
                }, new CommNetWorkErrorListener() {
            @Override
            public void onNetworkError(VolleyError error) {
                enableLiveCast(false);
            }
        });

        // Tagged with this activity so that queued requests can be cancelled by tag.
        jsonObjRequest.setTag(this);
        VolleyRequestHelper.getVolleyRequestQueue().add(jsonObjRequest);
    }

    @SuppressWarnings("unused")
    public void onEvent(final QshoppingEventObj qshoppingEventObj) {
        if (qshoppingEventObj.getmEventMethodName().equalsIgnoreCase("speech_off")) {
            PreferenceUtils.getInstance(this).setSpeechOnOff(false);

            // The popup is moved off screen before it is stopped, and the speech button is shown
            // again.
            if (speechPopup != null) speechPopup.setDefaultXYPosition(-9999, -9999);
            if (speechPopup != null) speechPopup.onStop();

            if (mTopView != null) mTopView.setSpeechBtnVisibility(View.VISIBLE);
        } else if (qshoppingEventObj.getmEventMethodName().equalsIgnoreCase("refresh_qlounge_info")) {
            // Only a page loaded from the Qlounge path is reloaded.
            if (mLoadUrl.contains("/gmkt.inc/Mobile/Event/Qlounge.aspx")) {
                webviewReload();
            }
        } else if (qshoppingEventObj.getmEventMethodName().equalsIgnoreCase("event_action_cart_badge_change")) {
            goodsPageHeaderVM.updateCartItemCount();
        } else if (qshoppingEventObj.getmEventMethodName().equals("refresh_login_info")) {
            if (isQspecialPage) {
                // QSpecial: mark the alarm dialog to be shown after login
                if (mQSpecialMoreView != null && mQSpecialMoreView.isShowing() && !needToShowAlarmDialog)
                    needToShowAlarmDialog = true;
            }
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Alpha is scrollY divided by the header height and is capped at 1. For example, a scroll
        // of 60 on a 120 px header gives 0.5, and anything at or past 120 gives 1.
        Float backgroundAlpha = Float.valueOf(1);
        if (scrollY < mTopView.getHeight()) {
            backgroundAlpha = (float) scrollY / mTopView.getHeight();
        }

        // The header is only updated when the alpha actually changes.
        if (mTopView != null && !Objects.equals(mTopView.getBackgroundAlpha(), backgroundAlpha)) {
            mTopView.setBackgroundAlpha(backgroundAlpha);
        }
    }

    public void initGoodsPageHeaderAndBottom() {
        // The height is read while the bottom bar still has its real height, so this must run
        // before hideBottomNavigation sets it to 0. For example, a web height of 1600, a header of
        // 150 and a bottom bar of 150 give 1900.
        changeWebViewContentsHeight(mWebHeight + (mHeaderHeight + mBottomView.getHeight()));
        initGoodsPageHeader();
        hideBottomNavigation();

        isGoodsPage = true;
    }

    public void initGoodsPageHeader() {
        mWebView.setOnWebViewOverScrolledListener(this);

        mTopView.initGoodsLayout();
        // The goods header starts fully transparent, and onOverScrolled raises the alpha as the
        // page scrolls.
        mTopView.setBackgroundAlpha(0f);

        // Tied to this activity's lifecycle, so cart count updates stop when the activity is
        // destroyed.
        goodsPageHeaderVM.getCartItemCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                mTopView.cartCountUpdate(integer);
            }
        });
    }

    public void hideBottomNavigation() {
        hideBottomToolbar = true;

        // A height of 0 hides the bar while keeping it in the layout. showBottomNavigation
        // restores it to 50 dp.
        ViewGroup.LayoutParams layoutParams = mBottomView.getLayoutParams();
        layoutParams.height = 0;
        mBottomView.setLayoutParams(layoutParams);
    }

    public void showBottomNavigation() {
        hideBottomToolbar = false;

        ViewGroup.LayoutParams layoutParams = mBottomView.getLayoutParams();
        layoutParams.height = DisplayUtils.INSTANCE.dpToPixel(50);
        mBottomView.setLayoutParams(layoutParams);
    }

    public ProgressBar getProgressView() {
        return progressBar;
    }

    @Override
    public void onRegisterComplete(String jsonResult) {
        // no action
    }

    @Override
    public void onSignInComplete(String jsonResult) {
        // no action
    }

    @Override
    public void getInventoryInfo(String inventoryInfo) {
        // no action
    }

    @Override
    public void setLocationRequestSettings(String requestID, String turnOnGPS, String returnToFGMode) {
        // no action
    }

    @Override
    public void onSearchAddressCompleted(QLocationManager.SearchAddressInfo searchAddressInfo) {
        // no action
    }

    @Override
    public void onSearchGeometryCompleted(QLocationManager.GeometryInfo locationinfo) {
        // no action
    }

    @Override
    public void addTodaysViewSpecial(String specialNo) {
        // no action
    }

    @Override
    public void initiateSamsungPassAuthService(String callbackFuncName) {
        // no action
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void print(String printData) {

    }

    @Override
    public void applySetting(String appId, String appKey, String secretKey, String serverMode) {

    }

    @Override
    public void scanCreditCardInfo(String callbackFuncName) {

    }

    @Override
    public void checkEnableSamsungPass(String callbackFuncName) {

    }

    @Override
    public void sendRedeemResultByNFC(String status, String message, String code) {

    }

    @Override
    public String getIframeId() {
        return null;
    }

    @Override
    public void changeUserAgent(String inc, String url, String comments) {

    }

    @Override
    public void canOpenScanner(String callbackMehotd) {

    }

    @Override
    public void searchAppInfoResult(String callbackName) {

    }

    @Override
    public void sendPurchaseInfoToTune(String jsonInfo) {

    }

    @Override
    public void setSelectedInventoryOption(String inventoryOption) {

    }

    @Override
    public void openEticketDetail(String code) {

    }

    @Override
    public void openEticketList() {

    }

    @Override
    public void openOptionView() {

    }

    @Override
    public void openPopup(String title, String size, String content) {

    }

    @Override
    public void openTab(String title, String tabCode) {

    }

    @Override
    public void closeOptionView() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void setIsAbleRefresh(boolean isAbled) {

    }

    @Override
    public void setEnablePageScroll(String callbackStr) {

    }

    @Override
    public void setSelectedOption(int optionIdx, String inventoryOption, boolean isWSOption) {

    }

    @Override
    public void goHome() {

    }

    @Override
    public void showSelectNationDialog() {

    }
}
