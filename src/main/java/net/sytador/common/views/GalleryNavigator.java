/*
 * Plain LinearLayout subclass whose two constructors go straight to the parent, so it behaves
 * exactly like a LinearLayout under its own type name.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Page indicator of a banner pager.
 */
public class GalleryNavigator extends LinearLayout {

    public GalleryNavigator(Context context) {
        super(context);
    }

    public GalleryNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
