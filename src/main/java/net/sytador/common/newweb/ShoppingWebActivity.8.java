package net.sytador.common.newweb;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.net.URLDecoder;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.jsonentity.GoodsPageInfo;
import net.sytador.common.jsonentity.LocationCallbackData;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.jsonentity.QCoinPwdLoadResult;
import net.sytador.common.jsonentity.QCoinPwdSaveResult;
import net.sytador.common.jsonentity.WishGoodsData;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.utils.AppLocationManager;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.QCoinPasswordManager;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.WishDataHelper;
import net.sytador.common.utils.WishSpecialDataHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.ImageSearchLogManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.ScreenShotManager;
import net.sytador.common.utils.managers.WeixinUtil;
import net.sytador.common.utils.network.AppInformationManager;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.MoveNationDialog;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.zxing.CaptureActivity;
import net.sytador.qlibrary.biometric.BiometricDataManager;
import net.sytador.qlibrary.biometric.BiometricManager;
import net.sytador.qlibrary.biometric.BiometricTotalConfig;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriChecker;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {


    private BiometricManager mBiometricManager;

    protected CommWebHeaderView mTopView;

    private String mPageTitle;

    private TodayDrawerLayout mTodayDrawerLayout;

    private MiniOptionControlButton mMiniOptionBtn;

    private RoundImageView mBrandClubFloatingView;
    private SpeechPopup speechPopup;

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
                            ShoppingWebActivity.this.finish();
                        }

                        @Override
                        public void onMove() {
                            Intent intent = new Intent(ShoppingWebActivity.this, IntroBannerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("isAppFinish", true);
                            intent.putExtra("appIntentUrl", intentUrl);
                            ShoppingWebActivity.this.startActivity(intent);
                            ShoppingWebActivity.this.finish();
                        }

                        @Override
                        public void requestRelateLogin(String url) {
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

    @Override
    protected void refreshRootUrl() {
        webviewClearHistory();
        initJsExecuteFunctions();
        webviewLoadUrl(mLoadUrl);
    }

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

    @Override
    public void hideOptionView() {
        mOptionDrawerVisible = false;
        setQsquareSideMenuLock();
    }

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

    private boolean isDrawerOpen;

    private boolean needToShowAlarmDialog;
    private boolean isQStyleBrandClub;

    private boolean mOptionDrawerVisible;

    private BroadcastReceiver mCallBackReceiver;
    private String mPageUri;

    @Override
    public void onResume() {
        super.onResume();
        if (mBottomView != null) {
            mBottomView.refreshTodayView();
        }

        UriChecker uriChecker = new UriChecker(mCurrentUrl);
        if (uriChecker.isHistoryPage()) {
            webviewLoadUrl(mCurrentUrl);
        }

        if (!TextUtils.isEmpty(mBiometricsConfigString)) {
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


        if (isUserLogin && !PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
            onLogout();
        }

        if (needToShowAlarmDialog) {
            showAlarmDialog();
            needToShowAlarmDialog = false;
        }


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

    @Override
    public void showShareDialog(String url, String title, String img) {
        JsonObject jObject = new JsonObject();
        jObject.addProperty("url", url);
        jObject.addProperty("title", title);
        jObject.addProperty("image", img);

        String data = jObject.toString();
        showShareDialog(data);
    }

    @Override
    public void executeScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivity(intent);
    }

    @Override
    public void loginWithQoo10App() {
        AppUtils.executeQoo10Login(getApplicationContext());
    }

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
                evaluateJavascriptForReturnValue(88, "getPageShareInfo('" + openAffiliateCode + "', '" + requestType + "')"));
    }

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

    private void registerCallbackReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_login_call_back");
        filter.addAction("wx_pay_call_back");
        filter.addAction("PAY_LAH_CALL_BACK");
        filter.addAction("Login_with_App");

        registerReceiver(mCallBackReceiver, filter);
    }

    private void unRegisterCallbackReceiver() {
        try {
            unregisterReceiver(mCallBackReceiver);
        } catch (IllegalArgumentException e) {
            // do nothing.
        }
    }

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

        if (getIntent().getBooleanExtra("startFromPush", false)) {
            ContentsManager.getInstance().setEnableServerVersionRequest(true);
            AppInformationManager.getInstance(this).setNeedToRequest(true);
        }

        if (isPageLoadFinished) {
            ScreenShotManager.getInstance(getApplicationContext()).saveScreenWithUrlCheck(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    public String getPageTitle() {
        if (!TextUtils.isEmpty(mPageTitle)) return mPageTitle;

        String title = mTopView.getTitleString();
        if (TextUtils.isEmpty(title)) title = mLoadUrl;
        return title;
    }

    public void getPageInfo() {
        String requestFunc = "window.getPageInfo";

        evaluateJavascriptForReturnValue(86, requestFunc + " ? getPageInfo() : null");
    }

    private void getGoodsInfo() {
        String requestFunc = "javascript:if(window.getGoodsInfo) { getGoodsInfo('goodsInfoResult'); } else { goodsInfoResult('') }";
        evaluateJavascript(requestFunc);
    }

    public void getCategoryInfo() {
        String requestFunc = "window.MobileAppCall.GetCategoryInfo";

        loadJavascriptFunction(requestFunc, getParameters(), mCurrentUrl, () ->
                evaluateJavascriptForReturnValue(105, "(window.MobileAppCall && window.MobileAppCall.GetCategoryInfo) ? MobileAppCall.GetCategoryInfo() : null"));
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


    private NestedScrollWebView mWebView;
    private SideDrawerLayout mDrawerLayout;
    private String mBiometricsConfigString;

    protected BottomNavigationView mBottomView;
    private String uncaughtScriptError;
    private boolean isPageLoadFinished;
    private boolean calledJavascriptError;
    private boolean isUserLogin;
    private TodayListView mRightSideMenu;

    //location
    private AppLocationManager mAppLocationManager;
    private String locationCallbackFunc;
}
