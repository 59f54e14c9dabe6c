package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import net.sytador.common.jsonentity.SytadorSearchAPIResult;
import net.sytador.common.views.ShippingPriceTag;

/**
 * The ship-to flag tag of a goods cell.
 */
public class QShipToFlagUtils {

    /** Shows the tag when asked to and the goods has a ship-from nation; otherwise hides it. */
    public static void setShipToFlag(Context context, ShippingPriceTag tag, SytadorSearchAPIResult item, boolean show) {
        boolean visible = show && item != null && !TextUtils.isEmpty(item.getShipFromNation());
        tag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
