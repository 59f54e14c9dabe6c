/*
 * Requests the main screen's bottom section and sends the user's bestseller category group code as
 * interest_cd. The parsed list goes to the subclass on the main thread. A response that is null or
 * flags a notice triggers neither callback. A request error is printed and passed to onFail with
 * its localized message.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.MainItemBottomDataList;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class GetShoppingAppMainBottomSection extends API {

    public GetShoppingAppMainBottomSection(Context context) {
        super(context);
    }

    public void call() {
        JsonObject baseRequest = new JsonObject();
        // Read from PreferenceManager on each call, so a changed category group applies to the
        // next request.
        baseRequest.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());

        QooRetrofitClient.getInstance().getCommonApiService().getMainItemBottomSection(baseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<MainItemBottomDataList>() {
                    @Override
                    public void onSuccess(MainItemBottomDataList data) {
                        if (data != null && !data.isExistNotice()) onComplete(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        onFail(error.getLocalizedMessage());
                    }
                });
    }

    public abstract void onComplete(MainItemBottomDataList data);

    public abstract void onFail(String message);
}
