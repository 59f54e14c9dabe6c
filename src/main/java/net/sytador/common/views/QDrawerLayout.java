/*
 * Registers its own drawer listener at construction and forwards each open and close of any drawer
 * to a single replaceable OpenDrawerListener.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout that tells one listener when any of its drawers opens or closes.
 */
public class QDrawerLayout extends DrawerLayout {

    public interface OpenDrawerListener {
        void onOpen();

        void onClose();
    }

    private OpenDrawerListener mOpenDrawerListener;

    public QDrawerLayout(Context context) {
        this(context, null);
    }

    public QDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once here, so callers never add it themselves. Opened and closed fire only
        // when a drawer settles fully open or closed, not while it is being dragged.
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                if (mOpenDrawerListener != null) {
                    mOpenDrawerListener.onOpen();
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (mOpenDrawerListener != null) {
                    mOpenDrawerListener.onClose();
                }
            }
        });
    }

    /**
     * Replaces the previous listener. Passing null stops the forwarding, while the inner drawer
     * listener stays registered.
     */
    public void setOpenDrawerListener(OpenDrawerListener listener) {
        mOpenDrawerListener = listener;
    }
}
