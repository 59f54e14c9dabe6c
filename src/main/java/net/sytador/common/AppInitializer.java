/*
 * Builds an AppResourceInfoData from string, string-array and int-array resources plus the service
 * nation and currency code stored in DefaultDataManager, and publishes it in the static
 * sApplicationInfo. getInstance keeps one instance per application context, and each new instance
 * rebuilds and overwrites sApplicationInfo, so readers of that field see the info of the last
 * instance made. isAppRunning answers from CommApplication's list of live activities.
 */
package net.sytador.common;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import net.sytador.common.jsonentity.AppResourceInfoData;
import net.sytador.common.utils.database.DefaultDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Builds the application info (sApplicationInfo) from the settings resources when the application
 * starts.
 */
public class AppInitializer {
    /**
     * Null until getInstance has built the first instance; each later rebuild replaces it for
     * every reader.
     */
    public static AppResourceInfoData sApplicationInfo;

    private static AppInitializer sInstance;

    private final Context mContext;

    private AppInitializer(Context context) {
        mContext = context;
        sApplicationInfo = createApplicationInfo(context);
    }

    public static synchronized AppInitializer getInstance(Context context) {
        // Falls back to the given context when it has no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The context is compared by identity, so a different context object makes a new instance
        // and rebuilds sApplicationInfo.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new AppInitializer(appContext);
        }
        return sInstance;
    }

    /**
     * The app runs while one of its activities is alive.
     */
    public boolean isAppRunning(Context context) {
        // Non-null as soon as CommApplication tracks at least one created and not yet destroyed
        // activity.
        return CommApplication.getChildActivity() != null;
    }

    private static AppResourceInfoData createApplicationInfo(Context context) {
        Resources res = context.getResources();
        DefaultDataManager defaultData = DefaultDataManager.getInstance(context);
        AppResourceInfoData info = new AppResourceInfoData();

        info.setAppName(res.getString(R.string.app_name));
        info.setDeviceType(res.getString(R.string.device_type));
        info.setSytadorAppCode(res.getString(R.string.app_code));
        info.setAffiliateCd(res.getString(R.string.affiliate_cd));
        info.setApiKey(res.getString(R.string.api_key));

        // One base URL feeds the web site, the SSL URI, the login URL and the cookie domain.
        String webSiteUrl = res.getString(R.string.web_site_url);
        info.setWebSiteUrl(webSiteUrl);
        info.setSiteSSLUri(webSiteUrl);
        // Plain concatenation: base "W" and login_path "/P" give "W/P", so the path must carry its
        // own separator.
        info.setLoginUrl(webSiteUrl + res.getString(R.string.login_path));
        // The cookie domain is only the host part of the base URL; a URL without a host gives
        // null.
        info.setSiteCookieDomain(Uri.parse(webSiteUrl).getHost());
        // Locale.ROOT keeps the lowering independent of the device language; a constant named XY
        // gives "xy".
        info.setContentsSiteCode(defaultData.getServiceNationType().name().toLowerCase(Locale.ROOT));
        info.setOpenApiUrl(res.getString(R.string.open_api_url));
        info.setFlierApiUrl(res.getString(R.string.flier_api_url));
        info.setContentsApiUrl(res.getString(R.string.contents_api_url));

        // The default currency code comes from resources, while the current and exchange codes
        // both come from the stored value.
        String currencyCode = defaultData.getCurrencyCode();
        info.setDefaultCurrencyCode(res.getString(R.string.currency_code));
        info.setCurrencyCode(currencyCode);
        info.setExchangeCurrencyCode(currencyCode);
        info.setCurrency(res.getString(R.string.currency_symbol));
        info.setExchangeCurrency(res.getString(R.string.currency_symbol));
        info.setCurrencyPositivePattern(res.getString(R.string.currency_positive_pattern));
        info.setCurrencyNegativePattern(res.getString(R.string.currency_negative_pattern));
        info.setCurrencyDecimalPoint(res.getString(R.string.currency_decimal_point));
        info.setCurrencyViewPoint(res.getString(R.string.currency_view_point));
        info.setCurrencyCutPoint(res.getString(R.string.currency_cut_point));
        info.setCurrencyGroupSeperator(res.getString(R.string.currency_group_separator));
        info.setCurrencyDecimalSeperator(res.getString(R.string.currency_decimal_separator));

        // Arrays.asList gives fixed-size lists backed by the resource arrays, so adding to or
        // removing from them throws.
        info.setItemPagePattern(Arrays.asList(res.getStringArray(R.array.item_page_pattern)));
        info.setItemDetailPagePattern(Arrays.asList(res.getStringArray(R.array.item_detail_page_pattern)));
        info.setPopupPagePattern(Arrays.asList(res.getStringArray(R.array.popup_page_pattern)));
        info.setPopupPageHiddenToolbarPattern(Arrays.asList(res.getStringArray(R.array.popup_page_hidden_toolbar_pattern)));
        info.setOrderFinishPagePattern(Arrays.asList(res.getStringArray(R.array.order_finish_page_pattern)));
        info.setMinishopPagePattern(Arrays.asList(res.getStringArray(R.array.minishop_page_pattern)));
        info.setDomainChangeExceptionPattern(Arrays.asList(res.getStringArray(R.array.domain_change_exception_pattern)));

        // The int array is boxed one by one, because Arrays.asList on an int[] would give a
        // single-element list of the array.
        List<Integer> traceTypes = new ArrayList<>();
        for (int type : res.getIntArray(R.array.trace_path_error_types)) {
            traceTypes.add(type);
        }
        info.setTraceErrorTypes(traceTypes);
        return info;
    }
}
