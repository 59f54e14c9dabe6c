package net.sytador.common.utils;

import android.content.Context;

import com.google.gson.JsonObject;

import net.sytador.common.utils.network.QooRetrofitClient;

import rx.schedulers.Schedulers;

/**
 * Sends a page-view record to the server's access log (WriteAccessLog4): the page number and
 * value being shown, the referring page's number and value, and up to three extra values. The
 * reply is not used; a failed send is only logged.
 */
public class WriteAccessLogger {

    public static void requestTrackingAPI(Context context, String pageNo, String pageValue,
                                          String refererPageNo, String refererPageValue, String etc1) {
        requestTrackingAPI(context, pageNo, pageValue, refererPageNo, refererPageValue, etc1, "", "");
    }

    public static void requestTrackingAPI(Context context, String pageNo, String pageValue,
                                          String refererPageNo, String refererPageValue,
                                          String etc1, String etc2, String etc3) {
        if (context == null) return;
        JsonObject params = new JsonObject();
        params.addProperty("page_no", nullToEmpty(pageNo));
        params.addProperty("page_value", nullToEmpty(pageValue));
        params.addProperty("referer_page_no", nullToEmpty(refererPageNo));
        params.addProperty("referer_page_value", nullToEmpty(refererPageValue));
        params.addProperty("etc1", nullToEmpty(etc1));
        params.addProperty("etc2", nullToEmpty(etc2));
        params.addProperty("etc3", nullToEmpty(etc3));

        QooRetrofitClient.getInstance().getCommonApiService().getWriteAccessLog(params)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
