/*
 * Holds a single static WeChat API handle created by regToWx. The login and pay requests and the
 * payment support check only act after registration has set the handle, and unRegister clears it
 * again.
 */
package net.sytador.common.utils.managers;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.sytador.common.R;

/**
 * WeChat sign-in and payment through the WeChat SDK. Registration succeeds only when the WeChat app
 * is installed (without it the SDK is not touched); the results come back from WeChat as the "wx_login_call_back" / "wx_pay_call_back"
 * broadcasts.
 */
public class WeixinUtil {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Shared by all callers; null before regToWx succeeds in creating it and after unRegister.
     */
    private static IWXAPI sApi;

    public static boolean regToWx(Activity activity) {
        return regToWx(activity, activity.getString(R.string.wx_app_id));
    }

    public static boolean regToWx(Activity activity, String appId) {
        // Checks with PackageManager before creating the SDK handle, so without WeChat the
        // previous handle is left as it was.
        if (TextUtils.isEmpty(appId) || !isWeChatInstalled(activity)) return false;

        // checkSignature is true, so the SDK verifies WeChat's signature when it talks to the app.
        sApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        // The handle stays assigned even when this returns false.
        if (!sApi.isWXAppInstalled()) return false;
        return sApi.registerApp(appId);
    }

    private static boolean isWeChatInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPaySupport() {
        // The pay check needs a registered handle and a WeChat API level at or above the SDK's pay
        // minimum.
        return sApi != null && sApi.isWXAppInstalled() && sApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public static void requestLogIn() {
        if (sApi == null) return;

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time gives each sign-in request its own state value.
        req.state = String.valueOf(System.currentTimeMillis());
        sApi.sendReq(req);
    }

    public static void requestPay(PayReq payReq) {
        if (sApi == null || payReq == null) return;
        sApi.sendReq(payReq);
    }

    public static void unRegister() {
        if (sApi != null) {
            sApi.unregisterApp();
            // detach releases the SDK's hold on the context; nulling the handle makes later
            // requests do nothing until regToWx runs again.
            sApi.detach();
            sApi = null;
        }
    }
}
