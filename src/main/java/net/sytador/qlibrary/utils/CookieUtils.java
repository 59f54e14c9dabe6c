package net.sytador.qlibrary.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * Reads and clears the WebView cookies.
 */
public class CookieUtils {

    /** The cookies sent to {@code url}, one "name=value" per line; "" when there are none. */
    public static String getCookieListString(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String cookies = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookies)) return "";
        StringBuilder builder = new StringBuilder();
        for (String cookie : cookies.split(";")) {
            if (builder.length() > 0) builder.append('\n');
            builder.append(cookie.trim());
        }
        return builder.toString();
    }

    public static void removeCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
