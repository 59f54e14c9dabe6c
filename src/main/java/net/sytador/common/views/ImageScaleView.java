/*
 * An ImageView that rebuilds its image matrix each time its frame is set. The matrix scales the
 * drawable up, never down, until it covers the frame, then centres it horizontally and pins its
 * top or bottom edge, as chosen by an XML attribute.
 */
package net.sytador.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.sytador.common.R;

public class ImageScaleView extends ImageView {

    /**
     * Attribute value 0 maps to TOP_CENTER and 1 to BOTTOM_CENTER; fromValue falls back to
     * TOP_CENTER for any other value.
     */
    private enum MatrixCropType {
        TOP_CENTER(0), BOTTOM_CENTER(1);

        private int mValue;

        MatrixCropType(int value) {
            mValue = value;
        }

        public static MatrixCropType fromValue(int value) {
            for (MatrixCropType type : values()) {
                if (type.mValue == value) {
                    return type;
                }
            }

            return TOP_CENTER;
        }
    }

    private MatrixCropType mMatrixType = MatrixCropType.TOP_CENTER;

    public ImageScaleView(Context context) {
        this(context, null);
    }

    public ImageScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ImageScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            // Reads index 0 of the ImageScaleView styleable with a default of 0, and the finally
            // block always recycles the array.
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.ImageScaleView,
                    0, 0);

            try {
                mMatrixType = MatrixCropType.fromValue(a.getInteger(0, 0));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Builds the matrix before super.setFrame applies the new size. For example, a 400x300 frame
     * with a 200x200 bitmap gives scale max(2, 1.5) = 2 and a 400x400 drawable. TOP_CENTER then
     * shifts it by (0, 0), cropping 100 px at the bottom, while BOTTOM_CENTER shifts y by 300 -
     * 400 = -100. An 800x600 bitmap keeps scale 1 and is shifted x by -200 to centre.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() != null) {
            float frameWidth = r - l;
            float frameHeight = b - t;

            // Sizes of bitmap
            float bitmapWidth = getDrawable().getIntrinsicWidth();
            float bitmapHeight = getDrawable().getIntrinsicHeight();

            float scale;
            if ((frameWidth > bitmapWidth) || (frameHeight > bitmapHeight)) {
                // If Frame bigger then bitmap in any side - we should scale it
                scale = Math.max(frameWidth / bitmapWidth, frameHeight / bitmapHeight);
            } else {
                // Otherwise - not
                scale = 1f;
            }

            // Final size of drawable
            float drawableWidth = bitmapWidth * scale;
            float drawableHeight = bitmapHeight * scale;

            Matrix imageMatrix = getImageMatrix();

            // Apply changes
            imageMatrix.setScale(scale, scale, 0, 0);

            switch (mMatrixType) {
                case TOP_CENTER:
                    imageMatrix.postTranslate((frameWidth - drawableWidth) / 2, 0);
                    break;
                case BOTTOM_CENTER:
                    imageMatrix.postTranslate((frameWidth - drawableWidth) / 2, frameHeight - drawableHeight);
                    break;
            }

            // The changed matrix is set back on the view so it takes effect.
            setImageMatrix(imageMatrix);
        }

        return super.setFrame(l, t, r, b);
    }
}
