package net.sytador.common.shopping.main;

import net.sytador.common.views.observablescrollview.ScrollState;

/**
 * Told by a Scrollable about its scroll position and the touches that move it.
 */
public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
