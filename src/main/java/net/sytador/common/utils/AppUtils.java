/*
 * Static helpers for an Android shopping app. They build a device identity and User-Agent string,
 * resolve language, site and ship-to codes, post push notifications, read running-task state, and
 * route URLs and custom schemes to native screens, sibling apps or an external browser. URL
 * routing starts at the private startActivity dispatcher and its public wrappers. Depending on the
 * URL and the current package, it hands off to startTargetActivity, startUrlLinkActivity,
 * sendIntentActionView or the sendScheme family. Shared state lives in preference singletons
 * (PreferenceManager, PreferenceLoginManager, DefaultDataManager), in ServiceNationType, and in
 * the static AppInitializer.sApplicationInfo and CommApplication.sAppContext. Those static fields
 * must be initialized before most methods here run. The notification builders share the same id
 * derivation (getNotificationIdBySeqNm) and the same back-stack PendingIntent
 * (getNotificationPendingIntent).
 */
package net.sytador.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.StorageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.os.ConfigurationCompat;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.activitys.PushRelayActivity;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.jsonentity.AppResourceInfoData;
import net.sytador.common.jsonentity.AuthKeyCheckResult;
import net.sytador.common.jsonentity.DataList;
import net.sytador.common.jsonentity.QCoinKeyDataList;
import net.sytador.common.jsonentity.SellerShopInfo;
import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.newweb.RelatedLoginActivity;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.push.TotalMessageHelper;
import net.sytador.common.shopping.activities.HistoryActivity;
import net.sytador.common.shopping.main.activities.DailyDealActivity;
import net.sytador.common.shopping.main.activities.TimeSaleActivity;
import net.sytador.common.shopping.qbox.QboxActivity;
import net.sytador.common.shopping.search.SearchFilterData;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity;
import net.sytador.common.shopping.search.activity.SearchTotalWebActivity;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.IntroDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.IntroImageManager;
import net.sytador.common.utils.managers.PageLogPreference;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.RefererDataManager;
import net.sytador.common.utils.managers.ScreenShotManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.QooRetrofitClient;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.video.videoPlayerService.VideoPlayerManager;
import net.sytador.common.views.MoveNationDialog;
import net.sytador.common.views.UserReviewDialog;
import net.sytador.common.zxing.CaptureActivity;
import net.sytador.qlibrary.biometric.BiometricDataManager;
import net.sytador.qlibrary.contents.ContentsCacheHelper;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.ContentsUtils;
import net.sytador.qlibrary.crypto.CryptDES;
import net.sytador.qlibrary.utils.AuthData;
import net.sytador.qlibrary.utils.QUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every member is static and the constructor is private, so the class serves only as a namespace.
 * Calls that touch AppInitializer.sApplicationInfo or CommApplication.sAppContext throw
 * NullPointerException if those statics are still null.
 */
public class AppUtils {
    /**
     * Log tag used by the notification builders when they record the id they posted.
     */
    public static final String TAG = "QstyleUtils";

    private AppUtils() {
    }

    /**
     * Shortcut that uses the globally initialized application resource info. It throws
     * NullPointerException if AppInitializer.sApplicationInfo has not been set yet.
     */
    public static String getCustomUserAgent(Context con) {
        return getCustomUserAgent(con, AppInitializer.sApplicationInfo);
    }

    /**
     * Builds the identity string as
     * os_appName_versionName_versionCode(umid;model;osRelease;lang_COUNTRY;affiliate;SHIPTO;). For
     * example, with device type X, name App, version 1.2 (34), language en, country SG, empty
     * affiliate and ship-to sg, it gives X_App_1.2_34(GMKTV2_...;Model;13;en_SG;;SG;). The
     * trailing ";" before ")" is always present.
     */
    public static String getCustomUserAgent(Context con, AppResourceInfoData appResourceInfo) {
        String appId = "";
        String userAgent = "";
        String appName = appResourceInfo.getAppName();
        String os = appResourceInfo.getDeviceType();
        // The country comes from the system locale, while langCode below comes from the app's
        // stored language. The two can disagree, for example "ko_SG".
        String country = getSystemLocale().getCountry();
        // getFirstShipToNation can write preferences (the force-change flag and the delivery
        // nation), so building a User-Agent is not free of side effects.
        String shipTo = AppUtils.getFirstShipToNation(con);

        String appVer = "";
        String appVerCode = "";
        // If the own package cannot be looked up, both version strings stay "". getSecretCode then
        // derives its key from the site code alone.
        try {
            PackageInfo packageInfo = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);
            appVer = packageInfo.versionName;
            appVerCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // getUUID persists a generated id on first use, so this value stays stable across calls
        // once it has been created.
        String app_umid = getSecretCode(con, AppUtils.getUUID(con), appVer, appResourceInfo.getSytadorAppCode());
        String deviceModel = android.os.Build.MODEL;
        String osVer = android.os.Build.VERSION.RELEASE;

        String langCode = DefaultDataManager.getInstance(con).getLanguageType();

        String affiliateCd = appResourceInfo.getAffiliateCd();

        StringBuffer tempAppId = new StringBuffer();
        tempAppId.append(os).append("_").append(appName).append("_")
                .append(appVer).append("_").append(appVerCode)
                .append("(").append(app_umid).append(";").append(deviceModel).append(";").append(osVer).append(";")
                .append(langCode).append("_").append(country).append(";")
                .append(affiliateCd).append(";")
                .append(shipTo.toUpperCase(Locale.ROOT)).append(";").append(")");
        appId = tempAppId.toString();

        userAgent = appId;

        return userAgent;
    }

    /**
     * Combines the app's stored language with the system country, for example "en" and "SG" give
     * "en_SG".
     */
    public static String getLangSettingString(Context con) {
        return DefaultDataManager.getInstance(con).getLanguageType() + "_" + getSystemLocale().getCountry();
    }

    /**
     * The key is the site code followed by the app version, forced to exactly 8 characters. Short
     * keys are right-padded with spaces and long keys are cut. For example, "AB"+"1.2" = "AB1.2"
     * becomes "AB1.2   ", and "XYZ"+"10.5.3" = "XYZ10.5.3" becomes "XYZ10.5.".
     */
    private static String getSecretCode(Context context, String uuid, String appversion, String homepageSiteCode) {
        String key = homepageSiteCode + appversion;

        if (key.length() < 8) {
            while (key.length() < 8) {
                key = key + " ";
            }
        } else if (key.length() > 8) {
            key = key.substring(0, 8);
        }

        // The plaintext is uuid, then ":::", then the same site-code-plus-version text used for
        // the key. If encryption or encoding throws, secretCode still holds this plaintext when it
        // is returned with the prefix.
        String secretCode = uuid + ":::" + homepageSiteCode + appversion;

        try {
            // The encrypted result is passed through sytadorUrlEncode before the "GMKTV2_" prefix
            // is added, and is then embedded in the User-Agent.
            secretCode = CryptDES.encryptByKey(secretCode, key);
            secretCode = sytadorUrlEncode(secretCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "GMKTV2_" + secretCode;
    }

    /**
     * Each step is a literal (non-regex) String.replace, applied in the listed order. The "_g_"
     * rule runs first, so the "_g_N_" tokens produced by later rules are never rewritten again.
     */
    private static String sytadorUrlEncode(String temp) {
        return temp.replace("/_g_/g", "_g_8_")
                .replace("///+/g", "_g_1_")
                .replace("/////g", "_g_2_")
                .replace("/=/g", "_g_3_")
                .replace("/&/g", "_g_4_")
                .replace("/</g", "_g_5_")
                .replace("/>/g", "_g_6_")
                .replace("/@/g", "_g_7_");
    }

    /**
     * Asks CommonNDK for check data keyed by the app code. Each failure type yields its own fixed
     * fallback string. NoClassDefFoundError must be caught before Error because it is a subclass
     * of Error. Reordering the catches would make the first branch unreachable and fail
     * compilation.
     */
    public static String getCheckCode() {
        String checkData = "";

        String sytadorAppCode = AppInitializer.sApplicationInfo.getSytadorAppCode();

        try {
            // Uses the application context, so this can run without an Activity. It requires
            // CommApplication.sAppContext and the application info to be initialized.
            checkData = new CommonNDK().getCheckData(CommApplication.sAppContext, sytadorAppCode);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            checkData = "mYSbzxkG9tYV+rKj93KR5UwEScqmSSVIf8kKIz6juKp42apMPLU87sErPax8aTNKA+MUDI5ClL7pXsyUSejtHA==";
        } catch (Error e) {
            e.printStackTrace();
            checkData = "mYSbzxkG9tYV+rKj93KR5UwEScqmSSVIf8kKIz6juKrplCAW3KOhJpx/C+U/o5im";
        } catch (Exception e) {
            e.printStackTrace();
            checkData = "mYSbzxkG9tYV+rKj93KR5UwEScqmSSVIf8kKIz6juKrA88hrlbjaXl8N+ecNSLkC";
        }


        return checkData;
    }

    /**
     * Reads the versionName of the app's own package through the application context rather than a
     * caller-supplied one.
     */
    public static String getApplicationVersion() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = CommApplication.sAppContext.getPackageManager().getPackageInfo(CommApplication.sAppContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appVer = packageInfo.versionName;
        return appVer;
    }

    /**
     * Reads the language of the app's resource configuration, which can differ from
     * getSystemLocale().
     */
    public static String getLangCode(Context con) {
        String langCode = "";

        Configuration config = con.getResources().getConfiguration();
        langCode = config.locale.getLanguage();
        if (langCode == null) {
            langCode = "";
        }
        // Java's Locale reports Indonesian with the legacy code "in". It is normalized to "id"
        // here, as getLangCodeByDeviceSetting also does.
        if (langCode.equals("in")) {
            // 'in'은 'id'로 돌려준다.
            langCode = "id";
        }

        return langCode;
    }

    /**
     * Maps the system locale's country to a lower-case locale code for currency display. An empty
     * or unlisted country leaves the default "en". For example, "SG" gives "sg", "FR" gives "fr"
     * and "BR" gives "en". The branches are tested top to bottom and stop at the first
     * case-insensitive match.
     */
    public static String getLocaleCodeForCurrencyGlobal() {
        String result = "en";
        String strLang = getSystemLocale().getLanguage();
        String country = getSystemLocale().getCountry();

        if (!TextUtils.isEmpty(country)) {
            // "HANT" is tested together with "HK", so a country value of "HANT" is treated like
            // Hong Kong.
            if (country.equalsIgnoreCase("HK") || country.equalsIgnoreCase("HANT"))
                result = "hk";
            else if (country.equalsIgnoreCase("kr"))
                result = "kr";
            else if (country.equalsIgnoreCase("jp"))
                result = "jp";
            else if (country.equalsIgnoreCase("cn"))
                result = "cn";
            else if (country.equalsIgnoreCase("hk"))
                result = "hk";
            else if (country.equalsIgnoreCase("mo"))
                result = "mo";
            else if (country.equalsIgnoreCase("tw"))
                result = "tw";
            else if (country.equalsIgnoreCase("sg"))
                result = "sg";
            else if (country.equalsIgnoreCase("bn"))
                result = "bn";
            else if (country.equalsIgnoreCase("id"))
                result = "id";
            else if (country.equalsIgnoreCase("my"))
                result = "my";
            else if (country.equalsIgnoreCase("vn"))
                result = "vn";
            else if (country.equalsIgnoreCase("th"))
                result = "th";
            else if (country.equalsIgnoreCase("ph"))
                result = "ph";
            else if (country.equalsIgnoreCase("in"))
                result = "in";
            else if (country.equalsIgnoreCase("ru"))
                result = "ru";
            else if (country.equalsIgnoreCase("gb"))
                result = "gb";
            else if (country.equalsIgnoreCase("uk"))
                result = "uk";
            else if (country.equalsIgnoreCase("fr"))
                result = "fr";
            else if (country.equalsIgnoreCase("de"))
                result = "de";
            else if (country.equalsIgnoreCase("es"))
                result = "es";
            else if (country.equalsIgnoreCase("pt"))
                result = "pt";
            else if (country.equalsIgnoreCase("nl"))
                result = "nl";
            else if (country.equalsIgnoreCase("be"))
                result = "be";
            else if (country.equalsIgnoreCase("lu"))
                result = "lu";
            else if (country.equalsIgnoreCase("it"))
                result = "it";
            else if (country.equalsIgnoreCase("gr"))
                result = "gr";
            else if (country.equalsIgnoreCase("cy"))
                result = "cy";
            else if (country.equalsIgnoreCase("lt"))
                result = "lt";
            else if (country.equalsIgnoreCase("lv"))
                result = "lv";
            else if (country.equalsIgnoreCase("ee"))
                result = "ee";
            else if (country.equalsIgnoreCase("fi"))
                result = "fi";
            else if (country.equalsIgnoreCase("si"))
                result = "si";
            else if (country.equalsIgnoreCase("sk"))
                result = "sk";
            else if (country.equalsIgnoreCase("ie"))
                result = "ie";
            else if (country.equalsIgnoreCase("au"))
                result = "au";
            else if (country.equalsIgnoreCase("nz"))
                result = "nz";

            else if (country.equalsIgnoreCase("us"))
                result = "us";
            else if (country.equalsIgnoreCase("ca"))
                result = "ca";
        }

        return result.toLowerCase();
    }

    /**
     * Picks a default site from the system country. Only SG, ID and MY map to their own site.
     * Every other listed country maps to "us", and an empty or unlisted country returns "". For
     * example, "TH" gives "us" while "FR" gives "". This differs from getDefaultSite, whose
     * fallback is "us".
     */
    public static String getDefaultSiteByLocale() {
        String result = "";

        String country = getSystemLocale().getCountry();

        if (!TextUtils.isEmpty(country)) {
            if ("sg".equalsIgnoreCase(country))
                result = "sg";
            else if ("id".equalsIgnoreCase(country))
                result = "id";
            else if ("my".equalsIgnoreCase(country))
                result = "my";
            else if ("th".equalsIgnoreCase(country))
                result = "us";
            else if ("vn".equalsIgnoreCase(country))
                result = "us";
            else if ("bn".equalsIgnoreCase(country))
                result = "us";
            else if ("ph".equalsIgnoreCase(country))
                result = "us";
            else if ("tw".equalsIgnoreCase(country))
                result = "us";
            else if ("hk".equalsIgnoreCase(country))
                result = "us";
            else if ("in".equalsIgnoreCase(country))
                result = "us";
            else if ("tr".equalsIgnoreCase(country))
                result = "us";
            else if ("sa".equalsIgnoreCase(country))
                result = "us";
            else if ("ae".equalsIgnoreCase(country))
                result = "us";
            else if ("au".equalsIgnoreCase(country))
                result = "us";
            else if ("nz".equalsIgnoreCase(country))
                result = "us";

            else if ("kr".equalsIgnoreCase(country))
                result = "us";
            else if ("jp".equalsIgnoreCase(country))
                result = "us";
            else if ("cn".equalsIgnoreCase(country))
                result = "us";
            else if ("us".equalsIgnoreCase(country))
                result = "us";

        }

        return result;
    }

    /**
     * Maps a ship-to code, case-insensitively, to one of "us", "id", "my" or "sg". Null, empty or
     * any other code gives "us".
     */
    public static String getDefaultSite(String shipTo) {
        String result = "us";

        if (!TextUtils.isEmpty(shipTo)) {
            if ("sg".equalsIgnoreCase(shipTo))
                result = "sg";
            else if ("id".equalsIgnoreCase(shipTo))
                result = "id";
            else if ("my".equalsIgnoreCase(shipTo))
                result = "my";
        }

        return result;//us, id, my, sg
    }

    /**
     * Returns the cached device id if PreferenceManager has one. Otherwise it builds
     * "androidId____mac" (four underscores), stores it and returns it. Because the first value is
     * persisted, later changes to ANDROID_ID or the MAC do not change the result. With no readable
     * MAC the value ends in the separator, for example "abc123____".
     */
    public static String getUUID(Context context) {
        if (!TextUtils.isEmpty(PreferenceManager.getInstance(context).getUUID())) {
            return PreferenceManager.getInstance(context).getUUID();
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID and the MAC can each be null, and both are turned into "" so the format
            // call never prints "null".
            androidId = androidId == null ? "" : androidId;
            String macAddress = getMACAddress();
            macAddress = macAddress == null ? "" : macAddress;

            String macId2 = String.format("%s____%s", androidId, macAddress);
            PreferenceManager.getInstance(context).setUUID(macId2);
            return macId2;
        }

    }

    /**
     * Returns the raw Settings.Secure ANDROID_ID, which can be null.
     */
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Despite its name, it returns the Base64 of the ANDROID_ID's UTF-8 bytes, not a hardware
     * identifier. NO_WRAP keeps the output free of line breaks. It returns "" only when UTF-8 is
     * unsupported.
     */
    public static String getIMEI(Context context) {
        try {
            return Base64.encodeToString(getAndroidID(context).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Scans the network interfaces for one named "wlan0" (case-insensitive) and formats its
     * hardware address. It returns "" when there is no such interface, no address, or an
     * exception.
     */
    public static String getMACAddress() {

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
                if (intf == null) {
                    return "";
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                // For a byte argument, %02X prints the unsigned value, so a negative byte such as
                // (byte)0xAB prints "AB". Each byte gets a trailing ":", and the last colon is
                // removed below, giving "AB:CD:...".
                for (int idx = 0; idx < mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    @SuppressLint("WifiManagerPotentialLeak")
    private static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null)
                return info.getMacAddress();
        }
        return null;
    }

    /**
     * Reports "WiFi" if Wi-Fi is connected. Otherwise it reports "3G" for any connected mobile
     * network, whatever its generation. Otherwise it reports "None". Wi-Fi wins when both are
     * connected.
     */
    public static String getNetworkState(Context con) {
        String networkState = "None";

        ConnectivityManager cManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetState = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo nwkInfo = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wifiNetState != null && wifiNetState.isConnected()) networkState = "WiFi";
        else if (nwkInfo != null && nwkInfo.isConnected()) networkState = "3G";

        return String.format("%s", networkState);
    }

    /**
     * StateListDrawable uses the first added state set that matches the view. Normal is registered
     * for "not pressed and not selected", press for "pressed", and focus for "selected". A pressed
     * and selected view therefore shows pressState. If normalState is null, an idle view matches
     * no entry and shows nothing.
     */
    public static StateListDrawable getDrawableSelecter(Drawable normalState, Drawable pressState, Drawable focusState) {
        StateListDrawable drawable = new StateListDrawable();// 이미지 변경을 가능하게 해주는 클래스
        if (normalState != null) {
            int[] viewPressedNStates = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected};
            drawable.addState(viewPressedNStates, normalState);
        }

        if (pressState != null) {
            int[] viewPressedOStates = new int[]{android.R.attr.state_pressed};
            drawable.addState(viewPressedOStates, pressState);
        }

        if (focusState != null) {
            int[] viewSelectedStates = new int[]{android.R.attr.state_selected};
            drawable.addState(viewSelectedStates, focusState);
        }

        return drawable;
    }

    /**
     * Two-state variant without a selected entry. A view that is selected but not pressed matches
     * neither set and shows no drawable.
     */
    public static StateListDrawable getDrawableSelecter(Drawable normalState, Drawable pressState) {
        StateListDrawable drawable = new StateListDrawable();// 이미지 변경을 가능하게 해주는 클래스
        if (normalState != null) {
            int[] viewPressedNStates = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected};
            drawable.addState(viewPressedNStates, normalState);
        }

        if (pressState != null) {
            int[] viewPressedOStates = new int[]{android.R.attr.state_pressed};
            drawable.addState(viewPressedOStates, pressState);
        }

        return drawable;
    }

    /**
     * Treats a package as installed when getApplicationInfo succeeds. Only NameNotFoundException
     * maps to false.
     */
    public static boolean isInstalledApplication(Context con, String _packageName) {
        PackageManager packageManager = con.getPackageManager();
        try {
            packageManager.getApplicationInfo(_packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Opens the target app through its launcher intent when installed. Otherwise it goes through
     * the store and download fallbacks in movePlayStoreForQShoppingAppDownload.
     */
    public static void moveToOtherApplication(Context con, String packageName) {
        if (isInstalledApplication(con, packageName)) {
            con.startActivity(con.getPackageManager().getLaunchIntentForPackage(packageName));
        } else {
            movePlayStoreForQShoppingAppDownload(con, packageName);
        }
    }

    public static void moveToMarketForAppDownload(Context activity, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            AppUtils.moveToWebBrowser(activity, String.format("https://play.google.com/store/apps/details?id=%s", packageName));
        }
    }

    /**
     * Uses the store only when Google Play Services reports SUCCESS. Otherwise it chooses a web
     * page by service nation: CN and M18 each get their own special page, and one package gets its
     * own page. Any other case returns false without navigating. It returns true whenever some
     * navigation was started.
     */
    public static boolean movePlayStoreForQShoppingAppDownload(Context con, String packageName) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(con);
        if (result == ConnectionResult.SUCCESS) {
            moveToMarketForAppDownload(con, packageName);
        } else {
            ServiceNationType svcCD = DefaultDataManager.getInstance(con).getServiceNationType(con);
            if (svcCD == ServiceNationType.CN) {
                String webUrl = AppInitializer.sApplicationInfo.getWebSiteUrl();
                String cnUrl = String.format("%s/%s", webUrl, "gmkt.inc/Mobile/Special/Special.aspx?sid=76180");
                moveToWebBrowser(con, cnUrl);
            } else if (svcCD == ServiceNationType.M18) {
                String webUrl = AppInitializer.sApplicationInfo.getWebSiteUrl();
                String chinaLink = String.format("%s/%s", webUrl, "gmkt.inc/Mobile/Special/Special.aspx?sid=3185");
                moveToWebBrowser(con, chinaLink);
            } else if (packageName.equals("net.sytador.qpost")) {
                String webUrl = AppInitializer.sApplicationInfo.getWebSiteUrl();
                String url = String.format("%s/%s", webUrl, "gmkt.inc/Mobile/qtalk/qtalk.aspx");
                moveToWebBrowser(con, url);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Same availability test as enablePlayService, but it uses the caller's context instead of the
     * application context.
     */
    public static boolean checkPlayServices(Context con) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(con);

        if (result == ConnectionResult.SUCCESS)
            return true;

        return false;
    }

    /**
     * Fires a plain ACTION_VIEW with NEW_TASK. If no activity can handle the URL, startActivity's
     * ActivityNotFoundException propagates to the caller.
     */
    public static void moveToWebBrowser(Context activity, String url) {
        Uri uri = Uri.parse(url);
        Intent web = new Intent(Intent.ACTION_VIEW, uri);
        web.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(web);
    }

    /**
     * Resets cached content and timers so that content is fetched again and popups and banners
     * become eligible again. It creates a WebView, so it must run on a thread where a WebView may
     * be created, normally the main thread. The temporary WebView is only a handle:
     * clearCache(true) affects the app-wide WebView cache, and the instance is destroyed right
     * after.
     */
    public static void clearApplicationCache(Context con) {
        ContentsCacheHelper.INSTANCE.clearCache();

        WebView webView = new WebView(con);

        webView.clearCache(true);

        con.deleteDatabase("webview.db");
        con.deleteDatabase("webviewCache.db");

        webView.destroy();
        ContentsManager.getInstance().clearContentsVersion();
        // The last-login values are blanked only when no login info is stored, so a logged-in user
        // keeps them.
        if (PreferenceLoginManager.getInstance(con).getLoginInfoValue() == null)
            PreferenceLoginManager.getInstance(con).setLastLoginValues("", "", false);

        PageLogPreference.getInstance(con).clearData();
        // Zeroes the stored main-popup delays, the intro pass time, the intro content version and
        // the guide-banner time.
        PreferenceManager.getInstance(con).setMainPopupDelayHourAPI(0);
        PreferenceManager.getInstance(con).setMainPopupDelayHourContents(0);
        IntroImageManager.getInstance(con).clearPassTime();
        IntroDataManager.getInstance(con).saveContentsVersion("");
        ScreenShotManager.getInstance(con).clearCache();
        PreferenceManager.getInstance(con).setGuideBannerGoneTime(0);
    }

    /**
     * Recursively deletes the files under dir, defaulting to the app cache directory when dir is
     * null. The directories themselves are kept.
     */
    public static void clearApplicationCacheDir(Context con, File dir) {
        if (dir == null)
            dir = con.getCacheDir();

        if (dir == null)
            return;

        // listFiles returns null for a non-directory or on an I/O error. The resulting
        // NullPointerException, like any other exception in the loop, is swallowed and ends the
        // walk early.
        File[] children = dir.listFiles();
        try {
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory())
                    clearApplicationCacheDir(con, children[i]); // 하위 디렉토리도 삭제
                else
                    children[i].delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sums the file lengths recursively. For a folder holding a 100-byte file and a subfolder with
     * a 50-byte file, the result is 150. Any exception (null dir, or listFiles returning null) is
     * caught, and the total accumulated so far is returned.
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        try {

            for (File file : dir.listFiles()) {

                if (file.isDirectory()) {
                    size += getFolderSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * Asks StorageStatsManager (API 26+) for this package's cache bytes on the default volume for
     * the current user. It returns 0 when the package or the stats cannot be read.
     */
    public static long getCacheStorageSize(Context con) {
        StorageStatsManager stats = (StorageStatsManager) con.getSystemService(Context.STORAGE_STATS_SERVICE);
        try {
            return stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, con.getPackageName(), android.os.Process.myUserHandle()).getCacheBytes();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Converts dp to pixels and truncates the result. For example, 10dp at density 2.625 gives
     * 26.25, which becomes 26.
     */
    public static int dipToPx(Context con, float dip) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, con.getResources().getDisplayMetrics());
        return (int) px;
    }

    /**
     * Returns "lat/lon" from the last known position of the best enabled provider for medium
     * accuracy and low power. No new fix is requested. Without fine-location permission, provider
     * or cached location, it returns the zero pair. %f uses the default locale, so some locales
     * print a comma as the decimal separator.
     */
    public static String getLocationInfo(Context con) {
        double latitude = 0;
        double longitude = 0;
        if (PermissionUtils.permissionCheck(con, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locationManager = (LocationManager) con.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setSpeedRequired(false);
            criteria.setCostAllowed(true);

            String mostAccuratePovider = locationManager.getBestProvider(criteria, true);

            Location myLocation = null;

            if (mostAccuratePovider != null) {
                try {
                    myLocation = locationManager.getLastKnownLocation(mostAccuratePovider);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            if (myLocation != null) {
                latitude = myLocation.getLatitude();
                longitude = myLocation.getLongitude();

            }
        }

        // Each value is printed with %f's default six decimals, for example "1.352083/103.819836".
        return String.format("%f/%f", latitude, longitude);
    }

    /**
     * Posts a BigText notification. Local pushes use messageSeqNo as the id, and other pushes use
     * getNotificationIdBySeqNm. Priority is MAX unless optionTypes contains "SC", in which case it
     * is LOW. setPriority only matters before API 26. From API 26 the importance of the
     * "importance_high_channel_id" channel decides, and the system shows the notification only if
     * that channel exists. Posting again with the same id replaces the earlier notification.
     */
    public static void setNotificationInfoDefault(Context con, TotalMessageHelper.MessageData msgData, Intent intent) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(msgData.title);
        style.setSummaryText(con.getString(R.string.app_name));
        style.bigText(msgData.content);

        int notificationId = 0;
        if ("local_push".equals(msgData.pushType)) {
            // Local pushes take their id straight from messageSeqNo, skipping the 4-digit trimming
            // that getNotificationIdBySeqNm applies.
            notificationId = QMathUtils.parseInt(msgData.messageSeqNo);
        } else {
            notificationId = getNotificationIdBySeqNm(msgData.messageSeqNo, msgData.msgNo);
        }

        PendingIntent resultPendingIntent = getNotificationPendingIntent(con, notificationId, intent);

        int priourity = NotificationCompat.PRIORITY_MAX;
        if (msgData.optionTypes != null && msgData.optionTypes.length > 0) {
            if (Arrays.asList(msgData.optionTypes).contains("SC")) {
                priourity = NotificationCompat.PRIORITY_LOW;
            }
        }

        NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(con, "importance_high_channel_id")
                .setAutoCancel(true)
                .setSmallIcon(msgData.iconResourceId)
                .setTicker(msgData.content)
                .setContentTitle(msgData.title)
                .setContentText(msgData.content)
                .setContentIntent(resultPendingIntent)
                .setPriority(priourity)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setChannelId("importance_high_channel_id")
                .setGroup("default_group_id")
                .setStyle(style);
        // The accent color depends on the running package name. Three specific packages get their
        // own colors, and every other package gets #ff3f47.
        if (con.getPackageName().equals("com.m18.mobile.android")) {
            notiBuilder.setColor(Color.parseColor("#ef3b75"));
        } else if (con.getPackageName().equals("xyz.quube.mobile")) {
            notiBuilder.setColor(Color.parseColor("#7240d5"));
        } else if (con.getPackageName().equals("mobile.qoo10.qstl20")) {
            notiBuilder.setColor(Color.parseColor("#000000"));
        } else {
            notiBuilder.setColor(Color.parseColor("#ff3f47"));
        }
        // The large icon is decoded from resources on every call.
        Bitmap largeBitmap = BitmapFactory.decodeResource(con.getResources(), R.drawable.shopping_icon);
        notiBuilder.setLargeIcon(largeBitmap);
        notiBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        notiBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager nm = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification is posted before the active list is read, so the count below already
        // includes it. A summary appears once a second notification from this app is showing.
        nm.notify(notificationId, notiBuilder.build());

        //group handling
        if (Build.VERSION.SDK_INT >= 24) { //nougat check.
            // Group summaries exist only on API 24+, because getActiveNotifications is not
            // available before 23 and bundling starts at 24. The summary uses the fixed id 11111,
            // so repeated posts update a single summary instead of adding more.
            StatusBarNotification[] activeNotifications = nm.getActiveNotifications();
            if (activeNotifications.length > 1) {
                Notification summaryNotification =
                        new NotificationCompat.Builder(con, "importance_high_channel_id")
                                .setAutoCancel(true)
                                .setSmallIcon(msgData.iconResourceId)
                                .setPriority(priourity)
                                .setGroup("default_group_id")
                                .setGroupSummary(true)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .build();

                nm.notify(11111, summaryNotification);
            }
        }

        Log.d(TAG, "Setting Notification Default : " + notificationId);
    }

    /**
     * Like setNotificationInfoDefault, but "local" here is decided by msgData.isLocalPush, while
     * the id below is still chosen by msgData.pushType. Local messages omit the title, ticker and
     * BigText title/summary and show only the body. A non-null bitmap replaces the default large
     * icon.
     */
    public static void setNotificationInfoNormal(Context con, TotalMessageHelper.MessageData msgData, Intent intent, Bitmap bitmap) {
        final boolean isLocal;
        if (!TextUtils.isEmpty(msgData.isLocalPush) && "local_push".equalsIgnoreCase(msgData.isLocalPush)) {
            isLocal = true;
        } else {
            isLocal = false;
        }
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

        if (!isLocal) {
            style.setBigContentTitle(msgData.title);
            style.setSummaryText(con.getString(R.string.app_name));
        }
        style.bigText(msgData.content);

        int notificationId = 0;
        if ("local_push".equals(msgData.pushType)) {
            notificationId = QMathUtils.parseInt(msgData.messageSeqNo);
        } else {
            notificationId = getNotificationIdBySeqNm(msgData.messageSeqNo, msgData.msgNo);
        }

        PendingIntent resultPendingIntent = getNotificationPendingIntent(con, notificationId, intent);

        int priourity = NotificationCompat.PRIORITY_MAX;
        if (msgData.optionTypes != null && msgData.optionTypes.length > 0) {
            if (Arrays.asList(msgData.optionTypes).contains("SC")) {
                priourity = NotificationCompat.PRIORITY_LOW;
            }
        }

        NotificationCompat.Builder notiBuilder;
        if (isLocal) {
            notiBuilder = new NotificationCompat.Builder(con, "importance_high_channel_id")
                    .setAutoCancel(true)
                    .setSmallIcon(msgData.iconResourceId)
                    .setContentText(msgData.content)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(priourity)
                    .setStyle(style)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setChannelId("importance_high_channel_id")
                    .setGroup("default_group_id");
        } else {
            notiBuilder = new NotificationCompat.Builder(con, "importance_high_channel_id")
                    .setAutoCancel(true)
                    .setSmallIcon(msgData.iconResourceId)
                    .setTicker(msgData.content)
                    .setContentTitle(msgData.title)
                    .setContentText(msgData.content)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(priourity)
                    .setStyle(style)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setChannelId("importance_high_channel_id")
                    .setGroup("default_group_id");

        }
        if (con.getPackageName().equals("com.m18.mobile.android")) {
            notiBuilder.setColor(Color.parseColor("#ef3b75"));
        } else if (con.getPackageName().equals("xyz.quube.mobile")) {
            notiBuilder.setColor(Color.parseColor("#7240d5"));
        } else if (con.getPackageName().equals("mobile.qoo10.qstl20")) {
            notiBuilder.setColor(Color.parseColor("#000000"));
        } else {
            notiBuilder.setColor(Color.parseColor("#ff3f47"));
        }

        // The default icon is decoded even when the caller's bitmap is used instead.
        Bitmap largeBitmap = BitmapFactory.decodeResource(con.getResources(), R.drawable.shopping_icon);
        if (bitmap != null)
            notiBuilder.setLargeIcon(bitmap);
        else
            notiBuilder.setLargeIcon(largeBitmap);

        notiBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        notiBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager nm = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId, notiBuilder.build());

        //group handling
        if (Build.VERSION.SDK_INT >= 24) { //nougat check.
            StatusBarNotification[] activeNotifications = nm.getActiveNotifications();
            if (activeNotifications.length > 1) {
                Notification summaryNotification =
                        new NotificationCompat.Builder(con, "importance_high_channel_id")
                                .setAutoCancel(true)
                                .setSmallIcon(msgData.iconResourceId)
                                .setPriority(priourity)
                                .setGroup("default_group_id")
                                .setGroupSummary(true)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .build();

                nm.notify(11111, summaryNotification);
            }
        }

        Log.d(TAG, "Setting NotificationType Normal : " + notificationId);
    }

    /**
     * Posts a BigPicture notification that shows the given bitmap when expanded. The body becomes
     * the summary line, and local messages drop the title. The same id, priority, color and
     * group-summary rules as the other builders apply. The large icon here is always the default
     * drawable and never the caller's bitmap.
     */
    public static void setNotificationInfoExpandable(Context con, TotalMessageHelper.MessageData msgData, Intent intent, Bitmap bitmap) {
        final boolean isLocal;
        if (!TextUtils.isEmpty(msgData.isLocalPush) && "local_push".equalsIgnoreCase(msgData.isLocalPush)) {
            isLocal = true;
        } else {
            isLocal = false;
        }
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();

        if (!isLocal) {
            style.setBigContentTitle(msgData.title);
        }
        style.setSummaryText(msgData.content);
        style.bigPicture(bitmap);

        int notificationId = 0;
        if ("local_push".equals(msgData.pushType)) {
            notificationId = QMathUtils.parseInt(msgData.messageSeqNo);
        } else {
            notificationId = getNotificationIdBySeqNm(msgData.messageSeqNo, msgData.msgNo);
        }

        PendingIntent resultPendingIntent = getNotificationPendingIntent(con, notificationId, intent);

        int priourity = NotificationCompat.PRIORITY_MAX;
        if (msgData.optionTypes != null && msgData.optionTypes.length > 0) {
            if (Arrays.asList(msgData.optionTypes).contains("SC")) {
                priourity = NotificationCompat.PRIORITY_LOW;
            }
        }

        NotificationCompat.Builder notiBuilder;
        if (isLocal) {
            notiBuilder = new NotificationCompat.Builder(con, "importance_high_channel_id")
                    .setAutoCancel(true)
                    .setSmallIcon(msgData.iconResourceId)
                    .setTicker(msgData.content)
                    .setContentText(msgData.content)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(priourity)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setChannelId("importance_high_channel_id")
                    .setGroup("default_group_id")
                    .setStyle(style);
        } else {
            notiBuilder = new NotificationCompat.Builder(con, "importance_high_channel_id")
                    .setAutoCancel(true)
                    .setSmallIcon(msgData.iconResourceId)
                    .setTicker(msgData.content)
                    .setContentTitle(msgData.title)
                    .setContentText(msgData.content)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(priourity)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setChannelId("importance_high_channel_id")
                    .setGroup("default_group_id")
                    .setStyle(style);
        }

        if (con.getPackageName().equals("com.m18.mobile.android")) {
            notiBuilder.setColor(Color.parseColor("#ef3b75"));
        } else if (con.getPackageName().equals("xyz.quube.mobile")) {
            notiBuilder.setColor(Color.parseColor("#7240d5"));
        } else if (con.getPackageName().equals("mobile.qoo10.qstl20")) {
            notiBuilder.setColor(Color.parseColor("#000000"));
        } else {
            notiBuilder.setColor(Color.parseColor("#ff3f47"));
        }

        Bitmap largeBitmap = BitmapFactory.decodeResource(con.getResources(), R.drawable.shopping_icon);
        notiBuilder.setLargeIcon(largeBitmap);
        notiBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        notiBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager nm = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId, notiBuilder.build());

        //group handling
        if (Build.VERSION.SDK_INT >= 24) { //nougat check.
            StatusBarNotification[] activeNotifications = nm.getActiveNotifications();
            if (activeNotifications.length > 1) {
                Notification summaryNotification =
                        new NotificationCompat.Builder(con, "importance_high_channel_id")
                                .setAutoCancel(true)
                                .setSmallIcon(msgData.iconResourceId)
                                .setPriority(priourity)
                                .setGroup("default_group_id")
                                .setGroupSummary(true)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .build();

                nm.notify(11111, summaryNotification);
            }
        }
    }

    /**
     * Builds the JSON string of a locally generated push. Short keys are used: t title, ct body,
     * mn "0", img icon URL, ap link, sn server target, stype "EI". "type" is "SI" when an icon URL
     * is present and "DF" otherwise. pushType is the same "local_push" literal that the
     * setNotificationInfo* methods compare msgData.pushType against.
     */
    public static String makeNotificationMessage(String serverTo, String title, String body, String iconUrl, String linkUrl) {

        CommJsonObject sendMsgJson = new CommJsonObject();
        sendMsgJson.insert("t", title);
        sendMsgJson.insert("ct", body);
        sendMsgJson.insert("mn", "0");
        sendMsgJson.insert("img", iconUrl);

        String imageType = "DF";
        if (!TextUtils.isEmpty(iconUrl)) {
            imageType = "SI";
        }
        sendMsgJson.insert("type", imageType);
        sendMsgJson.insert("ap", linkUrl);
        sendMsgJson.insert("pushType", "local_push");
        sendMsgJson.insert("sn", serverTo);
        sendMsgJson.insert("stype", "EI");

        return sendMsgJson.toString();
    }

    /**
     * Adds a leading "#" when the code contains no "#" anywhere, for example "ff0000" becomes
     * "#ff0000". A "#" in any position, not only the first, counts as present.
     */
    public static String sharpChack(String colorCode) {
        if (!colorCode.contains("#")) {
            colorCode = "#" + colorCode;
        }
        return colorCode;
    }

    /**
     * Posts a notification whose whole body is a custom RemoteViews layout with the image. It sets
     * no color or large icon and posts no group summary. All changes to customView are made before
     * build(), which is why they appear even though setContent was called earlier.
     */
    public static void setNotificationInfoFullImage(Context con, TotalMessageHelper.MessageData msgData, Intent intent, Bitmap bitmap) {
        RemoteViews customView = new RemoteViews(con.getPackageName(), R.layout.comm_push_noti_fullimage);

        int notificationId = 0;
        if ("local_push".equals(msgData.pushType)) {
            notificationId = QMathUtils.parseInt(msgData.messageSeqNo);
        } else {
            notificationId = getNotificationIdBySeqNm(msgData.messageSeqNo, msgData.msgNo);
        }

        int priourity = NotificationCompat.PRIORITY_MAX;
        if (msgData.optionTypes != null && msgData.optionTypes.length > 0) {
            if (Arrays.asList(msgData.optionTypes).contains("SC")) {
                priourity = NotificationCompat.PRIORITY_LOW;
            }
        }

        PendingIntent resultPendingIntent = getNotificationPendingIntent(con, notificationId, intent);

        NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(con, "importance_high_channel_id")
                .setAutoCancel(true)
                .setSmallIcon(msgData.iconResourceId)
                .setTicker(msgData.content)
                .setContentIntent(resultPendingIntent)
                .setPriority(priourity)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setChannelId("importance_high_channel_id")
                .setGroup("default_group_id")
                .setContent(customView);

        customView.setImageViewBitmap(R.id.comm_push_noti_type3_image, bitmap);
        if (PreferenceManager.getInstance(con).isPushDateShow()) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH는 0부터 시작
            customView.setTextViewText(R.id.push_time_type3, String.format("%s/%s %02d:%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
        }

        notiBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        notiBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager mNotificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(notificationId, notiBuilder.build());
        Log.d(TAG, "Setting NotificationType Full Image : " + notificationId);
    }

    /**
     * Wraps targetIntent in a synthetic back stack made of PushRelayActivity's declared parent
     * activities, so Back from a notification leads into the app. The request code is the
     * notification id. If an id is reused with an intent that filterEquals the earlier one, the
     * existing PendingIntent is returned with its old extras, because FLAG_UPDATE_CURRENT is not
     * set.
     */
    private static PendingIntent getNotificationPendingIntent(Context context, int notificationId, Intent targetIntent) {
        //backstack Task Intent 처리.

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        //Add parents and backstack
        stackBuilder.addParentStack(PushRelayActivity.class);
        //Add main intent, It's trigger backstack.
        stackBuilder.addNextIntent(targetIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_IMMUTABLE);
        return resultPendingIntent;
    }


    /**
     * Reports whether the screen is interactive, through PowerManager.isScreenOn.
     */
    public static boolean isScreenON(Context con) {
        PowerManager pm = (PowerManager) con.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();

        return isScreenOn;
    }

    /**
     * Substring match: cName "Main" matches a top activity named "...MainActivity". The top
     * activity must also belong to this package. Since API 21, getRunningTasks returns only the
     * caller's own tasks, so only this app's top task is checked.
     */
    public static boolean isTopRunningActivity(Context con, String cName) {

        boolean res = false;
        ActivityManager am = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

        for (ActivityManager.RunningTaskInfo ti : list) {
            if ((ti.topActivity.getClassName().indexOf(cName) != -1 && ti.topActivity.getPackageName().equals(con.getPackageName()))) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Exact match on package and class of the base (root) activity of any of up to 100 tasks
     * visible to the caller.
     */
    public static boolean isBaseActivityRunning(Context con, String pName, String cName) {
        boolean res = false;
        ActivityManager am = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo c : rti) {
            if (c.baseActivity.getPackageName().equals(pName) && c.baseActivity.getClassName().equals(cName)) {
                res = true;
            }
        }
        return res;
    }

    /**
     * True when some task whose root belongs to pName currently has cName as its top activity.
     * Both names must match exactly.
     */
    public static boolean isTopActivityRunning(Context con, String pName, String cName) {
        boolean res = false;

        ActivityManager am = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo c : rti) {
            if (c.baseActivity.getPackageName().equals(pName) && c.topActivity.getClassName().equals(cName)) {
                res = true;
            }
        }
        return res;
    }

    /**
     * True only when the first task's top activity belongs to another package. An empty or null
     * list returns false, the opposite of isBackgroundState's default.
     */
    public static boolean isAppBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && tasks.isEmpty() == false) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity != null) {
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows a toast with a custom title/body/icon view. The y offset of 75 is raw pixels, not dp.
     * On API 30+ the system displays custom-view toasts only while the app is in the foreground.
     */
    public static void showCustomToast(Context con, int iconRID, String title, String body, int gravity, int duration) {
        Toast toast = new Toast(con);

        View view = View.inflate(con, R.layout.qstyle_push_alert_toast, null);
        TextView popupTitle = (TextView) view.findViewById(R.id.push_toast_title_text_view);
        TextView popupBody = (TextView) view.findViewById(R.id.push_alert_content_text_view);
        ImageView appIcon = (ImageView) view.findViewById(R.id.push_toast_app_logo_image_view);

        popupTitle.setText(title);
        popupBody.setText(body);
        appIcon.setBackgroundResource(iconRID);

        toast.setView(view);
        toast.setGravity(gravity, 0, 75);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * The message text is fixed at 80dp wide and placed 28dp below the top of the image frame,
     * centered, so it sits over the background image.
     */
    public static void showCustomToast(Context con, int iconRID, String msg) {
        View view = ((LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_toast, null);
        FrameLayout layout = view.findViewById(R.id.popup_image);
        layout.setBackgroundResource(iconRID);
        TextView tv = view.findViewById(R.id.popup_text);
        tv.setText(msg);
        tv.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams textTxs = new FrameLayout.LayoutParams(DisplayUtils.INSTANCE.dpToPixel(80),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        textTxs.setMargins(0, DisplayUtils.INSTANCE.dpToPixel(28), 0, 0);

        tv.setLayoutParams(textTxs);

        Toast toast = new Toast(con);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    public static void clearAllNotification(Context con) {
        NotificationManager nm = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * The id must match one used by the setNotificationInfo* builders. The group summary uses
     * 11111.
     */
    public static void clearNotification(Context context, int notificationSeqeunce) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationSeqeunce);
    }

    /**
     * Starts from "in background" and clears the flag only when the top task's top activity is
     * this package. An empty task list therefore reports true.
     */
    public static boolean isBackgroundState(Context con) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);

        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfo) {
            if (taskInfo.topActivity.getPackageName().equals(con.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * Formats the current time in GMT. Pattern letters follow SimpleDateFormat and use the default
     * locale's symbols.
     */
    private static String getGMTTime(String pattern) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getParsingContents(Context con, Class<T> cls, String fileName, String CONTENTSNM_Z) {
        if (!TextUtils.isEmpty(fileName)) {

            T res = null;

            try {

                String readText = ContentsUtils.readContentsFile(con, fileName);

                res = new Gson().fromJson(readText, cls);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON makes this content's local version "0" in ContentsManager, so the
                // broken file is no longer treated as current.
                ContentsManager.getInstance().setLocalVersion(CONTENTSNM_Z, "0");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return res;
        } else {
            return null;
        }
    }

    /**
     * Scales against a 720x1280 baseline and takes the smaller ratio, so the layout fits both
     * ways. For example, 1080x2340 gives min(1.5, 1.828) = 1.5. Activities measure their window's
     * default display, while other contexts use the resource display metrics.
     */
    public static float getScaleFactor(Context con) {
        DisplayMetrics displaymetrics = new DisplayMetrics();

        if (con instanceof Activity) {
            ((Activity) con).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        } else {
            displaymetrics = con.getResources().getDisplayMetrics();
        }

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        float widthRatio = width / 720f;
        float heightRatio = height / 1280f;

        float scaleFactor = Math.min(widthRatio, heightRatio);
        return scaleFactor;
    }

    // scaledDensity가 2.0인지 확인
    public static boolean compareDensity(Context con) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) con).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        if (displaymetrics.scaledDensity == 2.0f)
            return true;
        else
            return false;
    }

    /**
     * Scales both sides by ratio and truncates, so 100x50 at 0.5 gives 50x25. A ratio that
     * truncates a side to 0 makes createScaledBitmap throw IllegalArgumentException. Filtering is
     * enabled for smoother results.
     */
    public static Drawable getScaledDrawable(Context con, Bitmap bm, float ratio) {
        if (bm == null)
            return null;

        int leftItemRightDefaultWidth = (int) (bm.getWidth() * ratio);
        int leftItemRightDefaultHeight = (int) (bm.getHeight() * ratio);

        Bitmap scaledLeftItemRightBm = Bitmap.createScaledBitmap(bm, leftItemRightDefaultWidth, leftItemRightDefaultHeight, true);
        Drawable draw = new BitmapDrawable(con.getResources(), scaledLeftItemRightBm);

        return draw;
    }

    /**
     * Resizes to exact pixel dimensions, which do not need to keep the aspect ratio. Both must be
     * greater than 0.
     */
    public static Drawable getSizedDrawable(Context con, Bitmap bm, int leftItemRightDefaultWidth, int leftItemRightDefaultHeight) {
        if (bm == null)
            return null;

        Bitmap scaledLeftItemRightBm = Bitmap.createScaledBitmap(bm, leftItemRightDefaultWidth, leftItemRightDefaultHeight, true);
        Drawable draw = new BitmapDrawable(con.getResources(), scaledLeftItemRightBm);

        return draw;
    }


    /**
     * Bitmap-returning variant of getScaledDrawable with the same truncation and zero-size rules.
     */
    public static Bitmap getScaledBitmap(Bitmap bm, float ratio) {
        if (bm == null)
            return null;

        int leftItemRightDefaultWidth = (int) (bm.getWidth() * ratio);
        int leftItemRightDefaultHeight = (int) (bm.getHeight() * ratio);

        Bitmap scaledLeftItemRightBm = Bitmap.createScaledBitmap(bm, leftItemRightDefaultWidth, leftItemRightDefaultHeight, true);

        return scaledLeftItemRightBm;
    }

    /**
     * Pressed shows selectedColor, and every other state shows normalColor. The empty state set
     * matches everything, so it must stay last. It returns null when normalColor is empty, and an
     * empty selectedColor falls back to normalColor. Color.parseColor throws
     * IllegalArgumentException for strings it cannot parse.
     */
    public static ColorStateList getColorSelector(String normalColor, String selectedColor) {
        if (TextUtils.isEmpty(normalColor)) {
            return null;
        } else {
            if (TextUtils.isEmpty(selectedColor)) {
                selectedColor = normalColor;
            }
        }

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{} // default
        };


        int[] colors = new int[]{
                Color.parseColor(selectedColor),
                Color.parseColor(normalColor)
        };

        ColorStateList myList = new ColorStateList(states, colors);

        return myList;
    }

    /**
     * Derives a notification id from the last four characters of the message number, so ids range
     * from 0 to 9999. A msgNo of "0" with a non-zero seqNm uses seqNm instead. For example, msgNo
     * "1234567" gives 4567, and seqNm "98765" with msgNo "0" gives 8765. A -1 parse result and an
     * empty value both give 0. Numbers with the same last four digits, such as 10001 and 20001,
     * share an id and replace each other.
     */
    public static int getNotificationIdBySeqNm(String seqNm, String msgNo) {
        int rtn_val = 0;

        if ("0".equalsIgnoreCase(msgNo) && !"0".equalsIgnoreCase(seqNm)) {
            msgNo = seqNm;
        }
        if (!TextUtils.isEmpty(msgNo)) {
            if (msgNo.length() > 4)
                rtn_val = QMathUtils.parseInt(msgNo.substring(msgNo.length() - 4));
            else
                rtn_val = QMathUtils.parseInt(msgNo);

            if (rtn_val == -1)
                rtn_val = 0;
        }
        return rtn_val;
    }

    /**
     * Uses 12-hour "hh", so 01:07:09 and 13:07:09 on March 5 both give "0305010709".
     */
    public static String getNotificationIdByTime() {
        return QDateUtil.getMsTimeString(System.currentTimeMillis(), "MMddhhmmss");
    }

    /**
     * Formats in the default time zone and locale.
     */
    public static String getMsTimeString(long dateVal, String format) {
        Date date = new Date(dateVal);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    /**
     * Builds an intent with data only and no action, then reports whether any activity resolves
     * it.
     */
    public static boolean canOpenIntent(Context con, String strURI) {
        PackageManager packageManager = con.getPackageManager();

        Intent intent = new Intent();
        intent.setData(Uri.parse(strURI));

        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Also requires that the first resolving app's versionName, with the dots removed, is at least
     * version. For example, "5.7.0" gives 570 and passes 570, and "5.6.9" gives 569 and fails. A
     * versionName that is not all digits after removing dots throws NumberFormatException, which
     * is caught and returns false.
     */
    public static boolean canOpenIntentScheme(Context con, String strURI, int version) {
        PackageManager packageManager = con.getPackageManager();
        Intent intent = new Intent();
        intent.setData(Uri.parse(strURI));

        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list != null && list.size() > 0) {
            //존재하면서 해당 버전이상이어야 한다.
            try {
                PackageInfo info = con.getPackageManager().getPackageInfo(list.get(0).activityInfo.packageName, 0);
                String installVer = info.versionName;
                if (Integer.parseInt(installVer.replace(".", "")) >= version) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void copyClipboard(Context context, String urlText) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("Copied Text", urlText);
        // "android.content.extra.IS_SENSITIVE" is the ClipDescription extra that Android 13+ reads
        // to hide the copied text in its clipboard preview.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PersistableBundle bundle = new PersistableBundle();
            bundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
            data.getDescription().setExtras(bundle);
        }
        cm.setPrimaryClip(data);
    }

    /**
     * Scheme name by package, with a third value as the default. For the second package and the
     * default, it returns different strings than getInflowRefererScheme, so the two methods are
     * not interchangeable.
     */
    public static String getSchemeString(Context con) {
        if (con.getPackageName().equals("com.m18.mobile.android")) {
            return "m18";
        } else if (con.getPackageName().equals("xyz.quube.mobile")) {
            return "qube";
        } else {
            return "qoo10sg";
        }
    }

    public static String getInflowRefererScheme(Context con) {
        if (con.getPackageName().equals("com.m18.mobile.android")) {
            return "m18";
        } else if (con.getPackageName().equals("xyz.quube.mobile")) {
            return "quube";
        } else {
            return "qoo10";
        }
    }

    /**
     * Web URLs are first given the inflow_referer parameter. Any exception, including no handler
     * for the URL, is swallowed, so the caller gets no signal. sendIntentActionViewResult reports
     * that case as false.
     */
    public static void sendIntentActionView(Context con, String url) {
        try {
            String sendUrl = url;
            if (new UriChecker(sendUrl).isWebProtocol()) {
                sendUrl = AppUtils.getWebBrowserUrlWithParams(con, url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(sendUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            con.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean sendIntentActionViewResult(Context con, String url) {
        try {
            String sendUrl = url;
            if (new UriChecker(sendUrl).isWebProtocol()) {
                sendUrl = AppUtils.getWebBrowserUrlWithParams(con, url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(sendUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            con.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getWebBrowserUrlWithParams(Context con, String url) {
        String targetUrl = "";
        if (!TextUtils.isEmpty(url)) {
            UriHelper uriHelper = new UriHelper(url);
            uriHelper.addParameter("inflow_referer", "http://" + AppUtils.getInflowRefererScheme(con), true);
            targetUrl = uriHelper.getUri().toString();
        }
        return targetUrl;
    }

    /**
     * Rebuilds a SearchInfo from a search page URL's query parameters. It returns null when the
     * URL is empty or has no query. The literal text "null" in any parameter becomes "" through
     * safety().
     */
    public static SearchInfo getSearchRestoreData(String inputUrl) {
        SearchInfo searchInfo = null;
        if (!TextUtils.isEmpty(inputUrl)) {
            UriHelper uriHelper = new UriHelper(inputUrl);
            if (!TextUtils.isEmpty(uriHelper.getParametersString())) {

                String[] categoryValues = new String[]{
                        safety(uriHelper.getParamterValue("group_code", "")),
                        safety(uriHelper.getParamterValue("gdlc_cd", "")),
                        safety(uriHelper.getParamterValue("gdmc_cd", "")),
                        safety(uriHelper.getParamterValue("gdsc_cd", ""))
                };

                String[] categoryNames = new String[]{
                        safety(uriHelper.getParamterValue("group_nm", "")),
                        safety(uriHelper.getParamterValue("gdlc_nm", "")),
                        safety(uriHelper.getParamterValue("gdmc_nm", "")),
                        safety(uriHelper.getParamterValue("gdsc_nm", ""))
                };
                // A missing keyword_cnt takes the default "0", so no keywords are read. A present
                // but empty one is treated as 3. A non-numeric value makes parseInt throw out of
                // this method.
                String keywordCountPamam = uriHelper.getParamterValue("keyword_cnt", "0");

                if (TextUtils.isEmpty(keywordCountPamam))
                    keywordCountPamam = "3";

                List<String> keywords = new ArrayList<>();
                // The loop reads keyword1 to keywordN. For example, keyword_cnt=2 reads keyword1
                // and keyword2, and empty values are skipped.
                int loopCnt = Integer.parseInt(keywordCountPamam) + 1;
                for (int i = 1; i < loopCnt; i++) {
                    String keywordParam = safety(uriHelper.getParamterValue("keyword" + i, ""));
                    if (keywordParam != null && !TextUtils.isEmpty(keywordParam))
                        keywords.add(keywordParam);
                }

                searchInfo = new SearchInfo(
                        "",
                        safety(uriHelper.getParamterValue("search_str", "")),
                        safety(uriHelper.getParamterValue("filterDelivery", "")),
                        safety(uriHelper.getParamterValue("filterSpecialDeals", "")),
                        SearchFilterData.BuyerFeedback.ALL,
                        safety(uriHelper.getParamterValue("minPrice", "")),
                        safety(uriHelper.getParamterValue("maxPrice", "")),
                        safety(uriHelper.getParamterValue("partialMatchOnOff", "on")),
                        categoryValues,
                        categoryNames,
                        safety(uriHelper.getParamterValue("globalYN", "")),
                        safety(uriHelper.getParamterValue("shipTo", "")),
                        safety(uriHelper.getParamterValue("countryOfOrigin", "")),
                        safety(uriHelper.getParamterValue("imageUrl", "")),
                        keywords,
                        safety(uriHelper.getParamterValue("sortType", "1")),
                        safety(uriHelper.getParamterValue("researchYn", "N"))
                );
                searchInfo.setImagePV(safety(uriHelper.getParamterValue("imagePV", "")));
            }
        }
        return searchInfo;
    }

    /**
     * Restore variant that uses the short parameters g (group), gdlc_cd, k (input) and si (image
     * URL). It always returns a SearchInfo for a non-empty URL, even without a query.
     */
    public static SearchInfo getQStyleSearchRestoreData(String inputUrl) {
        SearchInfo searchInfo = null;
        if (!TextUtils.isEmpty(inputUrl)) {
            UriHelper uriHelper = new UriHelper(inputUrl);
            String selGroup = checkNull(uriHelper.getParamterValue("g", ""));
            String gdlcdCd = checkNull(uriHelper.getParamterValue("gdlc_cd", ""));
            String essKey = checkNull(uriHelper.getParamterValue("k", ""));
            String imageURL = checkNull(uriHelper.getParamterValue("si", ""));

            searchInfo = new SearchInfo(selGroup, "");
            searchInfo.setCategoryCode(gdlcdCd, "");
            searchInfo.setSearchInput(essKey);
            searchInfo.setImageUrl(imageURL);

            searchInfo.setImagePV(safety(uriHelper.getParamterValue("imagePV", "")));
        }
        return searchInfo;
    }

    /**
     * Maps the literal text "null", as produced when a null is concatenated into a URL, to "". A
     * real null stays null.
     */
    private static String safety(String key) {
        return "null".equals(key) ? "" : key;
    }

    /**
     * Turns null into "". Non-empty values pass through.
     */
    private static String checkNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Returns a new list with the items whose type is empty or equals type exactly. The input list
     * is not modified.
     */
    public static List<DataList.DataItem> typeCheckCtgList(List<DataList.DataItem> totCtgList, String type) {
        ArrayList<DataList.DataItem> filterdCtgItems = new ArrayList<>();
        String saveItemType;
        for (DataList.DataItem item : totCtgList) {
            saveItemType = item.getType();
            if (TextUtils.isEmpty(saveItemType) || saveItemType.equals(type)) {
                filterdCtgItems.add(item);
            }
        }
        return filterdCtgItems;
    }

    /**
     * roomNo is inserted into the scheme URL as given, without encoding. The sibling app's store
     * page opens when it is not installed.
     */
    public static void startQtalkWithLiveForum(Context context, String roomNo) {
        if (AppUtils.isInstalledApplication(context, "net.sytador.qpost")) {
            String url = String.format("qtalk://liveqtalk?room_no=%s", roomNo);
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AppUtils.moveToMarketForAppDownload(context, "net.sytador.qpost");
        }
    }

    /**
     * Sends the launcher badge broadcast with this package and IntroBannerActivity as the badge
     * owner. Only launchers that listen for this action react to it. A count of 0 also clears the
     * stored badge URL.
     */
    public static void broadcastBadgeCount(Context context, int badgeCount) {
        if (badgeCount == 0) {
            PreferenceManager.getInstance(context).setBadgeUrl("");
        }

        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", IntroBannerActivity.class.getName());
        intent.putExtra("badge_count", badgeCount);
        context.sendBroadcast(intent);
    }

    /**
     * Clears the login info, keys and joined nations, cart and message counts, stored box/post
     * values, wish data and today-view wish data. It then asks the web holder to resync local
     * storage and signs out of Facebook (unless the target nation is M18) and Google. The final
     * event lets the UI refresh the cart badge.
     */
    public static void appLogOut(Context con) {
        DevLog.devLog("chul", "appLogout");

        PreferenceLoginManager.getInstance(con).setLoginInfoValue("", false);

        PreferenceManager.getInstance(con).setCurrentCartCount(0);
        PreferenceLoginManager.getInstance(con).setLoginKeyValue("");
        PreferenceLoginManager.getInstance(con).setJoinedNationList("");
        PreferenceLoginManager.getInstance(con).clearLoginInfoForOld();
        PreferenceLoginManager.getInstance(con).setMainAffiliateShareInfo("");
        PreferenceManager.getInstance(con).setQpostMessageCount(0);
        PreferenceManager.getInstance(con).setQboxLoginValue("");
        PreferenceManager.getInstance(con).setQpostUrl("");
        TodayViewDataManager.getInstance(con).clearWishData();
        WishDataHelper.getInstance(con).clearWishItemData();
        WishSpecialDataHelper.getInstance(con).clearWishItemData();
        CommWebViewHolder.requestSyncTodaysViewItemLocalStorage();
        PreferenceManager.getInstance(con).putString("qpostLastReadDate", "");

        if (!ServiceNationType.containsTargetNation(ServiceNationType.M18)) {
            LoginManager.getInstance().logOut();
        }

        GoogleLogin googleLogin = new GoogleLogin(con);

        googleLogin.signOut();
        EventBusPostHelper.postEvent("event_action_cart_badge_change", null);
    }

    /**
     * Same sequence as appLogOut, except TodayViewDataManager.clearWishData is not called, so
     * today-view data survives the logout.
     */
    public static void appLogOutKeepTodayViewData(Context con) {
        DevLog.devLog("chul", "appLogOutKeepTodayViewData");

        PreferenceLoginManager.getInstance(con).setLoginInfoValue("", false);

        PreferenceManager.getInstance(con).setCurrentCartCount(0);
        PreferenceLoginManager.getInstance(con).setLoginKeyValue("");
        PreferenceLoginManager.getInstance(con).setJoinedNationList("");
        PreferenceLoginManager.getInstance(con).clearLoginInfoForOld();
        PreferenceLoginManager.getInstance(con).setMainAffiliateShareInfo("");
        PreferenceManager.getInstance(con).setQpostMessageCount(0);
        PreferenceManager.getInstance(con).setQboxLoginValue("");
        PreferenceManager.getInstance(con).setQpostUrl("");
        WishDataHelper.getInstance(con).clearWishItemData();
        WishSpecialDataHelper.getInstance(con).clearWishItemData();
        CommWebViewHolder.requestSyncTodaysViewItemLocalStorage();
        PreferenceManager.getInstance(con).putString("qpostLastReadDate", "");

        if (!ServiceNationType.containsTargetNation(ServiceNationType.M18)) {
            LoginManager.getInstance().logOut();
        }

        GoogleLogin googleLogin = new GoogleLogin(con);

        googleLogin.signOut();
        EventBusPostHelper.postEvent("event_action_cart_badge_change", null);
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. The OK button only dismisses
     * the dialog.
     */
    public static void showAlertStyle1(final android.app.Activity context, final String message) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(message) .setPositiveButton(R.string.ok_text, (dialog, which) -> dialog.dismiss());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Uses the Play in-app rating flow when Play Services is available, and the custom dialog
     * otherwise. requestInAppReview also falls back to the dialog if the request fails.
     */
    public static void showAlertReview(final Activity context, final String versionKey) {
        if (enablePlayService()) {
            requestInAppReview(context, versionKey);
        } else {
            showReviewDialog(context, versionKey);
        }
    }

    /**
     * Both buttons store versionKey through setReviewGuidedVersion before dismissing. Only the
     * positive button opens this package's store listing.
     */
    private static void showReviewDialog(final Activity context, final String versionKey) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String okMsg = String.format(context.getString(R.string.alert_review_msg), context.getString(R.string.app_name));
                final String titleMsg = String.format(context.getString(R.string.alert_review_title), context.getString(R.string.app_name));

                final UserReviewDialog reviewDialog = new UserReviewDialog(context);
                reviewDialog.setTitle(titleMsg);
                reviewDialog.setMessage(okMsg);
                reviewDialog.setNegativeButton(context.getString(R.string.alert_review_later), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DefaultDataManager.getInstance(context.getApplicationContext()).setReviewGuidedVersion(versionKey);
                        reviewDialog.dismiss();
                    }
                });
                reviewDialog.setPositiveButton(context.getString(R.string.alert_review_okay), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DefaultDataManager.getInstance(context.getApplicationContext()).setReviewGuidedVersion(versionKey);
                        moveToMarketForAppDownload(context, context.getPackageName());
                        reviewDialog.dismiss();
                    }
                });
                reviewDialog.show();
            }
        });
    }

    /**
     * Requests rating info, then launches the flow with it. Completion of the flow carries no
     * outcome, so nothing is done afterwards. On this path versionKey is never stored.
     */
    private static void requestInAppReview(final Activity context, final String versionKey) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> reviewInfoTask = manager.requestReviewFlow();

        reviewInfoTask.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(context, reviewInfo);
                flow.addOnCompleteListener(launchTask -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
            } else {
                showReviewDialog(context, versionKey);
            }
        });
    }

    /**
     * Returns shippingLangCode as the ship-from label, or the localized "domestic" text when it
     * equals the ship-to nation case-insensitively. An empty shippingLangCode returns "". For
     * example, with ship-to "ID", "ID" gives domestic and "KR" gives "KR".
     */
    public static String getShippingFromNation(Context context, String shippingLangCode, String shipToLangCode) {
        String shipFromName = "";
        String shipToNation = "";
        ServiceNationType svcCD = DefaultDataManager.getInstance(context).getServiceNationType(context);

        // For the listed target nations, ship-to comes from the caller, else the system country,
        // else the system language, all lower-cased. For other targets it is the service nation's
        // enum name, with M18 treated as CN.
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.CN, ServiceNationType.HK, ServiceNationType.SG, ServiceNationType.QB)) {
            if (TextUtils.isEmpty(shipToLangCode)) {
                shipToNation = AppUtils.getSystemLocale().getCountry().toLowerCase();//countryCode
                if (TextUtils.isEmpty(shipToNation)) {
                    shipToNation = AppUtils.getSystemLocale().getLanguage().toLowerCase();//langCode
                }
            } else {
                shipToNation = shipToLangCode;
            }
        } else {
            if (svcCD == ServiceNationType.M18) {
                svcCD = ServiceNationType.CN;
            }
            shipToNation = svcCD.name();
        }

        if (!TextUtils.isEmpty(shippingLangCode)) {
            if (!shipToNation.equalsIgnoreCase(shippingLangCode)) {
                shipFromName = shippingLangCode;
            } else {
                shipFromName = context.getString(R.string.shipping_domestic);
            }
        }

        return shipFromName;
    }

    /**
     * Maps a site code to a package name case-insensitively. An unknown or null code falls back to
     * the same package as "sg".
     */
    public static String getQoo10PkgByCode(String strsiteCode) {
        String packageName = "plus.wish.aos";
        if ("sg".equalsIgnoreCase(strsiteCode)) {
            packageName = "plus.wish.aos";
        } else if ("jp".equalsIgnoreCase(strsiteCode)) {
            packageName = "net.sytador.shopping.jp";
        } else if ("my".equalsIgnoreCase(strsiteCode)) {
            packageName = "net.sytador.shopping.my";
        } else if ("id".equalsIgnoreCase(strsiteCode)) {
            packageName = "net.sytador.shopping.id";
        } else if ("us".equalsIgnoreCase(strsiteCode)) {
            packageName = "net.sytador.shopping.hub";
        } else if ("hk".equalsIgnoreCase(strsiteCode)) {
            packageName = "net.sytador.shopping.hk";
        } else if ("cn".equalsIgnoreCase(strsiteCode)) {
            packageName = "net.sytador.shopping.cn.nonepush";
        } else if ("m18".equalsIgnoreCase(strsiteCode)) {
            packageName = "com.m18.mobile.android";
        }
        return packageName;
    }

    /**
     * If the keyword has a backslash followed by any character, every backslash becomes "/", so
     * "a\b" becomes "a/b". The listed characters are then escaped for use in a regex or query, for
     * example "a(b" becomes "a\(b". The replacements run in array order with replaceAll, so text
     * inserted by an earlier step is visible to later steps.
     */
    public static String escapeKeyword(String keyword) {
        Pattern pt = Pattern.compile("(\\\\)(.)");
        Matcher mt = pt.matcher(keyword);
        if (mt.find()) {
            keyword = keyword.replace("\\", "/");
        }

        String[] targets = {
                "[?]", "[$]", "\\(", "\\)", "\\{", "\\}", "[*]", "[+]", "\\^", "[|]", "\\[", "\\]", "[.]"
        };

        String[] replaces = {
                "\\\\[?\\\\]", "\\\\[$\\\\]", "\\\\(", "\\\\)", "\\\\{", "\\\\}", "\\\\[*\\\\]", "\\\\[+\\\\]", "\\\\^", "\\\\[|\\\\]", "\\\\[", "\\\\]", "\\\\[.\\\\]"
        };

        for (int i = 0; i < targets.length; i++) {
            keyword = keyword.replaceAll(targets[i], replaces[i]);
        }
        return keyword;
    }

    /**
     * SINGLE_TOP makes an existing top instance of clazz receive the url and script through
     * onNewIntent instead of a new instance being created.
     */
    public static void startWebActivitySingleTop(Context con, String url, String script, Class clazz) {
        Intent intent = new Intent(con, clazz);
        intent.putExtra("url", url);
        intent.putExtra("script", script);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        con.startActivity(intent);
    }

    public static void startWebActivityWithBadgeUrl(Context con, String badgeUrl) {
        if (!TextUtils.isEmpty(badgeUrl)) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.getTargetNation(con, badgeUrl))) {
                Intent intent = new Intent(con, ShoppingWebActivity.class);
                intent.putExtra("url", badgeUrl);
                con.startActivity(intent);
            }
        }
    }

    /**
     * Wrappers over the private dispatcher, which takes (url, script, compareUrl, newTask,
     * isMatch, isCheckUrl). The "FromScheme" variants enable native-path matching, "NewTask" adds
     * FLAG_ACTIVITY_NEW_TASK, and startUrlCheckActivityWithUrl skips the launch when the URL
     * equals compareUrl.
     */
    public static void startActivityWithUrlFromScheme(Context con, String finalUrl, String script) {
        startActivity(con, finalUrl, script, null, false, true, false);
    }

    public static void startNewTaskActivityWithUrlFromScheme(Context con, String finalUrl, String script) {
        startActivity(con, finalUrl, script, null, true, true, false);
    }

    public static void startActivityWithUrlFromScheme(Context con, String finalUrl) {
        startActivity(con, finalUrl, null, null, false, true, false);
    }

    public static void startActivityWithUrl(Context con, String finalUrl) {
        startActivity(con, finalUrl, null, null, false, false, false);
    }

    public static void startNewTaskActivityWithUrl(Context con, String finalUrl) {
        startActivity(con, finalUrl, null, null, true, false, false);
    }

    public static void startUrlCheckActivityWithUrl(Context con, String finalUrl, String compareUrl) {
        startActivity(con, finalUrl, null, compareUrl, true, false, true);
    }

    /**
     * Central router. An empty URL does nothing. Mobile-browser "execute" URLs leave the app
     * first. Custom schemes then map to native screens, PDFs go to a viewer, and anything else is
     * handled per running package. isMatch lets paths listed in native_match_list open native
     * screens, except that the final default branch ignores isMatch. isCheckUrl with an equal
     * compareUrl suppresses the launch.
     */
    private static void startActivity(Context con, String finalUrl, String script, String compareUrl, boolean isFlagNewTask, boolean isMatch, boolean isCheckUrl) {
        String targetUrl = finalUrl;
        if (!TextUtils.isEmpty(finalUrl)) {

            // activity에서 왔을경우 true
            boolean isActivity = con instanceof Activity;
            // A non-Activity context is allowed, but only logged. Launches then depend on the
            // NEW_TASK flag that the caller chose.
            if (!isActivity) {
                DevLog.devLog("It started from Application Context");
            }

            UriChecker uriChecker = new UriChecker(finalUrl);

            //앱에서 모바일을 열고 로그인이 열어있는 겨우에만 MobilePass페이지를 붙여서 열어줌
            if (uriChecker.isExecuteMobileWebBrowser() || uriChecker.isSimpleExecuteMobileWebBrowser()) {
                if (uriChecker.isExecuteMobileWebBrowser() && PreferenceLoginManager.getInstance(con).isLogin()) {
                    targetUrl = getMobilePassUrl(PreferenceLoginManager.getInstance(con).getLoginKeyValue(), "", finalUrl);
                }

                // For one specific package, and for URLs that isShopCluesUrl accepts, the host
                // decides the route. A host containing "smo.shopclues.com" uses the app scheme
                // only when the installed version code is at least 1248, and opens the browser
                // otherwise. Other matching URLs always go through sendShopCluesScheme, which
                // opens the browser itself when the app is missing.
                if (con.getPackageName().equals("mobile.qoo10.qstlin") && isShopCluesUrl(targetUrl)) {
                    if (targetUrl.contains("smo.shopclues.com")) {
                        long shopCluesVersion = getShopCluesVersionCode();
                        if (shopCluesVersion >= 1248) {
                            sendShopCluesScheme(con, targetUrl);
                        } else {
                            sendIntentActionView(con, targetUrl);
                        }
                    } else {
                        sendShopCluesScheme(con, targetUrl);
                    }
                } else {
                    sendIntentActionView(con, targetUrl);
                }
            } else {
                ServiceNationType currentNationType = DefaultDataManager.getInstance(con).getServiceNationType(con);

                // Packages other than the two excluded here use an exact host switch. The intents
                // it builds carry no "url" extra, so the target activities open their default
                // pages.
                if (uriChecker.isQoo10Scheme() || uriChecker.isWishPlusScheme()) {
                    String selGender = "m";
                    if (!con.getPackageName().equals("plus.wish.aos") && !con.getPackageName().equals("xyz.quube.mobile")) {
                        String host = uriChecker.getUriHelper().getHost();
                        Class<?> targetClass;
                        switch (host) {
                            case "timesale":
                                targetClass = TimeSaleActivity.class;
                                break;
                            case "dailydeal":
                                targetClass = DailyDealActivity.class;
                                break;
                            case "qrcode":
                                targetClass = CaptureActivity.class;
                                break;
                            case "qbox":
                                targetClass = QboxActivity.class;
                                break;
                            case "history":
                                targetClass = HistoryActivity.class;
                                break;
                            case "bestseller":
                                targetClass = ShoppingWebActivity.class;
                                // A non-empty gender is saved as "f" (f or female), "m" (m or
                                // male, the initial value) or "" (anything else). An empty gender
                                // leaves the stored value unchanged.
                                String gender = uriChecker.getUriHelper().getParamterValue("gender", "");
                                if (!TextUtils.isEmpty(gender)) {
                                    if ("f".equalsIgnoreCase(gender) || "female".equalsIgnoreCase(gender)) {
                                        selGender = "f";
                                    } else if (!"m".equalsIgnoreCase(gender) && !"male".equalsIgnoreCase(gender)) {
                                        selGender = "";
                                    }
                                    PreferenceManager.getInstance(con).setSelectedGenderValue(selGender);
                                }
                                break;
                            default:
                                targetClass = ShoppingWebActivity.class;
                                break;
                        }

                        Intent intent = new Intent(con, targetClass);
                        if (isFlagNewTask) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // The duplicate-URL check runs after the gender may have been saved. It
                        // resets the gender to "" before returning, undoing that write.
                        if (isCheckUrl && compareUrl != null && finalUrl != null && compareUrl.equals(finalUrl)) {
                            PreferenceManager.getInstance(con).setSelectedGenderValue("");
                            return;
                        }
                        con.startActivity(intent);
                    } else {
                        UriHelper uriHelper = new UriHelper(finalUrl);
                        String host = uriHelper.getHost();
                        Intent intent;
                        // Each test asks whether the scheme literal contains host, so a host that
                        // is a substring of an earlier literal, such as "category", takes that
                        // earlier branch. The branch order therefore matters.
                        if ("qoo10://timesale".contains(host)) {
                            intent = new Intent(con, TimeSaleActivity.class);
                            intent.putExtra("url", uriHelper.getUri().toString());
                        } else if ("qoo10://dailydeal".contains(host)) {
                            intent = new Intent(con, DailyDealActivity.class);
                            intent.putExtra("url", uriHelper.getUri().toString());
                        } else if ("qoo10://groupbuy".contains(host)) {
                            intent = new Intent(con, ShoppingWebActivity.class);
                            intent.putExtra("url", uriHelper.getUri().toString());
                        } else if ("qoo10://todaysale".contains(host)) {
                            intent = new Intent(con, ShoppingWebActivity.class);
                            intent.putExtra("url", uriHelper.getUri().toString());
                        } else if ("qoo10://qrcode".contains(host)) {
                            intent = new Intent(con, CaptureActivity.class);
                        } else if ("qoo10://qbox".contains(host)) {
                            intent = new Intent(con, QboxActivity.class);
                        } else if ("qoo10://history".contains(host)) {
                            intent = new Intent(con, HistoryActivity.class);
                        } else if ("qoo10://bestseller".contains(host)) {
                            intent = new Intent(con, ShoppingWebActivity.class);
                            String gender = uriChecker.getUriHelper().getParamterValue("gender", "");
                            if (!TextUtils.isEmpty(gender)) {
                                if ("f".equalsIgnoreCase(gender) || "female".equalsIgnoreCase(gender)) {
                                    selGender = "f";
                                } else if (!"m".equalsIgnoreCase(gender) && !"male".equalsIgnoreCase(gender)) {
                                    selGender = "";
                                }
                                PreferenceManager.getInstance(con).setSelectedGenderValue(selGender);
                            }
                            intent.putExtra("url", uriHelper.getUri().toString());
                        } else if ("qoo10://categorymap".contains(host)) {
                            intent = new Intent(con, ShoppingWebActivity.class);
                            intent.putExtra("url", uriHelper.getUri().toString());
                        } else if ("qoo10://searchcategory".contains(host)) {
                            intent = new Intent(con, ShoppingWebActivity.class);
                            // Index 0 is an empty group slot, and indices 1 to 3 hold the large,
                            // middle and small category codes. The loop below writes them back
                            // under their keys, which is why it reads searchNo[i + 1].
                            String[] searchNo = {"", uriHelper.getParameterWithDefaultValue("gdlc_cd", ""),
                                    uriHelper.getParameterWithDefaultValue("gdmc_cd", ""),
                                    uriHelper.getParameterWithDefaultValue("gdsc_cd", "")};
                            String[] searchName = {"", uriHelper.getParameterWithDefaultValue("gdlc_nm", ""),
                                    uriHelper.getParameterWithDefaultValue("gdmc_nm", ""),
                                    uriHelper.getParameterWithDefaultValue("gdsc_nm", "")};
                            String[] paramKeys = {"gdlc_cd", "gdmc_cd", "gdsc_cd"};
                            // searchNo[0]은 그룹 코드이므로 카테고리 코드는 1번부터
                            for (int i = 0; i < paramKeys.length; i++) {
                                String code = searchNo[i + 1];
                                if (code != null) {
                                    uriHelper.addParameter(paramKeys[i], code, true);
                                }
                            }
                            intent.putExtra("searchHistory", new SearchInfo(searchNo, searchName));
                            if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("fit", ""))) {
                                uriHelper.addParameter("fit", uriHelper.getParameterWithDefaultValue("fit", ""), true);
                            }
                            if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("bid", ""))) {
                                uriHelper.addParameter("bid", uriHelper.getParameterWithDefaultValue("bid", ""), true);
                            }
                            intent.putExtra("url", uriHelper.getUri().toString());
                        } else if ("qoo10://searchtotal".contains(host)) {
                            // A total-search link without search_str is ignored, and no activity
                            // starts.
                            if (TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("search_str", ""))) {
                                return;
                            }
                            intent = new Intent(con, SearchTotalWebActivity.class);
                            intent.putExtra("keyword", uriHelper.getParameterWithDefaultValue("search_str", ""));
                            uriHelper.addParameter("keyword", uriHelper.getParameterWithDefaultValue("search_str", ""), true);
                            uriHelper.addParameter("tab", uriHelper.getParameterWithDefaultValue("tab", ""), true);
                            if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("fit", ""))) {
                                uriHelper.addParameter("fit", uriHelper.getParameterWithDefaultValue("fit", ""), true);
                            }
                            if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("bid", ""))) {
                                uriHelper.addParameter("bid", uriHelper.getParameterWithDefaultValue("bid", ""), true);
                            }
                            intent.putExtra("url", uriHelper.getUri().toString());
                        } else if ("qoo10://searchcategorygroup".contains(host)) {
                            intent = new Intent(con, ShoppingWebActivity.class);
                            uriHelper.addParameter("g", uriHelper.getParameterWithDefaultValue("g", "1"), true);
                            if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("fit", ""))) {
                                uriHelper.addParameter("fit", uriHelper.getParameterWithDefaultValue("fit", ""), true);
                            }
                            if (!TextUtils.isEmpty(uriHelper.getParameterWithDefaultValue("bid", ""))) {
                                uriHelper.addParameter("bid", uriHelper.getParameterWithDefaultValue("bid", ""), true);
                            }
                            intent.putExtra("url", uriHelper.getUri().toString());
                        } else if ("qoo10://searchimage".contains(host)) {
                            intent = new Intent(con, ImageSearchResultActivity.class);
                            String[] searchNo = {"", uriHelper.getParameterWithDefaultValue("gdlc_cd", ""),
                                    uriHelper.getParameterWithDefaultValue("gdmc_cd", ""),
                                    uriHelper.getParameterWithDefaultValue("gdsc_cd", "")};
                            String[] searchName = {"", uriHelper.getParameterWithDefaultValue("gdlc_nm", ""),
                                    uriHelper.getParameterWithDefaultValue("gdmc_nm", ""),
                                    uriHelper.getParameterWithDefaultValue("gdsc_nm", "")};
                            SearchInfo searchInfo = new SearchInfo(searchNo, searchName);
                            searchInfo.setImageUrl(uriHelper.getParameterWithDefaultValue("imageUrl", ""));
                            intent.putExtra("searchHistory", searchInfo);
                        } else {
                            // Any other host opens the shopping web screen without a "url" extra.
                            intent = new Intent(con, ShoppingWebActivity.class);
                        }

                        if (isFlagNewTask) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        if (isCheckUrl && compareUrl != null && finalUrl != null && compareUrl.equals(finalUrl)) {
                            PreferenceManager.getInstance(con).setSelectedGenderValue("");
                            return;
                        }
                        con.startActivity(intent);
                    }
                } else if (uriChecker.isQStyleScheme()) {
                    UriHelper uriHelper = new UriHelper(finalUrl);
                    String host = uriHelper.getHost();
                    Intent intent;
                    if ("qoo10://qrcode".contains(host)) {
                        intent = new Intent(con, CaptureActivity.class);
                    } else if ("qoo10://qbox".contains(host)) {
                        intent = new Intent(con, QboxActivity.class);
                    } else if ("qoo10://categorymap".contains(host)) {
                        intent = new Intent(con, ShoppingWebActivity.class);
                    } else if ("qoo10://searchcategory".contains(host)) {
                        intent = new Intent(con, ShoppingWebActivity.class);
                        String[] searchNo = {"", uriHelper.getParameterWithDefaultValue("gdlc_cd", ""),
                                uriHelper.getParameterWithDefaultValue("gdmc_cd", ""),
                                uriHelper.getParameterWithDefaultValue("gdsc_cd", "")};
                        String[] searchName = {"", uriHelper.getParameterWithDefaultValue("gdlc_nm", ""),
                                uriHelper.getParameterWithDefaultValue("gdmc_nm", ""),
                                uriHelper.getParameterWithDefaultValue("gdsc_nm", "")};
                        uriHelper.addParameter("gdlc_cd", searchNo[1], true);
                        uriHelper.addParameter("gdmc_cd", searchNo[2], true);
                        uriHelper.addParameter("gdsc_cd", searchNo[3], true);
                        intent.putExtra("searchHistory", new SearchInfo(searchNo, searchName));
                        intent.putExtra("url", uriHelper.getUri().toString());
                    } else {
                        intent = new Intent(con, ShoppingWebActivity.class);
                    }
                    if (isFlagNewTask) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    if (isCheckUrl && compareUrl != null && finalUrl != null && compareUrl.equals(finalUrl)) {
                        PreferenceManager.getInstance(con).setSelectedGenderValue("");
                        return;
                    }
                    con.startActivity(intent);
                } else if (uriChecker.isPdfFile()) {
                    startPDFFileViewer(con, finalUrl);
                } else if (con.getPackageName().equals("plus.wish.aos")) {
                    // For this package, the URL opens in-app only when its nation equals the
                    // current one, its host matches the domain-change exception pattern, or it
                    // carries the keep-site marker. Otherwise a nation-change dialog is offered if
                    // the nation can be changed. CN and HK get an alert only when started from an
                    // Activity, and any other nation results in nothing.
                    if (currentNationType == ServiceNationType.getTargetNation(con, finalUrl) || uriChecker.hasTargetPatternHost(AppInitializer.sApplicationInfo.getDomainChangeExceptionPattern()) || uriChecker.hasKeepSite()) {
                        // A native screen is used only when the path is in native_match_list and
                        // the caller enabled matching. Live-cast pages go to the video player, and
                        // everything else goes to startUrlLinkActivity.
                        if (uriChecker.hasTargetPatternPath(Arrays.asList(con.getResources().getStringArray(R.array.native_match_list))) && isMatch) {
                            //목록에 존재하면 네이티브 열기
                            startTargetActivity(con, uriChecker.getUriHelper(), isFlagNewTask);
                        } else {
                            if (uriChecker.isLiveCastPage()) {
                                VideoPlayerManager.Companion.getInstance()
                                        .nativeCheckAndStartLiveCast(con, finalUrl);
                            } else {
                                startUrlLinkActivity(con, finalUrl, script, compareUrl, isFlagNewTask, isCheckUrl);
                            }
                        }
                    } else {
                        if (ServiceNationType.canChangeNation(con, ServiceNationType.getTargetNation(con, finalUrl).name())) {
                            MoveNationDialog moveNationDialog = new MoveNationDialog(con, compareUrl, finalUrl, ServiceNationType.getTargetNation(con, finalUrl).name()) {
                                @Override
                                public void onMove() {
                                    //언어셋팅창을열기위해서.
                                    Intent intent = new Intent(con, IntroBannerActivity.class);
                                    // The two flags are distinct bits, so "+" gives the same value
                                    // as "|". CLEAR_TOP with SINGLE_TOP reuses the existing intro
                                    // screen, which receives the URL to reopen after the nation
                                    // changes.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("isAppFinish", true);
                                    intent.putExtra("appIntentUrl", finalUrl);
                                    intent.putExtra("from_activity", "AppUtils");
                                    con.startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                    // Cancelling restarts the intro screen only when the app is
                                    // not already running, so a cold-start link does not leave the
                                    // user with no screen.
                                    if (!AppInitializer.getInstance(con).isAppRunning(con)) {
                                        Intent intent = new Intent(con, IntroBannerActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("from_activity", "AppUtils");
                                        con.startActivity(intent);
                                    }
                                }

                                @Override
                                public void requestRelateLogin(String loginUrl) {
                                    Context context = con;
                                    Intent intent = new Intent(con, RelatedLoginActivity.class);
                                    intent.putExtra("url", loginUrl);
                                    intent.putExtra("nextUrl", finalUrl);
                                    con.startActivity(intent);
                                    // After starting the related-login screen, a QR scanner caller
                                    // is finished so that it does not remain underneath.
                                    if (context instanceof CaptureActivity)
                                        ((CaptureActivity) context).finish();

                                }
                            };
                            moveNationDialog.show();
                        } else { //CN HK
                            String targetNation = ServiceNationType.getTargetNation(con, finalUrl).name();
                            if (targetNation.equalsIgnoreCase("CN") || targetNation.equalsIgnoreCase("HK")) {
                                if (isActivity) {
                                    AppUtils.showAlertStyle1(((Activity) con), con.getString(R.string.can_not_connect_cn_hk));
                                }
                            }
                        }
                    }
                } else if (con.getPackageName().equals("xyz.quube.mobile")) {
                    //네이티브 처리할수 있는건 네이티브로 처리한다.
                    if (uriChecker.hasTargetPatternPath(Arrays.asList(con.getResources().getStringArray(R.array.native_match_list))) && isMatch) {
                        //목록에 존재하면 네이티브 열기
                        startTargetActivity(con, uriChecker.getUriHelper(), isFlagNewTask);
                    } else {
                        String innerFinalUrl = finalUrl;
                        // Sibling-app link patterns are checked in order. Each one goes to its app
                        // through a scheme when installed, and to the browser otherwise.
                        if (Pattern.matches("(http|https)://.*.qoo10.*/live10link/.*", innerFinalUrl)) {
                            if (isInstalledApplication(con, "net.sytador.qpost")) {
                                sendSchemeWithPackageName(con, "net.sytador.qpost", "run", innerFinalUrl);
                            } else {
                                sendIntentActionView(con, innerFinalUrl);
                            }
                        } else if (Pattern.matches("(http|https)://.*.qoo10.*/appintent/.*", innerFinalUrl)) {
                            if (isInstalledApplication(con, "net.sytador.shopping.sg")) {
                                sendExecuteScheme(con, "net.sytador.shopping.sg", innerFinalUrl);
                            } else {
                                sendIntentActionView(con, innerFinalUrl);
                            }
                        } else if (Pattern.matches("(http|https)://.*.m18.com/appintent/.*", innerFinalUrl)) {
                            if (isInstalledApplication(con, "com.m18.mobile.android")) {
                                sendExecuteScheme(con, "com.m18.mobile.android", innerFinalUrl);
                            } else {
                                sendIntentActionView(con, innerFinalUrl);
                            }
                        } else if (Pattern.matches("(http|https)://.*.qoo10.sg/primelink/.*", innerFinalUrl)) {
                            if (isInstalledApplication(con, "net.sytador.qstyle.sg")) {
                                sendExecuteScheme(con, "net.sytador.qstyle.sg", innerFinalUrl);
                            } else {
                                sendIntentActionView(con, innerFinalUrl);
                            }
                        } else if (Pattern.matches("(http|https)://.*.qoo10.*/qstyleintent/.*", innerFinalUrl)) {
                            if (isInstalledApplication(con, "mobile.qoo10.qstl20")) {
                                sendExecuteScheme(con, "mobile.qoo10.qstl20", innerFinalUrl);
                            } else {
                                sendIntentActionView(con, innerFinalUrl);
                            }
                        } else {
                            //기본웰 브라우저로 열기.
                            Intent intent = new Intent(con, ShoppingWebActivity.class);
                            String devcodeSetUrl = "";
                            // In developer mode, URLs on the site cookie domain have their
                            // protocol and host replaced with those of the configured test URL.
                            // String.replace rewrites every occurrence of the old text in the
                            // whole URL, query included.
                            if (DefaultDataManager.getInstance(con).isDeveloperMode()) {
                                //device code설정처리중.
                                devcodeSetUrl = DefaultDataManager.getInstance(con).getCurrentTestUrl();
                                if (!TextUtils.isEmpty(devcodeSetUrl)) {
                                    if (uriChecker.hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain())) {
                                        UriHelper devSetUrlUriHelper = new UriHelper(devcodeSetUrl);
                                        String oldProcotol = uriChecker.getUriHelper().getProtocol();
                                        String oldHost = uriChecker.getUriHelper().getHost();

                                        String changeProtocol = devSetUrlUriHelper.getProtocol();
                                        String changeHost = devSetUrlUriHelper.getHost();

                                        targetUrl = finalUrl.replace(oldProcotol, changeProtocol);
                                        targetUrl = targetUrl.replace(oldHost, changeHost);
                                    } else {
                                        targetUrl = finalUrl;
                                    }
                                } else {
                                    targetUrl = finalUrl;
                                }
                            } else {
                                targetUrl = finalUrl;
                            }

                            intent.putExtra("url", targetUrl);
                            intent.putExtra("script", script);

                            if (isFlagNewTask) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }

                            UriChecker tUriChecker = new UriChecker(targetUrl);
                            if (tUriChecker.hasKeepSite()) {
                                intent.putExtra("keepsite", true);
                            }

                            // Unlike the other branches, the duplicate check here compares against
                            // the possibly rewritten targetUrl, not finalUrl.
                            if (isCheckUrl && compareUrl != null && targetUrl != null && compareUrl.equals(targetUrl)) {
                                return;
                            }

                            con.startActivity(intent);
                        }
                    }
                } else if (con.getPackageName().equals("mobile.qoo10.qstl20")) {
                    // This package matches against its own list, qstyle_native_match_list, instead
                    // of native_match_list.
                    if (uriChecker.hasTargetPatternPath(Arrays.asList(con.getResources().getStringArray(R.array.qstyle_native_match_list))) && isMatch) {
                        //목록에 존재하면 네이티브 열기
                        startTargetActivity(con, uriChecker.getUriHelper(), isFlagNewTask);
                    } else {
                        startUrlLinkActivity(con, finalUrl, script, compareUrl, isFlagNewTask, isCheckUrl);
                    }
                } else if (con.getPackageName().equals("mobile.qoo10.qstlin")) {
                    if (uriChecker.hasTargetPatternPath(Arrays.asList(con.getResources().getStringArray(R.array.native_match_list))) && isMatch) {
                        //목록에 존재하면 네이티브 열기
                        startTargetActivity(con, uriChecker.getUriHelper(), isFlagNewTask);
                    } else {
                        // When no native path matches, URLs that isShopCluesUrl accepts go to that
                        // app's scheme. Other URLs take the normal link route.
                        if (AppUtils.isShopCluesUrl(finalUrl)) {
                            AppUtils.sendShopCluesScheme(con, finalUrl);
                        } else {
                            startUrlLinkActivity(con, finalUrl, script, compareUrl, isFlagNewTask, isCheckUrl);
                        }
                    }
                } else {
                    //네이티브 처리할수 있는건 네이티브로 처리한다.
                    if (uriChecker.hasTargetPatternPath(Arrays.asList(con.getResources().getStringArray(R.array.native_match_list)))) {
                        //목록에 존재하면 네이티브 열기
                        startTargetActivity(con, uriChecker.getUriHelper(), isFlagNewTask);
                    } else {
                        startUrlLinkActivity(con, finalUrl, script, compareUrl, isFlagNewTask, isCheckUrl);
                    }
                }
            }

        }
    }

    /**
     * Hands the URL to any app registered for "application/pdf". Failures such as no viewer
     * installed are only printed.
     */
    public static void startPDFFileViewer(Context context, String targetUrl) {
        try {
            Intent intentViewPdf = new Intent(Intent.ACTION_VIEW);
            intentViewPdf.setDataAndType(Uri.parse(targetUrl), "application/pdf");
            intentViewPdf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentViewPdf);
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }

    /**
     * Uses the application context, so it works without a caller context.
     */
    public static void clearRefererURL() {
        RefererDataManager.getInstance(CommApplication.sAppContext).clearAll();
    }

    public static void clearAffiliationCode() {
        DefaultDataManager.getInstance(CommApplication.sAppContext).setAffiliationCode("");
    }

    /**
     * True when the code starts with A or Q, in either case. For example, "a123" gives true, "B1"
     * gives false, and null or empty gives false.
     */
    public static boolean isAffiliationCode(String affiliationCode) {
        if (!TextUtils.isEmpty(affiliationCode)) {
            Pattern pattern = Pattern.compile("([AQ]).*", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(affiliationCode);

            if (matcher.matches()) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    //DynamicLink 받는부분 여기서처리
    public static void handleDeepLink(Context con, String targetUrl) {
        ServiceNationType currentNationType = DefaultDataManager.getInstance(con).getServiceNationType(con);

        if (ServiceNationType.getTargetNation(con, targetUrl) == currentNationType) {
            Intent intent = getUrlToNativeIntent(con, targetUrl);

            if (intent != null) {
                con.startActivity(intent);
            }
        } else if (ServiceNationType.canChangeNation(con, ServiceNationType.getTargetNation(con, targetUrl).name())) {
            MoveNationDialog moveNationDialog = new MoveNationDialog(con, "", targetUrl, ServiceNationType.getTargetNation(con, targetUrl).name()) {
                @Override
                public void onMove() { //언어셋팅창을열기위해서.
                    Intent intent = new Intent(con, IntroBannerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isAppFinish", true);
                    intent.putExtra("dynamicLinkUrl", targetUrl);
                    intent.putExtra("from_activity", "AppUtils");
                    con.startActivity(intent);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void requestRelateLogin(String loginUrl) {
                    Intent intent = new Intent(con, RelatedLoginActivity.class);
                    intent.putExtra("url", loginUrl);
                    intent.putExtra("dynamicLinkUrl", targetUrl);
                    con.startActivity(intent);
                }
            };
            moveNationDialog.show();
        }
    }

    /**
     * Maps a web URL to a native or in-app web intent. It returns null for bare main-page URLs.
     * The path is lower-cased, and each pattern is lower-cased at runtime with .toLowerCase(), so
     * matching ignores case. Query keys are lower-cased too, so "Gender" and "gender" are read the
     * same way.
     */
    public static Intent getUrlToNativeIntent(Context context, String targetUrl) {
        Intent intent = null;
        UriHelper targetUri = new UriHelper(targetUrl);

        String path = targetUri.getPath().toLowerCase();
        String anchor = targetUri.getAnchor();
        Map<String, String> getParam = keyChangeLowerMap(targetUri.getParametersMap());

        // jaehuid가 제휴코드이면 저장
        String jaehuid = getParam.get("jaehuid");
        // A jaehuid that passes isAffiliationCode is stored as the current affiliation code before
        // routing.
        if (AppUtils.isAffiliationCode(jaehuid))
            DefaultDataManager.getInstance(CommApplication.sAppContext).setAffiliationCode(jaehuid);

        if (path.matches(".*\\/Bestsellers\\/.*".toLowerCase())) {
            intent = new Intent(context, ShoppingWebActivity.class);
            if (!getParam.isEmpty()) {
                final String group_code = getParam.get("group_code");
                final String fit = getParam.get("fit");
                final String gender = getParam.get("gender");
                final String bid = getParam.get("bid");

                if (!TextUtils.isEmpty(group_code))
                    targetUri.addParameter("group_code", group_code, true);
                if (!TextUtils.isEmpty(fit))
                    targetUri.addParameter("fit", fit, true);
                if (!TextUtils.isEmpty(bid))
                    targetUri.addParameter("bid", bid, true);

                // Recognized values become "f" or "m". Any other non-empty gender stores "",
                // clearing the selection.
                if (!TextUtils.isEmpty(gender)) {
                    String selGender = "f";
                    if ("f".equalsIgnoreCase(gender) || "female".equalsIgnoreCase(gender)) {
                        selGender = "f";
                    } else if ("m".equalsIgnoreCase(gender) || "male".equalsIgnoreCase(gender)) {
                        selGender = "m";
                    } else {
                        selGender = "";
                    }

                    PreferenceManager.getInstance(context).setSelectedGenderValue(selGender);
                }
            }

            if (!TextUtils.isEmpty(anchor)) {
                // Saves the anchor without "g_" as the selected goods number. For example, anchor
                // "123" stores "123" and becomes the anchor "g_123".
                String gdNo = anchor.replace("g_", "");
                PreferenceManager.getInstance(context).setSelectedGdNoValue(gdNo);

                targetUri.addAnchor("g_" + anchor, true);
            }
            intent.putExtra("url", targetUri.getUri().toString());
        } else if (path.matches(".*\\/Deal\\/TimeSale\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, TimeSaleActivity.class);
            if (!getParam.isEmpty()) {
                final String gender = getParam.get("gender");
                final String cix = getParam.get("cix");
                final String fit = getParam.get("fit");
                final String bid = getParam.get("bid");

                if (!TextUtils.isEmpty(gender))
                    targetUri.addParameter("gender", gender, true);

                if (!TextUtils.isEmpty(cix))
                    targetUri.addParameter("category_key", cix, true);

                if (!TextUtils.isEmpty(fit))
                    targetUri.addParameter("fit", fit, true);

                if (!TextUtils.isEmpty(bid))
                    targetUri.addParameter("bid", bid, true);
            }
            intent.putExtra("url", targetUri.getUri().toString());
        } else if (path.matches(".*\\/Deal\\/DailyDeal\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, DailyDealActivity.class);
            if (!getParam.isEmpty()) {
                final String gender = getParam.get("gender");
                final String cix = getParam.get("cix");
                final String fit = getParam.get("fit");
                final String bid = getParam.get("bid");

                if (!TextUtils.isEmpty(gender))
                    targetUri.addParameter("gender", gender, true);

                if (!TextUtils.isEmpty(cix))
                    targetUri.addParameter("category_key", cix, true);

                if (!TextUtils.isEmpty(fit))
                    targetUri.addParameter("fit", fit, true);

                if (!TextUtils.isEmpty(bid))
                    targetUri.addParameter("bid", bid, true);
            }
            intent.putExtra("url", targetUri.getUri().toString());
        } else if (path.matches(".*\\/Deal\\/GroupBuy\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, ShoppingWebActivity.class);
            if (!getParam.isEmpty()) {
                final String cix = getParam.get("cix");
                final String fit = getParam.get("fit");
                final String keyword = getParam.get("keyword");
                final String bid = getParam.get("bid");

                if (!TextUtils.isEmpty(cix))
                    targetUri.addParameter("category_key", cix, true);

                if (!TextUtils.isEmpty(fit))
                    targetUri.addParameter("fit", fit, true);

                if (!TextUtils.isEmpty(keyword))
                    targetUri.addParameter("search_keyword", keyword, true);

                if (!TextUtils.isEmpty(bid))
                    targetUri.addParameter("bid", bid, true);
            }
            intent.putExtra("url", targetUri.getUri().toString());
        } else if (path.matches(".*\\/Deal\\/TodaysSale\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, ShoppingWebActivity.class);
            if (!getParam.isEmpty()) {
                final String fit = getParam.get("fit");
                final String bid = getParam.get("bid");
                if (!TextUtils.isEmpty(fit))
                    targetUri.addParameter("fit", fit, true);

                if (!TextUtils.isEmpty(bid))
                    targetUri.addParameter("bid", bid, true);
            }

            if (!TextUtils.isEmpty(anchor)) {
                targetUri.addAnchor("g_" + anchor, true);
            }

            intent.putExtra("url", targetUri.getUri().toString());

        } else if (path.matches(".*\\/Category\\/Default\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, ShoppingWebActivity.class);
            if (!getParam.isEmpty()) {
                String selGlobalTop = getParam.get("gdlc_cd");
                String selGlobalMiddle = getParam.get("gdmc_cd");
                String selGlobalBottom = getParam.get("gdsc_cd");

                String rootCode = "";
                String selCode1 = TextUtils.isEmpty(selGlobalTop) ? "" : selGlobalTop;
                String selCode2 = TextUtils.isEmpty(selGlobalMiddle) ? "" : selGlobalMiddle;
                String selCode3 = TextUtils.isEmpty(selGlobalBottom) ? "" : selGlobalBottom;

                String rootCodeName = "";
                String gdlc_cd_name = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", selGlobalTop, "");
                String gdmc_cd_name = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", selGlobalMiddle, "");
                String gdsc_cd_name = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", selGlobalBottom, "");

                String[] searchNo = {rootCode, selCode1, selCode2, selCode3};
                String[] searchName = {rootCodeName, gdlc_cd_name, gdmc_cd_name, gdsc_cd_name};

                // Always writes the three category keys, using "" for a missing value. See
                // addParameterIfNotEmpty.
                addParameterIfNotEmpty(targetUri, "gdlc_cd", selGlobalTop);
                addParameterIfNotEmpty(targetUri, "gdmc_cd", selGlobalMiddle);
                addParameterIfNotEmpty(targetUri, "gdsc_cd", selGlobalBottom);

                SearchInfo beforeSearchInfo = new SearchInfo(searchNo, searchName);
                intent.putExtra("searchHistory", beforeSearchInfo);

                String t = getParam.get("t");
                if (!TextUtils.isEmpty(t))
                    targetUri.addParameter("t", t, true);

                if (!TextUtils.isEmpty(anchor)) {
                    targetUri.addAnchor("g_" + anchor, true);
                }
            }
            intent.putExtra("url", targetUri.getUri().toString());
        } else if (path.matches(".*\\/Category\\/Group\\.aspx.*".toLowerCase())) { //shopping web - 새상품 카테고리
            intent = new Intent(context, ShoppingWebActivity.class);
            if (!getParam.isEmpty()) {
                final String selGroup = getParam.get("g");
                if (!TextUtils.isEmpty(selGroup))
                    targetUri.addParameter("g", selGroup, true);
            }
            intent.putExtra("url", targetUri.getUri().toString());
        } else if (path.matches(".*\\/Search\\/Default\\.aspx.*".toLowerCase())) {
            intent = new Intent(context, SearchTotalWebActivity.class);

            // keyword, tab and fit default to "" and are always added to the URL, even when the
            // link has no query.
            String keyword = "";
            String tab = "";
            String fit = "";
            if (!getParam.isEmpty()) {
                keyword = getParam.get("keyword");
                tab = getParam.get("tab");
                fit = getParam.get("fit");

                keyword = keyword == null ? "" : keyword;
                tab = tab == null ? "" : tab;
                fit = fit == null ? "" : fit;
            }

            intent.putExtra("keyword", keyword);

            targetUri.addParameter("keyword", keyword, true);
            targetUri.addParameter("tab", tab, true);
            targetUri.addParameter("fit", fit, true);
            intent.putExtra("url", targetUri.getUri().toString());

        } else {
            // Java's && binds tighter than ||, so each pair reads "matches the domain" AND NOT
            // "has a further path segment after a slash". A URL that is just the scheme and host,
            // or the host followed only by "/", counts as a main page. The app's localized main
            // path also counts.
            String lowerUrl = targetUrl.toLowerCase();
            // 메인 페이지 URL이면 네이티브 intent를 만들지 않는다.
            if (lowerUrl.matches("(http|https):\\/\\/m.qoo10.*".toLowerCase())
                    && !lowerUrl.matches("(http|https):\\/\\/m.qoo10.+([\\/]).+".toLowerCase())
                    || lowerUrl.matches("(http|https):\\/\\/www.qoo10.*".toLowerCase())
                    && !lowerUrl.matches("(http|https):\\/\\/www.qoo10.+([\\/]).+".toLowerCase())
                    || path.matches(".*\\/gmkt.inc\\/mobile.*".toLowerCase())
                    && !path.matches(".*\\/gmkt.inc\\/mobile+([\\/]).+".toLowerCase())
                    || path.matches(".*\\/gmkt.inc.*".toLowerCase())
                    && !path.matches(".*\\/gmkt.inc+([\\/]).+".toLowerCase())
                    || path.matches(String.format(".*\\/gmkt.inc\\/mobile\\/main\\/%s\\/default.aspx.*", AppInitializer.sApplicationInfo.getContentsSiteCode()).toLowerCase())
                    || lowerUrl.matches("(http|https):\\/\\/(www|m).quube.net.*".toLowerCase())
                    && !lowerUrl.matches("(http|https):\\/\\/(www|m).quube.net.+([\\/]).+".toLowerCase())
                    || lowerUrl.matches("(http|https):\\/\\/.*.shopclues.com.*".toLowerCase())
                    && !lowerUrl.matches("(http|https):\\/\\/.*.shopclues.com.+([\\/]).+".toLowerCase())
                    || lowerUrl.matches("(http|https):\\/\\/.*.m18.com.*".toLowerCase())
                    && !lowerUrl.matches("(http|https):\\/\\/.*.m18.com.+([\\/]).+".toLowerCase())) {
                return null;
            }
            // Every other URL simply opens in the in-app web screen.
            intent = new Intent(context, ShoppingWebActivity.class);
            intent.putExtra("url", targetUrl);
        }

        return intent;
    }

    //keyName lowerCase로 변경
    public static Map<String, String> keyChangeLowerMap(Map map) {
        Iterator<String> keys = map.keySet().iterator();
        Map<String, String> keyChangeLower = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            keyChangeLower.put(key.toLowerCase(), (String) map.get(key));
        }
        return keyChangeLower;

    }

    //호스트가 같으나 네이티브로 열어야 하는 경우 ( 네이티브가 가지고 있는 일부 기능을 호출해야 하는 경우도 있음)
    public static void startTargetActivity(Context con, UriHelper targetUri, boolean isFlagNewTask) {
        String path = targetUri.getPath().toLowerCase();
        Map<String, String> getParam = targetUri.getParametersMap();
        Intent intent = null;

        if (path.matches(".*/Deal/TimeSale.aspx.*".toLowerCase())) {
            intent = new Intent(con, TimeSaleActivity.class);

            String anchor = targetUri.getAnchor();

            // An anchor starting with "g_" is also exposed as the no_key parameter with "g_"
            // removed, for example "g_55" gives no_key=55.
            if (!TextUtils.isEmpty(anchor) && anchor.startsWith("g_")) {
                targetUri.addParameter("no_key", anchor.replace("g_", ""), true);
                targetUri.addAnchor("g_" + anchor, true);
            }

            if (!TextUtils.isEmpty(getParam.get("fit"))) {
                targetUri.addParameter("fit", getParam.get("fit"), true);
            }

            if (!TextUtils.isEmpty(getParam.get("cix"))) {
                targetUri.addParameter("category_key", getParam.get("cix"), true);
            }

            intent.putExtra("url", targetUri.getUri().toString());
        } else if (path.matches(".*/Deal/DailyDeal.aspx.*".toLowerCase())) {
            intent = new Intent(con, DailyDealActivity.class);

            String anchor = targetUri.getAnchor();

            if (!TextUtils.isEmpty(anchor) && anchor.startsWith("g_")) {
                targetUri.addParameter("no_key", anchor.replace("g_", ""), true);
                targetUri.addAnchor("g_" + anchor, true);
            }

            if (!TextUtils.isEmpty(getParam.get("fit"))) {
                targetUri.addParameter("fit", getParam.get("fit"), true);
            }

            if (!TextUtils.isEmpty(getParam.get("cix"))) {
                targetUri.addParameter("category_key", getParam.get("cix"), true);
            }

            intent.putExtra("url", targetUri.getUri().toString());

        } else if (path.matches(".*/Deal/GroupBuy.aspx.*".toLowerCase())) {
            intent = new Intent(con, ShoppingWebActivity.class);

            String anchor = targetUri.getAnchor();

            if (!TextUtils.isEmpty(anchor) && anchor.startsWith("g_")) {
                targetUri.addParameter("no_key", anchor.replace("g_", ""), true);
                targetUri.addAnchor("g_" + anchor, true);
            }

            if (!TextUtils.isEmpty(getParam.get("fit"))) {
                targetUri.addParameter("fit", getParam.get("fit"), true);
            }

            if (!TextUtils.isEmpty(getParam.get("cix"))) {
                targetUri.addParameter("category_key", getParam.get("cix"), true);
            }

            intent.putExtra("url", targetUri.getUri().toString());

        } else if (path.matches(".*/Deal/TodaysSale.aspx.*".toLowerCase())) {
            intent = new Intent(con, ShoppingWebActivity.class);

            String anchor = targetUri.getAnchor();
            if (!TextUtils.isEmpty(anchor) && anchor.startsWith("g_")) {
                targetUri.addParameter("no_key", anchor.replace("g_", ""), true);
                targetUri.addAnchor("g_" + anchor, true);
            }

            if (!TextUtils.isEmpty(getParam.get("fit"))) {
                targetUri.addParameter("fit", getParam.get("fit"), true);
            }

            intent.putExtra("url", targetUri.getUri().toString());
        } else if (path.matches(".*/My/Navigation.aspx.*".toLowerCase())) {
            intent = new Intent(con, QboxActivity.class);
        } else if (path.matches(".*/Category/CategoryMap.aspx.*".toLowerCase())) {
            intent = new Intent(con, ShoppingWebActivity.class);
        } else if (path.matches(".*/Category/Group.aspx.*".toLowerCase())) { //shopping web - 새상품 카테고리
            // Group pages open natively only with a non-empty g. Without one, the intent stays
            // null and the generic fallback below opens the URL.
            if (getParam != null) {
                String selGroup = getParam.get("g");
                if (!TextUtils.isEmpty(selGroup)) {
                    intent = new Intent(con, ShoppingWebActivity.class);

                    targetUri.addParameter("g", selGroup, true);
                }
            }
            if (intent != null) {
                intent.putExtra("url", targetUri.getUri().toString());
            }
        } else if (path.matches(".*/Bestsellers/.*".toLowerCase())) {
            // Removes the site prefixes so that a root listing such as
            // "/gmkt.inc/mobile/bestsellers/" reduces to "/bestsellers/" and matches the root
            // pattern. Other bestseller subpaths build no intent and fall back to the web screen.
            String tempPath = path.replace("/gmkt.inc", "");
            tempPath = tempPath.replace("/mobile", "");

            //bestseller를 web로 열기.
            if (path.matches(".*/Bestsellers/Default.aspx.*".toLowerCase()) || tempPath.matches("^/Bestsellers/$".toLowerCase())) {
                intent = new Intent(con, ShoppingWebActivity.class);

                String anchor = targetUri.getAnchor();
                String gender = targetUri.getParamterValue("gender", "");

                if (!TextUtils.isEmpty(anchor) && anchor.startsWith("g_")) {
                    PreferenceManager.getInstance(con).setSelectedGdNoValue(anchor.replace("g_", ""));
                    targetUri.addAnchor("g_" + anchor, true);
                }

                String selGender = "";
                if ("f".equalsIgnoreCase(gender) || "female".equalsIgnoreCase(gender)) {
                    selGender = "f";
                } else if ("m".equalsIgnoreCase(gender) || "male".equalsIgnoreCase(gender)) {
                    selGender = "m";
                }

                // The gender preference is always written here, even as "" when the link has none,
                // unlike the dispatcher, which leaves it unchanged.
                PreferenceManager.getInstance(con).setSelectedGenderValue(selGender);
                intent.putExtra("url", targetUri.getUri().toString());
            }
        } else if (path.matches(".*/Category/.*".toLowerCase())) { // mobile 카테고리를 웹으로 열기
            String tempPath = path.replace("/gmkt.inc", "");
            tempPath = tempPath.replace("/mobile", "");

            if (path.matches(".*/Category/Default.aspx.*".toLowerCase()) || tempPath.matches("^/Category/$".toLowerCase())) {

                if (getParam != null) {
                    String selGroup = getParam.get("g");
                    String selGlobalTop = getParam.get("gdlc_cd");
                    String selGlobalMiddle = getParam.get("gdmc_cd");
                    String selGlobalBottom = getParam.get("gdsc_cd");

                    // A native category screen needs at least one of g, gdlc_cd, gdmc_cd or
                    // gdsc_cd. Missing values are then written as "".
                    if (!TextUtils.isEmpty(selGroup) || (!TextUtils.isEmpty(selGlobalTop) || (!TextUtils.isEmpty(selGlobalMiddle) || !TextUtils.isEmpty(selGlobalBottom)))) {
                        String rootCodeName = "";
                        String gdlc_cd_name = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", selGlobalTop, "");
                        String gdmc_cd_name = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", selGlobalMiddle, "");
                        String gdsc_cd_name = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", selGlobalBottom, "");

                        selGroup = TextUtils.isEmpty(selGroup) ? "" : selGroup;
                        selGlobalTop = TextUtils.isEmpty(selGlobalTop) ? "" : selGlobalTop;
                        selGlobalMiddle = TextUtils.isEmpty(selGlobalMiddle) ? "" : selGlobalMiddle;
                        selGlobalBottom = TextUtils.isEmpty(selGlobalBottom) ? "" : selGlobalBottom;

                        String rootCode = selGroup;
                        String selCode1 = selGlobalTop;
                        String selCode2 = selGlobalMiddle;
                        String selCode3 = selGlobalBottom;

                        String[] searchNo = {rootCode, selCode1, selCode2, selCode3};
                        String[] searchName = {rootCodeName, gdlc_cd_name, gdmc_cd_name, gdsc_cd_name};

                        targetUri.addParameter("g", selGroup, true);
                        targetUri.addParameter("gdlc_cd", selGlobalTop, true);
                        targetUri.addParameter("gdmc_cd", selGlobalMiddle, true);
                        targetUri.addParameter("gdsc_cd", selGlobalBottom, true);

                        SearchInfo beforeSearchInfo = new SearchInfo(searchNo, searchName);

                        intent = new Intent(con, ShoppingWebActivity.class);
                        intent.putExtra("searchHistory", beforeSearchInfo);
                    }
                    if (intent != null) {
                        intent.putExtra("url", targetUri.getUri().toString());
                    }
                }
            }
        } else if (path.matches(".*/Search/.*".toLowerCase())) { //mobile 검색 결과를 웹으로 열기.
            String tempPath = path.replace("/gmkt.inc", "");
            tempPath = tempPath.replace("/mobile", "");

            if (path.matches(".*/Search/Default.aspx.*".toLowerCase()) || tempPath.matches("^/Search/$".toLowerCase())) {

                if (getParam != null) {
                    String keyword = getParam.get("keyword");
                    // A search page without a keyword builds no intent and falls back to the web
                    // screen with the original URL.
                    if (!TextUtils.isEmpty(keyword)) {
                        intent = new Intent(con, SearchTotalWebActivity.class);

                        intent.putExtra("keyword", keyword);

                        targetUri.addParameter("keyword", keyword, true);

                        String fit = getParam.get("fit");
                        if (!TextUtils.isEmpty(fit)) {
                            intent.putExtra("fit", fit);
                            targetUri.addParameter("fit", fit, true);
                        }
                        intent.putExtra("url", targetUri.getUri().toString());
                    }
                }
            }
        }

        // 만들어진 intent 없다면 그냥 mainshoppingweb으로 열어준다
        if (intent != null) {
            if (isFlagNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            con.startActivity(intent);
        } else {
            intent = new Intent(con, ShoppingWebActivity.class);
            intent.putExtra("url", targetUri.getUri().toString());
            if (isFlagNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            con.startActivity(intent);
        }
    }

    /**
     * Sibling-app link patterns are tested in order. Each opens in the in-app web screen when this
     * app is the target package. Otherwise it goes through the execute scheme when the target is
     * installed, and to the external browser as a last resort. Only the final generic branch
     * honors the duplicate-URL check.
     */
    public static void startUrlLinkActivity(Context context, String finalUrl, String script, String compareUrl, boolean isFlagNewTask, boolean isCheck) {
        if (Pattern.matches("(http|https)://.*.qoo10.*/live10link/.*", finalUrl)) {
            if (AppUtils.isInstalledApplication(context, "net.sytador.qpost")) {
                AppUtils.sendSchemeWithPackageName(context, "net.sytador.qpost", "run", finalUrl);
            } else {
                sendIntentActionView(context, finalUrl);
            }
        } else if (Pattern.matches("(http|https)://plus.wish.com/wishplusintent/.*", finalUrl)) {
            if (context.getPackageName().equals("plus.wish.aos")) {
                Intent intent = new Intent(context, ShoppingWebActivity.class);
                intent.putExtra("url", finalUrl);
                if (isFlagNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else if (isInstalledApplication(context, "plus.wish.aos")) {
                sendExecuteScheme(context, "plus.wish.aos", finalUrl);
            } else {
                sendIntentActionView(context, finalUrl);
            }
        } else if (Pattern.matches("(http|https)://.*.qoo10.*/appintent/.*", finalUrl)) {
            if (context.getPackageName().equals("net.sytador.shopping.sg")) {
                Intent intent = new Intent(context, ShoppingWebActivity.class);
                intent.putExtra("url", finalUrl);
                if (isFlagNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else if (AppUtils.isInstalledApplication(context, "net.sytador.shopping.sg")) {
                AppUtils.sendExecuteScheme(context, "net.sytador.shopping.sg", finalUrl);
            } else {
                sendIntentActionView(context, finalUrl);
            }
        } else if (Pattern.matches("(http|https)://.*.m18.com/appintent/.*", finalUrl)) {
            if (context.getPackageName().equals("com.m18.mobile.android")) {
                Intent intent = new Intent(context, ShoppingWebActivity.class);
                intent.putExtra("url", finalUrl);
                if (isFlagNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else if (AppUtils.isInstalledApplication(context, "com.m18.mobile.android")) {
                AppUtils.sendExecuteScheme(context, "com.m18.mobile.android", finalUrl);
            } else {
                sendIntentActionView(context, finalUrl);
            }
        } else if (Pattern.matches("(http|https)://.*.qoo10.sg/primelink/.*", finalUrl)) {
            if (AppUtils.isInstalledApplication(context, "net.sytador.qstyle.sg")) {
                AppUtils.sendExecuteScheme(context, "net.sytador.qstyle.sg", finalUrl);
            } else {
                sendIntentActionView(context, finalUrl);
            }
        } else if (Pattern.matches("(http|https)://.*.quube.xyz/appintent/.*", finalUrl)) {
            if (AppUtils.isInstalledApplication(context, "xyz.quube.mobile")) {
                AppUtils.sendExecuteScheme(context, "xyz.quube.mobile", finalUrl);
            } else {
                sendIntentActionView(context, finalUrl);
            }
        } else if (Pattern.matches("(http|https)://.*.quube.net/appintent/.*", finalUrl)) {
            if (AppUtils.isInstalledApplication(context, "xyz.quube.mobile")) {
                AppUtils.sendExecuteScheme(context, "xyz.quube.mobile", finalUrl);
            } else {
                sendIntentActionView(context, finalUrl);
            }
        } else if (Pattern.matches("^(http|https)://.+\\.quube\\.(xyz|net|asia).*", finalUrl) || Pattern.matches("(http|https)://.+\\.quube\\.(xyz|net|asia)/appintent/.*", finalUrl)) {
            if (AppUtils.isInstalledApplication(context, "xyz.quube.mobile")) {
                AppUtils.sendExecuteScheme(context, "xyz.quube.mobile", finalUrl);
            } else {
                sendIntentActionView(context, finalUrl);
            }
        } else if (Pattern.matches("(http|https)://.*.qoo10.*/qstyleintent/.*", finalUrl)) {
            if (context.getPackageName().equals("mobile.qoo10.qstl20")) {
                Intent intent = new Intent(context, ShoppingWebActivity.class);
                intent.putExtra("url", finalUrl);
                intent.putExtra("script", script);
                if (isFlagNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else if (AppUtils.isInstalledApplication(context, "mobile.qoo10.qstl20")) {
                AppUtils.sendExecuteScheme(context, "mobile.qoo10.qstl20", finalUrl);
            } else {
                sendIntentActionView(context, finalUrl);
            }
        } else if (Pattern.matches("(http|https):\\/\\/.*.qoo10.*\\/qstlinintent\\/.*", finalUrl)
                || Pattern.matches("(http|https):\\/\\/(m|www|qprime|global).shopclues.com\\/(qstlinintent|scintent)\\/.*", finalUrl)) {//shopclues url 등록
            //새창을열지 여부를체크한다.
            if (context.getPackageName().equals("mobile.qoo10.qstlin")) {
                Intent intent = new Intent(context, ShoppingWebActivity.class);
                intent.putExtra("url", finalUrl);
                intent.putExtra("script", script);
                if (isFlagNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else if (AppUtils.isInstalledApplication(context, "mobile.qoo10.qstlin")) {
                AppUtils.sendExecuteScheme(context, "mobile.qoo10.qstlin", finalUrl);
            } else {
                sendIntentActionView(context, finalUrl);
            }
        } else {
            //새창을열지 여부를체크한다.
            Intent intent = new Intent(context, ShoppingWebActivity.class);
            intent.putExtra("url", finalUrl);
            intent.putExtra("script", script);

            UriChecker uriChecker = new UriChecker(finalUrl);

            if (uriChecker.isBrandShopPage()) {
                intent.putExtra("shop_type", "BrandShop");
            } else {
                intent.putExtra("shop_type", "SellerShop");
            }

            if (isFlagNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // Returns before keepsite is added, so a suppressed duplicate has no side effects.
            if (isCheck && compareUrl != null && finalUrl != null && compareUrl.equals(finalUrl)) {
                return;
            }

            UriChecker tUriChecker = new UriChecker(finalUrl);
            if (tUriChecker.hasKeepSite()) {
                intent.putExtra("keepsite", true);
            }
            context.startActivity(intent);
        }
    }

    //스키마열기.App인지 App Url Scheme인지 구분하여 처리.
    public static void startDeepLinkUrl(Context context, String url, String packageName) {
        if ("net.sytador.qpost".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "net.sytador.qpost")) {
                sendScheme(context, "qtalk", "run", url);
            } else {
                sendIntentActionView(context, url);
            }
            return;
        } else if ("plus.wish.aos".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "plus.wish.aos")) {
                sendScheme(context, "qoo10sg", "execute", url);
            } else {
                sendIntentActionView(context, url);
            }
        } else if ("com.m18.mobile.android".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "com.m18.mobile.android")) {
                sendScheme(context, "m18", "execute", url);
            } else {
                sendIntentActionView(context, url);
            }
        } else if ("net.sytador.qstyle.sg".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "net.sytador.qstyle.sg")) {
                sendScheme(context, "qstylesg", "execute", url);
            } else {
                sendIntentActionView(context, url);
            }
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "xyz.quube.mobile")) {
                sendScheme(context, "qube", "execute", url);
            } else {
                sendIntentActionView(context, url);
            }
        } else if ("mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            if (AppUtils.isInstalledApplication(context, "mobile.qoo10.qstl20")) {
                sendScheme(context, "qstl20", "execute", url);
            } else {
                sendIntentActionView(context, url);
            }
        } else if ("mobile.qoo10.qstlin".equalsIgnoreCase(packageName)) {
            if (AppUtils.isShopCluesUrl(url)) {
                sendShopCluesScheme(context, url);
            } else {
                sendIntentActionView(context, url);
            }
        }
    }

    /**
     * String resource of the site's display name. Unknown or null codes fall back to the SG name.
     */
    public static int getCountryId(String countryCode) {
        if ("sg".equalsIgnoreCase(countryCode)) {
            return R.string.site_sg;
        } else if ("my".equalsIgnoreCase(countryCode)) {
            return R.string.site_my;
        } else if ("id".equalsIgnoreCase(countryCode)) {
            return R.string.site_id;
        } else if ("hk".equalsIgnoreCase(countryCode)) {
            return R.string.site_hk;
        } else if ("cn".equalsIgnoreCase(countryCode)) {
            return R.string.site_cn;
        } else if ("us".equalsIgnoreCase(countryCode)) {
            return R.string.site_us;
        }

        return R.string.site_sg;
    }

    /**
     * Wraps next_url in the MobilePass login page on the configured SSL site. An empty or null
     * nation code is sent as "".
     */
    public static String getMobilePassUrl(String loginKey, String serviceNationCode, String next_url) {
        String urlMobilePass = AppInitializer.sApplicationInfo.getSiteSSLUri() + "/gmkt.inc/Mobile/MobilePass.aspx";
        UriHelper uriHelper = new UriHelper(urlMobilePass);
        uriHelper.addParameter("next_url", next_url, true);
        uriHelper.addParameter("oauth_key", loginKey, true);
        uriHelper.addParameter("org_nation_cd", TextUtils.isEmpty(serviceNationCode) ? "" : serviceNationCode, true);

        return uriHelper.getUri().toString();
    }

    /**
     * Same as the overload above, but takes the site base URI explicitly instead of the configured
     * one.
     */
    public static String getMobilePassUrl(String siteUri, String loginKey, String serviceNationCode, String next_url) {
        String urlMobilePass = siteUri + "/gmkt.inc/Mobile/MobilePass.aspx";
        UriHelper uriHelper = new UriHelper(urlMobilePass);
        uriHelper.addParameter("next_url", next_url, true);
        uriHelper.addParameter("oauth_key", loginKey, true);
        uriHelper.addParameter("org_nation_cd", TextUtils.isEmpty(serviceNationCode) ? "" : serviceNationCode, true);

        return uriHelper.getUri().toString();
    }

    // Share Image Logo URL
    public static String getShareImageLogoUrl(Context con) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            return "https://stqb.image-gmkt.com/20180822162237/css/qb/qoo10/front/cm/common/image/logo_qube_200.png";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
            return "https://dp.image-gmkt.com/dp2016/US/design/shopclues/front/share_logo800.png";
        } else {
            return "http://dp.image-gmkt.com/dp2016/US/design/front/share/share_qoo10_logo800x800.png";
        }
    }

    /**
     * US returns the device language. QB and IN always return "en". M18 returns the site default.
     * Other nations return the device language only on first install and the site default
     * afterwards.
     */
    public static String getDefaultLangCode(Context con) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.US)) {
            return getLangCodeByDeviceSetting();
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.QB, ServiceNationType.IN)) {
            return "en";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.M18)) {
            return getSiteDefaultLangCode();
        } else {
            if (DefaultDataManager.getInstance(con).isFirstInstall()) {
                return getLangCodeByDeviceSetting();
            } else {
                return getSiteDefaultLangCode();
            }
        }
    }

    /**
     * Resources.getSystem() gives the device configuration, not the app's resource overrides. The
     * first entry of the locale list is the user's top preference.
     */
    public static Locale getSystemLocale() {
        Configuration config = Resources.getSystem().getConfiguration();
        return ConfigurationCompat.getLocales(config).get(0);
    }

    /**
     * Uses the push service nation, not the UI nation, to choose the language. Unknown nations
     * return "en".
     */
    public static String getSiteDefaultLangCode() {
        ServiceNationType svctype = DefaultDataManager.getInstance(CommApplication.sAppContext).getServiceNationPushType(CommApplication.sAppContext);
        String defaultLangCode = "en";

        if (svctype == ServiceNationType.SG) {
            defaultLangCode = "en";
        } else if (svctype == ServiceNationType.US) {
            defaultLangCode = "en";
        } else if (svctype == ServiceNationType.ID) {
            defaultLangCode = "id";
        } else if (svctype == ServiceNationType.MY) {
            defaultLangCode = "en";
        } else if (svctype == ServiceNationType.CN) {        // CN은 중국어간체로 고정
            defaultLangCode = "zh-cn";
        } else if (svctype == ServiceNationType.HK) {
            defaultLangCode = "zh-hk";
        } else if (svctype == ServiceNationType.QB) {
            defaultLangCode = "en";
        } else if (svctype == ServiceNationType.M18) {
            defaultLangCode = "zh-cn";
        }

        return defaultLangCode;
    }

    /**
     * Starts from the site default and overrides it for supported device languages. For example,
     * "ja" gives "ja" and "in" gives "id". Chinese uses the script: Hant gives "zh-hk" and Hans
     * gives "zh-cn". A Chinese locale with no script subtag, where getScript() returns "", keeps
     * the site default.
     */
    public static String getLangCodeByDeviceSetting() {
        Locale locale = getSystemLocale();
        String name = "";
        String script = locale.getLanguage();
        String cntrCd = locale.getCountry();
        //언어중에 적용하고 있거나, 적용가능한 언어중에 가장 가까운 언어 체크
        name = getSiteDefaultLangCode();

        if (script != null) {
            if (script.equals("zh")) {
                if ("Hant".equalsIgnoreCase(locale.getScript()))
                    name = script + "-hk";
                if ("Hans".equalsIgnoreCase(locale.getScript()))
                    name = script + "-cn";
            } else if (script.equals("ja") || script.equals("ko")) {
                name = script;
            } else if (script.equals("in")) {
                name = "id";
            } else if (script.equals("th")) {
                name = script;
            } else if (script.equals("ru")) {
                name = script;
            } else if (script.equals("vi")) {
                name = script;
            } else if (script.equals("es")) {
                name = script;
            } else if (script.equals("de")) {
                name = script;
            }
        }

        return name;
    }

    /**
     * Same mapping as getLangCodeByDeviceSetting, but unsupported languages fall back to "en"
     * instead of the site default.
     */
    public static String getLangCodeByDeviceSettingDefaultEN() {
        Locale locale = getSystemLocale();
        String name = "en";
        String script = locale.getLanguage();
        String cntrCd = locale.getCountry();
        if (!TextUtils.isEmpty(script)) {
            if (script.equals("zh")) {
                if ("Hant".equalsIgnoreCase(locale.getScript()))
                    name = script + "-hk";
                if ("Hans".equalsIgnoreCase(locale.getScript()))
                    name = script + "-cn";
            } else if (script.equals("ja") || script.equals("ko")) {
                name = script;
            } else if (script.equals("in")) {
                name = "id";
            } else if (script.equals("th")) {
                name = script;
            } else if (script.equals("ru")) {
                name = script;
            } else if (script.equals("vi")) {
                name = script;
            } else if (script.equals("es")) {
                name = script;
            } else if (script.equals("de")) {
                name = script;
            }
        }

        return name;
    }

    /**
     * Runs on the UI thread of an Activity and shows a fixed test message as an application-type
     * window through WindowManager. Contexts that are not Activities do nothing.
     */
    public static void showTestSystemDialog(final Context con) {
        if (con != null && con instanceof Activity) {

            ((Activity) con).runOnUiThread(() -> {
                final WindowManager windowManager = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
                final WindowManager.LayoutParams layout = new WindowManager.LayoutParams();

                //setLayoutParams 설정색션.
                layout.gravity = Gravity.CENTER;
                layout.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                layout.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layout.alpha = 1.0f;
                layout.packageName = con.getPackageName();
                layout.buttonBrightness = 1.0f;
                layout.windowAnimations = android.R.style.Animation_Dialog;

                final View view = View.inflate(con, R.layout.view_system_alert, null);

                TextView contentTextView = view.findViewById(R.id.tv_contentText);
                contentTextView.setText("Test System message");

                Button confirmBtn = (Button) view.findViewById(R.id.btn_okay);

                windowManager.addView(view, layout);
            });

        }

    }

    public static String getFirstShipToNation(Context context) {
        return getFirstShipToNation(context, "");
    }

    /**
     * For US, SG and QB targets: use the stored delivery nation. If it is missing, a logged-in
     * user gets the last delivery nation or else the device nation. A logged-out user gets "SG" or
     * "US" for an English locale, depending on svcNationCode, or else the device nation. The SG
     * rule below converts "GB" to "SG" only once. Other targets return fixed codes, and "ALL" is
     * the fallback.
     */
    public static String getFirstShipToNation(Context context, String svcNationCode) {
        String firstShipToNation = "";
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG, ServiceNationType.QB)) {
            String shipToNation = PreferenceManager.getInstance(context).getDeliveryNationCd();
            if (PreferenceLoginManager.getInstance(context).isLogin()) {
                if (TextUtils.isEmpty(shipToNation)) {
                    shipToNation = PreferenceLoginManager.getInstance(context).getLastDeliveryNationCd();
                    if (TextUtils.isEmpty(shipToNation))
                        shipToNation = getDeviceNation();
                }
            } else {
                if (TextUtils.isEmpty(shipToNation)) {
                    // The default overload passes "", so a logged-out English user here gets "US"
                    // even under the SG target.
                    if ("en".equals(AppUtils.getSystemLocale().getLanguage()))
                        shipToNation = svcNationCode.equals("SG") ? "SG" : "US";
                    else
                        shipToNation = getDeviceNation();

                    // Setting the flag here means a logged-out user's device-derived "GB" is never
                    // converted to "SG" by the check below.
                    PreferenceManager.getInstance(context).setForceChangeShipToSg();
                }
            }
            // SG: GB ShipTo는 한 번만 SG로 변경한다.
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG) && shipToNation.equals("GB")) {
                // The first "GB" seen while the flag is unset is replaced with "SG" and saved.
                // Because any non-GB result also sets the flag (the else branch), a later "GB"
                // stays "GB".
                if (!PreferenceManager.getInstance(context).isForceChangeShipToSg()) {
                    PreferenceManager.getInstance(context).setForceChangeShipToSg();
                    // 기존에 있던 shipTo는 삭제하고, 새로운 shipTo를 set한다.
                    PreferenceManager.getInstance(context).setDeliveryNationCd(context, "SG");
                    firstShipToNation = "SG";
                } else {
                    firstShipToNation = shipToNation;
                }
            } else {
                firstShipToNation = shipToNation;
                PreferenceManager.getInstance(context).setForceChangeShipToSg();
            }
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.HK)) {
            firstShipToNation = "HK";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.M18)) {
            firstShipToNation = "CN";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.ID)) {
            firstShipToNation = "ID";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.MY)) {
            firstShipToNation = "MY";
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
            firstShipToNation = "IN";
        } else {
            firstShipToNation = "ALL";
        }
        return firstShipToNation;
    }

    /**
     * Upper-cased system country. When it is empty, the fallback is "SG" for the SG target,
     * lower-case "all" for QB, and "US" otherwise.
     */
    public static String getDeviceNation() {
        String deviceNation = getSystemLocale().getCountry().toUpperCase();
        if (TextUtils.isEmpty(deviceNation)) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                deviceNation = "SG";
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                deviceNation = "all";
            } else {
                deviceNation = "US";
            }
        }
        return deviceNation;
    }

    /**
     * Uses the no-argument getServiceNationType, unlike most methods here. Unknown nations fall
     * back to the SG host.
     */
    public static String getServiceNationHost(Context con) {
        ServiceNationType svcCD = DefaultDataManager.getInstance(con).getServiceNationType();
        String host = "qoo10.sg";

        if (svcCD == ServiceNationType.SG) {
            host = "qoo10.sg";
        } else if (svcCD == ServiceNationType.US) {
            host = "qoo10.com";
        } else if (svcCD == ServiceNationType.ID) {
            host = "qoo10.co.id";
        } else if (svcCD == ServiceNationType.MY) {
            host = "qoo10.my";
        } else if (svcCD == ServiceNationType.CN) {
            host = "qoo10.cn";
        } else if (svcCD == ServiceNationType.HK) {
            host = "qoo10.hk";
        } else if (svcCD == ServiceNationType.M18) {
            host = "m18.com";//만남(M18)
        } else if (svcCD == ServiceNationType.QB) {
            host = "quube.net";//QUBE(QB)
        } else if (svcCD == ServiceNationType.IN) {
            host = "qoo10.in";
        }

        return host;
    }

    //국가설정 하였는지 체크
    public static boolean isSetUpShipTo(Context con) {
        if (TextUtils.isEmpty(PreferenceManager.getInstance(con).getDeliveryNationCd())) {
            if (PreferenceLoginManager.getInstance(con).isLogin()) {
                if (TextUtils.isEmpty(PreferenceLoginManager.getInstance(con).getLastDeliveryNationCd())) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Moves a wallet password saved for the coupon screen into the biometric store under two ids:
     * the original id and "QCOIN_FINDPW". The old entry is then deleted. The work runs on a new
     * thread when called from the main thread, and inline otherwise.
     */
    public static void checkQCoinWalletAddress(Context con) {
        if (PreferenceLoginManager.getInstance(con).isLogin()) {
            String custNo = PreferenceLoginManager.getInstance(con).getLoginInfoValue().getCustNo();
            String saveWallet = PreferenceLoginManager.getInstance(con).getQcoinWalletAddress();
            PreferenceLoginManager.getInstance(con).getOldQcoinWalletAddress();

            BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(con);
            // 쿠폰화면에서 사용한 Wallet 비밀번호를 지문데이터로 옮긴다.
            if (QCoinPasswordManager.getInstance(con).existsQCoinPassword(saveWallet)) {
                QCoinKeyDataList.QCoinKeyData mQCoinKeyData = QCoinPasswordManager.getInstance(con).getQCoinKeyData(saveWallet);
                String givenId = mQCoinKeyData.getId();
                String realId = QCoinPasswordManager.getInstance(con).getOriginalId(givenId);

                Runnable runnable = () -> {
                    biometricDataManager.saveBiometricsEncData(custNo, realId,
                            new AuthData(mQCoinKeyData.getIvSpec(), mQCoinKeyData.getValue(), 0L));
                    // QCOIN_FINDPW Data 따로 저장
                    biometricDataManager.saveBiometricsEncData(custNo, "QCOIN_FINDPW",
                            new AuthData(mQCoinKeyData.getIvSpec(), mQCoinKeyData.getValue(), 0L));
                    QCoinPasswordManager.getInstance(con).deleteQCoinPassword(saveWallet);
                };

                if (Looper.myLooper() == Looper.getMainLooper()) {
                    new Thread(runnable).start();
                } else {
                    runnable.run();
                }
            }
        }
    }

    //AppScheme으로 접속 어플 패키지 명 받아오기
    public static String getPackageNameByAppScheme(String appScheme) {
        String pkgName = "";

        if ("wishplus".equalsIgnoreCase(appScheme)) {
            pkgName = "plus.wish.aos";
        } else if ("qoo10sg".equalsIgnoreCase(appScheme)) {
            pkgName = "net.sytador.shopping.sg";
        } else if ("m18".equalsIgnoreCase(appScheme)) {
            pkgName = "com.m18.mobile.android";
        } else if ("qtalk".equalsIgnoreCase(appScheme)) {
            pkgName = "net.sytador.qpost";
        } else if ("qstlin".equalsIgnoreCase(appScheme)) {
            pkgName = "mobile.qoo10.qstlin";
        } else if ("tmonLogin".equalsIgnoreCase(appScheme)) {
            pkgName = "com.tmon";
        }
        return pkgName;
    }

    /**
     * Maps a package to its scheme name. An unknown package leaves the scheme empty, and
     * sendScheme then sends nothing.
     */
    public static void sendSchemeWithPackageName(Context con, String packageName, String executeTerm, String appScheme) {
        String scheme = "";

        if ("plus.wish.aos".equalsIgnoreCase(packageName)) {
            scheme = "wishplus";
        } else if ("net.sytador.shopping.sg".equalsIgnoreCase(packageName)) {
            scheme = "qoo10sg";
        } else if ("net.sytador.qpost".equalsIgnoreCase(packageName)) {
            scheme = "qtalk";
        } else if ("com.m18.mobile.android".equalsIgnoreCase(packageName)) {
            scheme = "m18";
        } else if ("net.sytador.qstyle.sg".equalsIgnoreCase(packageName)) {
            scheme = "qstylesg";
        } else if ("xyz.quube.mobile".equalsIgnoreCase(packageName)) {
            scheme = "qube";
        } else if ("mobile.qoo10.qstl20".equalsIgnoreCase(packageName)) {
            scheme = "qstl20";
        }

        sendScheme(con, scheme, executeTerm, appScheme);
    }

    public static void sendScheme(Context con, String scheme, String lastPath, String url) {
        if (!TextUtils.isEmpty(scheme)) {
            scheme = new StringBuilder(scheme).append("://").append(lastPath).append("?url=").append(Uri.encode(url)).toString();
            sendIntentActionView(con, scheme);
        }
    }

    /**
     * Shorthand for the "execute" path of the package's scheme.
     */
    public static void sendExecuteScheme(Context con, String packageName, String url) {
        sendSchemeWithPackageName(con, packageName, "execute", url);
    }

    /**
     * True only when the text parses as a 32-bit int. "12" is true, while null, " 1" and
     * "2147483648" (overflow) are false.
     */
    public static boolean paseAbleToInteger(String str) {
        try {
            Integer.valueOf(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * For the listed nations, history opens as the timeline web page through the scheme router.
     * Other nations open the native history screen.
     */
    public static void goHistory(Context con) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB, ServiceNationType.MY, ServiceNationType.ID, ServiceNationType.IN)) {
            AppUtils.startActivityWithUrlFromScheme(con, AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx?shoplog=Y");
        } else {
            Intent intent = new Intent(con, HistoryActivity.class);
            con.startActivity(intent);
        }
    }

    public static void goQPostMessage(Context context, String parameterUrl, String nextPageUrl) {
        Intent intent = new Intent(context, ShoppingWebActivity.class);
        intent.putExtra("url", parameterUrl);
        intent.putExtra("nextPageUrl", nextPageUrl);
        context.startActivity(intent);
    }

    /**
     * Uses the platform status_bar_height dimension when it exists. Otherwise it uses 24dp rounded
     * up, for example 24 × 2.75 = 66 px.
     */
    public static int getStatusBarHeight(Context con) {
        Resources res = con.getResources();
        int result = 0;
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        } else {
            result = (int) Math.ceil(24 * res.getDisplayMetrics().density);
        }
        return result;
    }

    /**
     * Icon drawable chosen by target nation: QB gets its own icon, everything else the default.
     */
    public static int getMameIconDrawableID() {

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            return R.drawable.icon_quubee76;
        } else {
            return R.drawable.icon_mame76;
        }
    }

    /**
     * Finds this process's name by matching its pid among the running processes. It returns null
     * when the list is null or has no match.
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo != null && processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * For two packages, it builds "<execute prefix>execute?url=<encoded LoginByApp URL with
     * app_code and callback_url>", where the callback uses the package's own scheme. For other
     * packages both prefixes are empty, so the URI has no scheme. Any launch failure is caught and
     * logged.
     */
    public static void executeQoo10Login(Context con) {
        //qoo10appLogin요기서구현

        String packageName = con.getPackageName();
        String callbackUrl = "";
        String executePrefix = "qoo10sg://";
        String callbackPrefix = "";
        String sytadorAppCode = AppInitializer.sApplicationInfo.getSytadorAppCode();

        if ("mobile.qoo10.qstl20".equals(packageName)) {
            callbackPrefix = "qstl20://";
        } else if ("com.m18.mobile.android".equals(packageName)) {
            callbackPrefix = "m18://";
        } else {
            executePrefix = "";
            callbackPrefix = "";
        }
        callbackUrl = callbackPrefix + "appLoginResult";
        String loginByAppUrl = AppInitializer.sApplicationInfo.getSiteSSLUri() + "/gmkt.inc/Mobile/Login/LoginByApp.aspx";
        String loginAppCodeUrl = loginByAppUrl + "?app_code=" + sytadorAppCode + "&callback_url=" + callbackUrl;
        String executePlusUrl = executePrefix + "execute?url=" + Uri.encode(loginAppCodeUrl);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(executePlusUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            con.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DeviceLog", "AppUtils error : " + e.toString());

        }
    }

    public static boolean isQStyleInPackage(Context context) {
        return isAppPackage(context, "mobile.qoo10.qstlin");
    }

    /**
     * isQStylePackage also counts the M18 package, while isStyleClubAppExceptM18 checks only the
     * first package. isQStylePackageAndIN adds the "qstlin" package as well.
     */
    public static boolean isQStylePackage(Context context) {
        return isAppPackage(context, "mobile.qoo10.qstl20") || isM18Package(context);
    }

    public static boolean isStyleClubAppExceptM18(Context context) {
        return isAppPackage(context, "mobile.qoo10.qstl20");
    }

    public static boolean isQStylePackageAndIN(Context context) {
        return isAppPackage(context, "mobile.qoo10.qstl20") ||
                isQStyleInPackage(context) || isM18Package(context);
    }

    public static boolean isM18Package(Context context) {
        return isAppPackage(context, "com.m18.mobile.android");
    }

    public static boolean isQuuBePackage(Context context) {
        return isAppPackage(context, "xyz.quube.mobile");
    }

    /**
     * Exact package-name comparison. A null compare throws NullPointerException.
     */
    public static boolean isAppPackage(Context context, String compare) {
        if (compare.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * For style packages the precedence is segment 62dp, then banner 129dp, then banner2 220dp,
     * else 44dp. Other packages use only banner2 (220dp) or 64dp. Results are truncated pixels,
     * for example 62dp at density 3 gives 186.
     */
    public static int getHeaderHeight(Context context, boolean hasPrimeSegment, boolean hasPrimeBanner, boolean hasPrimeBanner2) {
        int height;

        if (AppUtils.isQStylePackage(context)) {  //StyleClub
            if (hasPrimeSegment) {
                height = (int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 62, context.getResources().getDisplayMetrics()));
            } else if (hasPrimeBanner) {
                height = (int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 129, context.getResources().getDisplayMetrics()));
            } else if (hasPrimeBanner2) {
                height = (int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics()));
            } else {
                height = (int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics()));
            }
        } else {
            if (hasPrimeBanner2) {
                height = (int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics()));
            } else {
                height = (int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics()));
            }
        }

        return height;
    }

    /**
     * Header without banners: 62 or 44dp for style packages depending on the segment, and 64dp
     * otherwise.
     */
    public static int getNormalHeaderHeight(Context context, boolean hasPrimeSegment) {
        int height;

        if (AppUtils.isQStylePackage(context)) {
            if (hasPrimeSegment) {
                height = (int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 62, context.getResources().getDisplayMetrics()));
            } else {
                height = (int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics()));
            }
        } else {
            height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics()));
        }

        return height;
    }

    public static int getBottomHeight(Context context) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics()));
    }

    /**
     * Returns the data "msg" JSON enriched with the message metadata, or "" when there is no data,
     * no msg, or msg is not valid JSON. The "to" from data is kept as serverTo, because "to"
     * itself is overwritten with RemoteMessage.getTo(). On Android's org.json, put with a null
     * value removes the key, so null fields such as notification are simply absent.
     */
    public static String remoteMessageToJsonString(RemoteMessage remoteMessage) {
        //JsonObject 정리
        //msg.data 와 같은 형태
        //msg.data 구성 : { msg={}, serverTo=서버에서받는 To값, collapseKey =collapse_key, from=한클라우드 프로젝트 숫자, messageId=메세지 아이디값, to=인스턴스아이디 }
        //RemoteMessage 구성
        //collapseKey ,from, messageId, messageType, notification, originalPriority, priority, senderId, sentTime, to, serverTo, ttl, data, and msg
        if (!remoteMessage.getData().isEmpty()) {

            Object msgObjToString = remoteMessage.getData().get("msg");
            String serverTo = "";

            if (remoteMessage.getData().get("to") != null) {
                serverTo = remoteMessage.getData().get("to");
            }

            if (msgObjToString != null) {

                try {
                    JSONObject obj = new JSONObject(msgObjToString.toString());

                    obj.put("collapseKey", remoteMessage.getCollapseKey());
                    obj.put("from", remoteMessage.getFrom());
                    obj.put("messageId", remoteMessage.getMessageId());
                    obj.put("messageType", remoteMessage.getMessageType());
                    obj.put("notification", remoteMessage.getNotification());
                    obj.put("originalPriority", remoteMessage.getOriginalPriority());
                    obj.put("priority", remoteMessage.getPriority());
                    obj.put("senderId", remoteMessage.getSenderId());
                    obj.put("sentTime", remoteMessage.getSentTime());
                    obj.put("to", remoteMessage.getTo());
                    obj.put("serverTo", serverTo);
                    obj.put("ttl", remoteMessage.getTtl());

                    return obj.toString();
                } catch (JSONException jsone) {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Case-sensitive prefix test: codes starting with "39" or "all" show the small category. Null
     * or empty gives false.
     */
    public static boolean isDisplaySmallCategory(String topCategoryCode) {
        if (!TextUtils.isEmpty(topCategoryCode) && (topCategoryCode.startsWith("39") || topCategoryCode.startsWith("all"))) return true;
        else return false;
    }

    /**
     * Same Play Services test as checkPlayServices, but uses the application context, so no caller
     * context is needed.
     */
    public static boolean enablePlayService() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(CommApplication.sAppContext) != ConnectionResult.SUCCESS) {
            return false;
        }

        return true;
    }

    /**
     * A unit of "R" shows the rate as "N%". Other units convert the price by the stored exchange
     * rate, unless that rate is 0 or 1, cut it with PriceUtils and format it as currency. For
     * example, a price of 10 at rate 1.35 is converted from 13.5. An empty unit returns "".
     */
    public static String parseCouponCost(SellerShopInfo shopInfo) {
        String shopCost = "";

        if (!TextUtils.isEmpty(shopInfo.getShopCostUnit())) {
            if ("R".equalsIgnoreCase(shopInfo.getShopCostUnit())) {
                shopCost = shopInfo.getShopCostRate() + "%";
            } else {
                double convertRate_db = Double.valueOf(PreferenceManager.getInstance(CommApplication.sAppContext).getCurrencyExchangeRate());
                double shopCost_db = shopInfo.getShopCostPrice();

                if (convertRate_db != 1 && convertRate_db != 0) {
                    shopCost_db *= convertRate_db;
                    shopCost_db = PriceUtils.priceCuttingUnitCurrency(shopCost_db, 0);
                }

                shopCost = PriceUtils.getCurrencyPrice(CommApplication.sAppContext, shopCost_db);
            }
        }

        return shopCost;
    }

    /**
     * Maps credit in percent to stars out of 5, rounded up to the next half star. For example, 73
     * gives 3.65, then 7.3 × ... ceil 8, so 4.0, and 50 gives exactly 2.5.
     */
    public static double convertCreditToStarRating(int intCredit) {
        float floatCredit = (float) intCredit / 100;
        return Math.ceil(floatCredit * 5 * 2.0) / 2;
    }

    // ShipTo 국가 코드로 변경 // SellerShop 국가 제외처리
    public static String getCodeForExcludedNationToAll(String countryCode) {
        if (!ShipToDataHelper.getInstance().isBestSellerEmpty()) {
            if (!ShipToDataHelper.getInstance().isAvailableShipTo(countryCode)) {
                return "ALL";
            }
        } else {
            if (!("SG".equalsIgnoreCase(countryCode) || "ID".equalsIgnoreCase(countryCode) ||
                    "MY".equalsIgnoreCase(countryCode) || "KR".equalsIgnoreCase(countryCode) ||
                    "CN".equalsIgnoreCase(countryCode) || "US".equalsIgnoreCase(countryCode) ||
                    "JP".equalsIgnoreCase(countryCode) || "TW".equalsIgnoreCase(countryCode))) {

                return "ALL";
            }
        }
        return countryCode;
    }

    /**
     * Buckets by average point: ≤0 gives 0, ≤10 gives 1, ≤20 gives 2, ≤50 gives 3, ≤99 gives 4,
     * else 5. For example, 35 gives 3, 99 gives 4 and 100 gives 5.
     */
    public static int getGoodsAvgPointToStarCount(int goodsAvgPoint) {
        int result;

        if (goodsAvgPoint <= 0) {
            result = 0;
        } else if (goodsAvgPoint <= 10) {
            result = 1;
        } else if (goodsAvgPoint <= 20) {
            result = 2;
        } else if (goodsAvgPoint <= 50) {
            result = 3;
        } else if (goodsAvgPoint <= 99) {
            result = 4;
        } else {
            result = 5;
        }
        return result;
    }

    /**
     * Items 0 to 4 days old, and any negative value, count as new.
     */
    public static boolean isItemNewArrival(int day) {
        return day < 5;
    }

    /**
     * Without a login key, or when the joined nations lack "QB" (case-insensitive), it sends a
     * plain execute link. Otherwise it sends a related-app-login link carrying the key, user name
     * and next URL. The scheme is used only when the handler's dot-stripped versionName is at
     * least 570. Otherwise the URL opens in the web flow with login.
     */
    public static void sendSchemeWithLogin(Context context, String url) {

        String services = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getJoinedNationList();
        String oauth_key = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginKeyValue();
        String nextUrl = "";
        if (TextUtils.isEmpty(oauth_key) || !services.toUpperCase().contains("QB")) {
            UriHelper mainUriHelper = new UriHelper("qube://execute");
            mainUriHelper.addParameter("url", url, true);
            nextUrl = mainUriHelper.getUri().toString();
        } else {
            UriHelper mainUriHelper = new UriHelper("qube://relatedAppLogin");

            String cust_nm = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginInfoValue().getUserName();

            mainUriHelper.addParameter("key_value", oauth_key, true);
            mainUriHelper.addParameter("cust_nm", cust_nm, true);
            mainUriHelper.addParameter("next_url", url, true);
            mainUriHelper.addParameter("request_nation_cd", "QB", true);

            nextUrl = mainUriHelper.getUri().toString();
        }
        if (AppUtils.canOpenIntentScheme(context, nextUrl, 570)) {
            sendIntentActionView(context, nextUrl);
        } else {
            sendWebBrowserWithLogin(context, url);
        }

    }

    /**
     * Rewrites the two alternate domains to quube.net, ignoring case. With a login key, the URL is
     * wrapped first in FrontLoginPass and then in MobilePass. The "&GO_FRONT_SAFARI" marker is
     * appended as raw text to the final URL, and the result goes through startActivityWithUrl
     * without NEW_TASK.
     */
    public static void sendWebBrowserWithLogin(Context context, String url) {
        String oauth_key = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginKeyValue();
        String nextUrl = "";
        String lowerUrl = url.toLowerCase();

        if (lowerUrl.contains("quube.xyz")) {
            url = url.replaceAll("(?i)quube\\.xyz", "quube.net");
        }
        if (lowerUrl.contains("quube.asia")) {
            url = url.replaceAll("(?i)quube\\.asia", "quube.net");
        }
        if (!TextUtils.isEmpty(oauth_key)) {
            String loginPassUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Login/FrontLoginPass.aspx";

            UriHelper frontLoginHelper = new UriHelper(loginPassUrl);
            frontLoginHelper.addParameter("nextUrl", url, true);
            frontLoginHelper.addParameter("svc_nation_cd", "QB", true);
            frontLoginHelper.addParameter("type", "QBBulk", true);

            String mobilePassUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/MobilePass.aspx";
            UriHelper mobilePassHelper = new UriHelper(mobilePassUrl);
            mobilePassHelper.addParameter("next_url", frontLoginHelper.getUri().toString(), true);
            mobilePassHelper.addParameter("key_value", oauth_key, true);
            nextUrl = mobilePassHelper.getUri() + "&GO_FRONT_SAFARI";
        } else {
            nextUrl = url + "&GO_FRONT_SAFARI";
        }

        AppUtils.startActivityWithUrl(context, nextUrl);

    }

    /**
     * On API 30+ it uses Context.getDisplay, which throws UnsupportedOperationException for
     * contexts not tied to a display, such as the application context.
     */
    public static Display getDisplay(Context con) {
        Display display;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = con.getDisplay();
        } else {
            WindowManager windowManager = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
        }
        return display;
    }

    /**
     * On API 30+ it returns the current window bounds, insets included. Earlier versions use
     * Display.getSize, which excludes system decoration areas, so the two paths can differ.
     */
    public static int[] getDisplaySize(Context con) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
            Rect size = windowManager.getCurrentWindowMetrics().getBounds();
            return new int[]{size.width(), size.height()};
        } else {
            Display display = getDisplay(con);
            Point size = new Point();
            display.getSize(size);
            return new int[]{size.x, size.y};
        }
    }

    /**
     * Group 1 captures the id after forms such as "youtu.be/", "embed/", "v/", "?v=" or "&v=", up
     * to the next "#", "&" or "?". For example, "watch?v=abc123&t=5" gives "abc123". It returns ""
     * when there is no match.
     */
    public static String getYouTubeVideoId(String url) {
        String regExYouTubeVideoId = "^.*(?:(?:youtu\\.be\\/|v\\/|vi\\/|u\\/\\w\\/|embed\\/)|(?:(?:watch)?\\?v(?:i)?=|\\&v(?:i)?=))([^#\\&\\?]*).*";
        String videoId = "";
        Pattern pattern = Pattern.compile(regExYouTubeVideoId, Pattern.CASE_INSENSITIVE);
        Matcher m = pattern.matcher(url);
        if (m.matches()) {
            String groupIndex1 = m.group(1);
            if (groupIndex1 != null) {
                return groupIndex1;
            }
        }
        return videoId;
    }

    /**
     * Reads an asset as UTF-8 text. A missing file or read error returns "".
     */
    public static String readFileFromAssets(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream inputStream = assetManager.open(fileName);
            return readHTMLToString(inputStream, "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Joins the lines with "\n" and adds one after the last line, so "a\r\nb" becomes "a\nb\n".
     * Any failure returns "". The finally block closes the input stream in every case.
     */
    public static String readHTMLToString(InputStream is, String enc) {
        try {
            BufferedReader bufResult = new BufferedReader(new InputStreamReader(is, enc));
            String line = bufResult.readLine();

            StringBuilder sbHTML = new StringBuilder();
            while (line != null) {
                sbHTML.append(line);
                sbHTML.append("\n");
                line = bufResult.readLine();
            }

            bufResult.close();
            return sbHTML.toString();
        } catch (Exception e) {
            return "";
        } finally {
            try {
                is.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * On API 28+ it returns the full long version code. It returns -1 when the package is not
     * installed.
     */
    public static long getPackageVersionCode(final String packageName) {
        try {
            PackageInfo pi = CommApplication.sAppContext.getPackageManager().getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pi.getLongVersionCode();
            } else {
                return pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * -1 means the app is not installed, which sendShopCluesScheme uses to decide on the browser.
     */
    public static long getShopCluesVersionCode() {
        return getPackageVersionCode("com.shopclues");
    }

    public static String getShopCluesSchemeUrl(String url) {
        return "shopclues://shopclues/" + url;
    }

    /**
     * Without the app installed, the URL opens as given. Otherwise the host is replaced by one of
     * two fixed authorities depending on whether the version code exceeds 1244. The whole URL is
     * then appended unencoded after the app scheme prefix.
     */
    public static void sendShopCluesScheme(Context context, String url) {
        long shopClueVersionCode = getShopCluesVersionCode();
        if (shopClueVersionCode < 0) {
            sendIntentActionView(context, url);
        } else {
            Uri uri = Uri.parse(url);
            String shopCluesUrl = "";
            if (shopClueVersionCode > 1244) { //for new URL(mbazaar domain)
                shopCluesUrl = uri.buildUpon().authority("mbazaar.shopclues.com").build().toString();
            } else {
                shopCluesUrl = uri.buildUpon().authority("m.shopclues.com").build().toString();
            }

            shopCluesUrl = getShopCluesSchemeUrl(shopCluesUrl);
            sendIntentActionView(context, shopCluesUrl);
        }
    }

    /**
     * Whole-string, case-insensitive match on the two accepted subdomains.
     */
    public static boolean isShopCluesUrl(String url) {
        String pattern = "(http|https):\\/\\/(mbazaar|smo).shopclues.com.*";
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(url).matches();
    }

    /**
     * True when the URL's host equals the configured website's host, ignoring case.
     */
    public static boolean compareHost(String targetUrl) {
        UriHelper mainUriHelper = new UriHelper(AppInitializer.sApplicationInfo.getWebSiteUrl());
        UriHelper targetUriHelper = new UriHelper(targetUrl);

        if (mainUriHelper.getHost().equalsIgnoreCase(targetUriHelper.getHost())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the view width to screen width × widthRate, truncated, for example 1080 × 0.45 = 486.
     * isSquare copies that value to the height. It returns early when the width is 0. A view with
     * no layout params throws, and the exception is caught and printed.
     */
    public static void setViewSizeByWidthPercent(Context context, float widthRate, View view, boolean isSquare) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            if (width == 0) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (int) (width * widthRate);
            if (isSquare) {
                layoutParams.height = layoutParams.width;
            }
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to a fixed literal only when no context is given.
     */
    public static String getAppName(Context context) {
        if (context != null) {
            return context.getString(R.string.app_name);
        } else {
            return "Qoo10";
        }
    }

    /**
     * Sign key check 및 다른 app 실행 방지.
     */
    public static void checkAppSigningKey(Context con) {
        if (!(con instanceof Activity)) {
            return;
        }

        QooRetrofitClient.getInstance().getCommonApiService().getAppAuthKeyCheckResult(QUtils.getAppKeyHash(con))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<AuthKeyCheckResult>() {
                    @Override
                    public void onSuccess(AuthKeyCheckResult authKeyCheckResult) {
                        if (!authKeyCheckResult.isValidApp()) {//signature값이 다를경우.
                            // The no-argument Handler binds to the current looper, which is the
                            // main looper here because observeOn delivered onSuccess on the main
                            // thread.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(con);

                                    builder.setMessage("This is a forged app. can not use.")
                                            .setPositiveButton(R.string.ok_text, (dialog, which) -> ((Activity) con).finish());

                                    builder.setCancelable(false);
                                    builder.create().show();

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /**
     * Despite the name, empty values are also written, as "", so the key is always present in the
     * URL.
     */
    private static void addParameterIfNotEmpty(UriHelper uriHelper, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            uriHelper.addParameter(key, value, true);
        } else {
            uriHelper.addParameter(key, "", true);
        }
    }
}
