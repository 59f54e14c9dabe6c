package net.sytador.common.newweb;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import com.google.gson.Gson;
import com.nineoldandroids.view.ViewHelper;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import net.sytador.common.R;
import net.sytador.common.camera.activity.CameraActivity;
import net.sytador.common.jsonentity.LocationCallbackData;
import net.sytador.common.jsonentity.SPAYInAppPayInfo;
import net.sytador.common.jsonentity.SPAYPayResultInfo;
import net.sytador.common.jsonentity.WxPayData;
import net.sytador.common.newweb.kcp.KcpConstants;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppLocationManager;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CurrencyDataHelper;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.PriceUtils;
import net.sytador.common.utils.QCoinPasswordManager;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.SamsungPayManager;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.RefererDataManager;
import net.sytador.common.utils.managers.WeixinUtil;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommLoadingDialog;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.DeveloperUrlCopyDialog;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.qlibrary.location.QLocationManager;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager
        .OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {

    private String locationCallbackFunc;

    private AppLocationManager mAppLocationManager;

    protected CommWebHeaderView mTopView;
    protected BottomNavigationView mBottomView;

    private SamsungPayManager mSamsungPayManager;
    private TodayDrawerLayout mTodayDrawerLayout;
    private CommLoadingDialog mLoadingDialog;
    private SwipeLayoutView mRefreshLayout;
    private NestedScrollWebView mWebView;

    private HideShowScrollController mViewController;

    private String mTargetUrlForLogin;

    private String mWeixinCallback;
    private String mWxPayCallback;

    private int mHeaderHeight;
    private int mWebHeight;

    private boolean isNavigationPayType;
    private boolean isQStyleBrandClub;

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

    public void executeImageUploadCallback(final String imageUploadCallback, final String result) {
        if (!TextUtils.isEmpty(imageUploadCallback) && !TextUtils.isEmpty(result)) {
            String jsFunction = String.format("javascript:if(window.%s)%s('%s');", imageUploadCallback, imageUploadCallback, result);
            evaluateJavascript(jsFunction);
        }
    }

    @Override
    public void getLocation() {
        if (PermissionUtils.permissionCheck(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation();
        } else {
            PermissionUtils.requestPermission(this, 101, Manifest.permission
                    .ACCESS_FINE_LOCATION, null);
        }
    }

    @Override
    public void getLocationWithCallback(String callBackFun) {
        if (!TextUtils.isEmpty(callBackFun)) {
            if (PermissionUtils.permissionCheck(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocation(callBackFun);
            } else {
                locationCallbackFunc = callBackFun;
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showRationalDialog(this, PermissionUtils.getRationalMessage(this, 101));
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            101);
                }
            }
        }
    }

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
                            ((Activity) context).startActivityForResult(intent, 0x87);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            ((Activity) context).startActivityForResult(intent, 0x87);
                        }
                    }
                });

        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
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
            case 105:
                if (PermissionUtils.verifyPermssions(grantResults)) {
                    speechToText();
                }
                break;
        }
    }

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

    @Override
    public void recodeReferer(boolean boolRedirect) {
        RefererDataManager.getInstance(getApplicationContext()).recode(RefererRecordable.RefererType.WEB, getPageUri());
    }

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

    private void startCameraModuleActivity(String jsonData, boolean isSingle) {
        Intent cameraModuleCallerIntent = new Intent(getApplicationContext(), CameraActivity.class);
        cameraModuleCallerIntent.putExtra("jsonData", jsonData);
        cameraModuleCallerIntent.putExtra("function", isSingle);
        startActivityForResult(cameraModuleCallerIntent, 49);
    }

    @Override
    public void changeCurrency(String currencyCode) {
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            PriceUtils.changeCurrencyInfo(getApplicationContext(), CurrencyDataHelper.getInstance(), currencyCode, "");
        }
    }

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
            if (!isQStyleBrandClub) {
                mTopView.activatePayLayout(false);
                setVisibleBrandClub(false);
            }
        }
    }
}
