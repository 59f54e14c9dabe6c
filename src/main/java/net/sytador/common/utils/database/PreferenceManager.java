/*
 * Wraps one private SharedPreferences file holding many small app values: generic string and
 * boolean access by key, typed getters and setters with fixed key names, exchange-rate strings and
 * per-type search history lists. Every write goes through apply, so it is visible at once and
 * saved in the background. A missing key reads as a default, such as "", false, 0 or a named
 * value. One instance tied to the application context is shared by all callers. Search history is
 * a comma-joined string that each change reads, edits and writes back.
 */
package net.sytador.common.utils.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import net.sytador.common.shopping.main.section.search.SectionSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's general preferences (counts, tracking data, search history, ship-to, exchange rates…),
 * kept in SharedPreferences. Values other classes write by key (putString/putBoolean) are read by
 * the same keys here.
 */
public class PreferenceManager {
    private static final String PREF_NAME = "PreferenceManager";

    private static final String KEY_SEARCH_KEYWORD = "searchKeyword";
    /**
     * Cap on entries in each history list; when a new keyword makes 21, the oldest is dropped.
     */
    private static final int MAX_SEARCH_KEYWORD = 20;

    private static final String KEY_EXCHANGE_RATE = "currencyExchangeRateString";
    private static final String KEY_EXCHANGE_RATE_TO_USD = "currencyExchangeRateToUSDString";

    private static PreferenceManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private PreferenceManager(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different resolved context replaces the held instance; repeated calls with one
        // application context return the same object.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new PreferenceManager(appContext);
        }
        return sInstance;
    }

    public String getString(String key) {
        // A missing key reads as "", so callers can compare or concatenate the result directly.
        return mPref.getString(key, "");
    }

    public void putString(String key, String value) {
        mPref.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPref.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPref.edit().putBoolean(key, value).apply();
    }

    private int getInt(String key) {
        return mPref.getInt(key, 0);
    }

    private void putInt(String key, int value) {
        mPref.edit().putInt(key, value).apply();
    }

    private void putLong(String key, long value) {
        mPref.edit().putLong(key, value).apply();
    }

    // ---- exchange rates (written by PriceUtils.changeCurrencyInfo); 1 means no conversion
    public String getCurrencyExchangeRate() {
        return mPref.getString(KEY_EXCHANGE_RATE, "1.0");
    }

    public String getCurrencyExchangeRateToUSD() {
        return mPref.getString(KEY_EXCHANGE_RATE_TO_USD, "1.0");
    }

    // ---- counts
    public int getCurrentCartCount() {
        return getInt("currentCartCount");
    }

    public void setCurrentCartCount(int count) {
        putInt("currentCartCount", count);
    }

    public void addCartCount(int count) {
        // Reads the stored count and writes it back with count added. For example, 3 stored and
        // count 2 gives 5. A negative count lowers the total, and nothing stops it going below
        // zero.
        setCurrentCartCount(getCurrentCartCount() + count);
    }

    public int getOrderCount() {
        return getInt("orderCount");
    }

    public void setOrderCount(int count) {
        putInt("orderCount", count);
    }

    public int getQpostMessageCount() {
        return getInt("qpostMessageCount");
    }

    public void setQpostMessageCount(int count) {
        putInt("qpostMessageCount", count);
    }

    public int getCashBackEventCount() {
        return getInt("cashBackEventCount");
    }

    public void setCashBackEventCount(int count) {
        putInt("cashBackEventCount", count);
    }

    public String getQpostUrl() {
        return getString("qpostUrl");
    }

    public void setQpostUrl(String url) {
        putString("qpostUrl", url);
    }

    public void setQboxLoginValue(String value) {
        putString("qboxLoginValue", value);
    }

    public String getBadgeUrl() {
        return getString("badgeUrl");
    }

    public void setBadgeUrl(String url) {
        putString("badgeUrl", url);
    }

    // ---- tracking: stored as "pageNo,value"; clearing (both empty) stores "", as nothing stored
    public String getTrackingData() {
        return getString("trackingData");
    }

    public void setTrackingData(String pageNo, String value) {
        // Only both parts empty stores "". Otherwise the parts are joined with a comma: pageNo
        // "12" and value "abc" give "12,abc", and pageNo "12" with an empty value gives "12,".
        putString("trackingData", TextUtils.isEmpty(pageNo) && TextUtils.isEmpty(value) ? "" : pageNo + "," + value);
    }

    public void setRefererUrl(String url) {
        putString("refererUrl", url);
    }

    public void setSelectedGenderValue(String gender) {
        putString("selectedGenderValue", gender);
    }

    public void setSelectedGdNoValue(String gdNo) {
        putString("selectedGdNoValue", gdNo);
    }

    public void setLastLoginApp(String appTag) {
        putString("lastLoginApp", appTag);
    }

    public String getUserBestsellerCategoryGroupCode() {
        // Defaults to "0" rather than "" when no group is stored.
        return mPref.getString("userBestsellerCategoryGroupCode", "0");
    }

    public void setUserBestsellerCategoryGroupCode(String groupCode) {
        putString("userBestsellerCategoryGroupCode", groupCode);
    }

    // ---- ship-to
    public String getDeliveryNationCd() {
        return getString("deliveryNationCd");
    }

    public void setDeliveryNationCd(Context context, String nationCode) {
        putString("deliveryNationCd", nationCode);
    }

    public void setDeliveryLocation(String nationCode, String locationName) {
        // Both values go through one editor, so a single apply saves them together.
        mPref.edit().putString("deliveryNationCd", nationCode).putString("deliveryLocationName", locationName).apply();
    }

    public boolean isForceChangeShipToSg() {
        return getBoolean("forceChangeShipToSg");
    }

    public void setForceChangeShipToSg() {
        // Only sets the flag to true; nothing in this class clears it.
        putBoolean("forceChangeShipToSg", true);
    }

    // ---- app / push
    public String getUUID() {
        return getString("uuid");
    }

    public void setUUID(String uuid) {
        putString("uuid", uuid);
    }

    public String getLatestVersion() {
        return getString("latestVersion");
    }

    public void setLatestVersion(String version) {
        putString("latestVersion", version);
    }

    public String getVersionForPushRegister() {
        return getString("versionForPushRegister");
    }

    public void setVersionForPushRegister(String version) {
        putString("versionForPushRegister", version);
    }

    public boolean isFcmPushTokenRegistered() {
        return getBoolean("fcmPushTokenRegistered");
    }

    public boolean isJPushTokenRegistered() {
        return getBoolean("jPushTokenRegistered");
    }

    public boolean isPushDateShow() {
        return getBoolean("pushDateShow");
    }

    public String getPushSettingResult() {
        return getString("pushSettingResult");
    }

    public void setPushSettingResult(String result) {
        putString("pushSettingResult", result);
    }

    public String getPushSettingResultForSellerShop() {
        return getString("pushSettingResultForSellerShop");
    }

    public void setPushSettingResultForSellerShop(String result) {
        putString("pushSettingResultForSellerShop", result);
    }

    public String getPushSettingResultForAttendance() {
        return getString("pushSettingResultForAttendance");
    }

    public void setPushSettingResultForAttendance(String result) {
        putString("pushSettingResultForAttendance", result);
    }

    public void setMainPopupDelayHourAPI(long time) {
        putLong("mainPopupDelayHourAPI", time);
    }

    public void setMainPopupDelayHourContents(long time) {
        putLong("mainPopupDelayHourContents", time);
    }

    public void setGuideBannerGoneTime(long time) {
        putLong("guideBannerGoneTime", time);
    }

    // ---- search history: comma-joined, oldest first, one list per search type (and board)
    private static String searchKeywordKey(SectionSearchActivity.Type type, String gsboardNo) {
        // ALL and null share the base key, so the no-argument getter and setter work on the same
        // list as type ALL.
        if (type == null || type == SectionSearchActivity.Type.ALL) {
            return KEY_SEARCH_KEYWORD;
        }
        // Other types get their own key. A type named T with board "7" gives "searchKeyword_T_7",
        // and with no board "searchKeyword_T". Every history key starts with KEY_SEARCH_KEYWORD,
        // which clearSearchKeyword relies on.
        return KEY_SEARCH_KEYWORD + "_" + type.name() + (TextUtils.isEmpty(gsboardNo) ? "" : "_" + gsboardNo);
    }

    private List<String> readKeywords(String key) {
        List<String> list = new ArrayList<>();
        // Splitting an empty string gives one empty piece, which the empty check drops, so a
        // missing key gives an empty list.
        for (String s : mPref.getString(key, "").split(",")) {
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    private void writeKeywords(String key, List<String> list) {
        putString(key, TextUtils.join(",", list));
    }

    public String getSearchKeyword() {
        return getSearchKeyword(SectionSearchActivity.Type.ALL, "");
    }

    public String getSearchKeyword(SectionSearchActivity.Type type, String gsboardNo) {
        // Returns the raw comma-joined string, oldest first, for example "shoes,bag".
        return mPref.getString(searchKeywordKey(type, gsboardNo), "");
    }

    public void setSearchKeyword(String keyword) {
        setSearchKeyword(keyword, SectionSearchActivity.Type.ALL, "");
    }

    /**
     * Adds a keyword as the newest entry; an earlier copy is dropped and the oldest entries go
     * beyond MAX_SEARCH_KEYWORD.
     */
    public void setSearchKeyword(String keyword, SectionSearchActivity.Type type, String gsboardNo) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String key = searchKeywordKey(type, gsboardNo);
        List<String> list = readKeywords(key);
        // Removing before appending moves a repeated keyword to the newest end instead of keeping
        // two copies. For example, [a, b, c] plus a gives [b, c, a].
        list.remove(keyword);
        list.add(keyword);
        // With 20 stored and a new keyword, the list holds 21 and index 0, the oldest, is removed.
        while (list.size() > MAX_SEARCH_KEYWORD) {
            list.remove(0);
        }
        writeKeywords(key, list);
    }

    public void removeSearchKeyword(String keyword, SectionSearchActivity.Type type, String gsboardNo) {
        String key = searchKeywordKey(type, gsboardNo);
        List<String> list = readKeywords(key);
        // removeAll drops every copy of the keyword, where remove would drop only the first. The
        // list is written even when nothing changed.
        list.removeAll(Arrays.asList(keyword));
        writeKeywords(key, list);
    }

    /**
     * CLEAR_ALL clears the history of every search type.
     */
    public void clearSearchKeyword(SectionSearchActivity.Type type, String gsboardNo) {
        SharedPreferences.Editor editor = mPref.edit();
        if (type == SectionSearchActivity.Type.CLEAR_ALL) {
            // Scans every key in this file and removes each one that starts with the history
            // prefix, which covers every type and board. Any other key beginning with that prefix
            // is removed as well.
            for (String key : mPref.getAll().keySet()) {
                if (key.startsWith(KEY_SEARCH_KEYWORD)) {
                    editor.remove(key);
                }
            }
        } else {
            editor.remove(searchKeywordKey(type, gsboardNo));
        }
        // One apply commits all the removals together.
        editor.apply();
    }
}
