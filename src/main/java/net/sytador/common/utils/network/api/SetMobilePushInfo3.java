/*
 * Registers a device push token with the server and reports the outcome through the abstract
 * complete and fail methods that a subclass provides. Unless the caller forces it, request first
 * decides whether a call is needed. It checks the stored registration flag for the push type and
 * compares the token and the app version. The body is built by getParams, sent on an I/O thread
 * and handled on the main thread. A successful registration also saves the app version, so the
 * next unforced call can be skipped.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.sytador.common.AppInitializer;
import net.sytador.common.push.SytadorPushServiceRegister;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.LogHelper;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;
import net.sytador.qlibrary.Log.QLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class SetMobilePushInfo3 {
    private final String METHOD_NAME = "SetMobilePushInfo3";

    private Context _context;
    /**
     * Writes to the log named SytadorPushLog; responses and errors are recorded here as well as
     * through QLog.
     */
    private LogHelper _logHelper;
    private String TAG = "SetMobilePushInfo3";

    public SetMobilePushInfo3(Context context) {
        _context = context;
        _logHelper = LogHelper.getInstance(context, "SytadorPushLog");
    }

    /**
     * Token이 변경 됬거나 단말 App Version이 변경되었는지 여부에 따라 서버에 요청여부 판단
     *
     * @param token
     * @param c2dmDeviceToken C2DM token
     * @return
     */
    private boolean needToRequest(String token, String c2dmDeviceToken) {
        String version = null;
        // The stored version is updated only after the server accepts the registration.
        String storedVersion = PreferenceManager.getInstance(_context).getVersionForPushRegister();
        try {
            PackageInfo packageInfo = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            //버전정보를 가져오는데 에러가 발생하면 API 호출하도록 유도한다.
            return true;
        }

        // The server call is skipped only when the token equals the C2DM token and the app version
        // matches the one stored at the last registration the server accepted.
        if (token.equals(c2dmDeviceToken) && storedVersion.equals(version)) {
            return false;
        }

        return true;
    }

    /**
     * Token이 저장 됬는지 여부 판단
     *
     * @param type PushServiceType
     * @return
     */
    private boolean isTokenRegistered(SytadorPushServiceRegister.PushServiceType type) {
        // Push types other than FCM and JPUSH fall through both checks and count as not
        // registered, so an unforced request for them always goes to the server.
        boolean isRegistered = false;

        if (type == SytadorPushServiceRegister.PushServiceType.FCM) {
            isRegistered = PreferenceManager.getInstance(_context).isFcmPushTokenRegistered();
        }

        if (type == SytadorPushServiceRegister.PushServiceType.JPUSH) {
            isRegistered = PreferenceManager.getInstance(_context).isJPushTokenRegistered();
        }

        return isRegistered;
    }

    public void request(String token, String c2dmDeviceToken, SytadorPushServiceRegister.PushServiceType type, boolean isForceRequest) {
        // isForceRequest skips both checks. Otherwise the call is dropped only when the token is
        // already marked registered for this push type and needToRequest reports no change. For
        // example, a registered FCM token equal to the C2DM token with an unchanged version
        // returns here without a network call.
        if (!isForceRequest) {
            if (isTokenRegistered(type) && !needToRequest(token, c2dmDeviceToken)) {
                return;
            }
        }

        QooRetrofitClient.getInstance().getCommonApiService().setMobilePush(getParams(token, c2dmDeviceToken, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // A null body goes to fail().
                            if (data != null) {
                                Gson gson = new Gson();
                                // The response is serialised back to JSON so it can be logged and
                                // passed to complete as a string.
                                String jsonString = gson.toJson(data);

                                if (_logHelper != null) _logHelper.writeLog(true, true, TAG, 4, "requestRegistrationID() / Response --> %s", jsonString);
                                QLog.d(TAG, jsonString);
                                if (!data.isExistNotice()) {
                                    // Only a resultYN of exactly "Y" counts as success; an empty,
                                    // null or any other value calls fail.
                                    if (!TextUtils.isEmpty(data.resultYN) && data.resultYN.equals("Y")) {
                                        //현재 버전을 저장하는 Preference를 업데이트한다.
                                        PreferenceManager.getInstance(_context).setVersionForPushRegister(AppUtils.getApplicationVersion());
                                        // complete runs after the version is stored, so code
                                        // inside it already sees the new value.
                                        complete(jsonString);
                                    } else {
                                        fail();
                                    }
                                } else {
                                    if (_logHelper != null) _logHelper.writeLog(true, true, TAG, 4, "requestRegistrationID() / Response --> Error : %s", "PM notice!");
                                    QLog.e(TAG, "PM notice!");

                                    fail();
                                }
                            } else {
                                fail();
                            }
                        },
                        e -> {
                            // The default text covers a null throwable, so logging and fail still
                            // run.
                            String errorStr = "Error is null.";
                            if (e != null) {
                                errorStr = e.toString();
                            }

                            if (_logHelper != null) _logHelper.writeLog(true, true, TAG, 4, "requestRegistrationID() / Response --> Error : %s", errorStr);
                            QLog.e(TAG, errorStr);
                            fail();
                        });
    }

    /**
     * Called on the main thread with the JSON form of a successful response.
     */
    public abstract void complete(String jsonString);

    /**
     * Called on the main thread for every unsuccessful outcome: a null body, a notice, a result
     * other than Y, or an error. It takes no details; those are only logged.
     */
    public abstract void fail();

    /**
     * JPUSH maps to push_engine_type JPUSH, and every other type, FCM included, maps to GCM.
     * device_token_change is always Y, and login_id and cust_no are sent empty, so the payload
     * carries no user identity.
     */
    public JsonObject getParams(String token, String c2dmDeviceToken, SytadorPushServiceRegister.PushServiceType type) {
        String pushEngineType;
        if(type == SytadorPushServiceRegister.PushServiceType.JPUSH) {
            pushEngineType = "JPUSH";
        } else {
            pushEngineType = "GCM";
        }
        JsonObject paramsJsonObject = new JsonObject();
        paramsJsonObject.addProperty("device_token", token);
        paramsJsonObject.addProperty("device_token_change", "Y");
        paramsJsonObject.addProperty("os_type", "Android");
        paramsJsonObject.addProperty("login_id", "");
        paramsJsonObject.addProperty("cust_no", "");
        paramsJsonObject.addProperty("device_code", AppUtils.getUUID(_context));
        paramsJsonObject.addProperty("app_code", AppInitializer.sApplicationInfo.getSytadorAppCode());
        paramsJsonObject.addProperty("c2dm_device_token", c2dmDeviceToken);
        paramsJsonObject.addProperty("push_engine_type", pushEngineType);
        return paramsJsonObject;
    }
}
