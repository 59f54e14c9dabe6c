package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image button that dims while it is pressed, so a tap on an icon without a pressed-state image is
 * still visible.
 */
public class ClickableImageButton extends AppCompatImageButton {

    private static final float PRESSED_ALPHA = 0.5f;

    public ClickableImageButton(Context context) {
        super(context);
    }

    public ClickableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
