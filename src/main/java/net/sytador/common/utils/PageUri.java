package net.sytador.common.utils;

import android.content.Context;
import android.content.Intent;

import net.sytador.qlibrary.utils.UriHelper;

/**
 * An app-scheme page address (scheme://host?params) and the native screen its host opens.
 * Screens are named by class so this class does not depend on them.
 */
public class PageUri {
    private final UriHelper mUriHelper;

    public PageUri(String url) {
        mUriHelper = new UriHelper(url);
    }

    /**
     * The Intent for the native screen of this address, or null when the host has no native
     * screen (the caller then has nothing to start). Deal screens get the address as "url".
     */
    public Intent getTargetIntent(Context context) {
        String host = mUriHelper.getHost();
        if (host == null) return null;
        String className;
        boolean passUrl = false;
        switch (host.toLowerCase()) {
            case "timesale":
                className = "net.sytador.common.shopping.main.activities.TimeSaleActivity";
                passUrl = true;
                break;
            case "dailydeal":
                className = "net.sytador.common.shopping.main.activities.DailyDealActivity";
                passUrl = true;
                break;
            case "qrcode":
                className = "net.sytador.common.zxing.CaptureActivity";
                break;
            case "qbox":
                className = "net.sytador.common.shopping.qbox.QboxActivity";
                break;
            case "history":
                className = "net.sytador.common.shopping.activities.HistoryActivity";
                break;
            default:
                return null;
        }
        Intent intent = new Intent().setClassName(context, className);
        if (passUrl) {
            intent.putExtra("url", mUriHelper.getUri().toString());
        }
        return intent;
    }
}
