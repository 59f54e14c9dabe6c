/*
 * Keeps up to MAX_LOG search addresses as one JSON array string in SharedPreferences. Every change
 * reads the whole array, edits the list in memory and writes it back, so putUri and removeData
 * each cost one full read and one write.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The image searches made (their page addresses), newest first, kept in SharedPreferences.
 */
public class ImageSearchLogManager {
    private static final String PREF_NAME = "ImageSearchLogManager";
    private static final String KEY_IMAGE_LOG = "imageLog";
    private static final int MAX_LOG = 20;

    private static ImageSearchLogManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private ImageSearchLogManager(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ImageSearchLogManager getInstance(Context context) {
        // Falls back to the given context when it has no application context; a different context
        // replaces the cached instance.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new ImageSearchLogManager(appContext);
        }
        return sInstance;
    }

    public ArrayList<String> getImageLogList() {
        ArrayList<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", an empty list; a stored value that is not a JSON array
            // fails here and also yields an empty list.
            JSONArray array = new JSONArray(mPref.getString(KEY_IMAGE_LOG, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void save(ArrayList<String> list) {
        mPref.edit().putString(KEY_IMAGE_LOG, new JSONArray(list).toString()).apply();
    }

    /** Adds a search as the newest; an earlier copy is dropped and the oldest go beyond MAX_LOG. */
    public void putUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        ArrayList<String> list = getImageLogList();
        // Removes the first equal entry only; since putUri always removes before adding, an
        // address appears at most once. Example with MAX_LOG 20: a full list holding "b" at
        // position 5 gets "b" moved to the front and keeps 20 entries; a new "z" goes first and
        // the 21st entry is dropped.
        list.remove(uri);
        list.add(0, uri);
        while (list.size() > MAX_LOG) {
            list.remove(list.size() - 1);
        }
        save(list);
    }

    public void removeData(String uri) {
        ArrayList<String> list = getImageLogList();
        list.remove(uri);
        save(list);
    }

    public void clearHistory() {
        // Removing the key makes getImageLogList read the "[]" default again.
        mPref.edit().remove(KEY_IMAGE_LOG).apply();
    }
}
