/*
 * Sends a push token to the server in two steps: SetMobilePushInfo3 gets the new token and the
 * previously saved one, and only after it succeeds is the token sent to the message service. The
 * saved token lives in DefaultDataManager, and the registered flag for each type lives in
 * PreferenceManager.
 */
package net.sytador.common.push;

import android.content.Context;
import android.text.TextUtils;

import net.sytador.common.utils.LogHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;
import net.sytador.common.utils.network.api.SetMobilePushInfo3;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers this device's push token with the server (SetMobilePushInfo3, then the message service's
 * RegisterShoppingAppQid). A token the server accepted is kept as the push key and its type is marked
 * registered; a refused one clears the mark so that the next token is sent again.
 */
public class SytadorPushServiceRegister {
    private static final String TAG = "SytadorPushServiceRegister";

    public enum PushServiceType {
        FCM, JPUSH
    }

    private final Context mContext;

    public SytadorPushServiceRegister(Context context) {
        // Only the application context is kept, so the request callbacks hold no activity or
        // service.
        mContext = context.getApplicationContext();
    }

    public void registerToken(final String token, final PushServiceType type) {
        // A null or empty token sends nothing and changes no flag.
        if (TextUtils.isEmpty(token)) return;

        // JPUSH uses "jPushTokenRegistered"; FCM, and so any non-JPUSH type, uses
        // "fcmPushTokenRegistered".
        final String registeredKey = type == PushServiceType.JPUSH ? "jPushTokenRegistered" : "fcmPushTokenRegistered";
        // This is read before the request so the server gets the old token next to the new one.
        String previousToken = DefaultDataManager.getInstance(mContext).getPushMessageRegKey();

        new SetMobilePushInfo3(mContext) {
            @Override
            public void complete(String jsonString) {
                // The token is saved before the second registration starts, so that call's outcome
                // never changes the saved key or the flag.
                DefaultDataManager.getInstance(mContext).setPushMessageRegKey(token);
                PreferenceManager.getInstance(mContext).putBoolean(registeredKey, true);
                registerQid(token, type);
            }

            @Override
            public void fail() {
                // A failure clears only the flag; the previously saved token stays.
                PreferenceManager.getInstance(mContext).putBoolean(registeredKey, false);
            }
        }.request(token, previousToken, type, false);
    }

    private void registerQid(String token, PushServiceType type) {
        final LogHelper logHelper = LogHelper.getInstance(mContext, "SytadorPushLog");
        // FCM goes out under the name "GCM". The reply is only logged on the main thread.
        QooRetrofitClient.getInstance().getCommonApiService()
                .registerShoppingAppQid(token, type == PushServiceType.JPUSH ? "JPUSH" : "GCM")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> logHelper.writeLog(true, false, TAG, 4, "registerShoppingAppQid() / done"),
                        e -> logHelper.writeLog(true, false, TAG, 6, "registerShoppingAppQid() / Error : %s", String.valueOf(e)));
    }
}
