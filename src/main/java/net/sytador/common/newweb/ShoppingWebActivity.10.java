package net.sytador.common.newweb;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.BiometricAuthConfig;
import net.sytador.common.jsonentity.BiometricsSaveResult;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.shopping.activities.SelectAppActivity;
import net.sytador.common.shopping.main.nestedscroll.OverScrolledListener;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CommApplicationUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.VibratorManager;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.biometric.AuthDataTotalConfig;
import net.sytador.qlibrary.biometric.BiometricDataManager;
import net.sytador.qlibrary.biometric.BiometricDeleteResult;
import net.sytador.qlibrary.biometric.BiometricManager;
import net.sytador.qlibrary.biometric.BiometricSimpleListener;
import net.sytador.qlibrary.biometric.BiometricTotalConfig;
import net.sytador.qlibrary.biometric.BiometricUtils;
import net.sytador.qlibrary.biometric.CustBiometricsLoadResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsLoadResult;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.utils.CookieUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener, OverScrolledListener {
    private ImageButton mScrollTopBtn;

    private BiometricManager mBiometricManager;
    private String mBiometricsConfigString;

    private boolean isHeaderHiddenEnable;
    private boolean calledJavascriptError;
    private boolean backStepEnable;
    private String uncaughtScriptError;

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


    private long resetLoginClock;

    // Re-login through MobilePass at most once per minute
    @Override
    public void resetLogin() {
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

    @Override
    public void setEnableBackButton(boolean afterFunction) {
        backStepEnable = afterFunction;
    }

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


    @Override
    public void setAppHeaderToolbarHidden(String show) {
        isHeaderHiddenEnable = "Y".equalsIgnoreCase(show);
        checkWebContentsHeight();
    }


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

}
