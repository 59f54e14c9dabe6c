/*
 * Dialog showing the cookies that the WebView cookie store holds for the app's web site URL, one
 * per line, with buttons to e-mail that text or close. loadCookieInfo fills both the shown text
 * and the text the send button mails at click time.
 */
package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.CookieManager;
import android.widget.TextView;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.qlibrary.utils.QUtils;

/**
 * Developer row of the settings: shows the web site's cookies and sends them by e-mail.
 */
public class SendContentsInfoDialog extends Dialog {

    private final TextView mInfoText;
    private String mCookieInfo = "";

    public SendContentsInfoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_send_contents_info);
        mInfoText = findViewById(R.id.contents_info_text);
        findViewById(R.id.contents_info_send_btn).setOnClickListener(v ->
                QUtils.sendEmail(context, null, null, context.getString(R.string.setting_cookie_info_title), mCookieInfo));
        findViewById(R.id.contents_info_close_btn).setOnClickListener(v -> dismiss());
    }

    public void loadCookieInfo() {
        String cookies = CookieManager.getInstance().getCookie(AppInitializer.sApplicationInfo.getWebSiteUrl());
        // getCookie returns text like a=1; b=2, so replacing each "; " puts each cookie on its own
        // line. A null or empty result gives an empty string.
        mCookieInfo = TextUtils.isEmpty(cookies) ? "" : cookies.replace("; ", "\n");
        mInfoText.setText(mCookieInfo);
    }
}
