package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import net.sytador.common.R;

/**
 * The app's own "rate this app" dialog (used where the Play in-app review is not available): a
 * title, a message and two buttons whose texts and actions the caller sets.
 */
public class UserReviewDialog extends Dialog {
    private final TextView mTitleText;
    private final TextView mMessageText;
    private final Button mNegativeButton;
    private final Button mPositiveButton;

    public UserReviewDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_review_dialog);
        mTitleText = findViewById(R.id.review_title_text);
        mMessageText = findViewById(R.id.review_message_text);
        mNegativeButton = findViewById(R.id.review_negative_btn);
        mPositiveButton = findViewById(R.id.review_positive_btn);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    public void setMessage(String message) {
        mMessageText.setText(message);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeButton.setText(text);
        mNegativeButton.setOnClickListener(listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveButton.setText(text);
        mPositiveButton.setOnClickListener(listener);
    }
}
