/*
 * LinearLayout subclass that only forwards its two constructors, so it arranges children exactly
 * as a LinearLayout does.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shipping-fee tag of a goods cell.
 */
public class ShippingPriceTag extends LinearLayout {

    public ShippingPriceTag(Context context) {
        super(context);
    }

    public ShippingPriceTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
