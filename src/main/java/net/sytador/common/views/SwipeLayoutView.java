package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the web pages; refreshing can be switched off per page.
 */
public class SwipeLayoutView extends SwipeRefreshLayout {

    public SwipeLayoutView(Context context) {
        super(context);
    }

    public SwipeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbleRefresh(boolean ableRefresh) {
        setEnabled(ableRefresh);
    }
}
