/*
 * Fetches per-user counters for unread messages, cart items and orders, plus the message page URL.
 * It saves them in PreferenceManager and then passes the data to the subclass. The request is
 * skipped without any callback when there is no login key. On a network error only the stack trace
 * is printed. In both cases neither result nor complete runs.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.MyItemCountData;
import net.sytador.common.newweb.CommWebBaseActivity;
import net.sytador.common.shopping.activities.SelectNationActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class GetMyItemCount3 extends API {

    public GetMyItemCount3(Context context) {
        super(context);
    }

    public void request() {
        String authKey = PreferenceLoginManager.getInstance(getContext()).getLoginKeyValue();
        if (TextUtils.isEmpty(authKey)) {
            return;
        }

        // Read under the key qpostLastReadDate and sent as last_read_date, together with the
        // caller type from getCallFromActivity.
        String lastReadDate = PreferenceManager.getInstance(getContext()).getString("qpostLastReadDate");

        JsonObject params = new JsonObject();
        params.addProperty("auth_key", authKey);
        params.addProperty("call_from", getCallFromActivity(getContext()));
        params.addProperty("last_read_date", lastReadDate);

        QooRetrofitClient.getInstance().getCommonApiService()
                .getMyItemCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myItemCountData -> {
                    // A null body resets the three counts to zero but leaves the stored URL as it
                    // was and skips result; complete still runs in both branches.
                    if (myItemCountData != null) {
                        int qpostUnReadCount = myItemCountData.getMessageCount();
                        int cartCount = myItemCountData.getCartCount();
                        int orderCount = myItemCountData.getShoppingCount();

                        // The values are saved before result is called, so the subclass can read
                        // them back from PreferenceManager.
                        PreferenceManager.getInstance(getContext()).setQpostMessageCount(qpostUnReadCount);
                        PreferenceManager.getInstance(getContext()).setQpostUrl(myItemCountData.getQpostUrl());
                        PreferenceManager.getInstance(getContext()).setCurrentCartCount(cartCount);
                        PreferenceManager.getInstance(getContext()).setOrderCount(orderCount);

                        result(myItemCountData);
                    } else {
                        PreferenceManager.getInstance(getContext()).setQpostMessageCount(0);
                        PreferenceManager.getInstance(getContext()).setCurrentCartCount(0);
                        PreferenceManager.getInstance(getContext()).setOrderCount(0);
                    }
                    complete();
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * The first matching type wins: a ShoppingMainActivity context sends MAIN even if it would
     * also pass a later check. An application or service context sends an empty string.
     */
    public String getCallFromActivity(Context context) {
        String activity = "";
        if (context instanceof ShoppingMainActivity) activity = "MAIN";
        else if (context instanceof SelectNationActivity) activity = "CHANGE";
        else if (context instanceof CommWebBaseActivity) activity = "LOGIN";

        return activity;
    }

    protected abstract void result(MyItemCountData myItemCountData);

    protected abstract void complete();
}
