/*
 * Fetches the logged-in user's joined-nation data through the Retrofit common API and caches it
 * per login key in one shared instance. request answers from the cache on a hit and otherwise
 * falls through to requestWithoutCache, which always calls the server and stores the result.
 * Listeners get null when the app's package name equals the fixed one checked here, and when a
 * call fails. request also returns null when there is no login key.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.sytador.common.jsonentity.UserCustomJoinedNationData;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCustomJoinedNationList extends API {

    private static GetCustomJoinedNationList sInstance;
    /**
     * Keyed by login key value, so after an account switch the lookup misses instead of returning
     * the previous user's data; nothing in this class removes entries.
     */
    private HashMap<String, UserCustomJoinedNationData> mCacheMap = new HashMap<String, UserCustomJoinedNationData>();

    /**
     * The Context from the first call is kept for the life of the instance, and later contexts are
     * ignored.
     */
    public static GetCustomJoinedNationList getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GetCustomJoinedNationList.class) {
                if (sInstance == null)
                    sInstance = new GetCustomJoinedNationList(context);
            }
        }
        return sInstance;
    }

    public GetCustomJoinedNationList(Context context) {
        super(context);
    }

    public void request(OnCompleteListener listener) {
        String loginKeyValue = PreferenceLoginManager.getInstance(getContext()).getLoginKeyValue();
        if (getContext().getPackageName().equals("net.sytador.shopping.jp")) {
            listener.onComplete(null);
            return;
        }

        if (TextUtils.isEmpty(loginKeyValue)) {
            listener.onComplete(null);
        } else if (mCacheMap != null && mCacheMap.get(loginKeyValue) != null) {
            listener.onComplete(mCacheMap.get(loginKeyValue));
        } else {
            requestWithoutCache(listener);
        }
    }

    public void requestWithoutCache(OnCompleteListener listener) {
        if (getContext().getPackageName().equals("net.sytador.shopping.jp")) {
            listener.onComplete(null);
            return;
        }
        String loginKeyValue = PreferenceLoginManager.getInstance(getContext()).getLoginKeyValue();
        JsonObject baseRequest = new JsonObject();
        baseRequest.addProperty("key_value", loginKeyValue);

        QooRetrofitClient.getInstance().getCommonApiService()
                .getJoinedNationList(baseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userCustomJoinedNationData -> {
                    // Replaces any earlier entry for the same key before the listener is called on
                    // the main thread.
                    if (mCacheMap != null) mCacheMap.put(loginKeyValue, userCustomJoinedNationData);

                    if (listener != null)
                        listener.onComplete(mCacheMap.get(loginKeyValue));
                }, throwable -> {
                    // A failure leaves the cache unchanged and reports null, the same value as the
                    // no-login case.
                    if (listener != null)
                        listener.onComplete(null);
                });
    }


    public interface OnCompleteListener {
        void onComplete(UserCustomJoinedNationData data);
    }
}
