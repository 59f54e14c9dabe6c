package net.sytador.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.sytador.common.utils.PriceUtils;

/**
 * Price text of a goods cell, formatted in the current currency. A sold-out price is shown
 * disabled; a retail price is struck through and shown only when above the sell price.
 */
public class CellItemTextView extends AppCompatTextView {

    public CellItemTextView(Context context) {
        super(context);
    }

    public CellItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSellPriceText(double sellPrice, boolean isSoldOut, boolean isAuction) {
        setSellPriceTextByDispType(sellPrice, isSoldOut, isAuction, "");
    }

    /**
     * dispType is the wholesale display type; "P" (reseller only) shows the reseller text in place
     * of the price.
     */
    public void setSellPriceTextByDispType(double sellPrice, boolean isSoldOut, boolean isAuction, String dispType) {
        setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        setText(PriceUtils.getCurrencyPrice(getContext(), sellPrice, dispType == null ? "" : dispType));
        setEnabled(!isSoldOut);
    }

    public void setRetailPriceText(double retailPrice, double sellPrice) {
        if (retailPrice > sellPrice) {
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            setText(PriceUtils.getCurrencyPrice(getContext(), retailPrice));
        } else {
            setText("");
        }
    }
}
