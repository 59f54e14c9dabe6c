/*
 * Requests the event keyword list and stores it in MamegoKeywordDataHelper on the main thread
 * before calling the subclass's onComplete. On failure the stored list is set to null before
 * onFail receives the error's localized message, so the helper holds no list after a failed call.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.MamegoKeywordList;
import net.sytador.common.utils.MamegoKeywordDataHelper;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class GetMamegoEventKeywordList extends API {

    public GetMamegoEventKeywordList(Context context) {
        super(context);
    }

    public void call() {
        // The request body is an empty JsonObject; nothing is taken from preferences for this
        // call.
        QooRetrofitClient.getInstance().getCommonApiService().getEventKeywordList(new JsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<MamegoKeywordList>() {
                    @Override
                    public void onSuccess(MamegoKeywordList mamegoKeywordList) {
                        MamegoKeywordDataHelper.getInstance(getContext()).setKeyWordList(mamegoKeywordList);
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        MamegoKeywordDataHelper.getInstance(getContext()).setKeyWordList(null);
                        onFail(error.getLocalizedMessage());
                    }
                });
    }

    public abstract void onComplete();

    public abstract void onFail(String message);
}
