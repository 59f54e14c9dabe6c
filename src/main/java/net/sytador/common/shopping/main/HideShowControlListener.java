package net.sytador.common.shopping.main;

import net.sytador.common.views.observablescrollview.ScrollState;

/**
 * Callbacks of HideShowScrollController. Header and bottom translations are in pixels (0 = shown);
 * an animation state of 0 means the bar is being shown, 1 that it is being hidden.
 */
public interface HideShowControlListener {
    void onTranslateHeader(float diffY);

    void onTranslateBottom(float diffY);

    void onAnimHeader(float state);

    void onAnimBottom(float state);

    void onScrollChanged(int y, boolean dragging, boolean atTop);

    void onScrollFinished(boolean isLastOn);

    void onScrollEnded();

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
