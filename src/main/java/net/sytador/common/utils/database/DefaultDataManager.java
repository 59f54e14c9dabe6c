/*
 * Stores app-wide settings in one private SharedPreferences file behind a single instance tied to
 * the application context: service nation, language, currency, identifiers such as the push
 * registration key, and developer and test switches. Each getter reads its key with a default,
 * taken from resources, the device or a fixed value. Each setter writes through apply, so the
 * value changes in memory at once and reaches disk in the background.
 */
package net.sytador.common.utils.database;

import android.content.Context;
import android.content.SharedPreferences;

import net.sytador.common.R;
import net.sytador.common.utils.ServiceNationType;

import java.util.Locale;

/**
 * App-wide defaults kept in SharedPreferences: service nation, language, currency choice and the
 * developer-mode switches.
 */
public class DefaultDataManager {
    private static final String PREF_NAME = "DefaultDataManager";

    /**
     * These strings are the stored preference names; renaming one leaves values saved under the
     * old name unread.
     */
    private static final String KEY_SERVICE_NATION = "serviceNationType";
    private static final String KEY_LANGUAGE_TYPE = "languageType";
    private static final String KEY_CURRENCY_CODE = "currencyCode";
    private static final String KEY_GOOGLE_AD_ID = "googleAdId";
    private static final String KEY_PUSH_REG_KEY = "pushMessageRegKey";
    private static final String KEY_AFFILIATION_CODE = "affiliationCode";
    private static final String KEY_REVIEWED_VERSION = "reviewedVersion";
    private static final String KEY_DEVELOPER_MODE = "developerMode";
    private static final String KEY_WEBVIEW_DEBUG = "webViewDebugEnabled";
    private static final String KEY_WEBVIEW_NO_CACHE = "webViewNoCacheMode";
    private static final String KEY_SHOW_WEBVIEW_URL = "showWebViewUrl";
    private static final String KEY_JS_ERROR_MODE = "jsErrorMode";
    private static final String KEY_FILE_LOG = "fileLogOnOff";
    private static final String KEY_LOGCAT_SHOW = "logcatShow";
    private static final String KEY_SHOW_ERROR_LOG = "showErrorLog";
    private static final String KEY_DIRECT_PV = "directPVEnabled";
    private static final String KEY_TEST_URL = "currentTestUrl";
    private static final String KEY_TEST_API = "currentTestApi";
    private static final String KEY_DEV_API_KEY = "devApiKey";
    private static final String KEY_TEST_MODE = "testModeEnabled";

    private static DefaultDataManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private DefaultDataManager(Context context) {
        mContext = context;
        // MODE_PRIVATE limits the file to this app.
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DefaultDataManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different resolved context replaces the held instance; calls with the same application
        // context share one.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new DefaultDataManager(appContext);
        }
        return sInstance;
    }

    public ServiceNationType getServiceNationType() {
        // When nothing is stored, the service_nation_type resource is the default. A stored name
        // that is not an enum constant makes valueOf throw, and the catch falls back to the same
        // resource.
        String name = mPref.getString(KEY_SERVICE_NATION, mContext.getString(R.string.service_nation_type));
        try {
            return ServiceNationType.valueOf(name);
        } catch (IllegalArgumentException e) {
            // Assumes the resource names an enum constant; otherwise this second valueOf throws.
            return ServiceNationType.valueOf(mContext.getString(R.string.service_nation_type));
        }
    }

    public ServiceNationType getServiceNationType(Context context) {
        return getServiceNationType();
    }

    /**
     * The nation chosen in the nation list (SelectNationActivity).
     */
    public void setServiceNationType(ServiceNationType type) {
        // type must be non-null, because name() is called on it. The getters above read back the
        // stored name.
        mPref.edit().putString(KEY_SERVICE_NATION, type.name()).apply();
    }

    public ServiceNationType getServiceNationPushType(Context context) {
        return getServiceNationType();
    }

    /**
     * The language chosen in the settings; until one is chosen, the device language.
     */
    public String getLanguageType() {
        // Until a language is saved, the device's default locale language is returned, for example
        // "en". isFirstInstall checks for this missing key.
        return mPref.getString(KEY_LANGUAGE_TYPE, Locale.getDefault().getLanguage());
    }

    public void setLanguageType(String languageType) {
        mPref.edit().putString(KEY_LANGUAGE_TYPE, languageType).apply();
    }

    /**
     * True until a language has been chosen.
     */
    public boolean isFirstInstall() {
        // In this class only setLanguageType writes the key, so any saved non-null value, even "",
        // counts as a choice.
        return !mPref.contains(KEY_LANGUAGE_TYPE);
    }

    /**
     * The currency chosen in the settings; until one is chosen, the default of the settings.
     */
    public String getCurrencyCode() {
        return mPref.getString(KEY_CURRENCY_CODE, mContext.getString(R.string.currency_code));
    }

    public void setCurrencyCode(String currencyCode) {
        mPref.edit().putString(KEY_CURRENCY_CODE, currencyCode).apply();
    }

    public String getGoogleAdId() {
        // Unset string keys here read as "" rather than null, so callers can test them with
        // isEmpty.
        return mPref.getString(KEY_GOOGLE_AD_ID, "");
    }

    public String getPushMessageRegKey() {
        return mPref.getString(KEY_PUSH_REG_KEY, "");
    }

    public void setPushMessageRegKey(String regKey) {
        mPref.edit().putString(KEY_PUSH_REG_KEY, regKey).apply();
    }

    public String getAffiliationCode() {
        return mPref.getString(KEY_AFFILIATION_CODE, "");
    }

    public void setAffiliationCode(String affiliationCode) {
        mPref.edit().putString(KEY_AFFILIATION_CODE, affiliationCode).apply();
    }

    public String getReviewedVersion() {
        return mPref.getString(KEY_REVIEWED_VERSION, "");
    }

    /**
     * Writes the key that getReviewedVersion reads.
     */
    public void setReviewGuidedVersion(String version) {
        mPref.edit().putString(KEY_REVIEWED_VERSION, version).apply();
    }

    public boolean isDeveloperMode() {
        // Each developer switch reads false until it is set, so on a fresh install all of them are
        // off.
        return mPref.getBoolean(KEY_DEVELOPER_MODE, false);
    }

    public void setDeveloperMode(boolean developerMode) {
        mPref.edit().putBoolean(KEY_DEVELOPER_MODE, developerMode).apply();
    }

    public boolean isWebViewDebugEnabled() {
        return mPref.getBoolean(KEY_WEBVIEW_DEBUG, false);
    }

    public void setWebViewDebugEnabled(boolean enabled) {
        mPref.edit().putBoolean(KEY_WEBVIEW_DEBUG, enabled).apply();
    }

    public boolean isWebViewNoCacheMode() {
        return mPref.getBoolean(KEY_WEBVIEW_NO_CACHE, false);
    }

    public boolean isShowWebViewUrl() {
        return mPref.getBoolean(KEY_SHOW_WEBVIEW_URL, false);
    }

    public void setShowWebViewUrl(boolean show) {
        mPref.edit().putBoolean(KEY_SHOW_WEBVIEW_URL, show).apply();
    }

    public boolean isJsErrorMode() {
        // WebErrorReport.checkScriptError reads this to decide whether page script errors are
        // watched.
        return mPref.getBoolean(KEY_JS_ERROR_MODE, false);
    }

    public void setJsErrorMode(boolean on) {
        mPref.edit().putBoolean(KEY_JS_ERROR_MODE, on).apply();
    }

    public void setFileLogOnOff(boolean on) {
        mPref.edit().putBoolean(KEY_FILE_LOG, on).apply();
    }

    public void setLogcatShow(boolean show) {
        mPref.edit().putBoolean(KEY_LOGCAT_SHOW, show).apply();
    }

    public void setShowErrorLog(boolean show) {
        mPref.edit().putBoolean(KEY_SHOW_ERROR_LOG, show).apply();
    }

    public void setDirectPVEnabled(boolean enabled) {
        mPref.edit().putBoolean(KEY_DIRECT_PV, enabled).apply();
    }

    public String getCurrentTestUrl() {
        return mPref.getString(KEY_TEST_URL, "");
    }

    /**
     * Stored as given. A null url removes the key, after which getCurrentTestUrl reads "" again.
     */
    public void setCurrentTestUrl(String url) {
        mPref.edit().putString(KEY_TEST_URL, url).apply();
    }

    public void setCurrentTestApi(String api) {
        mPref.edit().putString(KEY_TEST_API, api).apply();
    }

    public void setDevApiKey(String apiKey) {
        mPref.edit().putString(KEY_DEV_API_KEY, apiKey).apply();
    }

    public void setTestModeEnabled(boolean enabled) {
        mPref.edit().putBoolean(KEY_TEST_MODE, enabled).apply();
    }
}
