package net.sytador.qlibrary.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** TEMP (bindings): smallest form the push bindings compile against; core-b's version replaces it. */
public class AutoResizableImageView extends AppCompatImageView {

    public AutoResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
