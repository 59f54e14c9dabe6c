package net.sytador.common.shopping.main.nestedscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that takes part in nested scrolling (the brand club layout puts it inside a
 * NestedScrollView under an app bar), reports over-scrolls and exposes its content height.
 */
public class NestedScrollWebView extends WebView {

    private OverScrolledListener mOverScrolledListener;

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    /**
     * Height of the whole page content in pixels.
     */
    public int getComputeVerticalScrollRange() {
        return computeVerticalScrollRange();
    }

    public void setZoomSupport(boolean support) {
        getSettings().setSupportZoom(support);
        getSettings().setBuiltInZoomControls(support);
        getSettings().setDisplayZoomControls(false);
    }

    public void setOnWebViewOverScrolledListener(OverScrolledListener listener) {
        mOverScrolledListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mOverScrolledListener != null) {
            mOverScrolledListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }
}
