package net.sytador.common.newweb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;
import com.google.gson.Gson;
import java.util.ArrayList;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.AlarmNotificationData;
import net.sytador.common.jsonentity.BiometricsSaveResult;
import net.sytador.common.jsonentity.BrandClubInfo;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.jsonentity.QSpecialAlarmData;
import net.sytador.common.jsonentity.QspecialTitleData;
import net.sytador.common.shopping.main.nestedscroll.NestedScrollWebView;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.WishSpecialApiUtils;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.biometric.BiometricDataManager;
import net.sytador.qlibrary.biometric.BiometricDeleteResult;
import net.sytador.qlibrary.biometric.BiometricLoginData;
import net.sytador.qlibrary.biometric.BiometricLoginDataManager;
import net.sytador.qlibrary.biometric.BiometricLoginResult;
import net.sytador.qlibrary.biometric.BiometricManager;
import net.sytador.qlibrary.biometric.BiometricResolver;
import net.sytador.qlibrary.biometric.BiometricSimpleListener;
import net.sytador.qlibrary.biometric.CustBiometricsLoadResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsDeleteResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsSaveResult;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechConstant;
import net.sytador.qlibrary.speechtotext.SpeechEventListener;
import net.sytador.qlibrary.speechtotext.SpeechToTextDialog;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {

    private String mGoBackFunction; // javascript history.back 처리 지원 function 이름.

    protected CommWebHeaderView mTopView;
    private QSpecialMoreView mQSpecialMoreView;
    private NestedScrollWebView mWebView;

    private BiometricManager mBiometricManager;

    private AlarmNotificationData mQSpecialData;
    private String mSpeechToTextFunction;

    /**
     * 현재 activity가 qspecial activity인지 아닌지 판별
     */
    private boolean isQspecialPage;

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

    @Override
    public void syncFollowTweet() {
        PreferenceManager.getInstance(CommApplication.sAppContext).putBoolean("tweets_sync", true);
    }

    @Override
    public void setWebHistoryBackFunction(String fun) {
        if (!TextUtils.isEmpty(fun)) {
            evaluateJavascriptForReturnValue(106, "(window." + fun + ") ? \"" + fun + "\" : null");
        } else {
            mGoBackFunction = null;
        }
    }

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

    private void speechToText() {
        if (!TextUtils.isEmpty(mSpeechToTextFunction)) {
            if (PermissionUtils.permissionCheck(this, "android.permission.RECORD_AUDIO")) {
                SpeechToTextDialog mSpeechToTextDialog = new SpeechToTextDialog(this, DefaultDataManager.getInstance(getApplicationContext()).getLanguageType());
                mSpeechToTextDialog.setSpeechEventListener(new SpeechEventListener() {
                    @Override
                    public void onResult(SpeechConstant.STATE state, String value) {
                        if (state != null && state == SpeechConstant.STATE.SUCCESS) {
                            loadJavascriptFunction("window.mSpeechToTextFunction",
                                    getParameters(value, "0"), mWebView.getUrl(), () -> evaluateJavascript("javascript: mSpeechToTextFunction({\"return_value\":" + new Gson().toJson(value) + ", \"return_code\":\"0\"});"));
                        } else {
                            loadJavascriptFunction(mSpeechToTextFunction,
                                    getParameters("", "-1"), mWebView.getUrl(), () -> evaluateJavascript("javascript: mSpeechToTextFunction({\"return_value\":\"\", \"return_code\":\"-1\"});"));
                        }
                    }
                });

                mSpeechToTextDialog.show();
            } else {
                PermissionUtils.requestPermission(this, 105, "android.permission.RECORD_AUDIO", null);

                loadJavascriptFunction("window." + mSpeechToTextFunction,
                        getParameters("", "-2"), mWebView.getUrl(), () -> evaluateJavascript("javascript: mSpeechToTextFunction({\"return_value\":\"\", \"return_code\":\"-2\"});"));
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
        runOnUiThread(() -> {
            evaluateJavascript(String.format("javascript:if(window.%s)%s('%s');", jsCallBackMethod, jsCallBackMethod, escaped));
        });
    }

    /**
     * 배송지 정보 요청
     */
    private void executeGetShipToInfo() {
        runOnUiThread(() -> {
            evaluateJavascriptForReturnValue(201, "(window.MobileAppCall && MobileAppCall.GetShipToInfo) ? window.MobileAppCall.GetShipToInfo() : null");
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
}
