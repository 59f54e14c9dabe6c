package net.sytador.common.utils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Nation code (ISO 3166, e.g. "SG") to the nation's name in the current language.
 */
public class NationHashMap extends HashMap<String, String> {

    private NationHashMap() {
        for (String code : Locale.getISOCountries()) {
            put(code, new Locale("", code).getDisplayCountry());
        }
    }

    /** Built in the language current at the call. */
    public static NationHashMap getInstance() {
        return new NationHashMap();
    }
}
