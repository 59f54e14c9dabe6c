/*
 * A dialog without a title bar, built from the caller's layout: the install button closes it and
 * opens the store listing of the Live10 package, and the cancel button only closes it.
 */
package net.sytador.common.newweb;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import net.sytador.common.R;

/**
 * Offers to install the Live10 app (package net.sytador.qpost), which the brand club's floating
 * button needs. layoutRes must hold support_live10_install_button and
 * support_live10_cancel_button.
 */
public class SupportLive10InstallDialog extends Dialog {

    private static final String LIVE10_PACKAGE = "net.sytador.qpost";

    public SupportLive10InstallDialog(Context context, int layoutRes) {
        super(context);
        // The no-title feature has to be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        View installButton = findViewById(R.id.support_live10_install_button);
        // A button missing from layoutRes is left without a handler instead of failing.
        if (installButton != null) {
            installButton.setOnClickListener(v -> {
                dismiss();
                try {
                    // The market: scheme needs a store app; when no activity takes it, the same
                    // listing opens as a web page.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + LIVE10_PACKAGE)));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + LIVE10_PACKAGE)));
                }
            });
        }
        View cancelButton = findViewById(R.id.support_live10_cancel_button);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> dismiss());
        }
    }
}
