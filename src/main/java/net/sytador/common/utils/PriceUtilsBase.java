package net.sytador.common.utils;

/**
 * Price rules shared by the price helpers.
 */
public class PriceUtilsBase {
    /**
     * The price shown for an item from its list prices. Type 1 gives the price paid: the
     * sell price less the discount. Type 0 gives the struck-through price shown beside
     * it: the sell price when there is a discount, otherwise the retail price when it is above the
     * sell price, otherwise 0 (nothing to strike through).
     */
    public static double getDisplayPrice(double retailPrice, double sellPrice, double discountPrice, int priceType) {
        if (priceType == 1) {
            return discountPrice > 0 ? sellPrice - discountPrice : sellPrice;
        }
        if (discountPrice > 0) return sellPrice;
        return retailPrice > sellPrice ? retailPrice : 0;
    }
}
