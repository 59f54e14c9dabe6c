package net.sytador.common.shopping.main;

import android.view.ViewGroup;

/**
 * A scrolling view that reports its scrolling to ObservableScrollViewCallbacks.
 */
public interface Scrollable {
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
