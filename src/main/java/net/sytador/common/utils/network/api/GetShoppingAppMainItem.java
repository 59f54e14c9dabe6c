/*
 * Requests the main item block, sending the user's bestseller category group code as interest_cd.
 * On the main thread, a usable response is passed on through onComplete. A null response, or one
 * that flags a notice, is dropped without any callback. Errors are printed and passed to onFail as
 * a localized message.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.MainItemDataList;
import net.sytador.common.jsonentity.MainItemResponse;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class GetShoppingAppMainItem extends API {

    public GetShoppingAppMainItem(Context context) {
        super(context);
    }

    public void call() {
        JsonObject baseRequest = new JsonObject();
        baseRequest.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());

        QooRetrofitClient.getInstance().getCommonApiService().getMainItem(baseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<MainItemResponse>() {
                    @Override
                    public void onSuccess(MainItemResponse data) {
                        // Notice responses are filtered out here, so the caller gets no callback
                        // of either kind in that case.
                        if (data != null && !data.isExistNotice()) onComplete(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        onFail(error.getLocalizedMessage());
                    }
                });
    }

    public abstract void onComplete(MainItemDataList data);

    public abstract void onFail(String message);
}
