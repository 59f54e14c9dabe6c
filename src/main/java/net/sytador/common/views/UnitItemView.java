/*
 * AppCompatTextView subclass with only the two standard constructors, so it shows and measures
 * text like any AppCompatTextView.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unit text of a goods cell.
 */
public class UnitItemView extends AppCompatTextView {

    public UnitItemView(Context context) {
        super(context);
    }

    public UnitItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
