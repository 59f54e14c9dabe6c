package net.sytador.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import net.sytador.common.utils.database.DefaultDataManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for the web screen's error reports: whether page script errors are watched, which console
 * messages are uncaught script errors, and the detail text sent with every report.
 */
public class WebErrorReport {

    /**
     * Script errors are watched while the developer switch for them is on.
     */
    public static boolean checkScriptError(Context context) {
        return DefaultDataManager.getInstance(context).isJsErrorMode();
    }

    /**
     * True for a console message reporting an uncaught script error ("Uncaught TypeError: …").
     */
    public static boolean checkConsoleMessage(String message) {
        return !TextUtils.isEmpty(message) && message.trim().startsWith("Uncaught");
    }

    /**
     * The report detail: what failed (code, description, URL) and on which app, device and settings.
     */
    public static String getDetailMsg(Context context, int code, String description, String url) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DefaultDataManager defaultData = DefaultDataManager.getInstance(context);

        StringBuilder detail = new StringBuilder();
        detail.append("time : ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(new Date())).append('\n');
        detail.append("code : ").append(code).append('\n');
        detail.append("description : ").append(description).append('\n');
        detail.append("url : ").append(url).append('\n');
        detail.append("app : ").append(context.getPackageName()).append(' ').append(version).append('\n');
        detail.append("device : ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" / Android ").append(Build.VERSION.RELEASE).append('\n');
        detail.append("nation : ").append(defaultData.getServiceNationType()).append('\n');
        detail.append("language : ").append(defaultData.getLanguageType());
        return detail.toString();
    }
}
