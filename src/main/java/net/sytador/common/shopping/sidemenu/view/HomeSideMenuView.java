package net.sytador.common.shopping.sidemenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.sytador.common.views.SideDrawerLayout;

/**
 * Left side menu of the web screens, shown in the drawer of a SideDrawerLayout. It knows the page
 * it was opened over so that its entries can refer back to it.
 */
public class HomeSideMenuView extends FrameLayout {

    private SideDrawerLayout mDrawerLayout;
    private String mCurrentUrl;

    public HomeSideMenuView(Context context) {
        super(context);
    }

    public HomeSideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerLayout(SideDrawerLayout drawerLayout) {
        mDrawerLayout = drawerLayout;
    }

    public void setmCurrentUrl(String currentUrl) {
        mCurrentUrl = currentUrl;
    }

    /**
     * Redraws the menu after a setting it shows (delivery location, login) changed.
     */
    public void refresh(boolean reload) {
        if (reload) {
            requestLayout();
        }
        invalidate();
    }
}
