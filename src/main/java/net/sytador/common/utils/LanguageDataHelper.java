package net.sytador.common.utils;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.database.DefaultDataManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * Language names and the multi-language texts of the contents ("CategoryMultiLang", …). A contents
 * object maps each key to its texts by upper-case language code ({"100000001": {"EN": "Fashion", …}}),
 * "ALL" serving every language.
 */
public class LanguageDataHelper {
    private static final String ALL_LANGUAGES = "ALL";

    private static LanguageDataHelper sInstance;

    private final HashMap<String, JsonObject> mContents = new HashMap<>();

    private LanguageDataHelper() {
    }

    public static synchronized LanguageDataHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LanguageDataHelper();
        }
        return sInstance;
    }

    /**
     * Keeps loaded multi-language contents under their contents name.
     */
    public void putContentsMultiLang(String contentsName, JsonObject contents) {
        mContents.put(contentsName, contents);
    }

    /**
     * The text of a key of a contents in the current language, else its "ALL" text, else defaultValue.
     */
    public String getContentsMultiLangRes(String contentsName, String key, String defaultValue) {
        JsonObject contents = mContents.get(contentsName);
        if (contents == null || key == null || !contents.has(key) || !contents.get(key).isJsonObject()) {
            return defaultValue;
        }
        JsonObject texts = contents.getAsJsonObject(key);
        for (String code : new String[]{getLangCodeForWeb().toUpperCase(Locale.ROOT), ALL_LANGUAGES}) {
            JsonElement text = texts.get(code);
            if (text != null && text.isJsonPrimitive() && !TextUtils.isEmpty(text.getAsString())) {
                return text.getAsString();
            }
        }
        return defaultValue;
    }

    /**
     * The language code the site and the contents use, e.g. "en", "zh-cn".
     */
    public String getLangCodeForWeb() {
        return DefaultDataManager.getInstance(CommApplication.sAppContext).getLanguageType();
    }

    /**
     * The name of a language in that language, e.g. "English", "日本語".
     */
    public String getLangTitle(String languageType) {
        if (TextUtils.isEmpty(languageType)) {
            return "";
        }
        Locale locale = Locale.forLanguageTag(languageType);
        String title = locale.getDisplayName(locale);
        return title.isEmpty() ? languageType : title.substring(0, 1).toUpperCase(locale) + title.substring(1);
    }
}
