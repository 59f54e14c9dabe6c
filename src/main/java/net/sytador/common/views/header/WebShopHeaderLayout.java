/*
 * Builds the shop header in code as one horizontal row: a side button, two title views that share
 * the middle space, and a search button, with click listeners supplied by the caller. The seller
 * title and the brand title are set separately. activateLayout then shows exactly one of them,
 * depending on whether the brand title has text.
 */
package net.sytador.common.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of the seller shop and brand shop pages: side menu button, the shop title (a seller shop
 * name or a brand shop name) and a search button.
 */
public class WebShopHeaderLayout extends LinearLayout {

    private final ImageButton mSideButton;
    private final TextView mTitleView;
    private final TextView mBrandShopTitleView;
    private final ImageButton mSearchButton;

    public WebShopHeaderLayout(Context context) {
        this(context, null);
    }

    public WebShopHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mSideButton = new ImageButton(context);
        mSideButton.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        addView(mSideButton);

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mBrandShopTitleView = new TextView(context);
        mBrandShopTitleView.setGravity(Gravity.CENTER);
        // Starts hidden, so the seller title alone fills the middle until activateLayout runs.
        mBrandShopTitleView.setVisibility(GONE);
        // Has the same weight as the seller title. Because one of the two is GONE, the visible one
        // takes the whole middle.
        addView(mBrandShopTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mSearchButton = new ImageButton(context);
        mSearchButton.setImageResource(android.R.drawable.ic_menu_search);
        addView(mSearchButton);
    }

    public void setSideButtonListener(OnClickListener listener) {
        mSideButton.setOnClickListener(listener);
    }

    public void setSearchButtonListener(OnClickListener listener) {
        mSearchButton.setOnClickListener(listener);
    }

    /**
     * Shows the brand shop title when there is one, else the seller shop title.
     */
    public void activateLayout() {
        // Any non-empty brand title counts as a brand shop. Visibility changes only here, so this
        // must be called again after either title changes; clearing the brand title switches back
        // on the next call.
        boolean isBrandShop = mBrandShopTitleView.getText().length() > 0;
        mBrandShopTitleView.setVisibility(isBrandShop ? VISIBLE : GONE);
        mTitleView.setVisibility(isBrandShop ? GONE : VISIBLE);
    }

    public void setText(String text) {
        mTitleView.setText(text);
    }

    public void setText(int resId) {
        mTitleView.setText(resId);
    }

    public String getText() {
        return mTitleView.getText().toString();
    }

    public void setBrandShopTitleText(String text) {
        mBrandShopTitleView.setText(text);
    }

    public void setBrandShopTitleText(int resId) {
        mBrandShopTitleView.setText(resId);
    }

    public String getBrandShopText() {
        return mBrandShopTitleView.getText().toString();
    }
}
