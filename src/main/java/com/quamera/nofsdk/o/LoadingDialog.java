/*
 * Builds its view in code, with no layout resource: onCreate lays out a horizontal row holding a
 * ProgressBar and the message text. show creates, configures and displays the dialog in one call
 * and returns it, so the caller can dismiss it later.
 */
package com.quamera.nofsdk.o;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and a message, shown while the SDK waits for a page or a reply.
 */
public class LoadingDialog extends Dialog {

    private final String message;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    /**
     * With cancelable false the back key does not close the dialog and the cancel listener never
     * fires, so the caller must dismiss it.
     */
    public static LoadingDialog show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context, message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 24 dp to pixels for the current screen: a density of 2.0 gives 48 px, and 1.5
        // gives 36.
        int padding = Math.round(24 * getContext().getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));

        TextView textView = new TextView(getContext());
        textView.setText(message);
        // Only left padding is set, to put space between the spinner and the text.
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);

        setContentView(layout);
    }
}
