package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.sytador.common.R;
import net.sytador.common.jsonentity.LiveCastInfoList;

/**
 * Strip at the bottom of a page telling that live casts are on air for the page's category.
 */
public class LiveCastFloatingView extends FrameLayout {
    private final TextView mTitleView;

    public LiveCastFloatingView(Context context) {
        this(context, null);
    }

    public LiveCastFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleView = new TextView(context);
        mTitleView.setId(R.id.live_cast_title);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mTitleView.setPadding(padding, padding, padding, padding);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the first cast on air and how many there are. */
    public void setLiveCastData(LiveCastInfoList list) {
        if (list == null || list.isEmpty()) {
            mTitleView.setText("");
            return;
        }
        String title = list.get(0).getShopTitle();
        mTitleView.setText(getResources().getString(R.string.live_cast_on_air, title != null ? title : "", list.size()));
    }
}
