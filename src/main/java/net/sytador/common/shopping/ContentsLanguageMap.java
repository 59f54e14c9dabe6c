package net.sytador.common.shopping;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Locale;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.AppUtils;

/**
 * Language codes map to content. Lookups go through get(), which upper-cases keys, so stored keys
 * must be upper case to be found. "ALL" holds content shared by every nation.
 */
public class ContentsLanguageMap extends HashMap<String, JsonElement> {

    private final String ALL_NATIONS = "ALL";

    public ContentsLanguageMap() {
        super();
    }

    /**
     * 다국어 Element 정보가 존재하는지 확인.
     */
    boolean existElement(JsonElement element) {
        boolean exist = false;
        if (element == null || element.isJsonNull()) {
            return exist;
        } else if (element instanceof JsonArray) {
            if (((JsonArray) element).size() > 0) exist = true;
            return exist;
        } else if (element instanceof JsonObject) {
            if (((JsonObject) element).entrySet().size() > 0) exist = true;
            return exist;
        } else if (element instanceof JsonPrimitive) {
            // Numbers and booleans always count as present, since their string form is never
            // empty.
            String value = element.getAsString();
            if (!"".equals(value)) exist = true;
            return exist;
        }

        return exist;
    }

    /**
     * 국가 정보에 따른 컨텐츠 정보 Element를 반환.
     * <p>
     * 기본 언어 코드로 찾은 경우 ALL 항목이 있으면 ALL 항목을 반환.
     */
    public JsonElement getContentsElement(String langCode) {
        String defaultCode = AppUtils.getDefaultLangCode(CommApplication.sAppContext);
        // The requested code is tried first and the app default second. The first one with content
        // wins.
        String[] defaultCodeList = {langCode, defaultCode};
        for (String code : defaultCodeList) {
            JsonElement element;

            element = get(code);
            if (code.contains("zh-") && !existElement(element))
                element = get(code.toUpperCase());

            if (existElement(element)) {
                JsonElement allElement = get(ALL_NATIONS);
                // The check compares values. It holds on the default-code pass, and on the
                // first pass whenever langCode equals defaultCode.
                if (existElement(allElement) && code.equals(defaultCode))
                    element = allElement;
                return element;
            }
        }

        // Never null. Callers get JsonNull when neither code has content.
        return JsonNull.INSTANCE;
    }

    @Override
    public JsonElement get(Object key) {
        String realKey = (String) key;
        if (!TextUtils.isEmpty(realKey) && realKey.contains("zh-")) {
            // 다국어 key값은 zh_TW, zh_CN 형태로 저장.
            realKey = realKey.replace("-", "_");
        }

        // Keys must be non-null Strings. For example, "zh-tw" becomes "ZH_TW" and "en" becomes
        // "EN".
        realKey = realKey.toUpperCase(Locale.ROOT);

        return super.get(realKey);
    }
}
