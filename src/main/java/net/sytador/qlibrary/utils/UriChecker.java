package net.sytador.qlibrary.utils;

import android.text.TextUtils;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.AppUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Answers what kind of address a URL is: which host, path or path pattern it has, which of the
 * shop's page kinds it opens, and which app scheme it uses. Paths and hosts compare without
 * regard to case. A path pattern is a regular expression that must match the whole path, or a
 * plain (partial) path that the path ends with.
 */
public class UriChecker {
    private static final String WISH_PLUS_SCHEME = "wishplus";
    private static final String QSTYLE_SCHEME = "qstl20";
    /** Marker in a URL that asks for the page to open in the device's browser, signed in. */
    private static final String EXECUTE_BROWSER_MARK = "GO_FRONT_SAFARI";
    /** Marker in a URL that asks for the page to open in the device's browser as it is. */
    private static final String SIMPLE_EXECUTE_BROWSER_MARK = "GO_SAFARI";

    private final String mUrl;
    private final UriHelper mUriHelper;

    public UriChecker(String url) {
        mUrl = url == null ? "" : url;
        mUriHelper = new UriHelper(mUrl);
    }

    public UriHelper getUriHelper() {
        return mUriHelper;
    }

    private String path() {
        String path = mUriHelper.getPath();
        return path == null ? "" : path;
    }

    private String lowerPath() {
        return path().toLowerCase(Locale.US);
    }

    private String scheme() {
        String scheme = mUriHelper.getProtocol();
        return scheme == null ? "" : scheme.toLowerCase(Locale.US);
    }

    /** The host is {@code domain} or one of its sub-domains (a leading '.' in domain is ignored). */
    public boolean hasTargetHost(String domain) {
        String host = mUriHelper.getHost();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) return false;
        host = host.toLowerCase(Locale.US);
        String target = domain.toLowerCase(Locale.US);
        if (target.startsWith(".")) target = target.substring(1);
        return host.equals(target) || host.endsWith("." + target);
    }

    public boolean hasTargetPath(String path) {
        return path != null && path().equalsIgnoreCase(path);
    }

    public boolean hasTargetQuery(String query) {
        String parameters = mUriHelper.getParametersString();
        return !TextUtils.isEmpty(query) && parameters.toLowerCase(Locale.US).contains(query.toLowerCase(Locale.US));
    }

    public boolean hasTargetPatternPath(String pattern) {
        return !TextUtils.isEmpty(pattern) && lowerPath().endsWith(pattern.toLowerCase(Locale.US)) || matches(pattern, path());
    }

    public boolean hasTargetPatternPath(List<String> patterns) {
        for (String pattern : patterns == null ? Collections.<String>emptyList() : patterns) {
            if (hasTargetPatternPath(pattern)) return true;
        }
        return false;
    }

    public boolean hasTargetPatternHost(List<String> patterns) {
        String host = mUriHelper.getHost();
        if (host == null) return false;
        for (String pattern : patterns == null ? Collections.<String>emptyList() : patterns) {
            if (matches(pattern, host)) return true;
        }
        return false;
    }

    private static boolean matches(String pattern, String value) {
        if (TextUtils.isEmpty(pattern)) return false;
        if (value.equalsIgnoreCase(pattern)) return true;
        try {
            return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(value).matches();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    /** The address asks to stay on its own site ("keepsite=Y"). */
    public boolean hasKeepSite() {
        for (String key : mUriHelper.getParametersMap().keySet()) {
            if ("keepsite".equalsIgnoreCase(key)) {
                return "Y".equalsIgnoreCase(mUriHelper.getParameterWithDefaultValue(key, ""));
            }
        }
        return false;
    }

    public boolean isWebProtocol() {
        return "http".equals(scheme()) || "https".equals(scheme());
    }

    public boolean isQoo10Scheme() {
        return AppUtils.getInflowRefererScheme(CommApplication.sAppContext).equals(scheme());
    }

    public boolean isWishPlusScheme() {
        return WISH_PLUS_SCHEME.equals(scheme());
    }

    public boolean isQStyleScheme() {
        return QSTYLE_SCHEME.equals(scheme());
    }

    public boolean isPdfFile() {
        return lowerPath().endsWith(".pdf");
    }

    public boolean isExecuteMobileWebBrowser() {
        return mUrl.toUpperCase(Locale.US).contains(EXECUTE_BROWSER_MARK);
    }

    public boolean isSimpleExecuteMobileWebBrowser() {
        return mUrl.toUpperCase(Locale.US).contains(SIMPLE_EXECUTE_BROWSER_MARK);
    }

    /** A sign-in page under the Login folder (not the sign-out page). */
    public boolean isLoginWebView() {
        String path = lowerPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        return path.contains("/login/") && page.startsWith("login");
    }

    public boolean isCategoryMapPage() {
        return lowerPath().endsWith("/category/categorymap.aspx");
    }

    public boolean isCategoryPage() {
        String path = lowerPath();
        return path.endsWith("/category/group.aspx") || path.endsWith("/category/default.aspx");
    }

    public boolean isBrandShopPage() {
        return lowerPath().contains("/brand/") || lowerPath().contains("/brandshop/");
    }

    public boolean isOmniShoppingPage() {
        return lowerPath().endsWith("/oss/omnishoppingavenue.aspx");
    }

    /** An OSS mall page: under "/omni/<short domain>/" or carrying an "oss_no". */
    public boolean isOssMallPage() {
        if (isOmniShoppingPage()) return false;
        return lowerPath().contains("/omni/") || mUriHelper.getParametersMap().containsKey("oss_no");
    }

    /** The mall's short domain, the path segment after "omni"; "" when there is none. */
    public String getShortDomainOssMall() {
        String[] segments = path().split("/");
        for (int i = 0; i < segments.length - 1; i++) {
            if ("omni".equalsIgnoreCase(segments[i]) && !segments[i + 1].isEmpty()) {
                return segments[i + 1];
            }
        }
        return "";
    }

    public boolean isLiveCastPage() {
        return lowerPath().contains("livecast");
    }

    public boolean isBestSellerPage() {
        return lowerPath().contains("/bestsellers/");
    }

    public boolean isCartPage() {
        return lowerPath().endsWith("/order/cart.aspx");
    }

    /** The recently-viewed items page that the history button opens. */
    public boolean isHistoryPage() {
        return lowerPath().endsWith("/my/activity/recitembyhist.aspx");
    }
}
