/*
 * Asks the server for the shopping main screen's top section and hands the parsed item to the
 * inherited onComplete or onFail callbacks. The request sends the user's stored bestseller
 * category group code as interest_cd. The call runs on an I/O thread, and the callbacks run on the
 * Android main thread.
 */
package net.sytador.common.utils.network.api;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.jsonentity.ShoppingAppMainItem;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Main 화면 Top Section Data 요청
 */
public class QuubeGetShoppingAppMainTopSection extends API {
    public QuubeGetShoppingAppMainTopSection(Context context) {
        super(context);
    }

    public void request() {
        JsonObject paramsJsonObject = new JsonObject();
        paramsJsonObject.addProperty("interest_cd", PreferenceManager.getInstance(getContext()).getUserBestsellerCategoryGroupCode());

        QooRetrofitClient.getInstance()
                .getCommonApiService().getMainItemTopSectionQB(paramsJsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ShoppingAppMainItem>() {
                    @Override
                    public void onSuccess(ShoppingAppMainItem value) {
                        // A null body, or one carrying a notice, triggers neither onComplete nor
                        // onFail, so the caller gets no callback in that case.
                        if (value != null && !value.isExistNotice()) {
                            QuubeGetShoppingAppMainTopSection.this.onComplete(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any transport or parsing error ends here; the stack trace is printed
                        // before onFail is called.
                        QuubeGetShoppingAppMainTopSection.this.onFail();
                    }
                });
    }
}
