package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import net.sytador.common.shopping.main.HideShowScrollController;

/**
 * Holds the "today's view" list as its right drawer. While the drawer is open the bars stay put;
 * when it closes, hide-on-scroll is switched back to what the page last asked for.
 */
public class TodayDrawerLayout extends DrawerLayout {

    private HideShowScrollController mViewController;
    private boolean mViewControllerEnable;

    public TodayDrawerLayout(Context context) {
        this(context, null);
    }

    public TodayDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                if (mViewController != null) {
                    mViewController.setEnable(false);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (mViewController != null) {
                    mViewController.setEnable(mViewControllerEnable);
                }
            }
        });
    }

    public void setViewController(HideShowScrollController viewController) {
        mViewController = viewController;
    }

    public void setViewControllerEnable(boolean enable) {
        mViewControllerEnable = enable;
    }
}
