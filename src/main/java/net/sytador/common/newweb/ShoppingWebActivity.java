package net.sytador.common.newweb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import java.util.HashMap;
import net.sytador.common.facebook.FacebookLogin;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.jsonentity.AlarmNotificationData;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.jsonentity.ProductCategoryInfo;
import net.sytador.common.shopping.main.BrandClubTabListener;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.utils.AppLocationManager;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.SamsungPayManager;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.BrandClubInfoView;
import net.sytador.common.views.CommLoadingDialog;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.WebGoodsPageHeaderVM;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.qlibrary.biometric.BiometricManager;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.web.QooWebChromeClient;

/**
 * 쇼핑 웹페이지 관련 액티비티
 */
public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {

    static public final String KEEP_SITE = "keepsite";
    static public final String SCRIPT_KEY = "script";
    static public final String SHOP_TYPE = "shop_type";
    static public final String URL_KEY = "url";

    private ProductCategoryInfo categoryInfo;
    private QooWebChromeClient chromeClient;
    private FacebookLogin fbLogin;
    private WebGoodsPageHeaderVM goodsPageHeaderVM;
    private GoogleLogin googleLogin;
    private String locationCallbackFunc;
    private AppLocationManager mAppLocationManager;
    private BiometricManager mBiometricManager;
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
    private String mGoBackFunction;
    private int mHeaderHeight;
    private HomeSideMenuView mLeftSideMenuView;
    private LiveCastFloatingView mLiveCastView;
    private CommLoadingDialog mLoadingDialog;
    private MiniOptionControlButton mMiniOptionBtn;
    private String mNextPageUrl;
    private OptionDrawer mOptionDrawerView;
    private OssMallData mOssMallInfo;
    private String mPageImgUrl;
    private String mPageTitle;
    private String mPageUri;
    private QSpecialMoreView mQSpecialMoreView;
    private CoordinatorLayout mQstyleBrandClubRootLayout;
    private SwipeLayoutView mRefreshLayout;
    private HashMap<String, Integer> mRightListTypeButtonIconMap;
    private HashMap<String, String> mRightListTypeMap;
    private TodayListView mRightSideMenu;
    private SamsungPayManager mSamsungPayManager;
    private ImageButton mScrollTopBtn;
    private String mSpeechToTextFunction;
    private String mTargetUrlForLogin;
    private TodayDrawerLayout mTodayDrawerLayout;
    protected CommWebHeaderView mTopView;
    private HideShowScrollController mViewController;
    private NestedScrollWebView mWebView;
    private String mWeixinCallback;
    private String mWxPayCallback;
    private ProgressBar progressBar;
    private long resetLoginClock;
    private View.OnClickListener sideMenuClickListener;
    private SpeechPopup speechPopup;
    private SupportLive10InstallDialog supportLive10InstallDialog;
    private String uncaughtScriptError;

    private final String TAG = "ShoppingWebActivity";

    private boolean loginFromScheme = false;
    private boolean appPayFromScheme = false;
    private boolean isPageLoadFinished = false;
    private boolean isHeaderHiddenEnable = false;
    private boolean hideBottomToolbar = false;
    private boolean isUserLogin = false;
    private boolean isGoodsPage = false;
    private String brandClubInfoJson = "";
    private boolean isQStyleBrandClub = false;
    private boolean isNavigationPayType = false;
    private boolean isDrawerOpen = false;
    private boolean isLoginPage = false;
    private boolean isQspecialPage = false;
    private boolean needToShowAlarmDialog = false;
    private AlarmNotificationData mQSpecialData = null;
    private boolean mOptionDrawerVisible = false;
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
            loadJavascriptFunction("window.Common.Inventory.GetInventoryData", getParameters(callbackFunc, arg1, arg2, arg3, arg4), mWebView.getUrl(), () -> {
                String script = String.format("javascript: Common.Inventory.GetInventoryData(%s, %s, %s, %s, %s);",
                        callbackFunc, arg1, arg2, arg3, arg4);
                evaluateJavascript(script);
            });
        }

        @Override
        public void checkSelectedQty(String arg1, int arg2) {
            loadJavascriptFunction("window.checkSelectedQty", getParameters(arg1, Integer.toString(arg2)), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnValue(96,
                            String.format("checkSelectedQty(%s, %s)", arg1, Integer.toString(arg2))));
        }

        @Override
        public void checkOption(String htmlContainerId) {
            loadJavascriptFunction("Common.Option.CheckOption", getParameters(htmlContainerId), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnBool(92,
                            String.format("Common.Option.CheckOption(%s)", htmlContainerId)));
        }

        @Override
        public void checkInventory(String thirtyMinsLimitHours) {
            loadJavascriptFunction("Common.Inventory.CheckInventory", getParameters(thirtyMinsLimitHours), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnBool(93,
                            String.format("Common.Inventory.CheckInventory(%s)", thirtyMinsLimitHours)));
        }

        @Override
        public void addMultiOption(String displayLegacyOption, String displayOptionName, String displayOptionValue1,
                                   String displayOptionValue2, String displayOptionValue3, String optionImagePath, String itemPrice,
                                   String qPointoption, String strOptionID, String disableOptionID, String disableOptionName, String qty
                , String additionalInfo
                , String optionInfos) {
            loadJavascriptFunction("window.AddMultiOptionFromApp", getParameters(displayLegacyOption, displayOptionName, displayOptionValue1, displayOptionValue2,
                    displayOptionValue3, optionImagePath, itemPrice, qPointoption, strOptionID, disableOptionID, disableOptionName, qty, additionalInfo, optionInfos), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnBool(94,
                            String.format("AddMultiOptionFromApp(%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s)",
                                    displayLegacyOption, displayOptionName, displayOptionValue1, displayOptionValue2,
                                    displayOptionValue3, optionImagePath, itemPrice, qPointoption, strOptionID,
                                    disableOptionID, disableOptionName, qty, additionalInfo, optionInfos)));
        }

        @Override
        public void appMoveCart() {
            loadJavascriptFunction("fnAppMoveCart", getParameters(), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnBool(89,
                            "fnAppMoveCart()"));
        }

        @Override
        public void removeMultiOption(String arg1) {
            loadJavascriptFunction("window.removeMultiOption", getParameters(arg1), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnBool(90,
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
            loadJavascriptFunction("QprimeDevlieryCheck.LayerCartCheck", getParameters("quotation"), mWebView.getUrl(), () ->
                evaluateJavascript("QprimeDevlieryCheck.LayerCartCheck('quotation')"));
        }
    };

    private String mNetsPayCallback = "";

    /**
     * Receives payment and login results broadcast back to the page
     */
    private BroadcastReceiver mCallBackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (intent.getAction().equals("PAY_LAH_CALL_BACK")) {
                String payResult = intent.getStringExtra("payResult");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadJavascriptFunction("window.appPaymentCallback", getParameters(payResult), mWebView.getUrl(), () ->
                                evaluateJavascript("javascript: window.sytador.appPaymentCallback('" + payResult + "');"));
                    }
                }, 1000L);
            } else if (intent.getAction().equals("wx_login_call_back")) {
                if (!TextUtils.isEmpty(mWeixinCallback)) {
                    int result = intent.getIntExtra("result", -6);
                    String data = intent.getStringExtra("data");
                    String script = String.format("javascript:if(window.%s) window.%s(%d,'%s');",
                            mWeixinCallback, mWeixinCallback, result, data);
                    evaluateJavascript(script);
                }
            } else if (intent.getAction().equals("wx_pay_call_back")) {
                if (mWxPayCallback != null) {
                    int result = intent.getIntExtra("result", -1);
                    String script = String.format("javascript:if(window.sytador.%s) window.sytador.%s('%s');",
                            mWxPayCallback, mWxPayCallback, result);
                    evaluateJavascript(script);
                }
            } else if (intent.getAction().equals("Login_with_App")) {
                CommWebViewHolder.reloadWebView();
                String key = intent.getStringExtra("key");
                String nextUrl = intent.getStringExtra("nextUrl");
                String nationCode = intent.getStringExtra("nationCode");
                loadMobilePass(key, nextUrl, nationCode);
            }
        }
    };

    private boolean calledJavascriptError = false;
    private boolean backStepEnable = true;
    private boolean isClearHistory = false;

    protected void reLoadRootUrl() {
        webviewLoadUrl(mLoadUrl);
    }
}
