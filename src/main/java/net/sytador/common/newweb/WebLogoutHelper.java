package net.sytador.common.newweb;

import android.content.Context;
import android.webkit.CookieManager;

import net.sytador.common.utils.AppUtils;
import net.sytador.common.views.CommLoadingDialog;

/**
 * Logs out from a native screen: while the loading dialog shows, the site's cookies (its
 * session) are removed, then the app's login data is cleared (AppUtils.appLogOut) and
 * logOutFinished is called on the main thread.
 */
public abstract class WebLogoutHelper {
    private final Context mContext;
    private final CommLoadingDialog mLoadingDialog;

    public WebLogoutHelper(Context context, CommLoadingDialog loadingDialog) {
        mContext = context;
        mLoadingDialog = loadingDialog;
    }

    public abstract void logOutFinished();

    public void logout() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(removed -> {
            cookieManager.flush();
            AppUtils.appLogOut(mContext);
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            logOutFinished();
        });
    }
}
