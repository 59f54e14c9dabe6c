/*
 * Stores its texts through setDialogInfo and applies them to the layout in onCreate, so they must
 * be set before the dialog is first shown. Each button dismisses first and then reports its choice
 * to the optional PromotionDialogClick. OK also opens a second dialog with the success texts.
 */
package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import net.sytador.common.R;

/**
 * Asks before a promotion push is turned off. OK reports true and then shows the success notice;
 * the cancel button reports false. A cancel by the back key is reported by the caller's
 * OnCancelListener.
 */
public class PromotionPushDialog extends Dialog {

    public interface PromotionDialogClick {
        void buttonClick(boolean isOk);
    }

    /**
     * Kept so the success dialog can still be built after this dialog has been dismissed.
     */
    private final Context mContext;
    private String mTitle;
    private String mMessage;
    private String mSuccessTitle;
    private String mSuccessMessage;
    private PromotionDialogClick mPromotionDialogClick;

    public PromotionPushDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The values are read only in onCreate, which runs once per dialog instance. Later calls don't
     * update a dialog that has already been created.
     */
    public void setDialogInfo(String title, String message, String successTitle, String successMessage) {
        mTitle = title;
        mMessage = message;
        mSuccessTitle = successTitle;
        mSuccessMessage = successMessage;
    }

    public void setPromotionDialogClick(PromotionDialogClick promotionDialogClick) {
        mPromotionDialogClick = promotionDialogClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can't be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_promotion_push);

        ((TextView) findViewById(R.id.promotion_title)).setText(mTitle);
        ((TextView) findViewById(R.id.promotion_message)).setText(mMessage);
        Button okButton = findViewById(R.id.promotion_ok_btn);
        Button cancelButton = findViewById(R.id.promotion_cancel_btn);

        okButton.setOnClickListener(v -> {
            dismiss();
            if (mPromotionDialogClick != null) {
                mPromotionDialogClick.buttonClick(true);
            }
            // Built from the stored context rather than this dialog, which is already dismissed at
            // this point.
            CustomSuccessAlertDialog successDialog = new CustomSuccessAlertDialog(mContext, R.layout.custom_success_alert_dialog);
            successDialog.setTitle(mSuccessTitle);
            successDialog.setMessage(mSuccessMessage);
            successDialog.show();
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (mPromotionDialogClick != null) {
                mPromotionDialogClick.buttonClick(false);
            }
        });
    }
}
