package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * A goods item the page adds to the wish list.
 */
public class WishGoodsData {
    @SerializedName("goods_no")
    private String goodsNo;
    @SerializedName("auction_no")
    private String auctionNo;

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getAuctionNo() {
        return auctionNo;
    }
}
