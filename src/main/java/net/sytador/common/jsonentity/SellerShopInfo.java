/*
 * Holds three coupon-cost fields parsed from their @SerializedName keys: the unit and rate as raw
 * strings, and the price as a double that reads 0.0 when absent.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * A seller shop's coupon cost: a rate ("R") or a price.
 */
public class SellerShopInfo {
    @SerializedName("shop_cost_unit")
    private String shopCostUnit;
    @SerializedName("shop_cost_rate")
    private String shopCostRate;
    @SerializedName("shop_cost_price")
    private double shopCostPrice;

    public String getShopCostUnit() {
        return shopCostUnit;
    }

    public String getShopCostRate() {
        return shopCostRate;
    }

    public double getShopCostPrice() {
        return shopCostPrice;
    }
}
