package net.sytador.qlibrary.biometric;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The accounts (at most MAX_COUNT) that sign in with biometrics on this device, kept in
 * SharedPreferences.
 */
public class BiometricLoginDataManager {
    private static final String PREF_NAME = "BiometricLoginDataManager";
    private static final String KEY_LOGIN_DATA = "loginData";
    private static final int MAX_COUNT = 3;

    private static BiometricLoginDataManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private BiometricLoginDataManager(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized BiometricLoginDataManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new BiometricLoginDataManager(appContext);
        }
        return sInstance;
    }

    public synchronized boolean containsKey(String custNo) {
        return find(custNo) != null;
    }

    public synchronized boolean isLoginDataFull() {
        return load().size() >= MAX_COUNT;
    }

    /** Replaces the customer's entry, or adds it. */
    public synchronized void saveBiometricLoginData(BiometricLoginData loginData) {
        List<BiometricLoginData> list = load();
        removeMatching(list, loginData.getCustNo());
        list.add(loginData);
        save(list);
    }

    /** Deletes the entries of this login id or customer number; true when one was deleted. */
    public synchronized boolean deleteLoginData(String id) {
        List<BiometricLoginData> list = load();
        boolean removed = removeMatching(list, id);
        if (removed) {
            save(list);
        }
        return removed;
    }

    /** Adds the entries the maker's other apps hold that this app does not have yet. */
    public synchronized void syncShareData() {
        List<BiometricLoginData> shared = parse(BiometricResolver.loadBiometricLoginData(mContext));
        List<BiometricLoginData> list = load();
        boolean changed = false;
        for (BiometricLoginData data : shared) {
            if (list.size() < MAX_COUNT && findIn(list, data.getCustNo()) == null) {
                list.add(data);
                changed = true;
            }
        }
        if (changed) {
            save(list);
        }
    }

    public synchronized String getBiometricLoginDataString() {
        return new Gson().toJson(load());
    }

    synchronized BiometricLoginData find(String id) {
        return findIn(load(), id);
    }

    private static BiometricLoginData findIn(List<BiometricLoginData> list, String id) {
        for (BiometricLoginData data : list) {
            if (data.matches(id)) {
                return data;
            }
        }
        return null;
    }

    private static boolean removeMatching(List<BiometricLoginData> list, String id) {
        boolean removed = false;
        for (Iterator<BiometricLoginData> it = list.iterator(); it.hasNext(); ) {
            if (it.next().matches(id)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private List<BiometricLoginData> load() {
        return parse(mPref.getString(KEY_LOGIN_DATA, ""));
    }

    private static List<BiometricLoginData> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<BiometricLoginData> list = new Gson().fromJson(json, new TypeToken<ArrayList<BiometricLoginData>>() {}.getType());
            return list != null ? list : new ArrayList<>();
        } catch (JsonSyntaxException e) {
            return new ArrayList<>();
        }
    }

    private void save(List<BiometricLoginData> list) {
        mPref.edit().putString(KEY_LOGIN_DATA, new Gson().toJson(list)).apply();
    }
}
