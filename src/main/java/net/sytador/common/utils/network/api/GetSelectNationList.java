/*
 * Keeps the switchable nation list and the current country code in one shared instance, and
 * refreshes both from the server on every getNationList call. The Retrofit Single is chosen once
 * in the constructor, depending on whether the app is a QStyle package. Every refresh subscribes
 * to that same Single again.
 */
package net.sytador.common.utils.network.api;

import java.util.ArrayList;

import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.NationInfoList;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.network.QooRetrofitClient;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetSelectNationList {

    private static GetSelectNationList sInstance;
    private ArrayList<NationInfoList.NationInfo> mList;
    private String mCountryCode = "";

    public static GetSelectNationList getInstance() {
        if (sInstance == null) {
            synchronized (GetSelectNationList.class) {
                if (sInstance == null)
                    sInstance = new GetSelectNationList();
            }
        }

        return sInstance;
    }

    /**
     * Fixed at construction, so the package check is made only once for the life of the instance.
     */
    private Single<NationInfoList> QooRetrofitSingle;

    public GetSelectNationList() {
        if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            QooRetrofitSingle = QooRetrofitClient.getInstance().getCommonApiService().getQStyleSwitchNations();
        } else {
            QooRetrofitSingle = QooRetrofitClient.getInstance().getCommonApiService().getQoo10SwitchNationList();
        }

    }

    /**
     * An empty or missing cached list is not delivered, so in that case only the refresh result
     * reaches the listener.
     */
    public void getNationList(onResultListener listener) {
        // Deliver the cached list right away, then refresh it from the server
        if (mList != null && mList.size() > 0) {
            listener.onResult(mList, mCountryCode);
        }
        request(listener);
    }

    private void request(onResultListener listener) {
        QooRetrofitSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nationInfoList -> {
                    // A null response keeps the earlier list and code, and the listener is then
                    // given those old values.
                    if (nationInfoList != null) {
                        mList = nationInfoList.getNationList();
                        mCountryCode = nationInfoList.getCountryCode();
                    }

                    if (listener != null) {
                        listener.onResult(mList, mCountryCode);
                    }
                }, throwable -> {
                    // An error reports a null list and an empty code even right after a cached
                    // list was delivered; the cached fields stay as they were.
                    if (listener != null) {
                        listener.onResult(null, "");
                    }
                });
    }

    public interface onResultListener {
        void onResult(ArrayList<NationInfoList.NationInfo> list, String countryCode);
    }

}
