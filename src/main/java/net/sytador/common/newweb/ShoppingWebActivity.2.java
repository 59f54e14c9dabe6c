package net.sytador.common.newweb;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.widget.ImageButton;
import androidx.lifecycle.ViewModelProvider;
import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.SdkLoginAgreeActivity;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.facebook.LoginCompleteListener;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppLocationManager;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.PageUri;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.WebGoodsPageHeaderVM;
import net.sytador.qlibrary.eventbus.EventBus;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;
import net.sytador.qlibrary.web.QooWebChromeClient;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {
    protected CommWebHeaderView mTopView;
    protected BottomNavigationView mBottomView;

    private GoogleLogin googleLogin;
    private HideShowScrollController mViewController;
    private NestedScrollWebView mWebView;
    private QooWebChromeClient chromeClient;
    private AppLocationManager mAppLocationManager;

    private String mPageUri;
    private String mExecuteScript;
    private String mNextPageUrl;

    private HashMap<String, Integer> mRightListTypeButtonIconMap;
    private boolean loginFromScheme;
    private boolean appPayFromScheme;

    private boolean isHeaderHiddenEnable;
    private boolean hideBottomToolbar;
    private OssMallData mOssMallInfo;
    private boolean isGoodsPage;

    private ImageButton mScrollTopBtn;

    private WebGoodsPageHeaderVM goodsPageHeaderVM;

    private TodayDrawerLayout mTodayDrawerLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_activity_webactivity);

        changeStatusBarColor();

        if (mLoadUrl == null) {
            mLoadUrl = getIntent().getStringExtra("url");
            mExecuteScript = getIntent().getStringExtra("script");
        }

        mOssMallInfo = getIntent().getParcelableExtra("ossMallInfo");

        goodsPageHeaderVM = new ViewModelProvider(this, new WebGoodsPageHeaderVM.Factory(getApplication())).get(WebGoodsPageHeaderVM.class);

        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("qoo10://")) {
            PageUri tmpPageUri = new PageUri(mLoadUrl);
            Intent changePageIntent = tmpPageUri.getTargetIntent(ShoppingWebActivity.this);
            if(changePageIntent != null) {
                startActivity(changePageIntent);
            }
            finish();
        }

        if (!TextUtils.isEmpty(mLoadUrl) && !mLoadUrl.contains("file:///android_asset/")) {
            mLoadUrl = getAvailableUrl(mLoadUrl);
        }

        if (getIntent().hasExtra("keepsite")) {
            keepSite(getIntent().getBooleanExtra("keepsite", false));
        }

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

        mPageUri = mLoadUrl;

        loginFromScheme = getIntent().getBooleanExtra("loginFromScheme", false);
        appPayFromScheme = getIntent().getBooleanExtra("appPayFromScheme", false);
        String tmpGoMobileWebBrowserIntentUri = getIntent().getStringExtra("goMobileWebBrowser");
        mNextPageUrl = getIntent().getStringExtra("nextPageUrl");

        if (!TextUtils.isEmpty(tmpGoMobileWebBrowserIntentUri)) {
            startWebBrowserWithLogin(tmpGoMobileWebBrowserIntentUri);
        }

        if (TextUtils.isEmpty(mLoadUrl)) {
            finish();
            return;
        }

        CookieSyncManager.createInstance(this.getApplicationContext());

        initIcons();
        initWidgets();
        initLocation();

        if (AppUtils.isQStylePackageAndIN(getApplicationContext()) || AppUtils.isAppPackage(CommApplication.sAppContext, "plus.wish.aos")) {
            checkBrandClub();
        } else {
            initWebSettings();
            initViewController();
        }

        UriHelper tmpUriHelper = new UriHelper(mLoadUrl);
        final UriChecker tmpUriChecker = new UriChecker(mLoadUrl);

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

        if (tmpUriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
            mTopView.initPopupHeader(getResources().getString(R.string.qoo10));
            isHeaderHiddenEnable = false;
            hideBottomToolbar = true;
            ViewGroup.LayoutParams params = mBottomView.getLayoutParams();
            params.height = 0;
            mBottomView.setLayoutParams(params);
        }

        if ("N".equalsIgnoreCase((String) tmpUriHelper.getParametersMap().get("__app_header_toolbar_hidden"))) {
            isHeaderHiddenEnable = false;
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
        }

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

        mLoadUrl = addTrackingParamsUrl(tmpUriHelper);

        initLoadUrl();

        if ("P".equalsIgnoreCase((String) tmpUriChecker.getUriHelper().getParametersMap().get("__app_navigation_type"))) {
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
        if (!TextUtils.isEmpty(externalTitle)) {
            mTopView.setTitleText(externalTitle);
        }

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

         if(mTopView != null && getProgressView() != null && (mTopView.getVisibility() == View.GONE || isHeaderHiddenEnable)){
             getProgressView().setVisibility(View.VISIBLE);
             chromeClient.setProgressBar(getProgressView());
         }

    }

    private boolean isOtherAppInstalled() {
        boolean isQoo10SGInstall = false;
        if (AppUtils.isInstalledApplication(ShoppingWebActivity.this, AppUtils.getQoo10PkgByCode(DefaultDataManager.getInstance(ShoppingWebActivity.this).getServiceNationType(ShoppingWebActivity.this).toString()))) {
            isQoo10SGInstall = true;
        }
        return isQoo10SGInstall;
    }


    private void changeStatusBarColor(){
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar, null));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void initLocation(){
        mAppLocationManager = new AppLocationManager(this);
        mAppLocationManager.init();
    }

    private String addTrackingParamsUrl(UriHelper uriHelper) {
        String referRawData = PreferenceManager.getInstance(CommApplication.sAppContext).getTrackingData();
        String[] splitRefer = referRawData.split(",");
        PreferenceManager.getInstance(CommApplication.sAppContext).setTrackingData("", "");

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

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        mLoadUrl = newIntent.getStringExtra("url");
        mLoadUrl = getAvailableUrl(mLoadUrl);

        loginFromScheme = newIntent.getBooleanExtra("loginFromScheme", false);
        appPayFromScheme = getIntent().getBooleanExtra("appPayFromScheme", false);

        if(newIntent.getStringExtra("payResult") != null) { // 결제 처리
            // escape the value so it stays inside the quoted script argument
            evaluateJavascript("javascript: if(window.sytador && window.sytador.appPaymentCallback) window.sytador.appPaymentCallback('" + newIntent.getStringExtra("payResult").replace("\\", "\\\\").replace("'", "\\'") + "');");
        } else if(newIntent.getStringExtra("tmonLoginData") != null ||
                newIntent.getStringExtra("appLoginData") != null) {
            String jsonStr = newIntent.getStringExtra("tmonLoginData") != null ?
                    newIntent.getStringExtra("tmonLoginData") :
                    newIntent.getStringExtra("appLoginData");
            String paramsStr = getJsonParamFromScheme(jsonStr);
            if(!TextUtils.isEmpty(paramsStr)) {
                jsonStr = paramsStr;
                String script = String.format("javascript:if(window.callbackAppLoginResult) window.callbackAppLoginResult('%s');", jsonStr);
                evaluateJavascript(script);
            }
        } else if(newIntent.getStringExtra("singpassauth") != null) {
            String jsonStr = newIntent.getStringExtra("singpassauth");
            String paramsStr = getJsonParamFromScheme(jsonStr);
            if(!TextUtils.isEmpty(paramsStr)) {
                loadJavascriptFunction("singpassAuthResult", getParameters(), mWebView.getUrl(), () -> {
                    String script = String.format("singpassAuthResult(%s);", paramsStr);
                    Log.d("mklxsa", "evaluateJavascript : singpassAuthResult");
                    evaluateJavascript(script);
                });
            }
        } else {

            CookieSyncManager.createInstance(this.getApplicationContext());

            initIcons();
            initWidgets();
            initWebSettings();

            if (AppUtils.isQStylePackageAndIN(getApplicationContext())
                    || AppUtils.isAppPackage(CommApplication.sAppContext, "net.sytador.shopping.sg")
                    || AppUtils.isAppPackage(CommApplication.sAppContext, "plus.wish.aos")) {
                checkBrandClub();
            }

            initViewController();

            if (!TextUtils.isEmpty(mLoadUrl)) {
                initLoadUrl();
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

    private void initIcons() {
        mRightListTypeButtonIconMap = new HashMap<>();
        mRightListTypeButtonIconMap.put("list", R.drawable.viewtype_list);
        mRightListTypeButtonIconMap.put("gallery", R.drawable.viewtype_thum);
        mRightListTypeButtonIconMap.put("qplay", R.drawable.viewtype_big);
    }

}
