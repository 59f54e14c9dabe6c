/*
 * Reads and writes the login state as separate SharedPreferences keys. isLogin depends only on the
 * login key, while the login info is a Base64 string of LoginInfoData JSON that decode turns back
 * into an object on each read. Storing login info also copies its gender and age group into the
 * last-login keys, which are kept apart from the login key and info. setOpenAffiliateCode edits
 * the stored info by decoding it, changing one field and encoding it again.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import net.sytador.common.jsonentity.LoginInfoData;

/**
 * The login state in SharedPreferences: the login key the site returns, the login info the page
 * hands over (Base64 of its JSON), whether the login is kept over a restart, and the values of the
 * last login (gender, age group, adult) that requests send even after logout.
 */
public class PreferenceLoginManager {
    private static final String PREF_NAME = "PreferenceLoginManager";

    /**
     * Key names are the on-device storage format; renaming one loses the value stored under the
     * old name.
     */
    private static final String KEY_LOGIN_KEY = "loginKeyValue";
    private static final String KEY_LOGIN_INFO = "loginInfoValue";
    private static final String KEY_KEEP_LOGIN = "keepLogin";
    private static final String KEY_JOINED_NATIONS = "joinedNationList";
    private static final String KEY_LAST_GENDER = "lastLoginGenderValue";
    private static final String KEY_LAST_AGE = "lastLoginAgeValue";
    private static final String KEY_LAST_ADULT = "lastLoginAdultValue";
    private static final String KEY_LAST_DELIVERY_NATION = "lastDeliveryNationCd";
    private static final String KEY_QCOIN_WALLET = "qcoinWalletAddress";
    private static final String KEY_OLD_QCOIN_WALLET = "oldQcoinWalletAddress";
    private static final String KEY_MIGRATION_TO_NET = "completeMigrationToNet";
    private static final String KEY_MAIN_AFFILIATE_SHARE = "mainAffiliateShareInfo";
    private static final String KEY_OPEN_AFFILIATE_SRC = "openAffiliateSrc";

    private static PreferenceLoginManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private PreferenceLoginManager(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceLoginManager getInstance(Context context) {
        // Uses the application context when there is one, and builds a new instance whenever a
        // different context arrives.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new PreferenceLoginManager(appContext);
        }
        return sInstance;
    }

    /**
     * Logged in while the site's login key is stored.
     */
    public boolean isLogin() {
        // An empty string and a missing key both count as logged out.
        return !TextUtils.isEmpty(getLoginKeyValue());
    }

    public boolean isKeepLogin() {
        return mPref.getBoolean(KEY_KEEP_LOGIN, false);
    }

    public String getLoginKeyValue() {
        return mPref.getString(KEY_LOGIN_KEY, "");
    }

    public void setLoginKeyValue(String loginKey) {
        mPref.edit().putString(KEY_LOGIN_KEY, loginKey).apply();
    }

    /**
     * Stores the login info (Base64 of its JSON; "" clears it) and whether the login is kept.
     * The gender and age group of a stored login become the last-login values.
     */
    public void setLoginInfoValue(String loginInfo, boolean keepLogin) {
        // One editor writes the info, the keep flag and the last-login values in a single apply.
        SharedPreferences.Editor editor = mPref.edit()
                .putString(KEY_LOGIN_INFO, loginInfo)
                .putBoolean(KEY_KEEP_LOGIN, keepLogin);
        // When the info is empty or can't be decoded, the last-login gender and age stay as they
        // were; the adult value is never touched here.
        LoginInfoData data = decode(loginInfo);
        if (data != null) {
            // A null gender or age group is stored as "" so the getters never return null.
            editor.putString(KEY_LAST_GENDER, data.getGender() == null ? "" : data.getGender());
            editor.putString(KEY_LAST_AGE, data.getMemberAgeGroup() == null ? "" : data.getMemberAgeGroup());
        }
        editor.apply();
    }

    /**
     * The stored login info, or null when none is stored or it can't be read.
     */
    public LoginInfoData getLoginInfoValue() {
        return decode(mPref.getString(KEY_LOGIN_INFO, ""));
    }

    private static LoginInfoData decode(String loginInfo) {
        if (TextUtils.isEmpty(loginInfo)) {
            return null;
        }
        try {
            // Base64.DEFAULT accepts the line breaks that encodeToString with DEFAULT adds; bad
            // Base64 or JSON raises an exception, which is caught and gives null.
            String json = new String(Base64.decode(loginInfo, Base64.DEFAULT), "UTF-8");
            return new Gson().fromJson(json, LoginInfoData.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void setOpenAffiliateCode(String openAffiliateCode) {
        // Does nothing when no readable login info is stored, so the code is lost if it is set
        // before login.
        LoginInfoData data = getLoginInfoValue();
        if (data != null) {
            data.setOpenAffiliateCode(openAffiliateCode);
            String json = new Gson().toJson(data);
            // The object is serialized again with Gson, so stored JSON fields that LoginInfoData
            // does not map are dropped.
            mPref.edit().putString(KEY_LOGIN_INFO, Base64.encodeToString(json.getBytes(), Base64.DEFAULT)).apply();
        }
    }

    public void setOpenAffiliateInfo(String openAffiliateCode, String src) {
        setOpenAffiliateCode(openAffiliateCode);
        // The source is saved even when setOpenAffiliateCode changed nothing because no login info
        // was stored.
        mPref.edit().putString(KEY_OPEN_AFFILIATE_SRC, src).apply();
    }

    public void setMainAffiliateShareInfo(String shareInfo) {
        mPref.edit().putString(KEY_MAIN_AFFILIATE_SHARE, shareInfo).apply();
    }

    public String getJoinedNationList() {
        return mPref.getString(KEY_JOINED_NATIONS, "");
    }

    public void setJoinedNationList(String nations) {
        mPref.edit().putString(KEY_JOINED_NATIONS, nations).apply();
    }

    public String getLastLoginGenderValue() {
        return mPref.getString(KEY_LAST_GENDER, "");
    }

    public void setGenderValue(String gender) {
        mPref.edit().putString(KEY_LAST_GENDER, gender).apply();
    }

    public String getLastLoginAgeValue() {
        return mPref.getString(KEY_LAST_AGE, "");
    }

    public String getLastLoginAdultValue() {
        // With no stored value the user counts as not adult ("N").
        return mPref.getString(KEY_LAST_ADULT, "N");
    }

    public void setAdultValue(String adult) {
        mPref.edit().putString(KEY_LAST_ADULT, adult).apply();
    }

    public void setLastLoginValues(String gender, String ageGroup, boolean isAdult) {
        // Overwrites all three last-login values together; the boolean becomes "Y" or "N".
        mPref.edit()
                .putString(KEY_LAST_GENDER, gender)
                .putString(KEY_LAST_AGE, ageGroup)
                .putString(KEY_LAST_ADULT, isAdult ? "Y" : "N")
                .apply();
    }

    public String getLastDeliveryNationCd() {
        return mPref.getString(KEY_LAST_DELIVERY_NATION, "");
    }

    public String getQcoinWalletAddress() {
        return mPref.getString(KEY_QCOIN_WALLET, "");
    }

    public String getOldQcoinWalletAddress() {
        return mPref.getString(KEY_OLD_QCOIN_WALLET, "");
    }

    /**
     * Drops what the older login storage kept.
     */
    public void clearLoginInfoForOld() {
        // Only the old wallet address key is removed; all other keys stay.
        mPref.edit().remove(KEY_OLD_QCOIN_WALLET).apply();
    }

    public boolean isCompleteMigrationToNet() {
        // False until true is stored under this key.
        return mPref.getBoolean(KEY_MIGRATION_TO_NET, false);
    }
}
