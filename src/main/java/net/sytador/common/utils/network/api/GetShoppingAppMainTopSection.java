/*
 * Requests the top section of the main screen with the user's bestseller category group code as
 * interest_cd, and delivers it to the subclass on the main thread. A null or notice-flagged
 * response is dropped silently. Errors are printed and passed to onFail with their localized
 * message.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.MainItemDataList;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class GetShoppingAppMainTopSection extends API {

    public GetShoppingAppMainTopSection(Context context) {
        super(context);
    }

    public void call() {
        JsonObject baseRequest = new JsonObject();
        baseRequest.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());

        QooRetrofitClient.getInstance().getCommonApiService().getMainItemTopSection(baseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<MainItemDataList>() {
                    @Override
                    public void onSuccess(MainItemDataList data) {
                        // When isExistNotice is true nothing is called, so a caller waiting on
                        // onComplete or onFail gets no signal for that response.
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
