/*
 * Hosts a shopping page in a NestedScrollWebView and adapts the native header, bottom bar, side
 * drawers and an optional brand club layout to whatever URL is loading. onCreate rewrites the
 * start URL with login wrapping, app-login flags, the affiliate code and one-shot tracking
 * parameters, then sets up views, then web settings, then the HideShowScrollController, in that
 * order. The page lifecycle callbacks reset bar state and resize the swipe refresh layout from
 * mWebHeight and mHeaderHeight. Script calls arrive through the bridge overrides, and results from
 * other activities, broadcasts and SDK listeners go back into the page as window-level callback
 * scripts.
 */
package net.sytador.common.newweb;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.activitys.SdkLoginAgreeActivity;
import net.sytador.common.camera.activity.CameraActivity;
import net.sytador.common.facebook.FacebookLogin;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.facebook.LoginCompleteListener;
import net.sytador.common.jsonentity.AlarmNotificationData;
import net.sytador.common.jsonentity.BiometricAuthConfig;
import net.sytador.common.jsonentity.BiometricsSaveResult;
import net.sytador.common.jsonentity.BrandClubInfo;
import net.sytador.common.jsonentity.BrandTitleData;
import net.sytador.common.jsonentity.GoodsPageInfo;
import net.sytador.common.jsonentity.LiveCastInfoList;
import net.sytador.common.jsonentity.LocationCallbackData;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.jsonentity.NETsPayInfoData;
import net.sytador.common.jsonentity.NETsPayResultData;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.jsonentity.PageShipToInfo;
import net.sytador.common.jsonentity.ProductCategoryInfo;
import net.sytador.common.jsonentity.QCoinPwdLoadResult;
import net.sytador.common.jsonentity.QCoinPwdSaveResult;
import net.sytador.common.jsonentity.QSpecialAlarmData;
import net.sytador.common.jsonentity.QspecialTitleData;
import net.sytador.common.jsonentity.SPAYInAppPayInfo;
import net.sytador.common.jsonentity.SPAYPayResultInfo;
import net.sytador.common.jsonentity.SellerShopHeaderInfo;
import net.sytador.common.jsonentity.WishGoodsData;
import net.sytador.common.jsonentity.WxPayData;
import net.sytador.common.netsclick.NetsClickService;
import net.sytador.common.newweb.kcp.KcpConstants;
import net.sytador.common.shopping.activities.CartActivity;
import net.sytador.common.shopping.activities.SelectAppActivity;
import net.sytador.common.shopping.activities.ShareActivity;
import net.sytador.common.shopping.categorymap.CategoryActivity;
import net.sytador.common.shopping.main.BrandClubTabListener;
import net.sytador.common.shopping.main.DealPageUtil;
import net.sytador.common.shopping.main.HideShowControlListener;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.main.section.result.SectionResultActivity;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity;
import net.sytador.common.shopping.search.activity.SearchTotalWebActivity;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.utils.AppLocationManager;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CommApplicationUtils;
import net.sytador.common.utils.CurrencyDataHelper;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.PageUri;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.PriceUtils;
import net.sytador.common.utils.QCoinPasswordManager;
import net.sytador.common.utils.QDateUtil;
import net.sytador.common.utils.Qoo10GlideImageLoader;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.SamsungPayManager;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.VibratorManager;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.WishDataHelper;
import net.sytador.common.utils.WishSpecialApiUtils;
import net.sytador.common.utils.WishSpecialDataHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.ImageSearchLogManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.RefererDataManager;
import net.sytador.common.utils.managers.ScreenShotManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.utils.managers.WeixinUtil;
import net.sytador.common.utils.network.AppInformationManager;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonRequest;
import net.sytador.common.utils.network.GsonResponseListener;
import net.sytador.common.utils.network.VolleyRequestHelper;
import net.sytador.common.utils.permission.PermissionConstants;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.utils.tracepath.TracePath;
import net.sytador.common.video.videoPlayerService.VideoPlayerManager;
import net.sytador.common.views.AnimationPopupView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.BrandClubInfoView;
import net.sytador.common.views.CommLoadingDialog;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.DeveloperUrlCopyDialog;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.MoveNationDialog;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.QDrawerLayout;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.WebGoodsPageHeaderVM;
import net.sytador.common.views.observablescrollview.ScrollState;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.common.views.option.SlidingDrawer;
import net.sytador.common.zxing.CaptureActivity;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.biometric.AuthDataTotalConfig;
import net.sytador.qlibrary.biometric.BiometricDataManager;
import net.sytador.qlibrary.biometric.BiometricDeleteResult;
import net.sytador.qlibrary.biometric.BiometricLoginData;
import net.sytador.qlibrary.biometric.BiometricLoginDataManager;
import net.sytador.qlibrary.biometric.BiometricLoginResult;
import net.sytador.qlibrary.biometric.BiometricManager;
import net.sytador.qlibrary.biometric.BiometricResolver;
import net.sytador.qlibrary.biometric.BiometricSimpleListener;
import net.sytador.qlibrary.biometric.BiometricTotalConfig;
import net.sytador.qlibrary.biometric.BiometricUtils;
import net.sytador.qlibrary.biometric.CustBiometricsLoadResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsDeleteResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsLoadResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsSaveResult;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.eventbus.EventBus;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechConstant;
import net.sytador.qlibrary.speechtotext.SpeechEventListener;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.speechtotext.SpeechToTextDialog;
import net.sytador.qlibrary.utils.CookieUtils;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;
import net.sytador.qlibrary.web.QooJsReturnBridge;
import net.sytador.qlibrary.web.QooWebChromeClient;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 쇼핑 웹페이지 관련 액티비티
 *
 * Web page screen for shopping pages. It switches between the normal web layout and a QStyle brand
 * club layout, which has a collapsing app bar, a logo, three tabs and a floating button. Goods
 * pages get a transparent header that fades in as the page scrolls.
 */
public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {

    /**
     * Intent extra keys. onCreate, onNewIntent and initWidgets read the same keys as string
     * literals ("keepsite", "script", "shop_type", "url"), so a renamed constant must be matched
     * in those literals as well.
     */
    static public final String KEEP_SITE = "keepsite";
    static public final String SCRIPT_KEY = "script";
    static public final String SHOP_TYPE = "shop_type";
    static public final String URL_KEY = "url";

    /**
     * Request code passed when the speech popup's callback asks for RECORD_AUDIO in
     * startOverlayWindow. It is separate from PermissionConstants.REQUEST_AUDIO_CODE, which
     * speechToText uses and onRequestPermissionsResult handles.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO_PERMISSION = 105;

    // 게시판 Type
    private static final String LIST_TYPE_GALLERY = "gallery";

    /**
     * The three list types below are the keys of the fixed gallery→qplay→list cycle that
     * setNextListViewType builds when it is given a single type, and the keys initIcons maps to
     * drawables.
     */
    private static final String LIST_TYPE_LIST = "list";

    private static final String LIST_TYPE_QPLAY = "qplay";

    /**
     * Last category parsed from a GET_CATEGORY or MOVE_CATEGORY result. It is replaced on every
     * such result and may be null when the page returns no JSON.
     */
    private ProductCategoryInfo categoryInfo;
    /**
     * Created again on each initWebSettings call. onCreate may later point its progress bar at
     * getProgressView when the header is hidden.
     */
    private QooWebChromeClient chromeClient;
    private FacebookLogin fbLogin;
    private WebGoodsPageHeaderVM goodsPageHeaderVM;
    private GoogleLogin googleLogin;
    //location
    private String locationCallbackFunc;
    private AppLocationManager mAppLocationManager;
    private BiometricManager mBiometricManager;
    /**
     * JSON snapshot of the biometric config last sent to the page by getBiometricTotalConfig.
     * onResume builds a fresh snapshot and asks the biometrics page to resync when the two differ.
     */
    private String mBiometricsConfigString;
    protected BottomNavigationView mBottomView;
    private AppBarLayout mBrandClubAppBar;
    private RoundImageView mBrandClubFloatingView;
    private BrandClubInfoView mBrandClubInfoView;
    private BrandClubTabListener mBrandClubListener;
    private ImageView mBrandClubLogo;
    private RelativeLayout mBrandClubLogoLayout;
    private ProgressBar mBrandClubProgressBar;
    private SwipeLayoutView mBrandClubRefreshView;
    private NestedScrollView mBrandClubScrollView;
    private TabLayout mBrandClubTab;
    private SideDrawerLayout mDrawerLayout;
    private NetworkErrorView mErrorView;
    private String mExecuteScript;
    private Toast mFavoriteToast;
    private String mGoBackFunction; // javascript history.back 처리 지원 function 이름.
    /**
     * Header height from AppUtils.getHeaderHeight, computed in initViewController from the search,
     * image search and brand club flags. The translation and height formulas in the controller
     * callbacks use it.
     */
    private int mHeaderHeight;
    private HomeSideMenuView mLeftSideMenuView;
    private LiveCastFloatingView mLiveCastView;
    private CommLoadingDialog mLoadingDialog;
    private MiniOptionControlButton mMiniOptionBtn;
    /**
     * URL from the "nextPageUrl" extra. onPageFinishedForUi loads it after the first page finishes
     * and then sets it to null, so it loads once.
     */
    private String mNextPageUrl;
    private OptionDrawer mOptionDrawerView;
    private OssMallData mOssMallInfo;
    private String mPageImgUrl;
    private String mPageTitle;
    /**
     * The start URL as it is after the MobilePass rewrite but before the login flags, jaehu_id and
     * tracking parameters are added. getPageUri returns it, and the bottom bar and the referer
     * record use it.
     */
    private String mPageUri;
    private QSpecialMoreView mQSpecialMoreView;
    private CoordinatorLayout mQstyleBrandClubRootLayout;
    private SwipeLayoutView mRefreshLayout;
    /**
     * List type → drawable id, filled by initIcons with exactly three entries.
     * getListViewTypeIconResID returns 0 unless the map still holds three entries.
     */
    private HashMap<String, Integer> mRightListTypeButtonIconMap;
    /**
     * List type → the type that the next tap on the R_LIST button selects. setNextListViewType
     * rebuilds it on every call.
     */
    private HashMap<String, String> mRightListTypeMap;
    private TodayListView mRightSideMenu;
    private SamsungPayManager mSamsungPayManager;
    private ImageButton mScrollTopBtn;
    private String mSpeechToTextFunction;
    /**
     * nextUrl parameter of the last login page. loadMobilePass falls back to it when a login
     * broadcast carries no nextUrl.
     */
    private String mTargetUrlForLogin;
    private TodayDrawerLayout mTodayDrawerLayout;
    protected CommWebHeaderView mTopView;
    private HideShowScrollController mViewController;
    private NestedScrollWebView mWebView;
    /**
     * Page callback names for the Weixin login and pay broadcasts. The login name is looked up on
     * window, and the pay name on window.sytador.
     */
    private String mWeixinCallback;
    private String mWxPayCallback;
    private ProgressBar progressBar;
    /**
     * Time of the last resetLogin run, in epoch milliseconds. It starts at 0, so the first call
     * always passes the one-minute check.
     */
    private long resetLoginClock;
    private View.OnClickListener sideMenuClickListener;
    private SpeechPopup speechPopup;
    private SupportLive10InstallDialog supportLive10InstallDialog;
    /**
     * Last console message that WebErrorReport.checkConsoleMessage matched. getHtml sends it with
     * the page HTML, and onDestroy resets the shared counter only when it is empty.
     */
    private String uncaughtScriptError;

    private final String TAG = "ShoppingWebActivity";

    private boolean loginFromScheme = false;
    private boolean appPayFromScheme = false;
    /**
     * Set on the first onPageFinishedForUi and never cleared. executeSchemeScript, the screenshot
     * in onPause and the error counter resets in onDestroy all wait for it.
     */
    private boolean isPageLoadFinished = false;
    /**
     * True when the header and bottom bar may hide on scroll. The category map page,
     * setAppHeaderToolbarHidden("Y") and the toolbar query parameter change it, and
     * checkWebContentsHeight reads it.
     */
    private boolean isHeaderHiddenEnable = false;
    /**
     * True after hideBottomNavigation sets the bottom bar height to 0. onPageStartedForUi's
     * default branch uses it to show the bar again.
     */
    private boolean hideBottomToolbar = false;
    /**
     * Login state captured at each page finish. onResume compares it with the current state and
     * restarts the activity through onLogout when the user has logged out in the meantime.
     */
    private boolean isUserLogin = false;
    private boolean isGoodsPage = false;
    private String brandClubInfoJson = "";
    /**
     * Chooses between the brand club layout and the normal layout. initWidgets picks the bottom
     * view and initWebSettings picks the WebView from it, so both must run after it changes.
     */
    private boolean isQStyleBrandClub = false;
    /**
     * True while navigation type "P" is active. The bottom bar is hidden and the header fixed, and
     * checkWebContentsHeight and onPageLoadResource leave the scroll controller off.
     */
    private boolean isNavigationPayType = false;
    private boolean isDrawerOpen = false;
    private boolean isLoginPage = false;
    /**
     * 현재 activity가 qspecial activity인지 아닌지 판별
     */
    private boolean isQspecialPage = false;
    /**
     * Set by the "refresh_login_info" event while the QSpecial more view is showing. onResume then
     * opens the alarm dialog once and clears the flag.
     */
    private boolean needToShowAlarmDialog = false;
    /**
     * Built by initQspecialTitle from the page's title data. showSpecialMoreDialog does nothing
     * while it is null.
     */
    private AlarmNotificationData mQSpecialData = null;
    private boolean mOptionDrawerVisible = false;
    /**
     * Drawer layout height, captured once by the first layout change. Until then it is 0 and the
     * height formulas produce negative or zero sizes.
     */
    private int mWebHeight = 0;

    /**
     * CallBack interface control set
     */
    private OptionDrawer.JavascriptExecutor jsExecutorForOption = new OptionDrawer.JavascriptExecutor() {

        /**
         * get page share info
         */
        @Override
        public void getShareInfo() {
            getPageShareInfo("");
        }

        @Override
        public void sendSelInventoryData(String callbackFunc, String arg1, String arg2, String arg3, String arg4) {
            // The five arguments fill the GetInventoryData call in the same order, and the page
            // sends its answer to the callback named in the first argument.
            loadJavascriptFunction("window.Common.Inventory.GetInventoryData", getParameters(callbackFunc, arg1, arg2, arg3, arg4), mWebView.getUrl(), () -> {
                String script = String.format("javascript: Common.Inventory.GetInventoryData(%s, %s, %s, %s, %s);",
                        callbackFunc, arg1, arg2, arg3, arg4);
                evaluateJavascript(script);
            });
        }

        @Override
        public void checkSelectedQty(String arg1, int arg2) {
            // The answer comes back through returnResult with GET_CHECK_QTY. That case evaluates
            // TextUtils.isEmpty on the value and does nothing else with it.
            loadJavascriptFunction("window.checkSelectedQty", getParameters(arg1, Integer.toString(arg2)), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_CHECK_QTY,
                            String.format("checkSelectedQty(%s, %s)", arg1, Integer.toString(arg2))));
        }

        @Override
        public void checkOption(String htmlContainerId) {
            // Boolean answers for this call and the calls below that use
            // evaluateJavascriptForReturnBool arrive in returnResultForBool, which acts only on
            // IS_ACTIVATE_SHARE.
            loadJavascriptFunction("Common.Option.CheckOption", getParameters(htmlContainerId), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnBool(QooJsReturnBridge.GET_CHECK_OPTION,
                            String.format("Common.Option.CheckOption(%s)", htmlContainerId)));
        }

        @Override
        public void checkInventory(String thirtyMinsLimitHours) {
            loadJavascriptFunction("Common.Inventory.CheckInventory", getParameters(thirtyMinsLimitHours), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnBool(QooJsReturnBridge.GET_CHECK_INVENTORY,
                            String.format("Common.Inventory.CheckInventory(%s)", thirtyMinsLimitHours)));
        }

        @Override
        public void addMultiOption(String displayLegacyOption, String displayOptionName, String displayOptionValue1,
                                   String displayOptionValue2, String displayOptionValue3, String optionImagePath, String itemPrice,
                                   String qPointoption, String strOptionID, String disableOptionID, String disableOptionName, String qty
                , String additionalInfo
                , String optionInfos) {
            // The fourteen option fields appear in the same order in getParameters and in the
            // format string, so a field added to one list must be added to the other in the same
            // position.
            loadJavascriptFunction("window.AddMultiOptionFromApp", getParameters(displayLegacyOption, displayOptionName, displayOptionValue1, displayOptionValue2,
                    displayOptionValue3, optionImagePath, itemPrice, qPointoption, strOptionID, disableOptionID, disableOptionName, qty, additionalInfo, optionInfos), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnBool(QooJsReturnBridge.GET_ADD_MULTI_OPTION,
                            String.format("AddMultiOptionFromApp(%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s)",
                                    displayLegacyOption, displayOptionName, displayOptionValue1, displayOptionValue2,
                                    displayOptionValue3, optionImagePath, itemPrice, qPointoption, strOptionID,
                                    disableOptionID, disableOptionName, qty, additionalInfo, optionInfos)));
        }

        @Override
        public void appMoveCart() {
            loadJavascriptFunction("fnAppMoveCart", getParameters(), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnBool(QooJsReturnBridge.GET_ADD_TO_CART,
                            "fnAppMoveCart()"));
        }

        @Override
        public void removeMultiOption(String arg1) {
            loadJavascriptFunction("window.removeMultiOption", getParameters(arg1), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnBool(QooJsReturnBridge.GET_REMOVE_MULTI_OPTION,
                            String.format("removeMultiOption(%s)", arg1)));
        }

        @Override
        public void addWishList(String goodsCode) {
            loadJavascriptFunction("window.addWishList", getParameters(goodsCode), mWebView.getUrl(), () ->
                    evaluateJavascript(String.format("javascript: addWishList(%s);", goodsCode)));
        }

        @Override
        public void removeWishList(String goodsCode) {
            loadJavascriptFunction("window.removeWishList", getParameters(goodsCode), mWebView.getUrl(), () ->
                    evaluateJavascript(String.format("javascript: removeWishList(%s);", goodsCode)));
        }

        @Override
        public void appAlarmOpen() {
            loadJavascriptFunction("appAlarmOpen", getParameters(), mWebView.getUrl(), () ->
                    evaluateJavascript("appAlarmOpen()"));
        }

        @Override
        public void goSellerShop() {
            loadJavascriptFunction("goSellerShop", getParameters(), mWebView.getUrl(), () ->
                    evaluateJavascript("goSellerShop()"));
        }

        @Override
        public void openSellerChat() {
            loadJavascriptFunction("openSellerChat", getParameters(), mWebView.getUrl(), () ->
                    evaluateJavascript("openSellerChat()"));
        }

        @Override
        public void LayerCartCheck() {
            // Unlike the other calls, this one passes a fixed, already quoted 'quotation' argument
            // instead of caller values.
            loadJavascriptFunction("QprimeDevlieryCheck.LayerCartCheck", getParameters("quotation"), mWebView.getUrl(), () ->
                evaluateJavascript("QprimeDevlieryCheck.LayerCartCheck('quotation')"));
        }
    };

    private String mNetsPayCallback = "";

    private boolean isCallbackReceiverRegistered = false;

    /**
     * Receives payment and login results broadcast back to the page
     */
    private BroadcastReceiver mCallBackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Each broadcast action has its own branch. An action not in the filter cannot arrive,
            // so there is no default branch.
            if (intent.getAction().equals("PAY_LAH_CALL_BACK")) {
                String payResult = intent.getStringExtra("payResult");
                // The pay result is handed to the page one second after the broadcast, through a
                // Handler on the receiving thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadJavascriptFunction("window.appPaymentCallback", getParameters(payResult), mWebView.getUrl(), () ->
                                evaluateJavascript("javascript: window.sytador.appPaymentCallback('" + escapeJsString(payResult) + "');"));
                    }
                }, 1000L);
            } else if (intent.getAction().equals("wx_login_call_back")) {
                if (!TextUtils.isEmpty(mWeixinCallback)) {
                    // result falls back to -6 when the broadcast carries no "result" extra. The
                    // data string is escaped because it sits inside single quotes in the script.
                    int result = intent.getIntExtra("result", -6);
                    String data = intent.getStringExtra("data");
                    String script = String.format("javascript:if(window.%s) window.%s(%d,'%s');",
                            mWeixinCallback, mWeixinCallback, result, escapeJsString(data));
                    evaluateJavascript(script);
                }
            } else if (intent.getAction().equals("wx_pay_call_back")) {
                if (mWxPayCallback != null) {
                    // The integer result is formatted with %s, so 0 becomes '0' and the page
                    // receives a string. Without an extra, the result is -1.
                    int result = intent.getIntExtra("result", -1);
                    String script = String.format("javascript:if(window.sytador.%s) window.sytador.%s('%s');",
                            mWxPayCallback, mWxPayCallback, result);
                    evaluateJavascript(script);
                }
            } else if (intent.getAction().equals("Login_with_App")) {
                // The web view holder is reloaded before MobilePass runs. loadMobilePass picks the
                // return URL from nextUrl, then the stored login target, then "close".
                CommWebViewHolder.reloadWebView();
                String key = intent.getStringExtra("key");
                String nextUrl = intent.getStringExtra("nextUrl");
                String nationCode = intent.getStringExtra("nationCode");
                loadMobilePass(key, nextUrl, nationCode);
            }
        }
    };

    private boolean calledJavascriptError = false;
    // false 이면 뒤로가기 동작을 하지 않는다
    private boolean backStepEnable = true;
    // 웹뷰 히스토리가 쌓지 않기 위한 플래그, true 면 웹뷰 히스토리 clear, false 면 패스한다
    private boolean isClearHistory = false;

    /**
     * Loads the URL this activity was opened with. It does not clear WebView history.
     */
    protected void reLoadRootUrl() {
        webviewLoadUrl(mLoadUrl);
    }

    /**
     * Order matters here: the URL is rewritten first, then views, web settings and the scroll
     * controller are created, and only after that are the layout flags applied and the URL loaded
     * by initLoadUrl.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_activity_webactivity);

        changeStatusBarColor();

        // The intent is read only when mLoadUrl is still null at this point, and the script extra
        // is read under the same condition.
        if (mLoadUrl == null) {
            mLoadUrl = getIntent().getStringExtra("url");
            mExecuteScript = getIntent().getStringExtra("script");
        }

        // Parcelable OSS mall data from the caller. initOssMall receives it when the URL is an OSS
        // mall page, and it may be null.
        mOssMallInfo = getIntent().getParcelableExtra("ossMallInfo");

        goodsPageHeaderVM = new ViewModelProvider(this, new WebGoodsPageHeaderVM.Factory(getApplication())).get(WebGoodsPageHeaderVM.class);

        // A URL containing the app's own scheme is never loaded in the WebView. PageUri converts
        // it to an intent, which is started when one exists, and this activity closes in either
        // case.
        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("qoo10://")) {
            PageUri tmpPageUri = new PageUri(mLoadUrl);
            Intent changePageIntent = tmpPageUri.getTargetIntent(ShoppingWebActivity.this);
            if(changePageIntent != null) {
                startActivity(changePageIntent);
            }
            finish();
            return;
        }

        // Bundled asset URLs are kept as given. Every other non-empty URL passes through
        // getAvailableUrl.
        if (!TextUtils.isEmpty(mLoadUrl) && !mLoadUrl.contains("file:///android_asset/")) {
            mLoadUrl = getAvailableUrl(mLoadUrl);
        }

        if (getIntent().hasExtra("keepsite")) {
            keepSite(getIntent().getBooleanExtra("keepsite", false));
        }

        // For a QB build whose logged-in user has not finished migration, a URL on either host in
        // the check is wrapped in a MobilePass.aspx request. The original URL goes into next_url
        // and the stored login key into key_value.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) && PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()
                && !PreferenceLoginManager.getInstance(getApplicationContext()).isCompleteMigrationToNet()) {
            String url = new UriHelper(mLoadUrl).getHost();
            if (url.contains("quube.asia") || url.contains("quube.xyz")) {
                String key_value = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue();
                String requestUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/MobilePass.aspx";
                UriHelper uriHelper = new UriHelper(requestUrl);
                uriHelper.addParameter("next_url", mLoadUrl, true);
                uriHelper.addParameter("key_value", key_value, true);
                mLoadUrl = uriHelper.getUri().toString();
            }
        }

        // Captured before the login flags, jaehu_id and tracking parameters are added below, so
        // getPageUri returns the URL without them.
        mPageUri = mLoadUrl;

        // Both flags stay false unless the caller set them. They decide whether login and pay
        // results are sent back to an SDK caller.
        loginFromScheme = getIntent().getBooleanExtra("loginFromScheme", false);
        appPayFromScheme = getIntent().getBooleanExtra("appPayFromScheme", false);
        String tmpGoMobileWebBrowserIntentUri = getIntent().getStringExtra("goMobileWebBrowser");
        mNextPageUrl = getIntent().getStringExtra("nextPageUrl");

        // The browser launch runs alongside the normal load. The activity carries on and still
        // loads mLoadUrl.
        if (!TextUtils.isEmpty(tmpGoMobileWebBrowserIntentUri)) {
            startWebBrowserWithLogin(tmpGoMobileWebBrowserIntentUri);
        }

        // An empty or missing URL closes the activity here, before any view is created.
        if (TextUtils.isEmpty(mLoadUrl)) {
            finish();
            return;
        }

        CookieSyncManager.createInstance(this.getApplicationContext());

        // initWidgets must come before initWebSettings, which reads mTopView and
        // mBrandClubProgressBar. On the brand club path checkBrandClub calls initWebSettings and
        // initViewController itself.
        initIcons();
        initWidgets();
        initLocation();

        // Only the QStyle IN package and the wish package check for brand club data. Every other
        // package goes straight to the normal WebView and the scroll controller.
        if (AppUtils.isQStylePackageAndIN(getApplicationContext()) || AppUtils.isAppPackage(CommApplication.sAppContext, "plus.wish.aos")) {
            checkBrandClub();
        } else {
            initWebSettings();
            initViewController();
        }

        UriHelper tmpUriHelper = new UriHelper(mLoadUrl);
        final UriChecker tmpUriChecker = new UriChecker(mLoadUrl);

        // Category map pages hide the header and allow hide-on-scroll. Every other URL shows the
        // header and starts with hide-on-scroll off.
        if (tmpUriChecker.isCategoryMapPage()) {
            isHeaderHiddenEnable = true;
            mTopView.setVisibility(View.GONE);
        } else {
            isHeaderHiddenEnable = false;
            mTopView.setVisibility(View.VISIBLE);
        }

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (isGoodsDetailPage()) {
                mTopView.setTitleText(R.string.entering_shop);
            }

            if (tmpUriChecker.isBrandShopPage()) {
                mTopView.setTitleText(R.string.entering_brand);
            }
        }

        if (tmpUriChecker.isOssMallPage()) {
            mTopView.initOssMall(mOssMallInfo);
        }

        // Popup pages with a hidden toolbar get a popup header and a bottom bar of height 0.
        // hideBottomToolbar is set so that a later normal page shows the bar again.
        if (tmpUriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
            mTopView.initPopupHeader(getResources().getString(R.string.qoo10));
            isHeaderHiddenEnable = false;
            hideBottomToolbar = true;
            ViewGroup.LayoutParams params = mBottomView.getLayoutParams();
            params.height = 0;
            mBottomView.setLayoutParams(params);
        }

        // A query parameter "__app_header_toolbar_hidden=N" keeps both bars fixed by switching the
        // scroll controller off on the activity and on the today drawer.
        if ("N".equalsIgnoreCase(tmpUriHelper.getParametersMap().get("__app_header_toolbar_hidden"))) {
            isHeaderHiddenEnable = false;
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
        }

        // Item and item detail pages move the scroll-top button 12 dp from the right and 72 dp
        // from the bottom and hide the bottom bar. Only the item page pattern gets the transparent
        // goods header.
        if (tmpUriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern())
                || tmpUriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemDetailPagePattern())) {
            //margin 변경
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mScrollTopBtn.getLayoutParams();
            lp.setMargins(0, 0, DisplayUtils.INSTANCE.dpToPixel(12), DisplayUtils.INSTANCE.dpToPixel(72));
            hideBottomNavigation();
            if (tmpUriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern())) {
                isGoodsPage = true;
                initGoodsPageHeader();
            }

        }

        // On login pages, flags telling the page which companion apps can log in are added to the
        // URL. The parameter names depend on the package and nation checks below.
        if (tmpUriChecker.isLoginWebView()) {
            if (AppUtils.isQStylePackageAndIN(getApplicationContext()) && !AppUtils.isM18Package(getApplicationContext())) {
                if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg")) {
                    tmpUriHelper.addParameter("enableAppLogin", "Y", true);
                }

                if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost")) {
                    tmpUriHelper.addParameter("enableQtalkLogin", "Y", true);
                }

            } else if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                //otherNation
                boolean isQoo10SGInstall = isOtherAppInstalled();
                // The flag is added only when the stored service nation is not "SG" and the
                // package mapped from that nation is installed.
                String serviceNationType = DefaultDataManager.getInstance(ShoppingWebActivity.this).getServiceNationType(ShoppingWebActivity.this).toString();
                if (!"SG".equals(serviceNationType) && isQoo10SGInstall) {
                    tmpUriHelper.addParameter("isOtherNationApp", "Y", true);
                }
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                addEnableAppLoginParameter(tmpUriHelper);
            }
        }

        //SG other nation
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG) && tmpUriChecker.isLoginWebView()) {
            boolean isOtherAppInstall = isOtherAppInstalled();
            String serviceNationType = DefaultDataManager.getInstance(ShoppingWebActivity.this).getServiceNationType(ShoppingWebActivity.this).toString();
            if (!"SG".equals(serviceNationType) && isOtherAppInstall) {
                tmpUriHelper.addParameter("isOtherNationApp", "Y", true);
            }
        }

        //QB start
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) && tmpUriChecker.isLoginWebView()) {
            addEnableAppLoginParameter(tmpUriHelper);
        }
        //QB end

        String savedJaehuIdStr = DefaultDataManager.getInstance(getApplicationContext()).getAffiliationCode();
        if (!TextUtils.isEmpty(savedJaehuIdStr)) {
            tmpUriHelper.addParameter("jaehu_id", savedJaehuIdStr, true);
        }

        // Tracking data is consumed here: addTrackingParamsUrl clears it in preferences, so the
        // next page does not repeat it.
        mLoadUrl = addTrackingParamsUrl(tmpUriHelper);

        initLoadUrl();

        // Navigation type "P" in the start URL applies the fixed-header margins at once, before
        // any page callback runs.
        if ("P".equalsIgnoreCase(tmpUriChecker.getUriHelper().getParametersMap().get("__app_navigation_type"))) {
            checkWebContentsHeight();
        }

        if (ServiceNationType.containsTargetNation(ServiceNationType.M18)) {
            if (null != mTopView) {
                mTopView.setTitleText("M18");
            }
        }

        //event bus 등록..
        EventBus.getDefault().register(this);
        // I마켓만 음성 팝업 나오좍.
        if (AppUtils.isQStylePackage(getApplicationContext())
                && (isQStyleSearchPage(mLoadUrl) || isQStyleImageSearchPage(mLoadUrl))) {
            initSpeechPopup();
            PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(true);
        } else {
            PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(false);
        }

        //수신 받은 타이틀 설정 하기
        String externalTitle = getIntent().getStringExtra("title");
        // A "title" extra overrides any title set above, including the fixed QStyle and M18
        // titles.
        if (!TextUtils.isEmpty(externalTitle)) {
            mTopView.setTitleText(externalTitle);
        }

         // Created here unless already present, so the instance and its listener exist before
         // googleLogin() is called.
         if(googleLogin == null) {
             googleLogin = new GoogleLogin(this, new LoginCompleteListener() {
                 @Override
                 public void onLoginComplete(String id, String email, String name, String gender, String bsuid, String loginKey) {
                     runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             ShoppingWebActivity.this.sendGoogleLoginInfoToWeb(id, email, name, gender, bsuid, loginKey);
                         }
                     });

                 }
             });
         }

         // When the header is hidden, the standalone progress bar is shown and the chrome client
         // reports progress to it instead of to the header's bar.
         if(mTopView != null && getProgressView() != null && (mTopView.getVisibility() == View.GONE || isHeaderHiddenEnable)){
             getProgressView().setVisibility(View.VISIBLE);
             chromeClient.setProgressBar(getProgressView());
         }

    }

    /**
     * Looks up the package that AppUtils maps the current service nation code to and reports
     * whether that package is installed.
     */
    private boolean isOtherAppInstalled() {
        boolean isQoo10SGInstall = false;
        if (AppUtils.isInstalledApplication(ShoppingWebActivity.this, AppUtils.getQoo10PkgByCode(DefaultDataManager.getInstance(ShoppingWebActivity.this).getServiceNationType(ShoppingWebActivity.this).toString()))) {
            isQoo10SGInstall = true;
        }
        return isQoo10SGInstall;
    }


    /**
     * Colors the status bar from R.color.status_bar and asks for dark status bar icons through
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    private void changeStatusBarColor(){
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar, null));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Creates the location manager once per onCreate. onDestroy destroys it, and the
     * requestLocation methods do nothing while it is null.
     */
    private void initLocation(){
        mAppLocationManager = new AppLocationManager(this);
        mAppLocationManager.init();
    }

    /**
     * Tracking data is stored as "pageNo,value". For example, "1234,abc" adds referer_page_no=1234
     * and referer_page_value=abc. The stored data is cleared before the parameters are added, so
     * it is used once.
     */
    private String addTrackingParamsUrl(UriHelper uriHelper) {
        String referRawData = PreferenceManager.getInstance(CommApplication.sAppContext).getTrackingData();
        String[] splitRefer = referRawData.split(",");
        PreferenceManager.getInstance(CommApplication.sAppContext).setTrackingData("", "");

        // An empty stored string still splits into one empty element, so no parameter is added and
        // no index error occurs.
        if (!TextUtils.isEmpty(splitRefer[0])) {
            uriHelper.addParameter("referer_page_no", splitRefer[0], true);
        }

        if (splitRefer.length > 1) {
            if (!TextUtils.isEmpty(splitRefer[1])) {
                uriHelper.addParameter("referer_page_value", splitRefer[1], true);
            }
        }

        return uriHelper.getUri().toString();
    }

    private String getJsonParamFromScheme(String paramsStr) {
        String json = "";
        if (!TextUtils.isEmpty(paramsStr)) {
            URI tmpUri = null;
            try {
                tmpUri = new URI(paramsStr);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            if (tmpUri != null) {
                List<NameValuePair> params = null;
                try {
                    params = URLEncodedUtils.parse(tmpUri, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
                Map<String, String> map = new HashMap<String, String>();
                // A repeated parameter name keeps only its last value, because map.put replaces
                // the earlier one.
                for (NameValuePair param : params) {
                    map.put(param.getName(), param.getValue());
                }

                if(map.size() > 0) {
                    json = new Gson().toJson(map);
                }
            }
        }

        return json;
    }

    /**
     * Payment results, app login data and the singpassauth extra are delivered to the already
     * loaded page. Any other new intent re-runs the view setup and loads the new URL.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Only an intent with a "url" extra changes the URL. Otherwise mLoadUrl stays as it is and
        // the reload below uses it.
        if (newIntent.hasExtra("url")) {
            mLoadUrl = newIntent.getStringExtra("url");
            mLoadUrl = getAvailableUrl(mLoadUrl);
        }

        loginFromScheme = newIntent.getBooleanExtra("loginFromScheme", false);
        appPayFromScheme = newIntent.getBooleanExtra("appPayFromScheme", false);

        if(newIntent.getStringExtra("payResult") != null) { // 결제 처리
            // escape the value so it stays inside the quoted script argument
            evaluateJavascript("javascript: if(window.sytador && window.sytador.appPaymentCallback) window.sytador.appPaymentCallback('" + newIntent.getStringExtra("payResult").replace("\\", "\\\\").replace("'", "\\'") + "');");
        } else if(newIntent.getStringExtra("tmonLoginData") != null ||
                newIntent.getStringExtra("appLoginData") != null) {
            // tmonLoginData wins when both login extras are present.
            String jsonStr = newIntent.getStringExtra("tmonLoginData") != null ?
                    newIntent.getStringExtra("tmonLoginData") :
                    newIntent.getStringExtra("appLoginData");
            String paramsStr = getJsonParamFromScheme(jsonStr);
            // Nothing is sent when the scheme has no query parameters, because
            // getJsonParamFromScheme then returns "".
            if(!TextUtils.isEmpty(paramsStr)) {
                jsonStr = paramsStr;
                String script = String.format("javascript:if(window.callbackAppLoginResult) window.callbackAppLoginResult('%s');", jsonStr);
                evaluateJavascript(script);
            }
        } else if(newIntent.getStringExtra("singpassauth") != null) {
            String jsonStr = newIntent.getStringExtra("singpassauth");
            String paramsStr = getJsonParamFromScheme(jsonStr);
            if(!TextUtils.isEmpty(paramsStr)) {
                // The JSON object is inserted as a literal argument, so singpassAuthResult
                // receives an object, not a string.
                loadJavascriptFunction("singpassAuthResult", getParameters(), mWebView.getUrl(), () -> {
                    String script = String.format("singpassAuthResult(%s);", paramsStr);
                    Log.d("mklxsa", "evaluateJavascript : singpassAuthResult");
                    evaluateJavascript(script);
                });
            }
        } else {

            // Re-runs most of onCreate's setup on the existing views, so listeners and web
            // settings are set again on the same instances.
            CookieSyncManager.createInstance(this.getApplicationContext());

            initIcons();
            initWidgets();
            initWebSettings();

            // Unlike onCreate, this check also covers the shopping package, and initViewController
            // runs again after checkBrandClub, which may already have created a controller.
            if (AppUtils.isQStylePackageAndIN(getApplicationContext())
                    || AppUtils.isAppPackage(CommApplication.sAppContext, "net.sytador.shopping.sg")
                    || AppUtils.isAppPackage(CommApplication.sAppContext, "plus.wish.aos")) {
                checkBrandClub();
            }

            initViewController();

            if (!TextUtils.isEmpty(mLoadUrl)) {
                // Tracking parameters are added again here, consuming whatever tracking data was
                // saved since the last load.
                UriHelper tmpUriHelper = new UriHelper(new String(mLoadUrl));
                mLoadUrl = addTrackingParamsUrl(tmpUriHelper);
                initLoadUrl();
            }

            String tabTitle = newIntent.getStringExtra("title");
            if (!TextUtils.isEmpty(tabTitle)) {
                mTopView.setTitleText(tabTitle);
            }
        }
    }

    /**
     * Runs only when this activity was opened by the login scheme and a key is present. It passes
     * the SDK caller's extras to SdkLoginAgreeActivity in a new cleared task kept out of recents,
     * then closes this screen.
     */
    private void startAgreeAccountActivity(String jsonStr) {
        if(loginFromScheme && !TextUtils.isEmpty(jsonStr)) {
            Intent intent = getIntent();
            String appPkg = intent.getStringExtra("appPkg");
            String appKey = intent.getStringExtra("appKey");
            String appCode = intent.getStringExtra("appCode");
            String sdkVersion = intent.getStringExtra("sdkVersion");
            String appSignature = intent.getStringExtra("appSignature");
            String uri = intent.getStringExtra("callbackUri");

            Intent agreeIntent = new Intent(getApplicationContext(), SdkLoginAgreeActivity.class);
            agreeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            agreeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            agreeIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            agreeIntent.putExtra("appPkg", appPkg);
            agreeIntent.putExtra("appKey", appKey);
            agreeIntent.putExtra("appCode", appCode);
            agreeIntent.putExtra("sdkVersion", sdkVersion);
            agreeIntent.putExtra("callbackUri", uri);
            agreeIntent.putExtra("appSignature", appSignature);
            startActivity(agreeIntent);

            finish();
        }
    }

    /**
     * Only for a pay flow started from the app-pay scheme. It broadcasts DELIVERY_PAY_RESULT with
     * the caller's package and order number from the original intent, then closes.
     */
    private void sendAppPayResult(int delivery_pay_resultCode, String transactionNo, String sign) {
        if(appPayFromScheme) {
            Intent intent = getIntent();
            String appPkg = intent.getStringExtra("appPkg");
            String orderNoSS = intent.getStringExtra("orderNo");
            Intent sdkIntent = new Intent();
            sdkIntent.setAction("com.qoo10.sdk.action.DELIVERY_PAY_RESULT");
            sdkIntent.putExtra("targetPkg", appPkg);
            sdkIntent.putExtra("resultCode", delivery_pay_resultCode);
            sdkIntent.putExtra("transactionNo", transactionNo);
            sdkIntent.putExtra("orderNo", orderNoSS);
            sdkIntent.putExtra("sign", sign);
            sendBroadcast(sdkIntent);

            finish();
        }
    }

    /**
     * Fills exactly three list types, which getListViewTypeIconResID requires before it returns
     * any drawable.
     */
    private void initIcons() {
        mRightListTypeButtonIconMap = new HashMap<>();
        mRightListTypeButtonIconMap.put("list", R.drawable.viewtype_list);
        mRightListTypeButtonIconMap.put("gallery", R.drawable.viewtype_thum);
        mRightListTypeButtonIconMap.put("qplay", R.drawable.viewtype_big);
    }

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

    /**
     * When the nation check and the context type check both pass, the URL is posted with a body
     * built from the app's scheme and "://kcppay". Otherwise the URL is loaded with history
     * cleared.
     */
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

    /**
     * Resizes the swipe refresh layout that contains the WebView. Callers pass mWebHeight minus
     * whichever bars remain visible.
     */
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

    /**
     * Creates the hide-on-scroll controller over the WebView, header and bottom bar and wires its
     * callbacks, which move and resize mRefreshLayout. It must run after initWebSettings has
     * chosen mWebView.
     */
    private void initViewController() {
        // The header height changes for QStyle search, image search and brand club pages, so it is
        // computed from the start URL and the brand club flag.
        mHeaderHeight = AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub);

        mViewController = new HideShowScrollController(mWebView, mTopView, mBottomView);
        // The mini option button moves with the header, and the scroll-top button moves with the
        // bottom bar.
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

            // The bottom bar moves by itself, so no content translation is needed here.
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
                                ViewPropertyAnimator.animate(mRefreshLayout).translationY(-mHeaderHeight).setDuration(200).start();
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

    /**
     * Applies one of three margin and controller modes to mRefreshLayout. It runs on every page
     * finish and whenever the navigation type or the header-hidden setting changes.
     */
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

    /**
     * Called on each page finish with the new URL, so leaving a goods page locks the side menu
     * again through hideOptionView.
     */
    private void setOptionViewVisibility(String url) {
        // The option view is hidden on every URL that is neither a goods detail page nor a goods
        // page.
        if(!isGoodsDetailsWebView(url) && !isGoodsPageWebURL(url)) {
            hideOptionView();
        }
    }

    /**
     * Starts or refreshes the speech overlay. It runs on onResume, on the overlay permission
     * result, on page finish and from the bottom bar.
     */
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

    /**
     * Looks up every view and attaches its listeners. onNewIntent and checkBrandClub call it
     * again, so listeners are replaced on the same views instead of added twice.
     */
    private void initWidgets() {

        mQstyleBrandClubRootLayout = findViewById(R.id.qstyle_brand_club_root_layout);
        mBrandClubRefreshView = findViewById(R.id.qstyle_brand_swipe_refresh_layout);
        mBrandClubScrollView = findViewById(R.id.qstyle_brand_scroll_view);
        mBrandClubInfoView = findViewById(R.id.brand_club_info_view);
        mBrandClubAppBar = findViewById(R.id.qstyle_brand_app_bar);
        mBrandClubTab = findViewById(R.id.brand_club_tab);
        mBrandClubLogoLayout = findViewById(R.id.qstyle_brand_logo_layout);
        mBrandClubLogo = findViewById(R.id.qstyle_brand_logo);
        mBrandClubFloatingView = findViewById(R.id.qstyle_brand_floating_view);
        mBrandClubProgressBar = findViewById(R.id.qstyle_brand_club_header_progress);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Size the web contents once, when the drawer layout's height is first known
        mDrawerLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // The check on 0 makes this run only for the first layout pass. For example, a 1800 px
            // drawer with a 150 px bottom bar and a 200 px header gives 1450 px when the bars stay
            // fixed.
            if (mWebHeight == 0) {
                mWebHeight = mDrawerLayout.getHeight();

                if (isHeaderHiddenEnable == false) {
                    changeWebViewContentsHeight(mWebHeight - (mBottomView.getHeight() + AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub)));
                }
            }
        });

        progressBar = findViewById(R.id.header_progress);
        mDrawerLayout.setIsWebView(true);
        // Opening the drawer unlocks it so it can be swiped closed. Closing it locks it closed
        // again, and the flag lets onBackPressed close the drawer first.
        mDrawerLayout.setOpenDrawerListener(new QDrawerLayout.OpenDrawerListener() {
            @Override
            public void onOpen() {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                isDrawerOpen = true;
            }

            @Override
            public void onClose() {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                isDrawerOpen = false;
            }
        });

        mTodayDrawerLayout = findViewById(R.id.today_drawer_layout);
        mLeftSideMenuView = findViewById(R.id.leftMenuTotal);
        mLeftSideMenuView.setDrawerLayout(mDrawerLayout);
        mLeftSideMenuView.setmCurrentUrl(mLoadUrl);

        mRightSideMenu = findViewById(R.id.today_list_view);
        // The cart badge animation in the bottom bar starts when the today list popup finishes its
        // animation.
        mRightSideMenu.setPopupListener(new AnimationPopupView.PopupAnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                mBottomView.onCartAnim();
            }
        });

        // Closing the today list turns the wish button off and brings back the brand club floating
        // button it hid.
        mRightSideMenu.setCloseListener(() -> {
            mBottomView.wishBtnOff();
            if (isQStyleBrandClub) {
                mBrandClubFloatingView.setVisibility(View.VISIBLE);
            }
        });

        mErrorView = findViewById(R.id.errorView);
        mTopView = findViewById(R.id.header_layout);

        // Opening the side menu also removes focus from the WebView and hides the keyboard, so the
        // keyboard does not cover the menu.
        sideMenuClickListener = view -> {
            if (mDrawerLayout != null) {
                mDrawerLayout.openDrawer(Gravity.START);
                mWebView.clearFocus();
                hideKeyboard();
            }
        };

        // The "shop_type" extra decides what the header search button searches.
        mTopView.setOnSearchClickListener(getIntent().getStringExtra("shop_type"));
        mTopView.setOnSideMenuClickListener(sideMenuClickListener);
        mTopView.setSlideMenuVisible(View.VISIBLE);

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            // Tapping the speech button stores speech as on. When alertPermissionCheck returns
            // true, the permission dialog is shown; otherwise the overlay starts and the button is
            // hidden.
            mTopView.setSpeechListener(() -> {
                PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechOnOff(true);

                if (PermissionUtils.alertPermissionCheck(ShoppingWebActivity.this)) {
                    PermissionUtils.showAlertDialog(ShoppingWebActivity.this);
                } else {
                    startOverlayWindow();
                    mTopView.setSpeechBtnVisibility(View.GONE);
                }
            });

            if (PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechOnOff()) {
                mTopView.setSpeechBtnVisibility(View.GONE);
            } else {
                mTopView.setSpeechBtnVisibility(View.VISIBLE);
            }
        }

        // The first initWidgets call in onCreate runs before checkBrandClub sets the flag, so it
        // takes the normal bottom view. The brand club path calls initWidgets again after setting
        // the flag.
        if (isQStyleBrandClub) {
            mBottomView = findViewById(R.id.qstyle_brand_bottom_layout);
        } else {
            mBottomView = findViewById(R.id.bottom_layout);
        }

        mBottomView.setPageUri(getPageUri());
        // Bottom bar actions map to activity behavior: back follows webActivityBack, history is
        // skipped on login pages, and the Qoobo button first asks the page for its ship-to info.
        mBottomView.setOnButtonClickListener(new BottomNavigationView.ButtonClickListener() {
            @Override
            public void goBack() {
                webActivityBack();
            }

            @Override
            public void startHistory() {
                if (isLoginPage == false) {
                    AppUtils.goHistory(ShoppingWebActivity.this);
                }
            }

            @Override
            public void openTodayList() {
                openTodayListView();
                mWebView.clearFocus();
                hideKeyboard();
            }
            @Override
            public void closeSideMenu() {
                mTodayDrawerLayout.closeDrawers();
            }

            @Override
            public void prepareToOpenQoobo() {
                executeGetShipToInfo();
            }

            @Override
            public void startLive10Story() {
                // Leaving the brand club stores the literal "null", which checkBrandClub keeps as
                // it is. Later checks therefore stay in the normal layout instead of reading the
                // intent extra again.
                isQStyleBrandClub = false;
                brandClubInfoJson = "null";

                mErrorView.setVisibility(View.GONE);
                initWebSettings();
                initViewController();
                setVisibleBrandClub(false);
            }

            @Override
            public void share() {
                getPageShareInfo("");
            }

        });
        // Shows the developer URL dialog only in developer mode with URL display turned on. It
        // returns false, so the long press is not reported as consumed.
        mBottomView.setOnLongButtonListener(v -> {
            if (DefaultDataManager.getInstance(getApplicationContext()).isDeveloperMode() && DefaultDataManager.getInstance(getApplicationContext()).isShowWebViewUrl()) {
                showUrlDialog(mCurrentUrl);
            }
            return false;
        });

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            // Hiding the speech popup from the bottom bar stores the popup flag as true, so that
            // showSpecialPopup can bring it back later through startOverlayWindow.
            mBottomView.setSpeechViewListener(new BottomNavigationView.SpeechViewListener() {
                @Override
                public void closeSpeechPopup() {
                    if (speechPopup != null && speechPopup.isShowing()) {
                        speechPopup.removeSpeechPopup(false);

                        PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(true);
                    }
                }

                @Override
                public void showSpeechPopup() {
                    if (PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechOnOff() && PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechPopup()) {
                        startOverlayWindow();
                        PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(false);
                    }
                }
            });
        }

        // Retry reloads the start URL, not the failed one, and rebuilds the brand club views when
        // that layout is active.
        mErrorView.setRefreshButtonCLickListener(v -> {
            webviewLoadUrl(mLoadUrl);

            mErrorView.setVisibility(View.GONE);

            if (isQStyleBrandClub) {
                checkBrandClub();
            }
        });

        // In CN and HK, the shop button and the title do nothing. Elsewhere both open the mini
        // shop title action.
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.C_SHOP, view -> {
            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                onClickMiniShopTitle();
            }
        });
        mTopView.setOnTitleTextClickListener(view -> {
            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                onClickMiniShopTitle();
            }
        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_BUTTON, view -> onClickRightButton());
        // With a review type set, the button toggles between feedback and review. Otherwise it
        // advances along mRightListTypeMap. For example, with current "gallery" and
        // gallery→list→qplay, the type becomes "list" and the icon shows "qplay", the type after
        // it.
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_LIST, view -> {
            if (!TextUtils.isEmpty(getReviewCurrentListViewType())) {
                if (getReviewCurrentListViewType().equals("feedback")) {
                    setCurrentListViewType("list");
                    setReviewCurrentListViewType("review");
                } else if (getReviewCurrentListViewType().equals("review")) {
                    setCurrentListViewType("gallery");
                    setReviewCurrentListViewType("feedback");
                }
                mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(getCurrentListViewType()));
            } else {
                setCurrentListViewType(mRightListTypeMap.get(getCurrentListViewType()));
                mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(mRightListTypeMap.get(getCurrentListViewType())));
            }
            // After the type changes, the page's list change callback runs with the new state.
            evaluateJavascript(getExecuteFunctionJsForRightListChange());
        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_SHOP, view -> onClickRightSeeTodayButton());
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_CART, view -> onClickRightCartSelectButton());
        // The page's category info comes back as MOVE_CATEGORY, and returnResult opens
        // CategoryActivity from it.
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_CATEGORY, view -> {
            loadJavascriptFunction("window.MobileAppCall.GetCategoryInfo", getParameters(), mWebView.getUrl(),
                    () -> evaluateJavascriptForReturnValue(QooJsReturnBridge.MOVE_CATEGORY, "(window.MobileAppCall && window.MobileAppCall.GetCategoryInfo) ? MobileAppCall.GetCategoryInfo() : null"));
        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_SELL, view -> onClickRightButton());

        // Both progress bars start visible. The chrome client and the page-finish handler decide
        // which one stays.
        mTopView.getProgressView().setVisibility(View.VISIBLE);
        mBrandClubProgressBar.setVisibility(View.VISIBLE);

        mTopView.setRightSearchButtonListener();

        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        if (AppUtils.isQStylePackage(getApplicationContext())) {
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.qstl_progress_color));
        } else {
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        }
        // The spinner is cleared after 500 ms whether or not the reload has finished.
        mRefreshLayout.setOnRefreshListener(() -> {
            webviewReload();
            mRefreshLayout.postDelayed(() -> mRefreshLayout.setRefreshing(false), 500);
        });

        mOptionDrawerView = findViewById(R.id.view_option);
        mOptionDrawerView.setOnDrawerStateListener(new SlidingDrawer.OnDrawerStateListener() {
            @Override
            public void onChangeDrawer() {
            }

            @Override
            public void onDrawerClosed() {
            }

            @Override
            public void onDrawerOpened() {
            }
        });

        mMiniOptionBtn = findViewById(R.id.miniOptionButton);
        mMiniOptionBtn.setButtonClickListener(new MiniOptionControlButton.ButtonClickListener() {
            @Override
            public void topButtonClick() {
                loadJavascriptFunction("window.Common.GoTop", getParameters(), mWebView.getUrl(),
                        () -> evaluateJavascriptForReturnValue(QooJsReturnBridge.MOVE_PAGE_TOP, "( window.Common && window.Common.GoTop ? Common.GoTop() : 'moveTop' )"));
            }

            // Opens the goods detail page for the goods code the option drawer holds.
            @Override
            public void detailButtonClick() {
                Log.i("DeviceLog", "DeviceLog ShoppingWeb detailBtn call");
                startGoodsDetailView();
            }
        });

        // In a child ShoppingWebActivity already showing goods detail, the detail shortcut is
        // hidden because it would reopen the same kind of page.
        if (existsParent() && getParentActivity() instanceof ShoppingWebActivity) {
            ShoppingWebActivity parentActivity = (ShoppingWebActivity) getParentActivity();
            if (isGoodsDetailsWebView(mLoadUrl)) {
                mMiniOptionBtn.findViewById(R.id.mini_detail_btn).setVisibility(View.GONE);
            }
        }

        // Asks the page to scroll itself first. Only a "moveTop" answer makes the app scroll the
        // WebView, through MOVE_PAGE_TOP in returnResult.
        mScrollTopBtn = findViewById(R.id.web_scroll_top_button);
        mScrollTopBtn.setOnClickListener(view -> loadJavascriptFunction("window.Common.GoTop", getParameters(), mWebView.getUrl(),
                () -> evaluateJavascriptForReturnValue(QooJsReturnBridge.MOVE_PAGE_TOP, "( window.Common && window.Common.GoTop ? Common.GoTop() : 'moveTop' )")));

        mLiveCastView = findViewById(R.id.live_cast_view);

        mQSpecialMoreView = findViewById(R.id.qspecial_more_view);
    }

    /**
     * Uses the WebView's window token, so it hides the keyboard opened by any view in this window.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
    }

    /**
     * Toggles the today list drawer. Opening it refreshes the list and aims the cart animation at
     * the bottom bar's cart position, and the brand club floating button is hidden while the
     * drawer is open.
     */
    private void openTodayListView() {
        if (!mTodayDrawerLayout.isDrawerOpen(mRightSideMenu)) {
            mRightSideMenu.initTodayList();
            mRightSideMenu.setCartPopupTarget(mBottomView.getCartPosition());
            mTodayDrawerLayout.openDrawer(mRightSideMenu);
            mBottomView.wishBtnOn();
            if (isQStyleBrandClub) {
                mBrandClubFloatingView.setVisibility(View.GONE);
            }
        } else {
            mTodayDrawerLayout.closeDrawers();
            mBottomView.wishBtnOff();
            if (isQStyleBrandClub) {
                mBrandClubFloatingView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds GoodsDetailOriginal.aspx with gd_no set to the option drawer's current goods code and
     * opens it in a new activity. Nothing happens while the code is empty.
     */
    private void startGoodsDetailView() {
        String goodsCode = mOptionDrawerView.getOptionViewDataManager().getCurrentPageGoodsCode();
        if (!TextUtils.isEmpty(goodsCode)) {
            String baseURL = AppInitializer.sApplicationInfo.getWebSiteUrl();
            String webUrl = baseURL + "/gmkt.inc/Mobile/Goods/GoodsDetailOriginal.aspx?gd_no=" + goodsCode;
            startWebActivity(webUrl);
        }
    }

    /**
     * Returns 0 for an unknown type or when the icon map no longer holds three entries. With 0,
     * the header button gets no drawable.
     */
    private int getListViewTypeIconResID(String listType) {
        if (mRightListTypeButtonIconMap != null && mRightListTypeButtonIconMap.size() == 3) {
            if (mRightListTypeButtonIconMap.get(listType) != null) {
                return mRightListTypeButtonIconMap.get(listType);
            }
        }
        return 0;
    }

    /**
     * Each setLoginKeyValue overload calls super first and then offers the SDK consent screen with
     * the same key. The consent screen appears only for scheme logins.
     */
    @Override
    protected void setLoginKeyValue(String membershipUno) {
        super.setLoginKeyValue(membershipUno);
        startAgreeAccountActivity(membershipUno);
    }

    @Override
    protected void setLoginKeyValue(String membershipUno, boolean success) {
        super.setLoginKeyValue(membershipUno, success);
        startAgreeAccountActivity(membershipUno);
    }

    @Override
    protected void setLoginKeyValue(String membershipUno, boolean success, String reserveCount) {
        super.setLoginKeyValue(membershipUno, success, reserveCount);
        startAgreeAccountActivity(membershipUno);
    }

    /**
     * The Facebook helper is created once and reused. Its result arrives through onActivityResult
     * for any request code other than 9001, and the user data goes back to the page on the UI
     * thread.
     */
    @Override
    public void facebookLogin() {
        if (fbLogin == null) {
            fbLogin = new FacebookLogin(this, new LoginCompleteListener() {

                @Override
                public void onLoginComplete(final String userId, final String userEmail, final String userName, final String userGender, final String bsUids, final String token) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendFacebookLoginInfoToWeb(userId, userEmail, userName, userGender, bsUids, token,
                                    AppUtils.getIMEI(CommApplication.sAppContext), AppUtils.getAndroidID(CommApplication.sAppContext));
                        }
                    });
                }
            });
        }

        fbLogin.login();
        keepWebViewTimer(false);
    }

    /**
     * Sends the device IMEI from AppUtils to the named page function, which is called only when
     * window has it.
     */
    @Override
    public void requestIMEI(String callbackFunction) {
        String imeiResult = String.format("javascript:if(window.%s) window.%s('%s');", callbackFunction, callbackFunction, AppUtils.getIMEI(CommApplication.sAppContext));
        evaluateJavascript(imeiResult);
    }

    /**
     * Reuses the instance onCreate created. Its activity result is forwarded only for request code
     * 9001 in onActivityResult.
     */
    @Override
    public void googleLogin() {
        if (googleLogin == null) {
            googleLogin = new GoogleLogin(this, new LoginCompleteListener() {

                @Override
                public void onLoginComplete(final String userId, final String userEmail, final String userName, final String userGender, final String bsUids, final String token) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendGoogleLoginInfoToWeb(userId, userEmail, userName, userGender, bsUids, token);
                        }
                    });

                }

            });
        }

        googleLogin.signIn();
        keepWebViewTimer(false);
    }


    /**
     * The overlay request, request code 32 and the login forwarding run for every result. The
     * search and camera branches run only with RESULT_OK and non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Overlay permission 처리
        if (requestCode == PermissionConstants.REQ_CODE_OVERLAY_PERMISSION) {
            startOverlayWindow();
        }

        // for NETSPay
        if (requestCode == 32) {
            if (data != null) {
                // A successful transaction is reported as status "Y" with error code "00". A
                // failure is reported as "N" with the error code extra, which may be null.
                boolean isSuccess = data.getBooleanExtra("com.quamera.enets.view.extra.TXN_STATUS", false);

                NETsPayResultData result = new NETsPayResultData();
                if (isSuccess) {
                    result.setStatus("Y");
                    result.setErrorCode("00");
                } else {
                    String errorCode = data.getStringExtra("com.quamera.enets.view.extra.ERROR_CODE");
                    result.setStatus("N");
                    result.setErrorCode(errorCode);
                }

                if (!TextUtils.isEmpty(mNetsPayCallback)) {
                    String resultToWeb = new Gson().toJson(result);
                    String javascriptFunction = String.format("javascript:if(window.%s) window.%s('%s');", mNetsPayCallback, mNetsPayCallback, resultToWeb);
                    evaluateJavascript(javascriptFunction);
                }
            }
            return;
        }

        // Request code 9001 goes to the Google helper. Every other code, including 99 and 49, is
        // also offered to the Facebook helper when it exists.
        if (requestCode == 9001) {
            if (googleLogin != null) {
                googleLogin.onActivityResult(data);
            }
        } else {
            if (fbLogin != null)
                fbLogin.onActivityResult(requestCode, resultCode, data);
        }

        if (data == null) return;

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Request 99 returns a search choice. A keyword opens total search, a web
                    // search keyword searches inside the seller or brand shop, and section search
                    // info opens the section results with the current page as referer.
                    case 99:
                        Bundle extras = data.getExtras();
                        String keyword = extras.getString("keyword");
                        String webSearch = extras.getString("webSearch");
                        String sectionSearchInfo = extras.getString("sectionSearchInfo");

                        if (!TextUtils.isEmpty(keyword)) {
                            // Tracking data is cleared, so the search page does not inherit the
                            // referer of the page that started the search.
                            PreferenceManager.getInstance(getApplicationContext()).setTrackingData("", "");

                            Intent i = new Intent(this, SearchTotalWebActivity.class);
                            String url = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Search/Default.aspx?keyword=";
                            UriHelper uriHelper = new UriHelper(url);
                            uriHelper.addParameter("keyword", keyword, true);
                            i.putExtra("url", uriHelper.getUri().toString());
                            i.putExtra("keyword", keyword);
                            startActivity(i);
                        } else if (!TextUtils.isEmpty(webSearch)) {
                            mTopView.setSearchKeyword(webSearch);
                            Intent intent = getIntent();
                            if (Objects.equals(intent.getStringExtra("shop_type"), "SellerShop")) {
                                searchKeywordInSellerShop(webSearch);
                                mTopView.setSearchTypeByShop("SellerShop");
                            } else {
                                searchKeywordInBrandShop(webSearch);
                                mTopView.setSearchTypeByShop("BrandShop");
                            }
                        } else if (!TextUtils.isEmpty(sectionSearchInfo)) {
                            String refererPageNo = DealPageUtil.INSTANCE.getRefererPageNoByUrl(webviewGetUrl());
                            PreferenceManager.getInstance(getApplicationContext()).setTrackingData(refererPageNo, "");
                            Intent intent = new Intent(this, SectionResultActivity.class);
                            intent.putExtra("sectionSearchInfo", sectionSearchInfo);
                            startActivity(intent);
                        }
                        break;
                    // Request code 49 is the camera module that startCameraModuleActivity opens.
                    // Its callback name and JSON go straight to the page.
                    case 49:
                        executeImageUploadCallback(data.getStringExtra("callBack"), data.getStringExtra("jsonData"));
                        break;
                }
                break;
        }
    }

    @Override
    public void requestNETSPayInApp(String jsonData) {
        executeNETsPayInApp(jsonData);
    }

    /**
     * Runs only for the SG service nation with non-empty data. The payment app must be installed,
     * and the JSON must name both a QR payload and a callback; otherwise nothing happens, or the
     * Play Store page opens when the app is missing.
     */
    private void executeNETsPayInApp(String jsonData) {
        ServiceNationType myCountry = DefaultDataManager.getInstance(this).getServiceNationType(this);
        if (myCountry != ServiceNationType.SG || TextUtils.isEmpty(jsonData)) return;

        boolean isInstalled = isInstalledApp("com.quamera.netspay");
        if (isInstalled) {
            NETsPayInfoData payInfoData = new Gson().fromJson(jsonData, NETsPayInfoData.class);
            if (payInfoData == null || TextUtils.isEmpty(payInfoData.getQrData())
                    || TextUtils.isEmpty(payInfoData.getCallbackFunc())) {
                return;
            }

            Bundle data = new Bundle();
            data.putString("com.quamera.netspay.intent.extra.QR_DATA", payInfoData.getQrData());
            Intent intent = new Intent();
            intent.setAction("com.quamera.netspay.action.BILL_PAY");
            intent.putExtra("com.quamera.netspay.intent.extra.MERCHANT_APP", true);
            intent.putExtras(data);

            // The callback is stored before the app starts, because onActivityResult reads it when
            // request 32 returns.
            mNetsPayCallback = payInfoData.getCallbackFunc();
            startActivityForResult(intent, 32);
        } else {
            //Go playstore app inStall page
            AppUtils.movePlayStoreForQShoppingAppDownload(this, "com.quamera.netspay");
        }
    }

    @Override
    public void pushPage(String url) {
        AppUtils.startActivityWithUrl(this, url);
    }


    /**
     * Shows the title for the current URL. When a landing URL is given, tapping the title opens it
     * in a new activity, replacing any earlier title listener.
     */
    @Override
    public void initTitle(String name, float size, boolean isBod, String url) {
        if (mTopView != null) {
            mTopView.initTitle(name, webviewGetUrl());

            if (!TextUtils.isEmpty(url)) {
                mTopView.setOnTitleTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startWebActivity(url);
                    }
                });
            }
        }
    }

    @Override
    public void initTitle(String name, float size, boolean isBod) {
        mTopView.setTitleText(name, size, Gravity.CENTER);
    }

    @Override
    public void initTitle(String name) {
        if (mTopView != null)
            mTopView.initTitle(name, webviewGetUrl());
    }

    @Override
    public void initTitle(String name, boolean isBod) {
        mTopView.setTitleText(name);
        mTopView.setTitleTextViewAlign(Gravity.CENTER);
    }

    @Override
    public void showTitle(boolean isShow) {
        if (isShow)
            mTopView.setTitleTextViewVisibility(View.VISIBLE);
        else
            mTopView.setTitleTextViewVisibility(View.INVISIBLE);
    }

    @Override
    public void initLeftButton(String btnName, String callback) {
        setExecuteFunctionJsForLeft(callback);
    }

    /**
     * In CN and HK, goods pages get an empty follow state. Tapping follow either unfollows or
     * joins depending on the header's current state, and QSpecial mode ends.
     */
    @Override
    public void initFellowingYN(String followingYN) {
        if (mTopView != null) {
            if ((ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)
                    && isGoodsPageWebURL(webviewGetUrl()))) {
                followingYN = "";
            }

            mTopView.initFellowSetting(followingYN, v -> {
                if (mTopView.isFellow()) {
                    onClickUnfollowButton();
                } else {
                    onClickJoinFellowButton();
                }
            });
            mTopView.setSearchLayoutPadding(0);
        }
        isQspecialPage = false;
    }

    /**
     * Only "Y" in any case shows the badge, and every other value hides it.
     */
    @Override
    public void initCharityBadgeYN(String yn) {
        if (mTopView != null) {
            boolean isBadgeShown = yn.equalsIgnoreCase("Y");
            mTopView.setBadgeShownState(isBadgeShown);
        }
    }

    @Override
    public void copyClipboard(String str) {
        AppUtils.copyClipboard(this, str);
        Toast.makeText(ShoppingWebActivity.this, R.string.clipboard_text_copy, Toast.LENGTH_LONG).show();
    }


    /**
     * The three arguments are escaped for single quotes, and funcName is used as given. With a
     * parent, the call runs in the parent page; without one, "Y" just closes this screen, and
     * anything else shows an error that leads to the main screen.
     */
    @Override
    public void procOpenerFunc(String funcName, String closeYn, String shopNo, String goodsNo, String param4) {
        String jsFunc = String.format("javascript:%s('%s', '%s', '%s');",
                funcName, escapeJsString(shopNo), escapeJsString(goodsNo), escapeJsString(param4));

        if (existsParent()) {
            executeJavascriptFunctionParent(jsFunc);
            if (closeYn.equalsIgnoreCase("Y")) {
                finish();
            }
        } else {
            if (closeYn.equalsIgnoreCase("Y")) {
                finish();
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);

                alert.setMessage(R.string.parent_webview_call_error_text);
                alert.setPositiveButton(R.string.ok_text, null);
                alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        startMainActivity();
                    }
                });
                alert.show();
            }
        }
    }


    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void addCartCnt(int count) {
        addCartCount(count);
    }

    @Override
    public void resetCartCnt(int count) {
        resetCartCount(count);
    }

    /**
     * Clears any review mode, stores the change callback, and builds the type cycle. For example,
     * "gallery|list|qplay" makes "gallery" current, and the icon shows "list", the type the next
     * tap selects. The plain right button is hidden and the list button shown.
     */
    @Override
    public void setListViewChangeButton(String listViewType, String callback) {
        setReviewCurrentListViewType("");

        setExecuteFunctionJsForRightListChange(callback);
        setNextListViewType(listViewType);

        mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST
                , getListViewTypeIconResID(mRightListTypeMap.get(getCurrentListViewType())));
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.INVISIBLE);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
    }

    /**
     * Showing the list button also removes the cart select button, because both occupy the same
     * slot in the header.
     */
    @Override
    public void showListViewChangeButton(boolean isShow) {
        if (isShow) {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CART, View.GONE);
        } else {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.INVISIBLE);
        }
    }

    /**
     * Review mode shows the list icon and feedback mode the gallery icon. Any other value finds no
     * drawable and leaves the button without an icon.
     */
    @Override
    public void setReviewListChangeButton(String listViewType, String callback) {
        setReviewCurrentListViewType(listViewType);

        setExecuteFunctionJsForRightListChange(callback);

        String imgResName = "";

        if (getReviewCurrentListViewType().equals("review")) {
            imgResName = "list";
        } else if (getReviewCurrentListViewType().equals("feedback")) {
            imgResName = "gallery";
        }

        mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(imgResName));
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.INVISIBLE);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
    }

    @Override
    public void showReviewListChangeButton(boolean isShow) {
        if (isShow) {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
        } else {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.INVISIBLE);
        }
    }

    /**
     * Stores the select-all callback, hides the plain and list buttons, shows the cart button and
     * triggers its click handler once.
     */
    @Override
    public void showSelectAllButton(boolean isShow, String callback) {
        setExecuteFunctionJsForRightCartSelect(callback);
        //hide normal button
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.INVISIBLE);
        //show Cart Select Button
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CART, View.VISIBLE);
        //강제적으로 List 숨김.
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.GONE);
        mTopView.onClickCartButton();
    }

    /**
     * Saves the delivery nation and name, then redraws the side menu so it shows them.
     */
    @Override
    public void setDeliveryLocation(String nationCode, String locationName) {
        PreferenceManager.getInstance(this).setDeliveryLocation(nationCode, locationName);
        mLeftSideMenuView.refresh(true);
    }

    /**
     * Acts as a toggle: a second call while the view is showing closes it. The content text and
     * the special.aspx action URL are rebuilt from the stored data on every open, and the view
     * sits topHeight dp below the header.
     */
    @Override
    public void showSpecialMoreDialog(int topHeight) {
        if (mQSpecialData == null) {
            return;
        }

        //close Dialog
        if (mQSpecialMoreView != null && mQSpecialMoreView.isShowing()) {
            if (mQSpecialMoreView != null && mQSpecialMoreView.isShowing()) {
                mQSpecialMoreView.dismiss();
            }
            return;
        }

        //set dialog data
        mQSpecialData.setContent(String.format(getResources().getString(R.string.qspecial_alarm_notification),
                mQSpecialData.getTitle()));

        String actionUrl = AppInitializer.sApplicationInfo.getWebSiteUrl()
                + "/gmkt.inc/special/special.aspx?sid=" + mQSpecialData.getId();
        mQSpecialData.setActionUrl(actionUrl);

        mQSpecialMoreView.setData(mQSpecialData, view -> getPageShareInfo(""));

        mQSpecialMoreView.setPosition(AppUtils.getHeaderHeight(this, isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub) + DisplayUtils.INSTANCE.dpToPixel(topHeight),
                DisplayUtils.INSTANCE.dpToPixel(8.0F));
        mQSpecialMoreView.show();
    }

    @Override
    public void openLiveCastWatchView(String endpoint) {
        VideoPlayerManager.Companion.getInstance().startLiveCastViewer(endpoint);
    }

    /**
     * Sends the stored push registration key, or the string "N" when none is stored. The method
     * argument is not used.
     */
    @Override
    public void sendPushToken(final String method) {
        String pushToken = DefaultDataManager.getInstance(getApplicationContext()).getPushMessageRegKey();
        if (pushToken != null) {
            String url = mWebView.getUrl();
            loadJavascriptFunction("window.receivePushToken", getParameters(pushToken), url, () -> {
                String commend = "javascript:window.receivePushToken(\"" + pushToken + "\");";
                evaluateJavascript(commend);
            });
        } else {
            String url = mWebView.getUrl();
            loadJavascriptFunction("window.receivePushToken", getParameters("N"), url, () -> {
                String commend = "javascript:window.receivePushToken(\"" + "N" + "\");";
                evaluateJavascript(commend);
            });
        }
    }

    /**
     * Only type "R" does anything. A result of "Y" saves the MUID, any other result clears the
     * saved card info, and types D, P and C are accepted with no action.
     */
    @Override
    public void serverResponseNetsClick(String jsonObject, String callback) {
        Log.d("mklxsa", "serverResponseNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callback);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        Map<String, Object> entityMap = gson.fromJson(jsonObject, Map.class);
        String type = (String) entityMap.get("type");
        Map<String, String> data = (Map) entityMap.get("data");

        switch (type) {
            case "R":
                // NETS Click 등록.
                if (data != null && data.size() > 0) {
                    Object registrationResult = data.get("result");
                    if (Objects.equals(registrationResult, "Y")) {
                        NetsClickService.INSTANCE.saveCardInfo(data.get("MUID"));
                    } else {
                        NetsClickService.INSTANCE.saveCardInfo(""); //clear
                    }
                }
                break;
            case "D":
                break;
            case "P":
                break;
            case "C":
                break;
            default:
        }
    }

    /**
     * Needs both MUID and MID. The SDK result is added to the page's own map as result, DeviceID,
     * resultCode and SDKErrorCode, and the whole map is sent back as JSON in single quotes.
     */
    @Override
    public void registrationNetsClick(String jsonObject, String callback) {
        Log.d("mklxsa", "registrationNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callback);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        Map<String, String> data = gson.fromJson(jsonObject, Map.class);

        // params 값 체크.
        if (TextUtils.isEmpty(data.get("MUID")) || TextUtils.isEmpty(data.get("MID"))) {
            return;
        }

        NetsClickService.INSTANCE.doRegistration(data.get("MID"), data.get("MUID"), this, (status, resultCode, sdkErrorCodeResult) -> {
            data.put("result", status);
            String uuid = AppUtils.getUUID(this);
            data.put("DeviceID", uuid);
            data.put("resultCode", resultCode);
            data.put("SDKErrorCode", sdkErrorCodeResult);
            String resultToWeb = gson.toJson(data);
            evaluateJavascript(callback + "('" + resultToWeb + "')");
            return null;
        });
    }

    /**
     * On success, the saved MUID is cleared and "Y" is reported. On failure, "N" and the error
     * code are reported, and both cases include resultCode and SDKErrorCode.
     */
    @Override
    public void deregistrationNetsClick(String callback) {
        Log.d("mklxsa", "deregistrationNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callback);

        NetsClickService.INSTANCE.doDeregistration(this, (status, resultCode, resultCodeResult, sdkErrorCodeResult) -> {
            HashMap<String, String> data = new HashMap<>();
            if (status) {
                data.put("result", "Y");
                // 저장된 카드 정보 제거.
                NetsClickService.INSTANCE.saveCardInfo("");
            } else {
                data.put("result", "N");
                data.put("errorCode", resultCode);
            }
            data.put("resultCode", resultCodeResult);
            data.put("SDKErrorCode", sdkErrorCodeResult);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String result = gson.toJson(data);
            evaluateJavascript(callback + "('" + result + "')");
            return null;
        });
    }

    /**
     * Needs a non-empty amount. responseCode and the cryptogram go to the SDK as given, even when
     * null.
     */
    @Override
    public void debitNetsClick(String jsonObject, String callback) {
        Log.d("mklxsa", "debitNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callback);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        Map<String, String> data = gson.fromJson(jsonObject, Map.class);

        String amount = data.get("amount");
        String responseCode = data.get("responseCode");
        String transactionCryptogram = data.get("transactionCryptogram");

        // params 값 체크.
        if (TextUtils.isEmpty(amount)) {
            return;
        }

        NetsClickService.INSTANCE.doDebitWithPIN(amount, responseCode, transactionCryptogram, this,
                (status, responseCodeResult, sdkErrorCodeResult) -> {
                    data.put("result", status);
                    data.put("resultCode", responseCodeResult);
                    data.put("SDKErrorCode", sdkErrorCodeResult);
                    String result = gson.toJson(data);
                    evaluateJavascript(callback + "('" + result + "')");
                    return null;
                });
    }

    /**
     * Same flow as debitNetsClick, but the required field is estimatedTxnAmount and the SDK call
     * is the funds-availability check.
     */
    @Override
    public void checkFundAvailabilityNetsClick(String jsonObject, String callback) {
        Log.d("mklxsa", "checkFundAvailabilityNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callback);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        Map<String, String> data = gson.fromJson(jsonObject, Map.class);

        String estimatedTxnAmount = data.get("estimatedTxnAmount");
        String responseCode = data.get("responseCode");
        String transactionCryptogram = data.get("transactionCryptogram");

        // params 값 체크.
        if (TextUtils.isEmpty(estimatedTxnAmount)) {
            return;
        }

        NetsClickService.INSTANCE.doCFAWithPIN(estimatedTxnAmount, responseCode, transactionCryptogram, this
                , (result, responseCodeResult, sdkErrorCodeResult) -> {
                    data.put("result", result);
                    data.put("resultCode", responseCodeResult);
                    data.put("SDKErrorCode", sdkErrorCodeResult);
                    String resultToWeb = gson.toJson(data);
                    evaluateJavascript(callback + "('" + resultToWeb + "')");
                    return null;
                });
    }

    /**
     * The page receives {"data":{"result":"Y"|"N","MUID":...,"DeviceID":...}}, where result is "Y"
     * whenever a MUID is stored on the device.
     */
    @Override
    public void getRegistrationInfoNetsClick(String callback) {
        Log.d("mklxsa", "getRegistrationInfoNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callback);

        // result 값은 Y, N으로 전달해야 하기 때문에 match 시 찾는 값은 Y로 전달한다.
        String MUID = NetsClickService.INSTANCE.getCardInfo();

        String result = "N";
        if (!TextUtils.isEmpty(MUID)) {
            result = "Y";
        }

        Map<String, Object> resultData = new HashMap<>();
        Map<String, String> data = new HashMap<>();
        data.put("result", result);
        data.put("MUID", MUID);
        String uuid = AppUtils.getUUID(this);
        data.put("DeviceID", uuid);
        resultData.put("data", data);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String resultString = gson.toJson(resultData);
        evaluateJavascript(callback + "('" + resultString + "')");
    }

    /**
     * Always answers 64, whatever height the header really has.
     */
    @Override
    public void getHeaderHeight(String callback) {
        String headerHeight = "64";
        evaluateJavascript(callback + "(" + headerHeight + ")");
    }

    /**
     * A URL on the site cookie domain opens through the key-value login when a login key is
     * stored. Any other URL, or a missing key, opens the external browser directly, and an
     * exception falls back to startWebBrowser.
     */
    @Override
    public void startWebBrowserWithLogin(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                UriChecker uriChecker = new UriChecker(url);
                boolean isKeyValueUrl = uriChecker.hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain());
                if (isKeyValueUrl) {
                    String loginKeyValue = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue();
                    if (loginKeyValue == null || loginKeyValue.equals("")) {
                        goMobileWebBrowserApp(url);
                    } else {
                        requestMobileAPIForKeyValueLogin(url);
                    }
                } else {
                    goMobileWebBrowserApp(url);
                }

            } catch (Exception e) {
                e.printStackTrace();
                startWebBrowser(url);
            }
        }
    }

    /**
     * Opens the URL as a native screen and optionally closes this one afterwards.
     */
    @Override
    public void startNativeActivity(String url, boolean isFinish) {
        AppUtils.startActivityWithUrl(this, url);
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void syncTodaysView(String url) {
        TodayViewDataManager.getInstance(getApplicationContext()).putDataForWeb(url);
    }

    @Override
    public void syncMultiOption() {
        evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_QTY_SELECTED_OPTION_INIT_DATA, "Common.GetInitData()");
    }

    /**
     * A URL on the host named in the first check loads in this WebView, and one containing
     * GO_FRONT_SAFARI opens the external browser. Anything else opens a popup or a regular web
     * activity.
     */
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

    /**
     * clearDetailPages true reuses this WebView, while false stacks another activity on top.
     */
    @Override
    public void goodsDetailWebUrl(String url, boolean clearDetailPages) {
        if (clearDetailPages) {
            webviewLoadUrl(url);
        } else {
            startWebActivity(url);
        }
    }

    /**
     * Only hides the header progress bar when the flag is true.
     */
    @Override
    public void isGoodsDetailsWebView(boolean isToken) {
        if (isToken) {
            mTopView.getProgressView().setVisibility(View.GONE);
            existsParent();
        }
    }

    /**
     * For goods pages, the jQuery value of #gd_no is read and returned as GET_GOODS_CODE_FUNCTION,
     * which adds it to today's view codes. The Qoobo button is then set from the current URL.
     */
    @Override
    public void isGoodsUrl(boolean isGoods) {
        if (isGoods) {
            String scrptStr = "$('#gd_no').val();";
            evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_GOODS_CODE_FUNCTION, scrptStr);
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

    /**
     * For example, ".../gmkt.inc/mobile/login/logout.aspx?r=1" matches. The app logs out locally
     * and this screen closes.
     */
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

    /**
     * Hides both progress bars and covers the failed page with a blank page and the error view.
     * The normal bottom bar stays visible so the user can still go back.
     */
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
                evaluateJavascriptForReturnBool(QooJsReturnBridge.IS_ACTIVATE_SHARE, scrptStr);
            }
        });
    }

    /**
     * Runs before a navigation. It checks whether the target belongs to another service nation,
     * records the referer and picks the header layout for the target URL.
     */
    @Override
    protected void shouldOverrideUrlLoadingForUi(WebView view, String currentUrl) {
        try {
            // Failures here are swallowed so the rest of the UI setup still runs.
            compareTargetNation(currentUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every navigation target is stored as the referer URL, including ones that are stopped
        // below.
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
            // Goods pages switch to the goods header and hide the bottom bar before the page
            // starts loading.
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
            // helper is built from the target URL, so the reload below keeps its existing
            // parameters and adds the login flags.
            UriHelper helper = new UriHelper(currentUrl);
            // Stored for use after login; empty when the login URL has no nextUrl.
            mTargetUrlForLogin = helper.getParamterValue("nextUrl", "");
            // The login broadcast receiver is registered once here, so results from login apps can
            // reach this page.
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

            // The Qoobo button is shown on every login page, whatever the package.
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

    /**
     * Runs when a page starts loading. It sets titles, live cast and toolbar flags for the new
     * URL, resets the bottom bar buttons and ends with the scroll controller off and both bars
     * shown.
     */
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

        // A matching QStyle category URL requests live casts for its g code. Every other page
        // hides the live cast view.
        if (isQStyleCategory(url)) {
            UriHelper helper = new UriHelper(url);
            String code = helper.getParameterWithDefaultValue("g", "");
            loadLiveCast(code);
        } else {
            enableLiveCast(false);
        }

        String appToolBar = uri.getUriHelper().getParametersMap().get("__app_header_toolbar_hidden");
        if ("N".equalsIgnoreCase(appToolBar)) {
            isHeaderHiddenEnable = false;
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
            // Scroll-driven hiding is turned off, so the web content must fit between fixed bars,
            // e.g. 1800 - (150 bottom + 200 header) = 1450.
            changeWebViewContentsHeight(mWebHeight - (mBottomView.getHeight() + AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub)));
        }
        // Only the "P" type is applied here. Other values leave the navigation type as it was, so
        // a page can leave pay mode only through a bridge call.
        String navType = uri.getUriHelper().getParametersMap().get("__app_navigation_type");
        // Only the "P" navigation type is applied here; other values are ignored.
        if ("P".equalsIgnoreCase(navType)) {
            setNavigationType("P");
        }

        // Non brand club pages reset the header settings, show the brand club progress bar and
        // lock the side menu.
        initSetting(isQStyleBrandClub);

        uri.hasTargetQuery("bargain_item=Y");

        // 큐스타일 키워드 검색
        if (AppUtils.isQStylePackage(getApplicationContext()) == true && (isQStyleSearchPage(url) || (isQStyleImageSearchPage(url)))) {
            setQStyleKeywordSearchHeader(new UriHelper(url), isQStyleImageSearchPage(url));
        }

        // Keeps the brand club tab strip in line with pages reached by links, not only by tab
        // taps.
        if (isQStyleBrandClub) {
            selectBrandClubTab(uri);
        }

        mTopView.setGuideVisible(false);

        // Live cast pages use pay-style navigation: fixed header, no bottom bar and no
        // hide-on-scroll.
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

        // Login pages register the login receiver and show the Qoobo button, even if
        // shouldOverrideUrlLoadingForUi did not run for this URL.
        if (uri.isLoginWebView()) {
            registerCallbackReceiver();
            mBottomView.qooboButtonActivate(true);
        }

        // Paths of the two shopping log pages. On either, the history button is turned off and the
        // log button on.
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

        // The cart button is lit only on the cart page. Every other page had it turned off above.
        if (new UriChecker(url).isCartPage()) {
            mBottomView.cartBtnOn();
        }

        // Only the QStyle package has a lounge button. It is lit while the URL contains the
        // Qlounge path.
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

    /**
     * Runs when a page finishes loading. The order matters: mCurrentUrl is compared before it is
     * updated, checkWebContentsHeight runs before the first-load resize, and the scheme script and
     * the queued URL run last.
     */
    @Override
    protected void onPageFinishedForUi(WebView view, final String currentUrl) {
        // The referer is recorded on every page finish from getPageUri, so it always names the
        // start URL, not the finished one.
        recodeReferer(true);
        UriChecker uriChecker = new UriChecker(currentUrl);
        if (!TextUtils.isEmpty(mLoadUrl)) {
            String lowerCaseLoadUrl = mLoadUrl.toLowerCase();
            // A push landing page that hands off to the external browser closes this screen, but
            // only on its first load.
            if (lowerCaseLoadUrl.contains("mobilepush.aspx") && uriChecker.isExecuteMobileWebBrowser() && !isPageLoadFinished) {
                finish();
            }
        }

        if (null != getProgressView()) {
            getProgressView().setVisibility(View.GONE);
        }

        // Margins and the controller mode are recalculated on every finish, because the scroll
        // range of the new page decides hide-on-scroll.
        checkWebContentsHeight();

        if (null != mTopView) {
            mTopView.getProgressView().setVisibility(View.GONE);
            mBrandClubProgressBar.setVisibility(View.GONE);
            mTopView.enableButtons();
            // A page that set no title shows the app name.
            if (!mTopView.isInitTitle()) {
                mTopView.setTitleText(getResources().getString(R.string.app_name));
            }
            if (uriChecker.isBrandShopPage()) {
                if (!AppUtils.isQStylePackage(getApplicationContext())) {
                    mTopView.setOnTitleTextClickListener(view1 -> startWebActivity(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Search/Brand.aspx"));
                }
            } else if (uriChecker.isOmniShoppingPage()) {
                mTopView.setOnTitleTextClickListener(view1 -> startWebActivity(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/mobile/OSS/OmniShoppingAvenue.aspx"));
            } else if (uriChecker.isOssMallPage()) {
                UriHelper uriHelper = new UriHelper(currentUrl);
                String languageType = DefaultDataManager.getInstance(this).getLanguageType();

                // Lower-cased URLs with an http or https scheme and "/omni/" in the path pass the
                // short domain with oss number 0. All other OSS mall pages pass their oss_no and
                // an empty domain.
                if (null != uriHelper.getUri() && Pattern.matches("(http|https)://.*.*.*/omni/.*", uriHelper.getUri().toString().toLowerCase())) {
                    final String shortDomainOssMall = uriChecker.getShortDomainOssMall();
                    loadJavascriptFunction("window.initOssMallPopularKeywordByApp", getParameters(shortDomainOssMall, languageType),
                            mWebView.getUrl(), () -> {
                                // JSONObject.quote turns each value into a quoted, escaped
                                // JavaScript string literal.
                                evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_OSS_MALL_INFO, "window.initOssMallPopularKeywordByApp(0, " +
                                        JSONObject.quote(shortDomainOssMall) + ", " + JSONObject.quote(languageType) + ")");
                            });
                } else {
                    // oss_no defaults to "0" when absent. A non-numeric value makes
                    // Integer.parseInt throw here and again inside the callback.
                    loadJavascriptFunction("window.initOssMallPopularKeywordByApp", getParameters(String.valueOf(Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0"))), languageType),
                            mWebView.getUrl(),
                            () -> {
                                evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_OSS_MALL_INFO, "window.initOssMallPopularKeywordByApp(" +
                                        Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0")) + ", '', " + JSONObject.quote(languageType) + ")");
                            });
                }
            } else if (!mTopView.titleTextViewHasOnClickListener()) {
                mTopView.setOnTitleTextClickListener(view1 -> {
                    // In CN and HK the title tap does nothing.
                    if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                        onClickMiniShopTitle();
                    }
                });
            }
        }

        // 다른 상품페이지로 이동한 경우 상품 레이아웃으로 전환
        if (isGoodsPageWebURL(currentUrl) && null != mCurrentUrl && !currentUrl.equals(mCurrentUrl)) {
            isGoodsPage = true;
            setNavigationType("D");
            mTopView.initGoodsLayout();
            mRefreshLayout.setAbleRefresh(true);
        }

        // Updated only after the goods-page comparison above, which needs the previous URL.
        mCurrentUrl = currentUrl;
        // Snapshot used by onResume to spot a logout that happened outside this screen.
        isUserLogin = PreferenceLoginManager.getInstance(getApplicationContext()).isLogin();

        // Option View 변경
        setOptionViewVisibility(currentUrl);

        // Webview Page 별 타이틀, Img url 값 획득
        getPageInfo();

        // Runs on the first finished load only. The content height is reduced by the header and
        // bottom bar, so 1920 - (150 + 140) = 1630.
        if (!isPageLoadFinished) {
            isPageLoadFinished = true;
            if (mViewController.isReachedTop() && !isNavigationPayType && !uriChecker.isCategoryMapPage()) {
                changeWebViewContentsHeight(mWebHeight - (mHeaderHeight + mBottomView.getHeight()));
            }
        }

        // The today view count and the lounge button are refreshed on every finish.
        if (null != mBottomView) {
            mBottomView.refreshTodayView();
            if (AppUtils.isQStylePackage(getApplicationContext())) {

                String loungeUri = "/gmkt.inc/Mobile/Event/Qlounge.aspx";
                if (currentUrl.contains(loungeUri)) {
                    mBottomView.loungeBtnOn();
                } else {
                    mBottomView.loungeBtnOff();
                }
            }
        }

        //상품상세 페이지는 어떤 주소로 들어오던 Category 획득을 위해 JS 호출
        if (isGoodsPageWebURL(mLoadUrl)) {
            evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_CATEGORY, "Common.Basic.GetCategory()");


            // QStyle APP 인 경우 헤더타이틀 브랜드, 미니샵 이름을 가져오기 위해 실행
            if (AppUtils.isQStylePackage(getApplicationContext())) {
                loadJavascriptFunction("window.Common.SellerShop.GetSellerShopInfo", getParameters(),
                        mWebView.getUrl(), () -> {
                            evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_SELLER_SHOP_INFO, "window.Common.SellerShop.GetSellerShopInfo()");
                        });
            }
        }

        // 라이브 캐스트 페이지 경우, 타이틀 및 footerbar를 사용하지 않기 때문에 webview 컨텐츠 height 조정
        if (uriChecker.isLiveCastPage()) {
            initTitle(getString(R.string.live_cast));
            isNavigationPayType = true;
            // Live cast hides the bottom bar, so only the header height is subtracted: 1920 - 150
            // = 1770.
            changeWebViewContentsHeight(mWebHeight - mHeaderHeight);
            ViewHelper.setTranslationY(mRefreshLayout, 0);
            checkWebContentsHeight();
            mViewController.showHeader();
            mBottomView.setVisibility(View.GONE);
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
        } else {
            if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
                mViewController.hideBottom();
            }
        }

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (PreferenceUtils.getInstance(this).getSpeechOnOff()) {
                // Search and image search pages start the overlay window. Other pages remove the
                // speech popup and store the popup flag as off.
                if (isQStyleSearchPage(mCurrentUrl) || isQStyleImageSearchPage(mCurrentUrl)) {
                    startOverlayWindow();
                } else {
                    initSpeechPopup();
                    if (speechPopup != null) {
                        speechPopup.removeSpeechPopup(false);
                        speechPopup = null;
                    }
                    PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(false);
                }
            }
        }

        executeSchemeScript(mExecuteScript);
        // Cleared after one run, so later page loads do not repeat the scheme script.
        mExecuteScript = "";

        // A queued URL is loaded once and then cleared, so it does not reload on the next finish.
        if (!TextUtils.isEmpty(mNextPageUrl)) {
            webviewLoadUrl(mNextPageUrl);
            mNextPageUrl = null;
        }

        // The flag is reset before clearing, so history is cleared only once per request.
        if (isClearHistory) {
            isClearHistory = false;
            webviewClearHistory();
        }

        // Zoom is only ever switched on here, never off.
        isZoomSupported(isSupported -> {
            if (isSupported) {
                mWebView.setZoomSupport(true);
            }
        });
    }

    @Override
    protected void onPageLoadResource(WebView view, String url) {
        if (!mViewController.getEnable() && !isNavigationPayType && isHeaderHiddenEnable) {
            // Hide/show scrolling is enabled only for content at least twice the drawer height.
            // For example, a 1800 px drawer needs a scroll range of 3600 or more.
            if (mWebView.getComputeVerticalScrollRange() >= mDrawerLayout.getHeight() * 2) {
                if (mViewController.isHeaderShowing()) {
                    // The translation replaces the top margin. When the header is showing, the
                    // layout is moved down by mHeaderHeight, and the margins are then set to 0.
                    ViewHelper.setTranslationY(mRefreshLayout, mHeaderHeight);
                }

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
                marginLayoutParams.setMargins(0, 0, 0, 0);
                // This runs at most once while the controller is disabled, because enabling it
                // makes the outer condition false.
                mViewController.setEnable(true);
                mTodayDrawerLayout.setViewControllerEnable(mViewController.getEnable());
                mRefreshLayout.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * 스킴링크 JaveScript 함수 실행
     *
     * @param functionName
     */
    public void executeSchemeScript(String functionName) {
        // Scripts run only after the first page load has finished. Earlier calls do nothing.
        if (isPageLoadFinished && !TextUtils.isEmpty(functionName) && functionName.length() > 0) {
            // functionName must contain "(", because substring(0, -1) throws when indexOf finds
            // none. The text before the first "(" is used as the existence guard. For example,
            // "Foo.bar(1)" becomes "javascript: if(window.Foo.bar) {Foo.bar(1)}".
            String key = functionName.substring(0, functionName.indexOf("("));
            evaluateJavascript(String.format("javascript: if(%s%s) {%s}", functionName.contains("window.") ? "" : "window.", key, functionName));
        }
    }

    /**
     * Receives string answers from evaluateJavascriptForReturnValue by request code. Each case
     * parses the answer and updates the header, the bottom bar, stored data or opens a screen.
     */
    @Override
    public void returnResult(int requestCode, String value) {
        switch (requestCode) {
            case QooJsReturnBridge.GET_CATEGORY:
                // The category button stays visible only when the goods page reports a group code.
                categoryInfo = new Gson().fromJson(value, ProductCategoryInfo.class);
                //상품상세의 경우 Category 값은 항상 있지만 값체크
                if (categoryInfo == null || TextUtils.isEmpty(categoryInfo.getGroup_cd())) {
                    mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CATEGORY, View.GONE);
                    mTopView.initRightButtonWidgets();
                }
                break;
            case QooJsReturnBridge.MOVE_CATEGORY:
                categoryInfo = new Gson().fromJson(value, ProductCategoryInfo.class);
                if (categoryInfo != null && !TextUtils.isEmpty(categoryInfo.getGroup_cd())) {
                    Intent intent = new Intent(this, CategoryActivity.class);
                    if (AppUtils.isQStylePackage(getApplicationContext())) {
                        intent.putExtra("groupCategory", categoryInfo.getGroup_cd());
                        intent.putExtra("largeCategory", categoryInfo.getGdlc_cd());
                    } else {
                        // Converts the group code to a zero-based index, so "3" gives 2. A
                        // non-numeric group code makes Integer.valueOf throw
                        // NumberFormatException.
                        intent.putExtra("group", Integer.valueOf(categoryInfo.getGroup_cd()).intValue() - 1);
                        intent.putExtra("cate", categoryInfo.getGdmc_cd());
                    }
                    startActivity(intent);
                }
                break;
            case QooJsReturnBridge.GET_TODAYS_VIEW_GOODS_LIST:
                if (!TextUtils.isEmpty(value)) {
                    TodayViewDataManager.getInstance(getApplicationContext()).putData(value);
                }
                break;
            case QooJsReturnBridge.GET_TODAYS_VIEW_SPECIAL_LIST:
                // Today 스페셜 딜 데이터 저장
                if (!TextUtils.isEmpty(value)) {
                    TodayViewDataManager.getInstance(getApplicationContext()).putTodaysSpecialItemData(value);
                }
                break;
            // Login info is saved only while a login key exists, and the QCoin wallet address is
            // checked after each save.
            case QooJsReturnBridge.GET_LOGIN_INFO:
                if (!TextUtils.isEmpty(PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue())) {
                    // Login info is stored Base64-encoded, and only while a login key exists.
                    // Base64.DEFAULT inserts line breaks in long output.
                    byte[] encodeByte = Base64.encode(value.getBytes(), Base64.DEFAULT);
                    String loginInfo = new String(encodeByte);
                    PreferenceLoginManager.getInstance(getApplicationContext()).setLoginInfoValue(loginInfo, true);

                    AppUtils.checkQCoinWalletAddress(getApplicationContext());
                }
                break;
            // Title and image are both required. A missing key throws JSONException, which is
            // caught, and leaves any title or image already set by that call.
            case QooJsReturnBridge.GET_PAGE_TITLE:
                if (!TextUtils.isEmpty(value)) {
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        mPageTitle = jsonObject.getString("title");
                        mPageImgUrl = jsonObject.getString("image");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The share JSON is handed to ShareActivity, which is reused when it is already the
            // top child activity.
            case QooJsReturnBridge.GET_PAGE_SHARE_INFO:
                showShareDialog(value);
                break;
            case QooJsReturnBridge.MOVE_PAGE_TOP:
                // Only the exact value "moveTop" scrolls the page.
                if (!TextUtils.isEmpty(value) && value.equals("moveTop")) {
                    webviewMoveToScrollTop();
                }
                break;
            // GO_BACK_FUNCTION answers come from setWebHistoryBackFunction's check. A non-empty
            // value is the function name, which webActivityBack uses on the next back press.
            case QooJsReturnBridge.GO_BACK_FUNCTION:
                // An empty value clears any registered back function.
                if (!TextUtils.isEmpty(value)) {
                    mGoBackFunction = value;
                } else {
                    mGoBackFunction = null;
                }
                break;
            // The QStyle goods page header shows the seller shop title from this answer, and a tap
            // on it opens the mini shop title action outside CN and HK.
            case QooJsReturnBridge.GET_SELLER_SHOP_INFO: // mini shop 정보 콜백
                if (!TextUtils.isEmpty(value)) {
                    SellerShopHeaderInfo shopHeaderInfo = new Gson().fromJson(value, SellerShopHeaderInfo.class);
                    if (shopHeaderInfo != null) {
                        mTopView.initSellerShopTitle(shopHeaderInfo, view -> {
                            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                                onClickMiniShopTitle();
                            }
                        });
                    }
                }
                break;
            // OSS mall data from the page sets up the header for the current URL.
            case QooJsReturnBridge.GET_OSS_MALL_INFO: // oss mall 정보 콜백
                if (!TextUtils.isEmpty(value)) {
                    OssMallData ossMallData = new Gson().fromJson(value, OssMallData.class);
                    if (null != ossMallData) {
                        mTopView.initOssMallData(ossMallData, mCurrentUrl);
                    }
                }
                break;
            case QooJsReturnBridge.GET_PAGE_SHIPTO_INFO: // shipto 정보가 webview 로 부터 콜백
                if (!TextUtils.isEmpty(value)) {
                    PageShipToInfo shipToInfo = new Gson().fromJson(value, PageShipToInfo.class);
                    if (null != shipToInfo && !TextUtils.isEmpty(shipToInfo.getShipTo())) {
                        mBottomView.showQooboPopupWithShipTo(shipToInfo.getShipTo());
                    }
                } else { // 만약 shipto 정보가 미 설정되어 있을경우 js 콜백을 받지 않고 shipto 를 기본값으로 설정한다
                    // An empty callback value falls back to the first ship-to nation.
                    mBottomView.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(getApplicationContext()));
                }
                break;
            // Remaining codes are handled here. The goods code answer adds the code to today's
            // view data, and other codes do nothing.
            default: {
                OptionDrawer optionDrawerView = getCurrentActivity().mOptionDrawerView;
                switch (requestCode) {
                    case QooJsReturnBridge.GET_CHECK_QTY:
                        TextUtils.isEmpty(value);
                        break;
                    case QooJsReturnBridge.GET_GOODS_CODE_FUNCTION:
                        TodayViewDataManager.getInstance(getApplicationContext()).addGoodsCode(value);
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }

    /**
     * Reuses a ShareActivity that is already the top child and gives it the new data. Otherwise a
     * new one starts with type 1 and the data.
     */
    private void showShareDialog(String value) {
        Activity activity = CommApplication.getChildActivity();
        if (null != activity && activity instanceof ShareActivity) {
            ((ShareActivity) activity).setChangeShareData(value);
        } else {
            Intent shareIntent = new Intent(getApplicationContext(), ShareActivity.class);
            shareIntent.putExtra("type", 1);
            shareIntent.putExtra("data", value);
            startActivity(shareIntent);
        }
    }

    @Override
    public void returnResultForBool(int requestCode, boolean value) {
        OptionDrawer optionDrawerView = getCurrentActivity().mOptionDrawerView;
        // Only the share-availability answer (87) sets the share button; 89 is the add-to-cart
        // result.
        if (requestCode == QooJsReturnBridge.IS_ACTIVATE_SHARE) {
            mBottomView.shareButtonActivate(value);
        }
    }

    /**
     * Back order: blocked while backStepEnable is false; error view or order-finish page or brand
     * club closes the screen; a registered page back function runs once; then WebView history; and
     * finally the screen closes.
     */
    private void webActivityBack() {
        //goBack 여부에 따라 action 결정
        if (!backStepEnable) {
            return;
        }

        if (mErrorView.isShown()) {
            finish();
        } else {
            // 주문 완료 페이지 또는 브랜드클럽에서는 뒤로가기 버튼을 누르면 종료한다.
            if ((!TextUtils.isEmpty(mCurrentUrl)
                    && new UriChecker(mCurrentUrl).hasTargetPatternPath(AppInitializer.sApplicationInfo.getOrderFinishPagePattern()))

                    || (isQStyleBrandClub))
                finish();
            else {
                if (!TextUtils.isEmpty(mGoBackFunction)) {
                    // If the registered function does not exist on the page, history.go(-1) is
                    // used instead.
                    evaluateJavascript("javascript: (window." + mGoBackFunction + " ? window." +
                            mGoBackFunction + "() : window.history.go(-1))");
                    // The registered back function is used for one back press only. The page must
                    // register it again via request 106.
                    mGoBackFunction = null;
                } else if (webviewCanGoBack()) {
                    webviewGoBack();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Shows a centered custom toast with an icon and text that depend on the type. Nothing happens
     * for an empty type.
     */
    private void showSpecailFavoriteToast(String type) {
        if (!TextUtils.isEmpty(type)) {
            ViewDataBinding toastViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getCurrentActivity()), R.layout.view_favorite_result, null, false);
            ImageView circle = toastViewBinding.getRoot().findViewById(R.id.circle);
            TextView text = toastViewBinding.getRoot().findViewById(R.id.text);
            // "I" in any case shows the added state. Any other non-empty type shows the removed
            // state.
            if ("I".equalsIgnoreCase(type)) {
                circle.setImageResource(R.drawable.toast_img_fav_on);
                text.setText(R.string.added);
            } else {
                circle.setImageResource(R.drawable.toast_img_fav_off);
                text.setText(R.string.removed);
            }

            // Cancels the previous toast so that repeated taps show only the latest one.
            if (null != mFavoriteToast) {
                mFavoriteToast.cancel();
            }

            mFavoriteToast = new Toast(getCurrentActivity());
            mFavoriteToast.setGravity(Gravity.CENTER, 0, 0);
            mFavoriteToast.setView(toastViewBinding.getRoot());
            mFavoriteToast.show();
        }
    }

    @Override
    public void finish() {
        // A screen opened from a push reopens the intro screen instead of closing the app.
        // CLEAR_TOP|SINGLE_TOP reuses an existing instance and drops the activities above it.
        if (getIntent().getBooleanExtra("startFromPush", false)) {
            ContentsManager contentsManager = ContentsManager.getInstance();
            // Both requests are re-enabled so that the reopened main flow asks the server again.
            contentsManager.setEnableServerVersionRequest(true);

            AppInformationManager appInformationManager = AppInformationManager.getInstance(this);
            appInformationManager.setNeedToRequest(true);

            startMainActivity();
        }
        super.finish();
    }

    /**
     * Opens the intro screen, reusing an existing instance, with "from_activity" set so that
     * screen can tell where it was opened from.
     */
    private void startMainActivity() {
        final String HOME_ACTIVITY = "ShoppingWebActivity";
        Intent intent = new Intent(this, IntroBannerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from_activity", HOME_ACTIVITY);
        startActivity(intent);
    }

    /**
     * Opens a URL through AppUtils, which may pick a native screen or another web activity for it.
     */
    @Override
    protected void startWebActivity(String url) {
        AppUtils.startActivityWithUrl(this, url);
    }

    /**
     * 최상위 child activity 가 상품상세 ShoppingWebActivity 이면 그 activity 를, 아니면 현재 activity 를 리턴
     */
    private ShoppingWebActivity getCurrentActivity() {
        // Falls back to this activity when the top child is not a ShoppingWebActivity or is not
        // showing goods details.
        ShoppingWebActivity shoppingWebActivity = this;
        Activity mActivity = CommApplication.getChildActivity();
        if (null != mActivity && mActivity instanceof ShoppingWebActivity) {
            if (isGoodsDetailsWebView(((ShoppingWebActivity) mActivity).mCurrentUrl)) {
                shoppingWebActivity = (ShoppingWebActivity) mActivity;
            }
        }
        return shoppingWebActivity;

    }

    /**
     * 타이틀바의 우측버튼중 리스트 타입 버튼의 listcurrentType에 따라 다음 노출될 타입을 세팅한다
     *
     * @param types gallery|list|qplay
     */
    private void setNextListViewType(String types) {
        mRightListTypeMap = new HashMap<>();
        // A value without "|" is taken as one type name, not a list.
        if (types.contains("|")) {
            String[] typeList = types.split("\\|");

            for (int i = 0; i < typeList.length; i++) {
                // Builds a cycle from the given order, so each type maps to the one after it and
                // the last wraps to the first. For example, "gallery|list|qplay" gives
                // gallery→list, list→qplay and qplay→gallery.
                mRightListTypeMap.put(typeList[i], typeList[(i + 1) % typeList.length]);
            }
            // The first listed type becomes the current one.
            setCurrentListViewType(typeList[0]);
        } else {
            // With no "|", a fixed cycle is used (gallery→qplay→list→gallery), and the single
            // given type is made current.
            mRightListTypeMap.put(LIST_TYPE_GALLERY, LIST_TYPE_QPLAY);
            mRightListTypeMap.put(LIST_TYPE_LIST, LIST_TYPE_GALLERY);
            mRightListTypeMap.put(LIST_TYPE_QPLAY, LIST_TYPE_LIST);
            setCurrentListViewType(types);
        }
    }

    /**
     * Both lock methods act only on the start-side drawer, leaving the end-side drawer unchanged.
     */
    private void setQsquareSideMenuLock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
    }

    private void setQsquareSideMenuUnLock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
    }

    private void initSetting(boolean isBrand) {
        // Brand pages keep their current header, progress bar and side menu state.
        if (null != mTopView && !isBrand) {
            mTopView.initSettings();
            mBrandClubProgressBar.setVisibility(View.VISIBLE);
            setQsquareSideMenuLock();
        }
    }

    /**
     * Sets the QStyle keyword search header and leaves brand club mode. On image search pages the
     * category key replaces "g" in the current URL; elsewhere the category menu loads the URL it
     * provides.
     */
    private void setQStyleKeywordSearchHeader(UriHelper uriHelper, boolean isOSS) {
        if (null != mTopView) {
            mTopView.initQStyleKeywordSearch(uriHelper, isOSS);
            mTopView.setCategoryMenuClickListener((url, possessionKey) -> {
                // On image search pages the category key replaces the "g" parameter of the current
                // URL. Other pages load the given URL only when it is non-empty.
                if (isQStyleImageSearchPage(mLoadUrl)) {
                    uriHelper.addParameter("g", possessionKey, true);
                    webviewLoadUrl(uriHelper.getUri().toString());
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        webviewLoadUrl(url);
                    }
                }
                // The bottom bar's group code is updated even when no page is loaded.
                mBottomView.setCategoryGroupCode(possessionKey);
            });

            setVisibleBrandClub(false);
        }
    }

    /**
     * When the target URL belongs to another service nation and is not excepted or keep-site,
     * loading stops and a dialog offers the move. If the move is not allowed, only CN and HK get
     * an alert, and other nations keep loading.
     */
    private void compareTargetNation(String intentUrl) {
        UriChecker uriChecker = new UriChecker(intentUrl);
        ServiceNationType currentServiceNationType = DefaultDataManager.getInstance(this).getServiceNationType(this);
        if (ServiceNationType.getTargetNation(this, intentUrl) != currentServiceNationType) {
            if (!uriChecker.hasTargetPatternHost(AppInitializer.sApplicationInfo.getDomainChangeExceptionPattern()) && !uriChecker.hasKeepSite() && !isKeepSite) {
                if (ServiceNationType.canChangeNation(this, ServiceNationType.getTargetNation(this, intentUrl).name())) {
                    webviewStopLoading();
                    MoveNationDialog moveNationDialog = new MoveNationDialog(this, mCurrentUrl, intentUrl, ServiceNationType.getTargetNation(this, intentUrl).name()) {
                        @Override
                        public void onCancel() {
                            // Cancelling the move closes this screen instead of leaving a stopped
                            // page.
                            ShoppingWebActivity.this.finish();
                        }

                        @Override
                        public void onMove() {
                            // Moving restarts the app through the intro screen with isAppFinish
                            // and the target URL, then closes this screen.
                            Intent intent = new Intent(ShoppingWebActivity.this, IntroBannerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("isAppFinish", true);
                            intent.putExtra("appIntentUrl", intentUrl);
                            ShoppingWebActivity.this.startActivity(intent);
                            ShoppingWebActivity.this.finish();
                        }

                        @Override
                        public void requestRelateLogin(String url) {
                            // Related login opens in its own activity with the target URL as
                            // nextUrl, and this screen stays open.
                            Intent relateLoginIntent = new Intent(ShoppingWebActivity.this, RelatedLoginActivity.class);
                            relateLoginIntent.putExtra("url", url);
                            relateLoginIntent.putExtra("nextUrl", intentUrl);
                            ShoppingWebActivity.this.startActivity(relateLoginIntent);
                        }
                    };
                    moveNationDialog.show();
                } else {
                    String serviceNationName = ServiceNationType.getTargetNation(this, intentUrl).name();
                    if (serviceNationName.equalsIgnoreCase("CN") || serviceNationName.equalsIgnoreCase("HK")) {
                        AppUtils.showAlertStyle1(this, getString(R.string.can_not_connect_cn_hk));
                    }
                }
            }
        }
    }

    /**
     * Clears history and the stored page functions before reloading the start URL, so back cannot
     * return to pages from before the refresh.
     */
    @Override
    protected void refreshRootUrl() {
        webviewClearHistory();
        initJsExecuteFunctions();
        webviewLoadUrl(mLoadUrl);
    }

    /**
     * The showOptionView and showOrderButton overloads only set the option drawer flag. Nothing is
     * shown.
     */
    @Override
    public void showOptionView() {
        mOptionDrawerVisible = true;
    }

    @Override
    public void showOrderButton(String standardUrl, String keepSalUrl) {
        mOptionDrawerVisible = true;
    }

    @Override
    public void showOrderButton(String standardUrl, String renewUrl, String membershipJoinUrl) {
        mOptionDrawerVisible = true;
    }

    /**
     * Clears the flag and locks the side menu, so setOptionViewVisibility also locks the menu
     * whenever it leaves a goods page.
     */
    @Override
    public void hideOptionView() {
        mOptionDrawerVisible = false;
        setQsquareSideMenuLock();
    }

    /**
     * Shows or removes the mini option button. The call does nothing before initWidgets has run.
     */
    @Override
    public void showTopButton(boolean visible) {
        if (mMiniOptionBtn != null) {
            if (visible) {
                mMiniOptionBtn.setVisibility(View.VISIBLE);
            } else {
                mMiniOptionBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back closes an open side drawer first, then the today list, and only after that navigates or
     * closes through webActivityBack.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null && (mDrawerLayout.isDrawerOpen(Gravity.END) || isDrawerOpen)) {
            mDrawerLayout.closeDrawers();
            isDrawerOpen = false;
        } else if (mTodayDrawerLayout != null && mTodayDrawerLayout.isDrawerOpen(findViewById(R.id.today_list_view))) {
            mTodayDrawerLayout.closeDrawers();
            mBottomView.wishBtnOff();
            if (isQStyleBrandClub) {
                mBrandClubFloatingView.setVisibility(View.VISIBLE);
            }
        } else {
            webActivityBack();
        }
    }

    /**
     * Each resume refreshes today's view, reloads a history page, checks biometric config changes,
     * restores speech state, handles logout, the alarm dialog and a pending location callback, and
     * sets the developer button.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBottomView != null) {
            mBottomView.refreshTodayView();
        }

        // History pages are reloaded on every resume, so they show entries added while this screen
        // was in the background.
        UriChecker uriChecker = new UriChecker(mCurrentUrl);
        if (uriChecker.isHistoryPage()) {
            webviewLoadUrl(mCurrentUrl);
        }

        if (!TextUtils.isEmpty(mBiometricsConfigString)) {
            // The config is read off the main thread. Only the script runs on the UI thread, and
            // only when the biometrics auth page is loaded.
            Thread biometricsCheckThread = new Thread(() -> {

                LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
                String custNo = loginInfoData != null ? loginInfoData.getCustNo() : "";
                BiometricTotalConfig biometricConfig = BiometricDataManager.getInstance(getApplicationContext()).getBiometricTotalConfig(custNo);

                String gsonString = new Gson().toJson(biometricConfig);

                if (!mBiometricsConfigString.equals(gsonString)) {
                    runOnUiThread(() -> {
                        if (mWebView.getUrl().toLowerCase().contains("/gmkt.inc/Mobile/My/BiometricsAuth.aspx".toLowerCase())) {

                            String requestFunc = "window.resyncBiometricsInfoByApp";

                            loadJavascriptFunction(requestFunc, getParameters(), mWebView.getUrl(), () ->
                                    evaluateJavascript("javascript: " + "resyncBiometricsInfoByApp();", null));
                        }
                    });
                }

            });
            biometricsCheckThread.start();
        }

        if (AppUtils.isQStylePackage(getApplicationContext()) && PreferenceUtils.getInstance(this).getSpeechOnOff()) {//신속검색
            if (isQStyleSearchPage(mLoadUrl) || isQStyleImageSearchPage(mLoadUrl)) {
                startOverlayWindow();
            } else {
                if (speechPopup != null) {
                    speechPopup.removeSpeechPopup(false);
                    speechPopup = null;
                }
                PreferenceUtils.getInstance(this).setSpeechPopup(false);
            }


        }


        // Logged in at the last page finish but logged out now: onLogout restarts this screen with
        // its original intent.
        if (isUserLogin && !PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
            onLogout();
        }

        if (needToShowAlarmDialog) {
            showAlarmDialog();
            needToShowAlarmDialog = false;
        }


        // A callback left waiting for permission is answered here. With permission, a fix is
        // requested; without it, the page gets {"0","0","N"} in LocationCallbackData form. The
        // callback is then cleared.
        if (!TextUtils.isEmpty(locationCallbackFunc)) {
            if (PermissionUtils.permissionCheck(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                getLocationWithCallback(locationCallbackFunc);
            } else {
                LocationCallbackData callbackData = new LocationCallbackData("0", "0", "N");
                Gson gson = new Gson();
                String jsonData = gson.toJson(callbackData);
                setAppLocationWithCallback(jsonData, locationCallbackFunc);
            }
            locationCallbackFunc = null;
        }

        // The floating developer button shows only in developer mode with URL display on, and it
        // opens the same URL dialog as the long press.
        if (DefaultDataManager.getInstance(getApplicationContext()).isDeveloperMode()
                && DefaultDataManager.getInstance(getApplicationContext()).isShowWebViewUrl()) {
            findViewById(R.id.btn_dev).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_dev).setOnClickListener(view -> showUrlDialog(mCurrentUrl));
        } else {
            findViewById(R.id.btn_dev).setVisibility(View.GONE);
        }

    }

    @Override
    public void appPayResult(int resultCode, String payStatus, String payment) {
        sendAppPayResult(resultCode, payStatus, payment);
    }

    @Override
    public void setOpenAffiliateCode(String openAffiliateCode) {
        PreferenceLoginManager.getInstance(getApplication()).setOpenAffiliateCode(openAffiliateCode);
    }

    @Override
    public void setOpenAffiliateCode(String openAffiliateCode, String src) {
        PreferenceLoginManager.getInstance(getApplication()).setOpenAffiliateInfo(openAffiliateCode, src);
    }

    /**
     * Wraps the three values in a {"url","title","image"} JSON object and passes it to the same
     * share dialog path the page-provided JSON uses.
     */
    @Override
    public void showShareDialog(String url, String title, String img) {
        JsonObject jObject = new JsonObject();
        jObject.addProperty("url", url);
        jObject.addProperty("title", title);
        jObject.addProperty("image", img);

        String data = jObject.toString();
        showShareDialog(data);
    }

    /**
     * Opens the barcode scanner screen without waiting for a result.
     */
    @Override
    public void executeScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivity(intent);
    }

    @Override
    public void loginWithQoo10App() {
        AppUtils.executeQoo10Login(getApplicationContext());
    }

    /**
     * The open affiliate code comes from the saved login info, or is empty when logged out. Both
     * arguments go inside single quotes, and the answer returns as GET_PAGE_SHARE_INFO.
     */
    public void getPageShareInfo(String requestType) {
        final String openAffiliateCode;

        LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
        if (loginInfoData != null) {
            openAffiliateCode = loginInfoData.getOpenAffiliateCode();
        } else {
            openAffiliateCode = "";
        }

        final String requestFunc = "window.getPageShareInfo";

        loadJavascriptFunction(requestFunc, getParameters(openAffiliateCode, requestType), mWebView.getUrl(), () ->
                evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_PAGE_SHARE_INFO, "getPageShareInfo('" + openAffiliateCode + "', '" + requestType + "')"));
    }

    /**
     * A paylah scheme registers the receiver first, because its result returns as the
     * PAY_LAH_CALL_BACK broadcast. The page is then told the scheme and whether the intent
     * started.
     */
    @Override
    public void execApp(String appScheme) {
        if (appScheme.contains("dbspaylah://")) {
            registerCallbackReceiver();
        }
        boolean executeResult = AppUtils.sendIntentActionViewResult(getApplicationContext(), appScheme);

        String requestFunc = "window.sytador.onOpenScheme";

        loadJavascriptFunction(requestFunc, getParameters(appScheme, String.valueOf(executeResult)), mWebView.getUrl(), () ->
                evaluateJavascript("javascript: " + requestFunc + "('" + appScheme + "'," + executeResult + ");"));
    }

    /**
     * The URL-encoded data is decoded and opened in the external browser when the package in the
     * check has a version code of at least 230, and this screen then closes. An older version or a
     * missing package shows the install prompt.
     */
    @Override
    public void sendproductionInfoToLinePay(String linepayData) {
        if (!TextUtils.isEmpty(linepayData)) {
            try {
                String url = URLDecoder.decode(linepayData, "utf-8");

                PackageInfo info = getPackageManager().getPackageInfo("jp.naver.line.android", 0);
                int versionCode = info.versionCode;

                if (230 <= versionCode) {
                    goMobileWebBrowserApp(url);
                    finish();
                } else {
                    confirmLineInstall(ShoppingWebActivity.this);
                }
            } catch (PackageManager.NameNotFoundException e) {
                confirmLineInstall(ShoppingWebActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-cancelable prompt: install opens the package's store page, and cancel only closes the
     * dialog.
     */
    private void confirmLineInstall(Context context) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("LINE Pay");
        alert.setMessage(getString(R.string.linepay_confirm));
        alert.setCancelable(false);
        alert.setPositiveButton(getString(R.string.linepay_install), (dialog, id) -> startWebBrowser("market://details?id=jp.naver.line.android"));
        alert.setNegativeButton(getString(R.string.linepay_cancel), (dialog, id) -> dialog.dismiss());
        alert.show();
    }

    @SuppressWarnings("unused")
    private boolean isInstalledApp(String packageName) {
        return AppUtils.isInstalledApplication(getApplicationContext(), packageName);
    }

    /**
     * The flag makes repeated calls from login pages, paylah, Weixin login and pay register the
     * receiver once. ContextCompat registers it as exported.
     */
    private void registerCallbackReceiver() {
        if (isCallbackReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_login_call_back");
        filter.addAction("wx_pay_call_back");
        filter.addAction("PAY_LAH_CALL_BACK");
        filter.addAction("Login_with_App");

        ContextCompat.registerReceiver(this, mCallBackReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
        isCallbackReceiverRegistered = true;
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * ignored here. The flag is cleared only after a successful unregister.
     */
    private void unRegisterCallbackReceiver() {
        try {
            unregisterReceiver(mCallBackReceiver);
            isCallbackReceiverRegistered = false;
        } catch (IllegalArgumentException e) {
            // do nothing.
        }
    }

    /**
     * Removes the speech popup unless it is marked for restore, records image search page URLs,
     * closes any biometric prompt and saves a screenshot once a page has loaded.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (!PreferenceUtils.getInstance(this).getSpeechPopup() && speechPopup != null && speechPopup.isShowing()) {
                speechPopup.removeSpeechPopup(false);
                speechPopup = null;
            }
            if (isQStyleImageSearchPage(getPageUri())) {
                getPageUri();
                ImageSearchLogManager.getInstance(getApplicationContext()).putUri(getPageUri());
            }
        }

        if (mBiometricManager != null) {
            mBiometricManager.dismissDialog(true);
        }

        // Push-started screens re-enable the version and app info requests on pause as well as in
        // finish.
        if (getIntent().getBooleanExtra("startFromPush", false)) {
            ContentsManager.getInstance().setEnableServerVersionRequest(true);
            AppInformationManager.getInstance(this).setNeedToRequest(true);
        }

        if (isPageLoadFinished) {
            ScreenShotManager.getInstance(getApplicationContext()).saveScreenWithUrlCheck(this);
        }

    }

    /**
     * Unregisters everything this screen set up. The shared error counters reset only when a page
     * finished without an error on this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mBottomView != null) {
            mBottomView.onDestroyView();
        }

        if (mAppLocationManager != null) {
            mAppLocationManager.destroy();
        }

        if (mRightSideMenu != null) {
            mRightSideMenu.destroyView();
        }

        unRegisterCallbackReceiver();
        WeixinUtil.unRegister();

        if (isPageLoadFinished) {
            if (!calledJavascriptError) {
                CommApplication.sJavascriptErrorCount = 0;
            }

            if (TextUtils.isEmpty(uncaughtScriptError)) {
                CommApplication.sScriptUncaughtErrorCount = 0;
            }
        }

    }

    @Override
    public String getPageUri() {
        return mPageUri;
    }

    public String getCurrentUri() {
        return mCurrentUrl;
    }

    @Override
    public View getPageContainer() {
        return mDrawerLayout;
    }

    /**
     * Falls back from the page title to the header title and then to the start URL, so a non-null
     * start URL is always returned when the other two are empty.
     */
    @Override
    public String getPageTitle() {
        if (!TextUtils.isEmpty(mPageTitle)) return mPageTitle;

        String title = mTopView.getTitleString();
        if (TextUtils.isEmpty(title)) title = mLoadUrl;
        return title;
    }

    /**
     * The page's getPageInfo result comes back as GET_PAGE_TITLE and fills mPageTitle and
     * mPageImgUrl. Pages without the function return null.
     */
    public void getPageInfo() {
        String requestFunc = "window.getPageInfo";

        evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_PAGE_TITLE, requestFunc + " ? getPageInfo() : null");
    }

    /**
     * Calls the page's getGoodsInfo with the callback name 'goodsInfoResult', or calls
     * goodsInfoResult('') directly when the page lacks getGoodsInfo.
     */
    private void getGoodsInfo() {
        String requestFunc = "javascript:if(window.getGoodsInfo) { getGoodsInfo('goodsInfoResult'); } else { goodsInfoResult('') }";
        evaluateJavascript(requestFunc);
    }

    public void getCategoryInfo() {
        String requestFunc = "window.MobileAppCall.GetCategoryInfo";

        loadJavascriptFunction(requestFunc, getParameters(), mCurrentUrl, () ->
                evaluateJavascriptForReturnValue(QooJsReturnBridge.MOVE_CATEGORY, "(window.MobileAppCall && window.MobileAppCall.GetCategoryInfo) ? MobileAppCall.GetCategoryInfo() : null"));
    }

    // javascript callback
    @Override
    public void goodsInfoResult(String goodsNo) {
        if (TextUtils.isEmpty(goodsNo)) {
            if (mBottomView != null) {
                mBottomView.qooboButtonActivate(true);
                mBottomView.setChangeQooboInfo("PERSONAL", "", "", "", mCurrentUrl);
            }
        } else {
            if (mBottomView != null) {
                mBottomView.qooboButtonActivate(true);
                GoodsPageInfo goodsPageInfo = new Gson().fromJson(goodsNo, GoodsPageInfo.class);
                if (goodsPageInfo != null && !TextUtils.isEmpty(goodsPageInfo.getGdNo())) {
                    mBottomView.setChangeQooboInfo("GOODS", "", goodsPageInfo.getGdNo(), "", mCurrentUrl);
                } else {
                    mBottomView.setChangeQooboInfo("PERSONAL", "", "", "", mCurrentUrl);
                }
            }
        }
    }

    // 위시 리스트 (2개 인자: goods_no, Auction_no)
    @Override
    public void addWishItemList(String goodsNo, String auctionNo) {
        WishDataHelper.getInstance(this).addWishItemDataMap(goodsNo, auctionNo);
    }

    @Override
    public void addWishItemList(String goodsNo, String auctionNo, String fromTypeUpper, String fromSiteCodeAll) {
        WishDataHelper.getInstance(this).addWishItemDataMap(goodsNo, auctionNo);
    }

    //위시 리스트 (1개 인자: WishGoodsData.java 위시 상품 Data)
    @Override
    public void addWishItemList(String wishJsonStr) {
        WishGoodsData wishGoodsData = new Gson().fromJson(wishJsonStr, WishGoodsData.class);
        if (wishGoodsData != null) {
            WishDataHelper.getInstance(this).addWishItemDataMap(wishGoodsData.getGoodsNo(), wishGoodsData.getAuctionNo());
        }
    }

    @Override
    public void removeWishItemList(String goodsNo, String auctionNo) {
        WishDataHelper.getInstance(this).removeWishItemDataMap(goodsNo, auctionNo);
    }

    @Override
    public void addFavoriteSpecialList(String goodsNo) {
        WishSpecialDataHelper.getInstance(this).addWishItemDataMap(goodsNo);
    }

    @Override
    public void removeFavoriteSpecialList(String goodsNo) {
        WishSpecialDataHelper.getInstance(this).removeWishItemDataMap(goodsNo);
    }

    /**
     * QCoin 패스워드 존재 여부 확인 요청
     *
     * @param custNo   사용자 번호
     * @param callback 콜백함수
     */
    @Override
    public void existsQCoinPassword(String custNo, String callback) {
        if (!TextUtils.isEmpty(callback) && !TextUtils.isEmpty(custNo)) {
            final boolean isExistsPwd = QCoinPasswordManager.getInstance(getApplicationContext()).existsQCoinPassword(custNo);
            String passwordResult = isExistsPwd ? "Y" : "N";
            String javascriptCallback = "javascript:if(window.%s)%s('%s');";
            runOnUiThread(() -> executeJavascriptFunction(String.format(javascriptCallback, callback, callback, passwordResult)));
        }
    }

    /**
     * 앱에서 QPay 패스워드 저장 요청시
     *
     * @param custNo   QPay 회원번호
     * @param password QPay Password Plain Text
     * @param callback 콜백함수
     */
    @Override
    public void saveQCoinPassword(String custNo, String password, String callback) {
        // Missing parameters produce a fail result instead of a call to the password manager. The
        // result is passed as a JSON object literal, not as a quoted string.
        QCoinPwdSaveResult result;

        if (!TextUtils.isEmpty(custNo) && !TextUtils.isEmpty(callback) && !TextUtils.isEmpty(password)) {
            result = QCoinPasswordManager.getInstance(getApplicationContext()).saveQCoinPassword(custNo, password);
        } else {
            result = new QCoinPwdSaveResult(QCoinPwdSaveResult.RESULT_FAIL, "웹에서 전달 된 Param 값 없음", custNo);
        }

        String json = new Gson().toJson(result);

        runOnUiThread(() -> {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            evaluateJavascript("javascript:if(window." + callback + ")" + callback + "(" + jsonObject + ");");
        });
    }

    /**
     * 앱에서 QPay 패스워드 요청
     *
     * @param custNo   QPay 회원번호
     * @param callback 콜백함수
     */
    @Override
    public void loadQCoinPassword(String custNo, String callback) {
        // QB builds only, and other nations never call back. A missing customer number or callback
        // returns a fail result.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            QCoinPwdLoadResult result;

            if (TextUtils.isEmpty(custNo) || TextUtils.isEmpty(callback)) {
                result = new QCoinPwdLoadResult(QCoinPwdLoadResult.RESULT_FAIL, "웹에서 전달 된 Param 값 없음", custNo);
            } else {
                result = QCoinPasswordManager.getInstance(getApplicationContext()).loadQCoinPassword(custNo);
            }

            String json = new Gson().toJson(result);

            runOnUiThread(() -> {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                evaluateJavascript("javascript:if(window." + callback + ")" + callback + "(" + jsonObject + ");");
            });
        }
    }

    @Override
    public void openQCoinWalletSettingPage(String registNo, String url) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (!TextUtils.isEmpty(registNo) && !TextUtils.isEmpty(url)) {
                final boolean isExistsPassword = QCoinPasswordManager.getInstance(getApplicationContext()).existsQCoinPassword(registNo);
                final String targetUrl = url + "?existsPassword=" + (isExistsPassword ? "Y" : "N");

                runOnUiThread(() -> {
                    startWebActivity(targetUrl);
                });
            }
        }
    }

    /**
     * Both values must be non-empty. The result is placed inside single quotes as given.
     */
    public void executeImageUploadCallback(final String imageUploadCallback, final String result) {
        if (!TextUtils.isEmpty(imageUploadCallback) && !TextUtils.isEmpty(result)) {
            String jsFunction = String.format("javascript:if(window.%s)%s('%s');", imageUploadCallback, imageUploadCallback, result);
            evaluateJavascript(jsFunction);
        }
    }

    /**
     * Without permission, a request is made with REQUEST_LOCATION_CODE, and
     * onRequestPermissionsResult then asks for the location.
     */
    @Override
    public void getLocation() {
        if (PermissionUtils.permissionCheck(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation();
        } else {
            PermissionUtils.requestPermission(this, PermissionConstants.REQUEST_LOCATION_CODE, Manifest.permission
                    .ACCESS_FINE_LOCATION, null);
        }
    }

    /**
     * When permission is missing, the callback is parked in locationCallbackFunc. Either a
     * rationale dialog or the system permission prompt follows, and both paths end by answering
     * that callback.
     */
    @Override
    public void getLocationWithCallback(String callBackFun) {
        if (!TextUtils.isEmpty(callBackFun)) {
            if (PermissionUtils.permissionCheck(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocation(callBackFun);
            } else {
                locationCallbackFunc = callBackFun;
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showRationalDialog(this, PermissionUtils.getRationalMessage(this, PermissionConstants.REQUEST_LOCATION_CODE));
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PermissionConstants.REQUEST_LOCATION_CODE);
                }
            }
        }
    }

    /**
     * Cancel answers the waiting callback with a denied location. Setting opens the app details
     * screen, or the app list when that screen cannot be found.
     */
    private void showRationalDialog(Context context, String message) {
        if (TextUtils.isEmpty(message)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setNegativeButton(R.string.cancel_text, (dialog, which) -> {
                    dialog.dismiss();
                    setAppLocationWithCallback(new Gson().toJson(new LocationCallbackData("0", "0", "N")), locationCallbackFunc);
                    locationCallbackFunc = null;
                })
                .setPositiveButton("Setting", (dialog, which) -> {
                    if (context != null) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.parse("package:" + context.getPackageName()));
                            ((Activity) context).startActivityForResult(intent, PermissionConstants.REQ_CODE_REQUEST_SETTING);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            ((Activity) context).startActivityForResult(intent, PermissionConstants.REQ_CODE_REQUEST_SETTING);
                        }
                    }
                });

        builder.show();
    }

    /**
     * A granted location permission runs both the plain request and the waiting callback request,
     * while a refusal answers the callback with "0","0","N". A granted audio permission starts
     * speech input.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionConstants.REQUEST_LOCATION_CODE:
                if (PermissionUtils.verifyPermssions(grantResults)) {
                    this.requestLocation();
                    if (!TextUtils.isEmpty(locationCallbackFunc)) {
                        this.requestLocation(locationCallbackFunc);
                        locationCallbackFunc = null;
                    }
                } else {
                    setAppLocationWithCallback(new Gson().toJson(new LocationCallbackData("0", "0", "N")), locationCallbackFunc);
                    locationCallbackFunc = null;
                }
                break;
            case PermissionConstants.REQUEST_AUDIO_CODE:
                if (PermissionUtils.verifyPermssions(grantResults)) {
                    speechToText();
                }
                break;
        }
    }

    /**
     * Takes one fix: the first non-null location goes to the page's setAppLocation, and updates
     * are then cancelled.
     */
    private void requestLocation() {
        if (mAppLocationManager != null) {
            mAppLocationManager.requestLocation(new AppLocationManager.RequestCallback() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        setAppLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                        mAppLocationManager.canCelUpdate();
                        mAppLocationManager.canCelUpdate(mAppLocationManager.getListener());
                    }
                }

                @Override
                public void onLocationChangedWithCallback(Location location) {
                }
            });
        }
    }

    /**
     * Same single-fix flow as above, but the result goes to the named callback as JSON with flag
     * "Y".
     */
    private void requestLocation(final String callback) {
        if (mAppLocationManager != null) {
            mAppLocationManager.requestLocation(new AppLocationManager.RequestCallback() {
                @Override
                public void onLocationChanged(Location location) {
                }

                @Override
                public void onLocationChangedWithCallback(Location location) {
                    if (location != null) {
                        String result = new Gson().toJson(new LocationCallbackData(String.valueOf(location.getLatitude()), String.valueOf
                                (location.getLongitude()), "Y"));
                        setAppLocationWithCallback(result, callback);
                        mAppLocationManager.canCelUpdate();
                        mAppLocationManager.canCelUpdate(mAppLocationManager.getListener());
                    }
                }
            });
        }
    }

    private void setAppLocation(String latitude, String longitude) {
        String jsFunction = String.format("javascript:if(window.setAppLocation)setAppLocation('%s','%s');", latitude, longitude);
        evaluateJavascript(jsFunction);
    }

    private void setAppLocationWithCallback(String param, String callbackFunc) {
        String jsFunction = String.format("javascript:if(window.%s)%s('%s');", callbackFunc, callbackFunc, param);
        evaluateJavascript(jsFunction);
    }

    @Override
    public void showQsquareMngButton(boolean show) {
        if (mTopView != null) {
            mTopView.initQsquareMngSettings(show);
        }
    }

    @Override
    public void setAbleSwipeRefresh(boolean abisable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setAbleRefresh(abisable);
        }
    }

    /**
     * The return URL prefers the broadcast's nextUrl, then the stored login target, and finally
     * the literal "close".
     */
    private void loadMobilePass(String svccode, String returnURL, String strNationCode) {
        String tupk = svccode;
        String retUrl = null;
        if (TextUtils.isEmpty(returnURL)) {
            if (TextUtils.isEmpty(mTargetUrlForLogin)) {
                retUrl = "close";
            } else {
                retUrl = mTargetUrlForLogin;
            }
        } else {
            retUrl = returnURL;
        }
        webviewLoadUrl(AppUtils.getMobilePassUrl(tupk, strNationCode, retUrl));
    }

    /**
     * Always records getPageUri as a WEB referer. The redirect flag is not used.
     */
    @Override
    public void recodeReferer(boolean boolRedirect) {
        RefererDataManager.getInstance(getApplicationContext()).recode(RefererRecordable.RefererType.WEB, getPageUri());
    }

    /**
     * On return from another activity, the payment result check is run again with listeners that
     * load a URL here or close this screen with a result.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("pay", "[PayDemoActivity] called__onResume + INPROGRESS=[" + KcpConstants.getInstance().m_nStat + "]");
        KcpConstants constants = KcpConstants.getInstance();
        constants.setChangePaymentListener(new KcpConstants.ChangePaymentListener() {
            @Override
            public void webviewLoadUrl(String url) {
                ShoppingWebActivity.this.webviewLoadUrl(url);
            }

            @Override
            public void onFinishActivity(String url) {
                finishActivity(url);
            }
        });
        constants.checkResult(AppUtils.getSchemeString(getApplicationContext()));
    }

    /**
     * A non-null URL is returned as "ActivityResult" with RESULT_OK; null returns RESULT_CANCELED.
     */
    public void finishActivity(String url) {
        Intent it = new Intent();
        if (url != null) {
            it.putExtra("ActivityResult", url);
            setResult(Activity.RESULT_OK, it);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Developer dialog. Scripts typed into it run in this WebView, and each result is handed back
     * to the dialog on the UI thread.
     */
    public void showUrlDialog(String url) {
        DeveloperUrlCopyDialog dialog = new DeveloperUrlCopyDialog(this, url) {
            @Override
            public void executeJavaStript(String function) {
                ValueCallback<String> callback = new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        ShoppingWebActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setCallBackValue(value);
                            }
                        });
                    }
                };
                ShoppingWebActivity.this.executeWebFunction(function, callback);
            }
        };
        dialog.setUserAgent(mWebView.getSettings().getUserAgentString());
        dialog.show();
    }

    /**
     * Looks up display names for the four category codes and opens image search results with a
     * fixed imagePV value.
     */
    @Override
    public void startImageSearch(String imageUrl, String categoryCode1, String categoryCode2, String
            categoryCode3, String categoryCode4){
        String[] category = {categoryCode1, categoryCode2, categoryCode3, categoryCode4};
        String[] categoryName = new String[4];
        categoryName[0] = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", categoryCode1, "");
        categoryName[1] = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", categoryCode2, "");
        categoryName[2] = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", categoryCode3, "");
        categoryName[3] = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", categoryCode4, "");
        SearchInfo info = new SearchInfo(category, categoryName);
        info.setImageUrl(imageUrl);

        Intent imageSearchIntent = new Intent(getApplicationContext(), ImageSearchResultActivity.class);
        imageSearchIntent.putExtra("searchHistory", info);
        imageSearchIntent.putExtra("imagePV", "2343");
        startActivity(imageSearchIntent);
    }

    /**
     * Same as above, but imagePV is set only when pv is non-empty, so the results screen may get
     * none.
     */
    @Override
    public void startImageSearch(String imageUrl, String categoryCode1, String categoryCode2, String
            categoryCode3, String categoryCode4, String pv) {
        String[] category = {categoryCode1, categoryCode2, categoryCode3, categoryCode4};
        String[] categoryName = new String[4];
        categoryName[0] = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", categoryCode1, "");
        categoryName[1] = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", categoryCode2, "");
        categoryName[2] = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", categoryCode3, "");
        categoryName[3] = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", categoryCode4, "");
        SearchInfo info = new SearchInfo(category, categoryName);
        info.setImageUrl(imageUrl);

        Intent imageSearchIntent = new Intent(getApplicationContext(), ImageSearchResultActivity.class);
        imageSearchIntent.putExtra("searchHistory", info);
        if (!TextUtils.isEmpty(pv)) imageSearchIntent.putExtra("imagePV", pv);
        startActivity(imageSearchIntent);
    }

    /**
     * Packs the nine arguments into a JSON object for the camera module and marks the request as
     * single.
     */
    @Override
    public void openQsquareItem(String tabType, String userType, String postUrl, String myItemUrl, String callback, String folder,
                                String basePath, String width, String height) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tabType", tabType);
            jsonObject.put("userType", userType);
            jsonObject.put("postUrl", postUrl);
            jsonObject.put("myItemUrl", myItemUrl);
            jsonObject.put("callback", callback);
            jsonObject.put("folder", folder);
            jsonObject.put("basePath", basePath);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startCameraModuleActivity(jsonObject.toString(), true);
    }

    @Override
    public void openQsquareMultiItem(String imageData) {
        startCameraModuleActivity(imageData, false);
    }

    /**
     * Starts the camera module for request code 49, whose result onActivityResult sends to
     * executeImageUploadCallback.
     */
    private void startCameraModuleActivity(String jsonData, boolean isSingle) {
        Intent cameraModuleCallerIntent = new Intent(getApplicationContext(), CameraActivity.class);
        cameraModuleCallerIntent.putExtra("jsonData", jsonData);
        cameraModuleCallerIntent.putExtra("function", isSingle);
        startActivityForResult(cameraModuleCallerIntent, 49);
    }

    /**
     * Currency changes are ignored in QB builds.
     */
    @Override
    public void changeCurrency(String currencyCode) {
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            PriceUtils.changeCurrencyInfo(getApplicationContext(), CurrencyDataHelper.getInstance(), currencyCode, "");
        }
    }

    /**
     * Only for the CN and M18 service nations. If registration works, the callback is stored, a
     * loading dialog opens and the receiver is registered. If it fails, the page gets -7 and an
     * empty string.
     */
    @Override
    public void loginWithWeixin(String callback) {
        final ServiceNationType nationType = DefaultDataManager.getInstance(getApplicationContext()).getServiceNationType(getApplicationContext());
        if (nationType == ServiceNationType.CN || nationType == ServiceNationType.M18) {
            if (WeixinUtil.regToWx(ShoppingWebActivity.this)) {
                if (!TextUtils.isEmpty(callback)) mWeixinCallback = callback;

                if (mLoadingDialog == null) {
                    mLoadingDialog = new CommLoadingDialog(ShoppingWebActivity.this);
                }
                mLoadingDialog.show();

                registerCallbackReceiver();
                WeixinUtil.requestLogIn();
            } else {
                if (!TextUtils.isEmpty(callback)) {
                    String jsCallback = String.format("javascript:if(window.%s) window.%s(%d,'%s');", callback, callback,
                            -7, "");
                    evaluateJavascript(jsCallback);
                }
            }
        }
    }

    /**
     * Registers with the app id from the pay data and requests payment only when pay is supported.
     * The result returns as the wx_pay_call_back broadcast.
     */
    @Override
    public void requestWxPay(String param) {
        WxPayData data = new Gson().fromJson(param, WxPayData.class);
        if (data != null) {
            WeixinUtil.regToWx(ShoppingWebActivity.this, data.getAppId());

            if (WeixinUtil.isPaySupport()) {
                mWxPayCallback = data.getCallback();

                registerCallbackReceiver();
                WeixinUtil.requestPay(data.getPayReq());
            }
        }
    }

    @Override
    public void notifyTodaysViewDataChanged() {
        if (mBottomView != null) mBottomView.requestTodaysViewData();
    }

    /**
     * Skipped for QStyle IN and QB. The manager answers asynchronously: status 2 or 1 sends "Y",
     * any other status or a failure sends "N".
     */
    @Override
    public void checkEnableSamsungPay(String callback) {
        if (!AppUtils.isQStylePackageAndIN(getApplicationContext()) && !ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (!TextUtils.isEmpty(callback)) {
                mSamsungPayManager = new SamsungPayManager(this, new StatusListener() {
                    @Override
                    public void onSuccess(int status, Bundle bundle) {
                        String functionParam = String.format("javascript:if(window.%s) window.%s('%s');", callback, callback, "N");
                        if (status == 2) {
                            functionParam = String.format("javascript:if(window.%s) window.%s('%s');", callback, callback, "Y");
                        } else if (status == 1) {
                            functionParam = String.format("javascript:if(window.%s) window.%s('%s');", callback, callback, "Y");
                        }

                        evaluateJavascript(functionParam);
                    }

                    @Override
                    public void onFail(int errorCode, Bundle bundle) {
                        String functionParam = String.format("javascript:if(window.%s) window.%s('%s');", callback, callback, "N");
                        evaluateJavascript(functionParam);
                    }
                });
            }
        }
    }

    /**
     * Runs only when the manager is ready. If an update is pending, the user is asked to update,
     * and this screen closes once the update is accepted.
     */
    @Override
    public void requestSamsungInAppPay(String payData) {
        if (!AppUtils.isQStylePackageAndIN(getApplicationContext()) && !ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (!TextUtils.isEmpty(payData)) {
                if (mSamsungPayManager != null && mSamsungPayManager.isPayReady()) {
                    if (mSamsungPayManager.hasUpdate()) {
                        new AlertDialog.Builder(ShoppingWebActivity.this)
                                .setMessage(R.string.spay_update_alert_text)
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    mSamsungPayManager.updateActivate();
                                    finish();
                                })
                                .setNegativeButton(android.R.string.cancel, null)
                                .setCancelable(false)
                                .create().show();
                    } else {
                        // Needs an amount and a result callback. On success, card and shipping
                        // address info are added to the returned JSON with succYn true and code
                        // "0"; failures send succYn false with the error code.
                        SPAYInAppPayInfo payInfo = new Gson().fromJson(payData, SPAYInAppPayInfo.class);
                        if (payInfo != null && payInfo.getAmount() != null) {
                            final String callback = payInfo.getResultCallback();
                            if (!TextUtils.isEmpty(callback)) {
                                mSamsungPayManager.requestInAppPay(payInfo, new PaymentManager.CustomSheetTransactionInfoListener() {
                                    @Override
                                    public void onSuccess(CustomSheetPaymentInfo customSheetPaymentInfo, String result, Bundle bundle) {
                                        if (customSheetPaymentInfo != null) {
                                            if (!TextUtils.isEmpty(result)) {
                                                try {
                                                    CardInfo cardInfo = customSheetPaymentInfo.getCardInfo();
                                                    AddressControl addressControl = (AddressControl) customSheetPaymentInfo.getCustomSheet()
                                                            .getSheetControl(SamsungPayManager.SHIPPING_ADDRESS_ID);
                                                    CustomSheetPaymentInfo.Address addressInfo = addressControl.getAddress();

                                                    SPAYPayResultInfo resultInfo = new Gson().fromJson(result, SPAYPayResultInfo.class);
                                                    resultInfo.setCardInfo(cardInfo);
                                                    resultInfo.setAddressInfo(addressInfo);
                                                    resultInfo.setSuccYn(true);
                                                    resultInfo.setResultCode("0");

                                                    String resultJson = new Gson().toJson(resultInfo);
                                                    String functionParam = (String.format("javascript:if(window.%s) window.%s('%s');", callback,
                                                            callback, resultJson));
                                                    evaluateJavascript(functionParam);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, Bundle bundle) {
                                        try {
                                            SPAYPayResultInfo resultInfo = new SPAYPayResultInfo();
                                            resultInfo.setSuccYn(false);
                                            resultInfo.setResultCode(String.valueOf(errorCode));
                                            String resultJson = new Gson().toJson(resultInfo);
                                            String functionParam = (String.format("javascript:if(window.%s) window.%s('%s');", callback,
                                                    callback, resultJson));
                                            evaluateJavascript(functionParam);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onCardInfoUpdated(CardInfo cardInfo, CustomSheet customSheet) {

                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * "P" fixes the header and hides the bottom bar. For example, 1800 - 150 = 1650 for the
     * content. Any other type shows the bar again, giving 1800 - 150 - 150 = 1500 with a 150 px
     * bar.
     */
    @Override
    public void setNavigationType(String navType) {
        if ("P".equalsIgnoreCase(navType)) {
            isNavigationPayType = true;
            changeWebViewContentsHeight(mWebHeight - mHeaderHeight);
            ViewHelper.setTranslationY(mRefreshLayout, 0);
            mTopView.setOnBackButtonListener(v -> onBackPressed());
            checkWebContentsHeight();
            mViewController.showHeader();
            mBottomView.setVisibility(View.GONE);
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
            mTopView.activatePayLayout(true);
            setVisibleBrandClub(false);
        } else {
            isNavigationPayType = false;
            changeWebViewContentsHeight(mWebHeight - mHeaderHeight - mBottomView.getHeight());
            checkWebContentsHeight();
            mBottomView.setVisibility(View.VISIBLE);
            // Brand club screens keep their own layout, so only non brand club screens leave the
            // pay layout.
            if (!isQStyleBrandClub) {
                mTopView.activatePayLayout(false);
                setVisibleBrandClub(false);
            }
        }
    }

    /**
     * The page names its callback in flag. It receives "Y" or "N" from the stored login state.
     */
    @Override
    public void isAppLogin(String flag) {
        boolean isLogin = PreferenceLoginManager.getInstance(getApplicationContext()).isLogin();
        String javascript = String.format("javascript:if(window.%s) window.%s('%s');", flag, flag, (isLogin ? "Y" : "N"));
        evaluateJavascript(javascript);
    }

    @Override
    public void showScrollTopButton(boolean visibility) {
        if (mScrollTopBtn != null) {
            if (visibility) {
                mScrollTopBtn.setVisibility(View.VISIBLE);
            } else {
                mScrollTopBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void notifyLoginDataChanged() {
        CommWebViewHolder.refreshAppLoginInfo();
    }

    @Override
    public void updateUserAdultInfo(String adultInfo) {
        if (PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue() != null) {
            PreferenceLoginManager.getInstance(this).setAdultValue(adultInfo);
        }
    }

    @Override
    public void updateGenderInfoForMember(String genderInfo) {
        if (PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue() != null) {
            PreferenceLoginManager.getInstance(this).setGenderValue(genderInfo);
        }
    }

    // Re-login through MobilePass at most once per minute
    @Override
    public void resetLogin() {
        // 60 * 1000 = 60000 ms. A call 30 s after the last run does nothing. Cookies are removed
        // on every run, and the MobilePass reload happens only when a login key is stored.
        long currentClock = System.currentTimeMillis();
        if (currentClock - resetLoginClock > 60 * 1000) {
            resetLoginClock = currentClock;
            try {
                String message = "WebView resetLogin() called.";
                Logger.getInstance().report(false, "Js interface", 4, message, CookieUtils.getCookieListString(mLoadUrl), false);
            } catch (Exception e) {
               e.printStackTrace();
            }

            String keyValue = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue();
            CookieUtils.removeCookie();
            if (!TextUtils.isEmpty(keyValue)) {
                String reloginUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/MobilePass.aspx";

                UriHelper reloginUriHelper = new UriHelper(reloginUrl);
                reloginUriHelper.addParameter("next_url", mCurrentUrl, true);
                reloginUriHelper.addParameter("key_value", keyValue, true);

                String url = reloginUriHelper.getUri().toString();
                webviewLoadUrl(url);
            }
        }
    }

    /**
     * Counts only errors from pages on the site cookie domain. The counter is increased before the
     * report, so the third error is reported with 3, after which the cache is cleared, the page
     * reloads and the count goes back to 0.
     */
    @Override
    public void onJavascriptError(String message) {
        if (!TextUtils.isEmpty(message) && new UriChecker(mCurrentUrl).hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain())) {
            calledJavascriptError = true;
            try {
                Logger.getInstance().report(false, "JavascriptError", 6, "JavascriptError : " + message, WebErrorReport.getDetailMsg(getApplicationContext(), ++CommApplication.sJavascriptErrorCount, message, mCurrentUrl), false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ((CommApplication.sJavascriptErrorCount) >= 3) {
                CommApplicationUtils.clearWebViewCache(getWebView());
                webviewLoadUrl(mCurrentUrl);
                CommApplication.sJavascriptErrorCount = 0;
            }
        }
    }

    /**
     * The wish app is preferred when both are installed. Either way the same AppTag value is saved
     * as the last login app.
     */
    @Override
    public void loginWithApp(String scheme) {
        boolean isInstallShopingApp = AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg");
        boolean isInstallWishPlusApp = AppUtils.isInstalledApplication(getApplicationContext(), "plus.wish.aos");

        if (isInstallWishPlusApp) {
            AppUtils.sendExecuteScheme(getApplicationContext(), "plus.wish.aos", scheme);
            PreferenceManager.getInstance(this).setLastLoginApp(SelectAppActivity.AppTag.Qoo10.toString());
        } else if (isInstallShopingApp) {
            AppUtils.sendExecuteScheme(getApplicationContext(), "net.sytador.shopping.sg", scheme);
            PreferenceManager.getInstance(this).setLastLoginApp(SelectAppActivity.AppTag.Qoo10.toString());
        }
    }

    /**
     * While false, back presses and the bottom back button are ignored entirely.
     */
    @Override
    public void setEnableBackButton(boolean afterFunction) {
        backStepEnable = afterFunction;
    }

    /**
     * Receives the page HTML that onConsoleMessage requests after repeated script errors. The HTML
     * is uploaded with the last error, then the cache is cleared, the page reloads and the counter
     * resets.
     */
    @Override
    public void getHtml(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                Logger.getInstance().reportFile(
                        6,
                        "JavascriptError",
                        WebErrorReport.getDetailMsg(getApplicationContext(), 0, uncaughtScriptError, mCurrentUrl),
                        data);
                CommApplicationUtils.clearWebViewCache(getWebView());
                webviewLoadUrl(mCurrentUrl);
                CommApplication.sScriptUncaughtErrorCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A logged-in user whose last login returned "M" or "F" keeps that gender. Everyone else has
     * the new value saved.
     */
    @Override
    public void changeGender(String changeInfo) {
        if (!TextUtils.isEmpty(changeInfo)) {
            PreferenceLoginManager preferenceLoginManager = PreferenceLoginManager.getInstance(getApplicationContext());
            String lastLoginGender = preferenceLoginManager.getLastLoginGenderValue();
            if (preferenceLoginManager.isLogin() && ("M".equalsIgnoreCase(lastLoginGender) || "F".equalsIgnoreCase(lastLoginGender))) {
                // 이미 로그인하고, 이전에 로그인시 성별정보를 가져온 회원이면 origin정보를 그대로 유지한다.
            } else {
                preferenceLoginManager.setGenderValue(changeInfo);
            }
        }
    }

    @Override
    public void openSellerShopPage(String url) {
        startWebActivity(url);
    }

    /**
     * request store review dialog
     */
    @Override
    public void requestStoreReview() {
        PackageInfo pInfo = null;
        boolean isReviewed = false;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;

        String reviewedVersion = DefaultDataManager.getInstance(getApplicationContext()).getReviewedVersion();
        if (reviewedVersion.equals(version)) {
            isReviewed = true;
        }

        if (!isReviewed) {
            AppUtils.showAlertReview(this, version);
        }
    }

    @Override
    public void changeMyLanguage(String language) {
        if (TextUtils.isEmpty(language)) return;


    }


    /**
     * "Y" in any case allows hide-on-scroll, and the margins are recalculated at once.
     */
    @Override
    public void setAppHeaderToolbarHidden(String show) {
        isHeaderHiddenEnable = "Y".equalsIgnoreCase(show);
        checkWebContentsHeight();
    }


    /**
     * Expects {"packageList":[...],"versionCodeList":[...]} or a schemeList instead of
     * packageList. Version codes are paired by index only when both lists have the same size. The
     * answer maps each name to "Y" or "N".
     */
    @Override
    public void checkInstalledApps(String schemeJson, String callback) {
        HashMap<String, ArrayList<String>> dataHash = new Gson().fromJson(schemeJson, new TypeToken<HashMap<String, ArrayList<String>>>() {
        }.getType());
        ArrayList<String> packageList = dataHash.get("packageList");
        ArrayList<String> versionCodeList = dataHash.get("versionCodeList");

        if (packageList != null) {
            JsonObject jsonObject = new JsonObject();
            int i = 0;
            for (String packageName : packageList) {
                // For example, with a minimum of "120", an installed version of 118 gives "N". An
                // empty minimum only requires the app to be installed.
                if (versionCodeList != null && packageList.size() == versionCodeList.size()) {
                    String versionCode = versionCodeList.get(i);
                    if (AppUtils.isInstalledApplication(getApplicationContext(), packageName)) {
                        if (checkInstalledAppVersionCode(packageName, versionCode)) {
                            jsonObject.addProperty(packageName, "Y");
                        } else {
                            jsonObject.addProperty(packageName, "N");
                        }
                    } else {
                        jsonObject.addProperty(packageName, "N");
                    }
                } else {
                    if (AppUtils.isInstalledApplication(getApplicationContext(), packageName)) {
                        jsonObject.addProperty(packageName, "Y");
                    } else {
                        jsonObject.addProperty(packageName, "N");
                    }
                }

                i++;
            }

            executeJsonStringCallback(new Gson().toJson(jsonObject), callback);
        } else {
            ArrayList<String> schemeList = dataHash.get("schemeList");
            JsonObject jsonObject = new JsonObject();

            if (schemeList != null) {
                int i = 0;
                for (String scheme : schemeList) {
                    if (versionCodeList != null && schemeList.size() == versionCodeList.size()) {
                        String versionCode = versionCodeList.get(i);
                        if (isInstalledApplication(scheme)) {
                            if (checkInstalledAppVersionCode(AppUtils.getPackageNameByAppScheme(scheme), versionCode)) {
                                jsonObject.addProperty(scheme, "Y");
                            } else {
                                jsonObject.addProperty(scheme, "N");
                            }
                        } else {
                            jsonObject.addProperty(scheme, "N");
                        }
                    } else {
                        if (isInstalledApplication(scheme)) {
                            jsonObject.addProperty(scheme, "Y");
                        } else {
                            jsonObject.addProperty(scheme, "N");
                        }
                    }

                    i++;
                }
            }
            executeJsonStringCallback(new Gson().toJson(jsonObject), callback);
        }
    }

    /**
     * An empty minimum version always passes. A non-numeric value or a lookup failure makes the
     * check fail.
     */
    private boolean checkInstalledAppVersionCode(String packageName, String versionCode) {
        if (!versionCode.isEmpty()) {
            try {
                long minVersionCode = Long.parseLong(versionCode);
                long currentVersionCode = AppUtils.getPackageVersionCode(packageName);

                return minVersionCode <= currentVersionCode;
            } catch (Exception e) {
            }
            return false;
        }

        return true;
    }

    /**
     * Maps known scheme names to packages, matched case-insensitively, except for "wishplus",
     * which only needs to appear in the scheme. Inside the wish package itself, the wish scheme
     * checks for the wish package. Unknown schemes count as not installed.
     */
    private boolean isInstalledApplication(String scheme) {
        if ("qoo10sg".equalsIgnoreCase(scheme) || scheme.contains("wishplus")) {
            if (getApplicationContext().getPackageName().equals("plus.wish.aos")) {
                return AppUtils.isInstalledApplication(getApplicationContext(), "plus.wish.aos");
            }
            return AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg");
        } else if ("m18".equalsIgnoreCase(scheme)) {
            return AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android");
        } else if ("qtalk".equalsIgnoreCase(scheme)) {
            return AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost");
        } else if ("qstlin".equalsIgnoreCase(scheme)) {
            return AppUtils.isInstalledApplication(getApplicationContext(), "mobile.qoo10.qstlin");
        } else if ("tmonLogin".equalsIgnoreCase(scheme)) {
            return AppUtils.isInstalledApplication(getApplicationContext(), "com.tmon");
        } else {
            return false;
        }
    }

    @Override
    public void vibrateDevice(int time) {
        VibratorManager vibratorManager = new VibratorManager(getApplicationContext());
        vibratorManager.vibrate(time);
    }

    /**
     * Built on a worker thread. The JSON sent to the page is also kept in mBiometricsConfigString
     * so that onResume can spot later changes.
     */
    @Override
    public void getBiometricTotalConfig(String callback) {
        new Thread(() -> {
            LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
            String custNo = loginInfoData != null ? loginInfoData.getCustNo() : "";

            BiometricTotalConfig config = BiometricDataManager.getInstance(getApplicationContext()).getBiometricTotalConfig(custNo);
            String jsonData = new Gson().toJson(config);

            executeJsonStringCallback(jsonData, callback);

            mBiometricsConfigString = jsonData;
        }).start();
    }

    @Override
    public void getTotalAuthConfig(String callback) {
        LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
        String custNo = loginInfoData != null ? loginInfoData.getCustNo() : "";

        AuthDataTotalConfig authDataTotalConfig = BiometricDataManager.getInstance(getApplicationContext()).getAuthDataTotalConfig(custNo);
        String jsonData = new Gson().toJson(authDataTotalConfig);

        executeJsonStringCallback(jsonData, callback);
    }

    /**
     * enabled requires SDK and hardware support, register also requires an available fingerprint,
     * and setting also requires data stored for this customer under the given key.
     */
    @Override
    public void getBiometricAuthConfig(String key, String callback) {
        if (!TextUtils.isEmpty(callback)) {
            BiometricAuthConfig config = new BiometricAuthConfig();
            if (!TextUtils.isEmpty(key)) {
                config.setKey(key);
            }

            if (BiometricUtils.isSdkVersionSupported() && BiometricUtils.isHardwareSupported(getApplicationContext())) {
                config.setEnabled(true);

                if (BiometricUtils.isFingerprintAvailable(getApplicationContext())) {
                    config.setRegister(true);

                    if (!TextUtils.isEmpty(key)) {
                        LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
                        String custNo = loginInfoData != null ? loginInfoData.getCustNo() : "";
                        boolean isExist = BiometricDataManager.getInstance(getApplicationContext()).contains(custNo, key);
                        if (isExist) {
                            config.setSetting(true);
                        }
                    }
                }
            }

            String jsonData = new Gson().toJson(config);
            runOnUiThread(() -> {
                String javaScript = String.format("javascript:if(window.%s)%s('%s');", callback, callback, jsonData);
                executeJavascriptFunction(javaScript);
            });
        }
    }

    /**
     * Only "Y" in any case saves, after a successful biometric prompt. A non-empty value is
     * stored, and the QCoin address key and QCOIN_FINDPW mirror each other. An empty value only
     * re-activates the existing entry.
     */
    @Override
    public void saveBiometricInfo(String isUsed, String key, String value, String callback) {
        if ("Y".equalsIgnoreCase(isUsed)) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(callback)) {
                mBiometricManager = new BiometricManager(this, getString(net.sytador.common.R.string.app_name));
                mBiometricManager.authenticate(new BiometricSimpleListener() {

                    @Override
                    public void onSucceeded() {
                        String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();
                        String qcoinAddress = PreferenceLoginManager.getInstance(getApplicationContext()).getQcoinWalletAddress();
                        BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());
                        if (!TextUtils.isEmpty(value)) {
                            biometricDataManager.saveBiometricsData(custNo, key, value);
                            if (key.equals(qcoinAddress)) {
                                biometricDataManager.saveBiometricsData(custNo, "QCOIN_FINDPW", value);
                            } else if (key.equals("QCOIN_FINDPW") && !TextUtils.isEmpty(qcoinAddress)) {
                                biometricDataManager.saveBiometricsData(custNo, qcoinAddress, value);
                            }
                        } else {
                            biometricDataManager.setBiometricDataActive(custNo, key, true);
                        }

                        BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_OK, "저장 완료", key);
                        String jsonData = new Gson().toJson(biometricsSaveResult);
                        executeJsonStringCallback(jsonData, callback);

                        biometricDataManager.updateOtherApp(custNo);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", key);
                        biometricsSaveResult.setErrorCode(errorCode);
                        String jsonData = new Gson().toJson(biometricsSaveResult);
                        executeJsonStringCallback(jsonData, callback);
                    }

                    @Override
                    public void onCancelled() {
                        BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_CANCEL_BIOMETRIC, "생체 인증 취소", key);
                        String jsonData = new Gson().toJson(biometricsSaveResult);
                        executeJsonStringCallback(jsonData, callback);
                    }

                    @Override
                    public void onBiometricChanged() {
                        BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", key);
                        biometricsSaveResult.setErrorCode(CustBiometricsLoadResult.ERROR_FAILED_DELETE_ENTRY);
                        String jsonData = new Gson().toJson(biometricsSaveResult);
                        executeJsonStringCallback(jsonData, callback);
                    }

                });

            } else {
                BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_NO_PASSWORD, "웹에서 전달 된 Param 값 없음", key);
                String jsonData = new Gson().toJson(biometricsSaveResult);
                executeJsonStringCallback(jsonData, callback);
            }
        }
    }

    /**
     * After a successful prompt, the data is read on a worker thread and returned to the page.
     * Failure, cancel and a change of enrolled biometrics each send their own result code.
     */
    @Override
    public void requestBiometricAuth(String key, String callback) {
        mBiometricManager = new BiometricManager(this, getString(net.sytador.common.R.string.app_name));
        mBiometricManager.authenticate(new BiometricSimpleListener() {

            @Override
            public void onSucceeded() {
                new Thread(() -> {
                    LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
                    String custNo = loginInfoData != null ? loginInfoData.getCustNo() : "";

                    CustBiometricsLoadResult result = BiometricDataManager.getInstance(getApplicationContext()).loadBiometricsData(custNo, key);
                    String jsonData = new Gson().toJson(result);
                    executeJsonStringCallback(jsonData, callback);
                }).start();
            }

            @Override
            public void onFailed(int errorCode) {
                CustBiometricsLoadResult result = new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_FAIL, "생체 인식 실패", key);
                result.setErrorCode(errorCode);
                String jsonData = new Gson().toJson(result);
                executeJsonStringCallback(jsonData, callback);
            }

            @Override
            public void onCancelled() {
                CustBiometricsLoadResult result = new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_CANCELED, "생체 인식 취소", key);
                String jsonData = new Gson().toJson(result);
                executeJsonStringCallback(jsonData, callback);
            }

            @Override
            public void onBiometricChanged() {
                CustBiometricsLoadResult result = new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_CHANGED, "생체 인식 정보 변경", key);
                String jsonData = new Gson().toJson(result);
                executeJsonStringCallback(jsonData, callback);
            }

        });
    }

    /**
     * The sign-in key goes to the login data deletion. Other keys are deleted together with their
     * QCoin mirror key, and the result is a failure when the key is empty or nobody is logged in.
     */
    @Override
    public void deleteBiometricConfig(String key, String callback) {
        if (BiometricDataManager.Constants.KEY_BIO_SIGN_IN.equalsIgnoreCase(key)) {
            LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
            String custNo = loginInfoData != null ? loginInfoData.getCustNo() : "";
            deleteBiometricsDataForLogin(callback, custNo);
        } else {
            BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());
            BiometricDeleteResult result = null;
            if (!TextUtils.isEmpty(key)) {
                String qcoinAddress = PreferenceLoginManager.getInstance(getApplicationContext()).getQcoinWalletAddress();
                LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
                if (loginInfoData != null) {
                    String custNo = loginInfoData.getCustNo();
                    biometricDataManager.deleteBiometricsData(custNo, key);
                    if (key.equals(qcoinAddress)) {
                        biometricDataManager.deleteBiometricsData(custNo, "QCOIN_FINDPW");
                    } else if (key.equals("QCOIN_FINDPW")) {
                        biometricDataManager.deleteBiometricsData(custNo, qcoinAddress);
                    }
                    result = new BiometricDeleteResult(0, "삭제 성공");
                } else {
                    result = new BiometricDeleteResult(-1, "삭제 실패");
                }
            } else {
                result = new BiometricDeleteResult(-1, "삭제 실패");
            }

            String jsonData = new Gson().toJson(result);
            executeJsonStringCallback(jsonData, callback);
        }
    }

    /**
     * Reads the non-biometric data for the logged-in customer on a worker thread. An empty
     * customer number is passed when logged out.
     */
    @Override
    public void getAuthInfoWithoutBiometric(String key, String callback) {
        new Thread(() -> {
            LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
            String custNo = loginInfoData != null ? loginInfoData.getCustNo() : "";

            CustNonBiometricsLoadResult result = BiometricDataManager.getInstance(getApplicationContext()).loadNonBiometricsData(custNo, key);
            String jsonData = new Gson().toJson(result);
            executeJsonStringCallback(jsonData, callback);
        }).start();
    }

    /**
     * Checks run in order: missing key, missing data, then login state. Only a logged-in user's
     * data is saved and synced to the other app.
     */
    @Override
    public void saveAuthInfoWithoutBiometric(final String key, final String data, final String jsCallBackMethod) {
        BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());

        CustNonBiometricsSaveResult result = null;
        if (TextUtils.isEmpty(key)) {
            result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NO_KEY);
        } else if (TextUtils.isEmpty(data)) {
            result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NO_DATA);
        } else {
            if (PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
                String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();

                biometricDataManager.saveNonBiometricsData(custNo, key, data);
                biometricDataManager.updateOtherApp(custNo);

                result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_SUCCESS);
            } else {
                result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_FAIL);
            }
        }

        executeJsonStringCallback(new Gson().toJson(result), jsCallBackMethod);
    }

    /**
     * An empty key returns the NO_KEY result without touching stored data.
     */
    @Override
    public void deleteAuthInfoWithoutBiometric(final String key, final String jsCallBackMethod) {
        CustNonBiometricsDeleteResult result = null;
        if (!TextUtils.isEmpty(key)) {
            LoginInfoData infoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
            String custNo = "";
            if (infoData != null) {
                custNo = infoData.getCustNo();
            }

            BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());
            result = biometricDataManager.deleteNonBiometricsData(custNo, key);
            biometricDataManager.deleteNonBiometricDataOtherApp(custNo, key);
        } else {
            result = new CustNonBiometricsDeleteResult(key, CustNonBiometricsDeleteResult.RETURN_CODE_NO_KEY);
        }
        executeJsonStringCallback(new Gson().toJson(result), jsCallBackMethod);
    }


    /**
     * Each button text may be "label|script". For example, "OK|goNext()" shows OK and runs
     * "javascript: goNext();". Without a right button, a plain OK closes the dialog, and the
     * dialog cannot be cancelled otherwise.
     */
    @Override
    public void showAppAlert(
            final String message,
            String leftBtnText,
            String rightBtnText) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setCancelable(false);

            if (!TextUtils.isEmpty(rightBtnText)) {
                String[] button = rightBtnText.split("\\|");
                builder.setPositiveButton(button[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button.length > 1 && !TextUtils.isEmpty(button[1])) {
                            evaluateJavascript("javascript: " + button[1] + ";");
                        }
                    }
                });
            } else {
                builder.setPositiveButton(android.R.string.ok, null);
            }

            if (!TextUtils.isEmpty(leftBtnText)) {
                String[] button = leftBtnText.split("\\|");  // "버튼 텍스트|js 함수" 형식
                builder.setNegativeButton(button[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (button.length > 1 && !TextUtils.isEmpty(button[1])) {
                            evaluateJavascript("javascript: " + button[1] + ";");
                        }
                    }
                });
            }

            builder.create();
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            try {
                Logger.getInstance().report(
                        false,
                        "WebErrorReporter",
                        6,
                        "WebErrorReporter : BadTokenException",
                        WebErrorReport.getDetailMsg(this,
                                0, "BadTokenException : message = " + message, mLoadUrl)
                                + "\n" + e.getLocalizedMessage(), false);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Sets a stored flag that tells other screens to sync followed tweets.
     */
    @Override
    public void syncFollowTweet() {
        PreferenceManager.getInstance(CommApplication.sAppContext).putBoolean("tweets_sync", true);
    }

    /**
     * The page checks that the function exists and returns its name or null. The answer arrives as
     * GO_BACK_FUNCTION, so the name takes effect only after that round trip.
     */
    @Override
    public void setWebHistoryBackFunction(String fun) {
        if (!TextUtils.isEmpty(fun)) {
            evaluateJavascriptForReturnValue(QooJsReturnBridge.GO_BACK_FUNCTION, "(window." + fun + ") ? \"" + fun + "\" : null");
        } else {
            mGoBackFunction = null;
        }
    }

    /**
     * Stores the page callback before starting, because the permission result path calls
     * speechToText() without arguments.
     */
    @Override
    public void speechToText(String jsFunction) {
        mSpeechToTextFunction = jsFunction;
        speechToText();
    }

    /**
     * Q Special 페이지의 상단 Title을 설정합니다.
     */
    @Override
    public void initQspecialTitle(String data) {
        if (!TextUtils.isEmpty(data)) {
            final QspecialTitleData qSpecial = new Gson().fromJson(data, QspecialTitleData.class);

            if(mTopView == null || qSpecial == null)
                return;

            isQspecialPage = true;

            mTopView.initQspecialTitle(qSpecial, view -> {
                final String method = qSpecial.isFavorite() ? "D" : "I";
                new WishSpecialApiUtils() {
                    @Override
                    protected void onAddWishItem() {
                        showSpecailFavoriteToast(method);
                    }

                    @Override
                    protected void onRemoveWishItem() {
                        showSpecailFavoriteToast(method);
                    }
                }.requestAddOrRemoveWishItem(ShoppingWebActivity.this, qSpecial.isFavorite(), qSpecial.getSid());
                qSpecial.setIsFavorite(!qSpecial.isFavorite());
            });

            // The alarm data kept here is what showSpecialMoreDialog later shows.
            mQSpecialData = new AlarmNotificationData();
            mQSpecialData.setId(qSpecial.getSid());
            mQSpecialData.setTitle(qSpecial.getTitle());
            mQSpecialData.setActionUrl(qSpecial.getLandingUrl());
            mQSpecialData.setImageUrl(qSpecial.getImageUrl());
            mQSpecialData.setEndDate(qSpecial.getQSpecialEndDate());

        } else {
            isQspecialPage = false;
        }
    }

    /**
     * 알림설정
     */
    public void setAlarm(QSpecialAlarmData data) {
        // Both QSpecial helpers do nothing while the more view is missing, and the dialog opens
        // only while the more view is showing.
        if (mQSpecialMoreView != null) {
            mQSpecialMoreView.setAlarm(data);
        }
    }

    /**
     * 알림설정 변경팝업 표시
     */
    public void showAlarmDialog() {
        if (mQSpecialMoreView != null && mQSpecialMoreView.isShowing()) {
            mQSpecialMoreView.showAlarmSettingDialog();
        }
    }

    /**
     * Checks run in order: missing parameters, not logged in, and a full store when this customer
     * has no saved entry. A successful prompt then saves the login data on a worker thread, shares
     * it with the resolver and syncs the other app.
     */
    @Override
    public void saveBiometricsDataForLogin(final String jsCallBackMethod, final String password, final String loginId) {
        final String biometricKey = BiometricDataManager.Constants.KEY_BIO_SIGN_IN;

        if (TextUtils.isEmpty(jsCallBackMethod) || TextUtils.isEmpty(password) || TextUtils.isEmpty(loginId)) {
            if (!TextUtils.isEmpty(jsCallBackMethod)) {
                BiometricsSaveResult result = new BiometricsSaveResult(BiometricsSaveResult.RESULT_NO_PASSWORD, "웹에서 전달 된 Param 값 없음", biometricKey);
                executeJsonStringCallback(result.getJsonString(), jsCallBackMethod);
            }
            return;
        }

        if (!PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
            BiometricsSaveResult result = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL, "로그인 되어 있지 않음", biometricKey);
            executeJsonStringCallback(result.getJsonString(), jsCallBackMethod);
            return;
        }

        final String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();
        final BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());
        final BiometricLoginDataManager loginDataManager = BiometricLoginDataManager.getInstance(getApplicationContext());

        if (!loginDataManager.containsKey(custNo) && loginDataManager.isLoginDataFull()) {
            BiometricsSaveResult result = new BiometricsSaveResult(BiometricsSaveResult.RESULT_SAVE_FULL, "저장 개수 초과(3개)", biometricKey);
            executeJsonStringCallback(result.getJsonString(), jsCallBackMethod);
            return;
        }

        mBiometricManager = new BiometricManager(ShoppingWebActivity.this, getString(net.sytador.common.R.string.app_name));
        mBiometricManager.authenticate(new BiometricSimpleListener() {
            @Override
            public void onSucceeded() {
                new Thread() {
                    @Override
                    public void run() {
                        BiometricLoginData loginData = new BiometricLoginData(custNo, loginId, biometricDataManager.getCurrentTimeMs());
                        loginDataManager.saveBiometricLoginData(loginData);
                        BiometricResolver.saveBiometricLoginData(getApplicationContext(), loginData.toJsonString());
                        biometricDataManager.saveBiometricsLoginData(custNo, password, biometricDataManager.getCurrentTimeMs());
                        BiometricsSaveResult result = new BiometricsSaveResult(BiometricsSaveResult.RESULT_OK, "저장 완료", biometricKey);
                        executeJsonStringCallback(result.getJsonString(), jsCallBackMethod);
                        biometricDataManager.updateOtherApp(custNo);
                    }
                }.start();
            }

            @Override
            public void onFailed(int errorCode) {
                BiometricsSaveResult result = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", biometricKey);
                result.setErrorCode(errorCode);
                executeJsonStringCallback(result.getJsonString(), jsCallBackMethod);
            }

            @Override
            public void onCancelled() {
                BiometricsSaveResult result = new BiometricsSaveResult(BiometricsSaveResult.RESULT_CANCEL_BIOMETRIC, "생체 인증 취소", biometricKey);
                executeJsonStringCallback(result.getJsonString(), jsCallBackMethod);
            }

            @Override
            public void onBiometricChanged() {
                BiometricsSaveResult result = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", biometricKey);
                result.setErrorCode(CustBiometricsLoadResult.ERROR_FAILED_DELETE_ENTRY);
                executeJsonStringCallback(result.getJsonString(), jsCallBackMethod);
            }
        });
    }

    /**
     * A given loginId is deleted directly. Without it, the logged-in customer's entry is deleted,
     * and the page gets 0 for success or -1 otherwise.
     */
    @Override
    public void deleteBiometricsDataForLogin(final String jsCallBackMethod, final String loginId) {
        if (TextUtils.isEmpty(jsCallBackMethod)) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                BiometricLoginDataManager loginDataManager = BiometricLoginDataManager.getInstance(getApplicationContext());
                BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());

                boolean isSuccess = false;
                if (!TextUtils.isEmpty(loginId)) {
                    isSuccess = loginDataManager.deleteLoginData(loginId);
                    biometricDataManager.deleteBiometricsData(loginId, BiometricDataManager.Constants.KEY_BIO_SIGN_IN);
                } else if (PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
                    final String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();
                    isSuccess = loginDataManager.deleteLoginData(custNo);
                    biometricDataManager.deleteBiometricsData(custNo, BiometricDataManager.Constants.KEY_BIO_SIGN_IN);
                }

                if (isSuccess) {
                    BiometricResolver.deleteBiometricLoginData(getApplicationContext(), loginId);
                }

                BiometricDeleteResult result = new BiometricDeleteResult(
                        isSuccess ? 0 : -1,
                        isSuccess ? "삭제 성공" : "삭제 실패");
                executeJsonStringCallback(result.toJsonString(), jsCallBackMethod);
            }
        }.start();
    }

    /**
     * Needs both a callback and a login id. Data is loaded on a worker thread only after a
     * successful prompt.
     */
    @Override
    public void requestBiometricsLogin(final String jsCallBackMethod, final String loginId) {
        if (TextUtils.isEmpty(jsCallBackMethod) || TextUtils.isEmpty(loginId)) {
            return;
        }

        mBiometricManager = new BiometricManager(ShoppingWebActivity.this, getString(net.sytador.common.R.string.app_name));
        mBiometricManager.authenticate(new BiometricSimpleListener() {
            @Override
            public void onSucceeded() {
                new Thread(() -> {
                    BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());
                    BiometricLoginResult result = biometricDataManager.loadBiometricsLoginData(loginId);
                    executeJsonStringCallback(result.toJsonString(), jsCallBackMethod);
                }).start();
            }

            @Override
            public void onFailed(int errorCode) {
                BiometricLoginResult result = new BiometricLoginResult(BiometricLoginResult.RESULT_BIOMETRIC_FAIL, "");
                executeJsonStringCallback(result.toJsonString(), jsCallBackMethod);
            }

            @Override
            public void onCancelled() {
                BiometricLoginResult result = new BiometricLoginResult(BiometricLoginResult.RESULT_BIOMETRIC_CANCELED, "");
                String resultString = new Gson().toJson(result);
                executeJsonStringCallback(resultString, jsCallBackMethod);
            }

            @Override
            public void onBiometricChanged() {
                BiometricLoginResult result = new BiometricLoginResult(BiometricLoginResult.RESULT_BIOMETRIC_FAIL, "");
                executeJsonStringCallback(result.toJsonString(), jsCallBackMethod);
            }
        });
    }

    /**
     * Opens a new instance on the brand club Tweet page for the brand number, passing the raw JSON
     * as "brand_club_info", which that instance's checkBrandClub reads.
     */
    @Override
    public void openBrandClub(String data) {
        BrandClubInfo clubInfo = new Gson().fromJson(data, BrandClubInfo.class);

        UriHelper uriHelper = new UriHelper(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx");
        uriHelper.addParameter("brand_no", clubInfo.getBrandNo(), true);

        Intent intent = new Intent(this, ShoppingWebActivity.class);
        intent.putExtra("url", uriHelper.getUri().toString());
        intent.putExtra("brand_club_info", data);
        startActivity(intent);
    }

    /**
     * Syncs shared login data before reading it, on a worker thread, and passes the stored string
     * to the callback as given.
     */
    @Override
    public void getBiometricsDataForLogin(final String jsCallBackMethod) {
        if (TextUtils.isEmpty(jsCallBackMethod)) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                BiometricLoginDataManager loginDataManager = BiometricLoginDataManager.getInstance(getApplicationContext());
                loginDataManager.syncShareData();

                String ret = loginDataManager.getBiometricLoginDataString();
                executeJsonStringCallback(ret, jsCallBackMethod);
            }
        }.start();
    }

    /**
     * Scrolls only when the start URL matches the given path pattern.
     */
    public void scrollToTop(String topPath) {
        ArrayList<String> topPathList = new ArrayList<>();
        topPathList.add(topPath);

        UriChecker uriChecker = new UriChecker(mLoadUrl);

        if (uriChecker.hasTargetPatternPath(topPathList)) {
            webviewMoveToScrollTop();
        }
    }

    public void scrollToTop() {
        webviewMoveToScrollTop();
    }

    /**
     * Return codes sent to the page: "0" with the recognized text, "-1" on any other result, and
     * "-2" when the permission is missing. The permission request is made at the same time as the
     * "-2" answer.
     */
    private void speechToText() {
        if (!TextUtils.isEmpty(mSpeechToTextFunction)) {
            if (PermissionUtils.permissionCheck(this, "android.permission.RECORD_AUDIO")) {
                SpeechToTextDialog mSpeechToTextDialog = new SpeechToTextDialog(this, DefaultDataManager.getInstance(getApplicationContext()).getLanguageType());
                mSpeechToTextDialog.setSpeechEventListener(new SpeechEventListener() {
                    @Override
                    public void onResult(SpeechConstant.STATE state, String value) {
                        if (state != null && state == SpeechConstant.STATE.SUCCESS) {
                            loadJavascriptFunction("window." + mSpeechToTextFunction,
                                    getParameters(value, "0"), mWebView.getUrl(), () -> evaluateJavascript("javascript: " + mSpeechToTextFunction + "({\"return_value\":" + new Gson().toJson(value) + ", \"return_code\":\"0\"});"));
                        } else {
                            loadJavascriptFunction("window." + mSpeechToTextFunction,
                                    getParameters("", "-1"), mWebView.getUrl(), () -> evaluateJavascript("javascript: " + mSpeechToTextFunction + "({\"return_value\":\"\", \"return_code\":\"-1\"});"));
                        }
                    }
                });

                mSpeechToTextDialog.show();
            } else {
                PermissionUtils.requestPermission(this, PermissionConstants.REQUEST_AUDIO_CODE, "android.permission.RECORD_AUDIO", null);

                loadJavascriptFunction("window." + mSpeechToTextFunction,
                        getParameters("", "-2"), mWebView.getUrl(), () -> evaluateJavascript("javascript: " + mSpeechToTextFunction + "({\"return_value\":\"\", \"return_code\":\"-2\"});"));
            }
        }
    }

    /**
     * jsonString을 인자로 js callback function을 호출합니다.<br/>
     * 호출 function exist check 를 위해 if(window.%s)문을 같이 호출하도록 함<br/>
     *
     * @param jsonString 결과 json 문자열
     * @param jsCallBackMethod 호출할 js function 이름
     */
    private void executeJsonStringCallback(final String jsonString, final String jsCallBackMethod) {
        // 작은따옴표 js 문자열 안에 들어가므로 역슬래시와 작은따옴표를 escape
        final String escaped = jsonString == null ? null : jsonString.replace("\\", "\\\\").replace("'", "\\'");
        // Escaping happens on the calling thread and only the script runs on the UI thread, so the
        // biometric worker threads can call this directly.
        runOnUiThread(() -> {
            evaluateJavascript(String.format("javascript:if(window.%s)%s('%s');", jsCallBackMethod, jsCallBackMethod, escaped));
        });
    }

    /**
     * 배송지 정보 요청
     */
    private void executeGetShipToInfo() {
        runOnUiThread(() -> {
            evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_PAGE_SHIPTO_INFO, "(window.MobileAppCall && MobileAppCall.GetShipToInfo) ? window.MobileAppCall.GetShipToInfo() : null");
        });
    }

    /**
     * 설치된 앱에 따라 앱 로그인 가능 여부 파라미터를 추가합니다.
     */
    private String addEnableAppLoginParameter(UriHelper uriHelper) {
        if (!AppUtils.isInstalledApplication(getApplicationContext(), "plus.wish.aos")
                && !AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android")) {
            uriHelper.addParameter("enableQoo10AppLogin", "N", true);
        } else {
            uriHelper.addParameter("enableQoo10AppLogin", "Y", true);
        }

        if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost")) {
            uriHelper.addParameter("enableQtalkLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableQtalkLogin", "N", true);
        }

        if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg")) {
            uriHelper.addParameter("enableShoppingAppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableShoppingAppLogin", "N", true);
        }

        if (AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android")) {
            uriHelper.addParameter("enableM18AppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableM18AppLogin", "N", true);
        }

        if (AppUtils.isInstalledApplication(getApplicationContext(), "mobile.qoo10.qstlin")) {
            uriHelper.addParameter("enableShopcluesAppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableShopcluesAppLogin", "N", true);
        }

        return uriHelper.getUri().toString();
    }

    @Override
    public void startPDFFileViewer(String fileUrl) {
        AppUtils.startPDFFileViewer(this, fileUrl);
    }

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

    /**
     * Rebuilds the screen under the new currency with its original intent and no animation, the
     * same way as the language change.
     */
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

    /**
     * Restarts with the original intent, so the start URL is loaded again in the logged-out state.
     */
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

    /**
     * Binds the brand info and shows the brand club layout. The logo opens the brand URL, and the
     * floating button, shown only to owners, opens the action that fits the current tab.
     */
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


        // Pull-to-refresh reloads the page and, after the same 500 ms, resets the collapsed header
        // as well.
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

    /**
     * Expands the app bar without animation and returns the scroll view, the logo and the bottom
     * bar to their resting position.
     */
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

    /**
     * Switches between the brand club root and the normal refresh layout and header.
     */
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

    /**
     * Shows or hides the live cast floating view.
     */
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

    /**
     * Handles four event bus events: speech off, Qlounge refresh, cart badge change and login
     * refresh. Other event names are ignored.
     */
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
            // The goods header observes this count, so updating it redraws the cart badge.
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
        // 150 and a bottom bar of 150 give 1300.
        changeWebViewContentsHeight(mWebHeight - (mHeaderHeight + mBottomView.getHeight()));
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

    /**
     * Restores the 50 dp bar that hideBottomNavigation collapsed and clears the hidden flag.
     */
    public void showBottomNavigation() {
        hideBottomToolbar = false;

        ViewGroup.LayoutParams layoutParams = mBottomView.getLayoutParams();
        layoutParams.height = DisplayUtils.INSTANCE.dpToPixel(50);
        mBottomView.setLayoutParams(layoutParams);
    }

    /**
     * Returns the standalone header_progress bar from initWidgets, which onCreate shows when the
     * header is hidden.
     */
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

    /**
     * Always returns null.
     */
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
