/*
 * Keeps a goods-number to auction-number map as one JSON string in private SharedPreferences. Each
 * add or remove reads the whole map, changes it and writes it back, and clear drops the stored
 * string. One instance tied to the application context serves all callers, and the synchronized
 * mutators keep these read-change-write steps from interleaving.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The goods the user put on the wish list from the pages (goods number to auction number), kept in
 * SharedPreferences until logout clears it.
 */
public class WishDataHelper {
    private static final String PREF_NAME = "WishDataHelper";
    private static final String KEY_WISH_ITEMS = "wishItemDataMap";

    private static WishDataHelper sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private WishDataHelper(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized WishDataHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The held instance is replaced when the resolved context is a different object; repeated
        // calls with one application context return the same instance.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new WishDataHelper(appContext);
        }
        return sInstance;
    }

    /** An empty goods number is ignored. */
    public synchronized void addWishItemDataMap(String goodsNo, String auctionNo) {
        if (TextUtils.isEmpty(goodsNo)) {
            return;
        }
        Map<String, String> map = load();
        // A null auction number is stored as "". Adding a goods number that is already present
        // overwrites its auction number and keeps its place in the map's order.
        map.put(goodsNo, auctionNo != null ? auctionNo : "");
        save(map);
    }

    public synchronized void removeWishItemDataMap(String goodsNo, String auctionNo) {
        Map<String, String> map = load();
        // Saves only when the key was present, so removing a null or unknown goods number writes
        // nothing.
        if (goodsNo != null && map.remove(goodsNo) != null) {
            save(map);
        }
    }

    public synchronized void clearWishItemData() {
        mPref.edit().remove(KEY_WISH_ITEMS).apply();
    }

    private Map<String, String> load() {
        String json = mPref.getString(KEY_WISH_ITEMS, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                Map<String, String> map = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
                if (map != null) {
                    return map;
                }
            } catch (JsonSyntaxException ignored) {
            }
        }
        // A missing or empty string, malformed JSON or a JSON null all give a new empty map, so
        // the next save replaces a corrupt value.
        return new LinkedHashMap<>();
    }

    private void save(Map<String, String> map) {
        mPref.edit().putString(KEY_WISH_ITEMS, new Gson().toJson(map)).apply();
    }
}
