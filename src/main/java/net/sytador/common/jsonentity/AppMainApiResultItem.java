/*
 * Gson fills the fields by reflection from the snake_case keys named in @SerializedName. There are
 * no setters, so an instance is read-only once parsed. A key missing from the reply leaves a
 * string null and a number 0. Prices arrive twice, as text under the cal_ keys and as doubles, and
 * isAuction combines one of each.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One goods item of the app's main-page replies (best sellers, deals, wish picks, today's pick):
 * its number, name, image and link, its deal type (basisType) and the prices PriceUtils computes
 * the shown price from.
 */
public class AppMainApiResultItem {
    @SerializedName("gd_no")
    private String gdNo;
    @SerializedName("gd_nm")
    private String gdNm;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("basis_type")
    private String basisType;
    /**
     * A missing or null value leaves 0, which cannot be told apart from a real 0.
     */
    @SerializedName("sold_count")
    private int soldCount;
    @SerializedName("bulk_sale_discount_rate")
    private String bulkSaleDiscountRate;
    @SerializedName("wholesale_display_type")
    private String wholesaleDisplayType;
    @SerializedName("display_end_date")
    private String displayEndDate;
    @SerializedName("omni_goods_yn")
    private String omniGoodsYn;
    @SerializedName("omni_goods_currency")
    private String omniGoodsCurrency;
    /**
     * Kept as the text sent; isAuction treats null, empty and "0" here as no calculated price.
     */
    @SerializedName("cal_sell_price")
    private String calSellPrice;
    @SerializedName("cal_discount_price")
    private String calDiscountPrice;
    @SerializedName("cal_normal_discount")
    private String calNormalDiscount;
    @SerializedName("cal_deal_price")
    private String calDealPrice;
    /**
     * These doubles stay at 0.0 when their keys are missing.
     */
    @SerializedName("final_price")
    private double finalPrice;
    @SerializedName("deal_price")
    private double dealPrice;
    /**
     * The JSON key is plain "price", but the field and getter use the sell-price name.
     */
    @SerializedName("price")
    private double sellPrice;
    @SerializedName("discount_price")
    private double discountPrice;
    @SerializedName("retail_price")
    private double retailPrice;
    /**
     * Read from time_sale_discount_price; the field and getter keep the spelling
     * timeSaledicountPrice.
     */
    @SerializedName("time_sale_discount_price")
    private double timeSaledicountPrice;
    @SerializedName("succ_bid_poss_price")
    private double succBidPossPrice;

    public String getGdNo() {
        return gdNo;
    }

    public String getGdNm() {
        return gdNm;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getBasisType() {
        return basisType;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public String getBulkSaleDiscountRate() {
        return bulkSaleDiscountRate;
    }

    public String getWholesaleDisplayType() {
        return wholesaleDisplayType;
    }

    public String getDisplayEndDate() {
        return displayEndDate;
    }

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

    public double getDealPrice() {
        return dealPrice;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public double getTimeSaledicountPrice() {
        return timeSaledicountPrice;
    }

    public double getSuccBidPossPrice() {
        return succBidPossPrice;
    }

    /**
     * An auction item: one with no calculated price and a positive success bid price.
     */
    public boolean isAuction() {
        // True only when both parts hold: calSellPrice is null, empty or exactly "0", and
        // succBidPossPrice is above 0. "0" with 1500 gives true; "1200" with 1500, or "0" with 0,
        // gives false; "0.0" does not equal "0", so it also gives false.
        return (TextUtils.isEmpty(calSellPrice) || "0".equals(calSellPrice)) && succBidPossPrice > 0;
    }
}
