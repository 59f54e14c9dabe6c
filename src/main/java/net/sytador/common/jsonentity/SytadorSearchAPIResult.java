/*
 * Holds one goods item as parsed from JSON; with no setters or constructor, every field keeps its
 * Java default (null, 0, 0.0 or false) unless the parser fills it, and the getters return the
 * values unchanged.
 */
package net.sytador.common.jsonentity;

/**
 * One goods item of the search and best-seller APIs: names, image, link, the price fields
 * PriceUtils computes the shown price from, and the seller row.
 */
public class SytadorSearchAPIResult {
    private String gdNo;
    private String gdNm;
    private String m4SImageUrl;
    private String linkUrl;
    private String basisType;
    private String text;
    private String auctionKind;
    /**
     * The cal prices and inventoryPrice are held as text exactly as received; nothing here parses
     * them into numbers.
     */
    private String calSellPrice;
    private String calDiscountPrice;
    private String calNormalDiscount;
    private String calDealPrice;
    private String calMaxCostPrice;
    private String inventoryPrice;
    /**
     * The numeric prices are doubles defaulting to 0.0, so an absent price and a real zero read
     * the same.
     */
    private double finalPrice;
    private double retailPrice;
    private double sellPrice;
    private double discountPrice;
    private double timeSaleDiscountPrice;
    private double succBidPossPrice;
    /**
     * blindTime is an int that reads 0 when its key is absent.
     */
    private int blindTime;
    /**
     * Flags come two ways: omniGoodsYn is a string whose values are not checked here, while
     * soldOut, primeToday and the other booleans read false when absent.
     */
    private String omniGoodsYn;
    private String omniGoodsCurrency;
    private boolean soldOut;
    private String sellerpShopNickName;
    /**
     * The counts are ints defaulting to 0, so a missing count shows as zero.
     */
    private int followCnt;
    private boolean liveForumOnOff;
    private String minishopUrl;
    private String shipFromNation;
    private boolean primeToday;
    private boolean quickDelivery;
    private int recommendCnt;
    private int soldCnt;

    public String getGdNo() {
        return gdNo;
    }

    public String getGdNm() {
        return gdNm;
    }

    public String getM4SImageUrl() {
        return m4SImageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getBasisType() {
        return basisType;
    }

    public String getText() {
        return text;
    }

    public String getAuctionKind() {
        return auctionKind;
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

    public String getCalMaxCostPrice() {
        return calMaxCostPrice;
    }

    public String getInventoryPrice() {
        return inventoryPrice;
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

    public double getTimeSaleDiscountPrice() {
        return timeSaleDiscountPrice;
    }

    public double getSuccBidPossPrice() {
        return succBidPossPrice;
    }

    public int getBlindTime() {
        return blindTime;
    }

    public String getOmniGoodsYn() {
        return omniGoodsYn;
    }

    public String getOmniGoodsCurrency() {
        return omniGoodsCurrency;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public String getSellerpShopNickName() {
        return sellerpShopNickName;
    }

    public int getFollowCnt() {
        return followCnt;
    }

    public boolean isLiveForumOnOff() {
        return liveForumOnOff;
    }

    public String getMinishopUrl() {
        return minishopUrl;
    }

    public String getShipFromNation() {
        return shipFromNation;
    }

    public boolean isPrimeToday() {
        return primeToday;
    }

    public boolean isQuickDelivery() {
        return quickDelivery;
    }

    public int getRecommendCnt() {
        return recommendCnt;
    }

    public int getSoldCnt() {
        return soldCnt;
    }
}
