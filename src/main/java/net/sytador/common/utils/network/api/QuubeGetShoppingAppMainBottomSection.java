/*
 * Sends the user's interest_cd to getMainItemBottomSectionQB and reports the outcome through the
 * listener stored in API rather than through abstract methods. A usable response goes to
 * onComplete. A null or notice-flagged response produces no callback. Errors are printed and
 * reported through onFail without a message.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.ShoppingAppMainBottomItem;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuubeGetShoppingAppMainBottomSection extends API {
    public QuubeGetShoppingAppMainBottomSection(Context context) {
        super(context);
    }

    public void request() {
        JsonObject baseRequest = new JsonObject();
        baseRequest.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());
        QooRetrofitClient.getInstance().getCommonApiService().getMainItemBottomSectionQB(baseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ShoppingAppMainBottomItem>() {
                    @Override
                    public void onSuccess(ShoppingAppMainBottomItem data) {
                        // With no onComplete of its own, this resolves to API.onComplete(Object),
                        // which forwards the data only if setListener was called before request.
                        if (data != null && !data.isExistNotice()) onComplete(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        onFail();
                    }
                });
    }
}
