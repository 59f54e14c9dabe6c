package net.sytador.common.shopping.main.nestedscroll;

/**
 * Told when a NestedScrollWebView scrolls past the edge of its content.
 */
public interface OverScrolledListener {
    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
}
