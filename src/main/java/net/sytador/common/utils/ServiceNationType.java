package net.sytador.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.database.DefaultDataManager;

import java.util.Locale;

/**
 * The nations the app serves. The current one is DefaultDataManager's service nation.
 */
public enum ServiceNationType {
    SG, US, MY, ID, IN, CN, HK, M18, QB;

    /**
     * Kotlin code joins a nation to text with "+", e.g. {@code type + "_" + code}.
     */
    public String plus(String text) {
        return name() + text;
    }

    public static boolean containsTargetNation(ServiceNationType... targets) {
        ServiceNationType current = DefaultDataManager.getInstance(CommApplication.sAppContext).getServiceNationType();
        for (ServiceNationType target : targets) {
            if (target == current) {
                return true;
            }
        }
        return false;
    }

    /**
     * The nation a URL belongs to: the one named by its top-level domain label (e.g. ".sg", ".co.id"),
     * otherwise the current service nation.
     */
    public static ServiceNationType getTargetNation(Context context, String url) {
        ServiceNationType current = DefaultDataManager.getInstance(context).getServiceNationType(context);
        if (TextUtils.isEmpty(url)) {
            return current;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return current;
        }
        String topLabel = host.substring(host.lastIndexOf('.') + 1);
        for (ServiceNationType type : values()) {
            if (type.name().equalsIgnoreCase(topLabel)) {
                return type;
            }
        }
        return current;
    }

    /**
     * The app can move to another nation's site except to CN and HK (and the separate M18/QB services).
     */
    public static boolean canChangeNation(Context context, String nationName) {
        ServiceNationType target;
        try {
            target = valueOf(nationName.toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            return false;
        }
        return target != DefaultDataManager.getInstance(context).getServiceNationType(context)
                && target != CN && target != HK && target != M18 && target != QB;
    }
}
