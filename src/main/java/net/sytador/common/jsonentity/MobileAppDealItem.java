/*
 * Gson reads one deal item from snake_case keys: its goods number and name, priority, flags, and
 * prices in two forms. The cal_ values are text kept as the server sent it, while the final,
 * retail, sell, discount and time-sale prices are doubles that read as 0 when absent.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * One deal item of a deal list.
 */
public class MobileAppDealItem {
    @SerializedName("priority")
    private int priority;
    @SerializedName("gd_no")
    private String gdNo;
    @SerializedName("premier_yn")
    private String premierYn;
    @SerializedName("gd_nm")
    private String gdNm;
    @SerializedName("omni_goods_yn")
    private String omniGoodsYn;
    @SerializedName("omni_goods_currency")
    private String omniGoodsCurrency;
    /**
     * Text prices are handed out unchanged; this class does no formatting and no conversion
     * between them and the double prices below.
     */
    @SerializedName("cal_sell_price")
    private String calSellPrice;
    @SerializedName("cal_discount_price")
    private String calDiscountPrice;
    @SerializedName("cal_normal_discount")
    private String calNormalDiscount;
    @SerializedName("cal_deal_price")
    private String calDealPrice;
    @SerializedName("final_price")
    private double finalPrice;
    @SerializedName("retail_price")
    private double retailPrice;
    @SerializedName("sell_price")
    private double sellPrice;
    @SerializedName("discount_price")
    private double discountPrice;
    /**
     * The JSON key is fixed by the annotation, so the field and getter spelling can change without
     * changing what is parsed.
     */
    @SerializedName("time_sale_discount_price")
    private double timeSaledicountPrice;

    public int getPriority() {
        return priority;
    }

    public String getGdNo() {
        return gdNo;
    }

    /**
     * True only for the exact text "Y"; null, "N" or a lower-case "y" all give false.
     */
    public boolean getPremierYn() {
        return "Y".equals(premierYn);
    }

    public String getGdNm() {
        return gdNm;
    }

    /**
     * Unlike getPremierYn, this returns the raw flag text, which may be null.
     */
    public String getOmniGoodsYn() {
        return omniGoodsYn;
    }

    public String getOmniGoodsCurrency() {
        return omniGoodsCurrency;
    }

    public String getCalSellPrice() {
        return calSellPrice;
    }

    public String getCalDiscountPrice() {
        return calDiscountPrice;
    }

    public String getCalNormalDiscount() {
        return calNormalDiscount;
    }

    public String getCalDealPrice() {
        return calDealPrice;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getTimeSaledicountPrice() {
        return timeSaledicountPrice;
    }
}
