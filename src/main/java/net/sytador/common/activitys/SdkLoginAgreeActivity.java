package net.sytador.common.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import net.sytador.common.R;

/**
 * After a login asked for by another app (through the app-login scheme), asks the user to agree
 * that this app (extra "appPkg") may use the account, and answers the app through its
 * "callbackUri" with result=Y (agreed) or result=N, together with its "appKey". Without a
 * callback URI it only closes.
 */
public class SdkLoginAgreeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appPkg = getIntent().getStringExtra("appPkg");

        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.sdk_login_agree_message, appLabel(appPkg)))
                .setCancelable(false)
                .setPositiveButton(R.string.sdk_login_agree, (dialog, which) -> answer(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(false))
                .show();
    }

    private String appLabel(String appPkg) {
        if (TextUtils.isEmpty(appPkg)) {
            return "";
        }
        try {
            PackageManager pm = getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(appPkg, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return appPkg;
        }
    }

    private void answer(boolean agreed) {
        String callbackUri = getIntent().getStringExtra("callbackUri");
        if (!TextUtils.isEmpty(callbackUri)) {
            Uri uri = Uri.parse(callbackUri).buildUpon()
                    .appendQueryParameter("result", agreed ? "Y" : "N")
                    .appendQueryParameter("appKey", getIntent().getStringExtra("appKey"))
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            String appPkg = getIntent().getStringExtra("appPkg");
            if (!TextUtils.isEmpty(appPkg)) {
                intent.setPackage(appPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
        finish();
    }
}
