package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Quick-delivery tag: an icon (compound drawable) with a label. The label can be hidden to leave
 * only the icon.
 */
public class QuickTag extends AppCompatTextView {

    private CharSequence mLabel;

    public QuickTag(Context context) {
        this(context, null);
    }

    public QuickTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabel = getText();
    }

    public void setTextVisibility(boolean visible) {
        setText(visible ? mLabel : "");
    }
}
