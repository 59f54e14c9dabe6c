package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Root of the web screen holding the left side menu. Over a web page the menu opens only from the
 * header button: the edge swipe is locked so horizontal swipes reach the page.
 */
public class SideDrawerLayout extends QDrawerLayout {

    public SideDrawerLayout(Context context) {
        super(context);
    }

    public SideDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsWebView(boolean isWebView) {
        setDrawerLockMode(isWebView ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED);
    }
}
