package net.sytador.common.views;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;

import net.sytador.common.CommConstants;
import net.sytador.common.R;
import net.sytador.common.utils.managers.PreferenceLoginManager;

/**
 * Asked when a page links to another nation's site: move the app to that nation (onMove), or,
 * for a logged-in user, only open the page there after logging in on that site
 * (requestRelateLogin with the site's related-login URL), or stay (onCancel).
 */
public abstract class MoveNationDialog {
    private final Context mContext;
    private final String mTargetUrl;
    private final String mTargetNation;

    public MoveNationDialog(Context context, String currentUrl, String targetUrl, String targetNation) {
        mContext = context;
        mTargetUrl = targetUrl;
        mTargetNation = targetNation;
    }

    public abstract void onCancel();

    public abstract void onMove();

    public abstract void requestRelateLogin(String url);

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage(mContext.getString(R.string.move_nation_message, mTargetNation))
                .setCancelable(false)
                .setPositiveButton(R.string.move_nation_move, (dialog, which) -> onMove())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel());
        if (PreferenceLoginManager.getInstance(mContext).isLogin()) {
            builder.setNeutralButton(R.string.move_nation_view_only, (dialog, which) -> requestRelateLogin(relatedLoginUrl()));
        }
        builder.show();
    }

    /** The related-login page on the target site's host. */
    private String relatedLoginUrl() {
        Uri target = Uri.parse(mTargetUrl);
        return target.getScheme() + "://" + target.getEncodedAuthority() + CommConstants.LinkUrlConstants.RELATED_LOGIN_BY_APP;
    }
}
