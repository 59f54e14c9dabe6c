package net.sytador.common.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import net.sytador.common.utils.AppUtils;

/**
 * Opened by a tapped push notification: opens the message's link through the app's URL routing, or
 * the home screen when the message has no link, and closes.
 */
public class PushRelayActivity extends Activity {
    public static final String EXTRA_LINK_URL = "linkUrl";
    public static final String EXTRA_MESSAGE_NO = "msgNo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String linkUrl = getIntent().getStringExtra(EXTRA_LINK_URL);
        if (!TextUtils.isEmpty(linkUrl)) {
            AppUtils.startActivityWithUrl(this, linkUrl);
        } else {
            Intent intent = new Intent(this, IntroBannerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("from_activity", "PushRelayActivity");
            startActivity(intent);
        }
        finish();
    }
}
