package net.sytador.common.utils;

import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Web state shared by the app's screens: session cookies and the WebView cache.
 */
public class CommApplicationUtils {

    /** Drops the cookies without an expiry date, keeping the persistent ones. */
    public static void removeSessionCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
    }

    public static void clearWebViewCache(WebView webView) {
        if (webView != null) {
            webView.clearCache(true);
        }
    }
}
