/*
 * Inflates the header layout into itself and keeps its left button, title and side-menu button for
 * the setters to change. Button types only switch icon and visibility. Clicks reach callers
 * through OnHeaderClickListener lambdas wrapped around the views' own click listeners.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import net.sytador.common.R;

/**
 * Title bar of the plain screens: a left button (home), the title and an optional side-menu button.
 */
public class HeaderNavigationView extends RelativeLayout {

    public enum LeftButtonTypes {
        Home
    }

    public enum RightButtonTypes {
        None
    }

    public interface OnHeaderClickListener {
        void onClick();
    }

    private ImageButton mLeftButton;
    private TextView mTitleText;
    private ImageButton mSideMenuBtn;

    public HeaderNavigationView(Context context) {
        super(context);
        init(context);
    }

    public HeaderNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view as root puts the layout's children inside the RelativeLayout. The
        // three lookups below rely on those ids existing in view_header_navigation.
        LayoutInflater.from(context).inflate(R.layout.view_header_navigation, this, true);
        mLeftButton = findViewById(R.id.header_left_btn);
        mTitleText = findViewById(R.id.header_title_text);
        mSideMenuBtn = findViewById(R.id.header_side_menu_btn);
    }

    /**
     * It acts only when leftType is Home or rightType is None. A null argument leaves that button
     * as it was inflated.
     */
    public void setButtonType(LeftButtonTypes leftType, RightButtonTypes rightType) {
        if (leftType == LeftButtonTypes.Home) {
            mLeftButton.setImageResource(R.drawable.header_btn_home);
            mLeftButton.setVisibility(VISIBLE);
        }
        if (rightType == RightButtonTypes.None) {
            mSideMenuBtn.setVisibility(GONE);
        }
    }

    @Nullable
    public ImageButton getSideMenuBtn() {
        return mSideMenuBtn;
    }

    public void setTitleText(@StringRes int resId) {
        mTitleText.setText(resId);
    }

    public void setListenerLBackButton(OnHeaderClickListener listener) {
        // Replaces any earlier click listener on the left button.
        mLeftButton.setOnClickListener(v -> listener.onClick());
    }

    public void setListenerTitleTextView(OnHeaderClickListener listener) {
        mTitleText.setOnClickListener(v -> listener.onClick());
    }
}
