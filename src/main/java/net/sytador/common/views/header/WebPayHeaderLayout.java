package net.sytador.common.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of the payment pages: a back button and the page title.
 */
public class WebPayHeaderLayout extends LinearLayout {

    private final ImageButton mBackButton;
    private final TextView mTitleView;

    public WebPayHeaderLayout(Context context) {
        this(context, null);
    }

    public WebPayHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mBackButton = new ImageButton(context);
        mBackButton.setImageResource(android.R.drawable.ic_media_previous);
        addView(mBackButton);

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * During payment the back button is shown but does nothing, so the payment is not left half
     * way.
     */
    public void setBackButtonClickable(boolean clickable) {
        mBackButton.setEnabled(clickable);
    }

    public void setOnBackButtonClickListener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setText(String text) {
        mTitleView.setText(text);
    }

    public void setText(int resId) {
        mTitleView.setText(resId);
    }
}
