package net.sytador.qlibrary.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that takes the width it is given and sets its height from the image's aspect
 * ratio, so the whole image shows without empty bands.
 */
public class AutoResizableImageView extends AppCompatImageView {

    public AutoResizableImageView(Context context) {
        super(context);
    }

    public AutoResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int intrinsicWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) Math.ceil(width * (float) intrinsicHeight / intrinsicWidth);
        setMeasuredDimension(width, height);
    }
}
