/*
 * AppCompatImageView subclass with only the two standard constructors, so it draws and measures
 * like any AppCompatImageView.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Refresh icon of a home session.
 */
public class RefreshView extends AppCompatImageView {

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
