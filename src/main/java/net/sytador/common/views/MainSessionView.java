/*
 * LinearLayout subclass whose two constructors only call the parent ones, so it lays out children
 * exactly as LinearLayout does.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of a home session.
 */
public class MainSessionView extends LinearLayout {

    public MainSessionView(Context context) {
        super(context);
    }

    public MainSessionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
