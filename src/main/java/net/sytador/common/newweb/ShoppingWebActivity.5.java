package net.sytador.common.newweb;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.facebook.FacebookLogin;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.jsonentity.AlarmNotificationData;
import net.sytador.common.jsonentity.NETsPayInfoData;
import net.sytador.common.jsonentity.NETsPayResultData;
import net.sytador.common.netsclick.NetsClickService;
import net.sytador.common.shopping.main.DealPageUtil;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.main.section.result.SectionResultActivity;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.search.activity.SearchTotalWebActivity;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.video.videoPlayerService.VideoPlayerManager;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

public class ShoppingWebActivity extends CommWebBaseActivity
        implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {
    private FacebookLogin fbLogin;
    private GoogleLogin googleLogin;
    private HomeSideMenuView mLeftSideMenuView;
    private QSpecialMoreView mQSpecialMoreView;
    private HashMap<String, String> mRightListTypeMap;
    protected CommWebHeaderView mTopView;
    private NestedScrollWebView mWebView;
    private boolean isQStyleBrandClub;
    private boolean isQspecialPage;
    private AlarmNotificationData mQSpecialData;
    private String mNetsPayCallback;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Overlay permission 처리
        if (requestCode == 9999) {
            startOverlayWindow();
        }

        // for NETSPay
        if (requestCode == 32) {
            if (data != null) {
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
                    case 99:
                        Bundle extras = data.getExtras();
                        String ketword = extras.getString("keyword");
                        String webSearch = extras.getString("webSearch");
                        String sectionSearchInfo = extras.getString("sectionSearchInfo");

                        if (!TextUtils.isEmpty(ketword)) {
                            PreferenceManager.getInstance(getApplicationContext()).setTrackingData("", "");

                            Intent i = new Intent(this, SearchTotalWebActivity.class);
                            String url = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Search/Default.aspx?keyword=";
                            UriHelper uriHelper = new UriHelper(url);
                            uriHelper.addParameter("keyword", ketword, true);
                            i.putExtra("url", uriHelper.getUri().toString());
                            i.putExtra("keyword", ketword);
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

    @Override
    public void showListViewChangeButton(boolean isShow) {
        if (isShow) {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CART, View.GONE);
        } else {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.INVISIBLE);
        }
    }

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

    @Override
    public void setDeliveryLocation(String nationCode, String locationName) {
        PreferenceManager.getInstance(this).setDeliveryLocation(nationCode, locationName);
        mLeftSideMenuView.refresh(true);
    }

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

    @Override
    public void getHeaderHeight(String callback) {
        String headerHeight = "64";
        evaluateJavascript(callback + "(" + headerHeight + ")");
    }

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
        evaluateJavascriptForReturnValue(95, "Common.GetInitData()");
    }
}
