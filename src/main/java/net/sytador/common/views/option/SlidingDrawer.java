/*
 * A FrameLayout that holds one OnDrawerStateListener for the drawer's state changes; the field is
 * protected so subclasses can call it.
 */
package net.sytador.common.views.option;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Panel that slides up over the page and reports its state changes.
 */
public class SlidingDrawer extends FrameLayout {

    public interface OnDrawerStateListener {
        void onChangeDrawer();

        void onDrawerClosed();

        void onDrawerOpened();
    }

    /**
     * Null until setOnDrawerStateListener is called; a later call replaces the earlier listener.
     */
    protected OnDrawerStateListener mOnDrawerStateListener;

    public SlidingDrawer(Context context) {
        super(context);
    }

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawerStateListener(OnDrawerStateListener listener) {
        mOnDrawerStateListener = listener;
    }
}
