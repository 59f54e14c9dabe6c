/*
 * Mutable settings holder: string fields for app identity, server and API addresses and currency
 * formatting, lists of URL patterns, and a list of traced error codes. Each string and each
 * pattern list has a getter and a setter that read or replace the field directly, with no checks.
 * The error codes have only a setter, and hasType is the one method that reads them.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;
import java.util.List;

/**
 * The application info: server and site addresses, app identity, current currency format and the
 * URL patterns of page kinds. AppInitializer fills it from the settings resources.
 */
public class AppResourceInfoData {
    /**
     * appName through affiliateCd identify the app and are held as opaque text with no validation.
     */
    private String appName;
    private String deviceType;
    private String sytadorAppCode;
    private String affiliateCd;
    private String apiKey;
    /**
     * Addresses are held exactly as given; nothing here joins, trims or checks them, so a trailing
     * slash or a missing scheme reaches callers unchanged.
     */
    private String webSiteUrl;
    private String siteSSLUri;
    private String loginUrl;
    private String siteCookieDomain;
    private String contentsSiteCode;
    private String openApiUrl;
    private String flierApiUrl;
    private String contentsApiUrl;
    /**
     * Currency names and codes: the current pair, a default code and an exchange pair, all plain
     * text with no link kept between them here.
     */
    private String currency;
    private String currencyCode;
    private String defaultCurrencyCode;
    private String exchangeCurrency;
    private String exchangeCurrencyCode;
    /**
     * Format settings, including the point counts and separators, are stored as strings and
     * nothing here parses them, so a null or non-numeric value only shows up where it is used.
     */
    private String currencyPositivePattern;
    private String currencyNegativePattern;
    private String currencyDecimalPoint;
    private String currencyViewPoint;
    private String currencyCutPoint;
    private String currencyGroupSeperator;
    private String currencyDecimalSeperator;
    /**
     * Each pattern list starts as an empty ArrayList, so its getter returns an empty list, not
     * null, until a setter stores something else, null included.
     */
    private List<String> itemPagePattern = new ArrayList<>();
    private List<String> itemDetailPagePattern = new ArrayList<>();
    private List<String> popupPagePattern = new ArrayList<>();
    private List<String> popupPageHiddenToolbarPattern = new ArrayList<>();
    private List<String> orderFinishPagePattern = new ArrayList<>();
    private List<String> minishopPagePattern = new ArrayList<>();
    private List<String> domainChangeExceptionPattern = new ArrayList<>();
    /**
     * Starts empty, so hasType is false for every code until setTraceErrorTypes replaces the list.
     */
    private List<Integer> traceErrorTypes = new ArrayList<>();

    public String getAppName() {
        return appName;
    }

    /**
     * Stores the value as given, null or empty included; every string setter below does the same.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSytadorAppCode() {
        return sytadorAppCode;
    }

    public void setSytadorAppCode(String sytadorAppCode) {
        this.sytadorAppCode = sytadorAppCode;
    }

    public String getAffiliateCd() {
        return affiliateCd;
    }

    public void setAffiliateCd(String affiliateCd) {
        this.affiliateCd = affiliateCd;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        this.webSiteUrl = webSiteUrl;
    }

    public String getSiteSSLUri() {
        return siteSSLUri;
    }

    public void setSiteSSLUri(String siteSSLUri) {
        this.siteSSLUri = siteSSLUri;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getSiteCookieDomain() {
        return siteCookieDomain;
    }

    public void setSiteCookieDomain(String siteCookieDomain) {
        this.siteCookieDomain = siteCookieDomain;
    }

    public String getContentsSiteCode() {
        return contentsSiteCode;
    }

    public void setContentsSiteCode(String contentsSiteCode) {
        this.contentsSiteCode = contentsSiteCode;
    }

    public String getOpenApiUrl() {
        return openApiUrl;
    }

    public void setOpenApiUrl(String openApiUrl) {
        this.openApiUrl = openApiUrl;
    }

    public String getFlierApiUrl() {
        return flierApiUrl;
    }

    public void setFlierApiUrl(String flierApiUrl) {
        this.flierApiUrl = flierApiUrl;
    }

    public String getContentsApiUrl() {
        return contentsApiUrl;
    }

    public void setContentsApiUrl(String contentsApiUrl) {
        this.contentsApiUrl = contentsApiUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDefaultCurrencyCode() {
        return defaultCurrencyCode;
    }

    public void setDefaultCurrencyCode(String defaultCurrencyCode) {
        this.defaultCurrencyCode = defaultCurrencyCode;
    }

    public String getExchangeCurrency() {
        return exchangeCurrency;
    }

    public void setExchangeCurrency(String exchangeCurrency) {
        this.exchangeCurrency = exchangeCurrency;
    }

    public String getExchangeCurrencyCode() {
        return exchangeCurrencyCode;
    }

    public void setExchangeCurrencyCode(String exchangeCurrencyCode) {
        this.exchangeCurrencyCode = exchangeCurrencyCode;
    }

    public String getCurrencyPositivePattern() {
        return currencyPositivePattern;
    }

    public void setCurrencyPositivePattern(String currencyPositivePattern) {
        this.currencyPositivePattern = currencyPositivePattern;
    }

    public String getCurrencyNegativePattern() {
        return currencyNegativePattern;
    }

    public void setCurrencyNegativePattern(String currencyNegativePattern) {
        this.currencyNegativePattern = currencyNegativePattern;
    }

    public String getCurrencyDecimalPoint() {
        return currencyDecimalPoint;
    }

    public void setCurrencyDecimalPoint(String currencyDecimalPoint) {
        this.currencyDecimalPoint = currencyDecimalPoint;
    }

    public String getCurrencyViewPoint() {
        return currencyViewPoint;
    }

    public void setCurrencyViewPoint(String currencyViewPoint) {
        this.currencyViewPoint = currencyViewPoint;
    }

    public String getCurrencyCutPoint() {
        return currencyCutPoint;
    }

    public void setCurrencyCutPoint(String currencyCutPoint) {
        this.currencyCutPoint = currencyCutPoint;
    }

    public String getCurrencyGroupSeperator() {
        return currencyGroupSeperator;
    }

    public void setCurrencyGroupSeperator(String currencyGroupSeperator) {
        this.currencyGroupSeperator = currencyGroupSeperator;
    }

    public String getCurrencyDecimalSeperator() {
        return currencyDecimalSeperator;
    }

    public void setCurrencyDecimalSeperator(String currencyDecimalSeperator) {
        this.currencyDecimalSeperator = currencyDecimalSeperator;
    }

    /**
     * Returns the stored list itself, so adding to the result changes what later calls see.
     */
    public List<String> getItemPagePattern() {
        return itemPagePattern;
    }

    /**
     * Keeps the caller's list object, so later edits by the caller show through here too.
     */
    public void setItemPagePattern(List<String> itemPagePattern) {
        this.itemPagePattern = itemPagePattern;
    }

    public List<String> getItemDetailPagePattern() {
        return itemDetailPagePattern;
    }

    public void setItemDetailPagePattern(List<String> itemDetailPagePattern) {
        this.itemDetailPagePattern = itemDetailPagePattern;
    }

    /**
     * Patterns are plain strings; nothing in this class compiles them or tests them against a URL.
     */
    public List<String> getPopupPagePattern() {
        return popupPagePattern;
    }

    public void setPopupPagePattern(List<String> popupPagePattern) {
        this.popupPagePattern = popupPagePattern;
    }

    public List<String> getPopupPageHiddenToolbarPattern() {
        return popupPageHiddenToolbarPattern;
    }

    public void setPopupPageHiddenToolbarPattern(List<String> popupPageHiddenToolbarPattern) {
        this.popupPageHiddenToolbarPattern = popupPageHiddenToolbarPattern;
    }

    public List<String> getOrderFinishPagePattern() {
        return orderFinishPagePattern;
    }

    public void setOrderFinishPagePattern(List<String> orderFinishPagePattern) {
        this.orderFinishPagePattern = orderFinishPagePattern;
    }

    public List<String> getMinishopPagePattern() {
        return minishopPagePattern;
    }

    public void setMinishopPagePattern(List<String> minishopPagePattern) {
        this.minishopPagePattern = minishopPagePattern;
    }

    public List<String> getDomainChangeExceptionPattern() {
        return domainChangeExceptionPattern;
    }

    /**
     * Replacing a list drops the old one whole; old and new patterns are never merged.
     */
    public void setDomainChangeExceptionPattern(List<String> domainChangeExceptionPattern) {
        this.domainChangeExceptionPattern = domainChangeExceptionPattern;
    }

    /**
     * The only way to fill the codes; passing null makes every later hasType call throw
     * NullPointerException.
     */
    public void setTraceErrorTypes(List<Integer> traceErrorTypes) {
        this.traceErrorTypes = traceErrorTypes;
    }

    /**
     * Whether a web error code is one whose network path is traced (developer mode).
     */
    public boolean hasType(int errorCode) {
        // errorCode is boxed to Integer and matched with equals: after setting [404, 500],
        // hasType(500) is true and hasType(403) is false. Duplicate entries change nothing.
        return traceErrorTypes.contains(errorCode);
    }
}
