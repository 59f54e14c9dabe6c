package net.sytador.common.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import net.sytador.common.jsonentity.TodayGoodsData;

import java.util.Iterator;

/**
 * The goods viewed today ("today's view"), newest first, and today's special deal data, kept in
 * SharedPreferences as the pages hand them over.
 */
public class TodayViewDataManager {
    private static final String PREF_NAME = "TodayViewDataManager";
    private static final String KEY_TODAY_VIEW = "todayViewData";
    private static final String KEY_TODAYS_SPECIAL = "todaysSpecialItemData";
    private static final int MAX_ITEMS = 30;

    private static TodayViewDataManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private TodayViewDataManager(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized TodayViewDataManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new TodayViewDataManager(appContext);
        }
        return sInstance;
    }

    /** Today's view list, or null when none is stored. */
    public TodayGoodsData getItemList() {
        String json = mPref.getString(KEY_TODAY_VIEW, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, TodayGoodsData.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private void save(TodayGoodsData data) {
        mPref.edit().putString(KEY_TODAY_VIEW, new Gson().toJson(data)).apply();
    }

    /** Replaces today's view list with the one a page hands over (TodayGoodsData JSON). */
    public void putData(String json) {
        mPref.edit().putString(KEY_TODAY_VIEW, json).apply();
    }

    /** Adds a viewed goods code as the newest item. */
    public synchronized void addGoodsCode(String goodsCode) {
        if (TextUtils.isEmpty(goodsCode)) {
            return;
        }
        TodayGoodsData data = getItemList();
        if (data == null) {
            data = new TodayGoodsData();
        }
        TodayGoodsData.TodayViewItem item = null;
        for (Iterator<TodayGoodsData.TodayViewItem> it = data.items.iterator(); it.hasNext(); ) {
            TodayGoodsData.TodayViewItem next = it.next();
            if (goodsCode.equals(next.gd_no)) {
                item = next;
                it.remove();
            }
        }
        if (item == null) {
            item = new TodayGoodsData.TodayViewItem();
            item.gd_no = goodsCode;
        }
        data.items.add(0, item);
        while (data.items.size() > MAX_ITEMS) {
            data.items.remove(data.items.size() - 1);
        }
        save(data);
    }

    /** Adds the goods of a goods page address ("goodscode" parameter). */
    public void putDataForWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            if ("goodscode".equalsIgnoreCase(name)) {
                addGoodsCode(uri.getQueryParameter(name));
            }
        }
    }

    public void putTodaysSpecialItemData(String json) {
        mPref.edit().putString(KEY_TODAYS_SPECIAL, json).apply();
    }

    /** Drops the wish marks of the listed goods (they belong to the login). */
    public synchronized void clearWishData() {
        TodayGoodsData data = getItemList();
        if (data == null) {
            return;
        }
        for (TodayGoodsData.TodayViewItem item : data.items) {
            item.wish_yn = "N";
        }
        save(data);
    }
}
