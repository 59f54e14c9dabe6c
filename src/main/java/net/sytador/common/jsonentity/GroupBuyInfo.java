/*
 * Gson fills both lists and both counts from the reply, and DealInfoBase supplies the shared deal
 * fields. Only the normal list can be replaced through setItemList; the plus list stays as parsed.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetDeal_GroupBuy_730: the normal items and the "plus" items with their total counts.
 */
public class GroupBuyInfo extends DealInfoBase {
    @SerializedName("item_list")
    private MobileAppDealItems itemList;
    @SerializedName("plus_item_list")
    private MobileAppDealItems plusItemList;
    /**
     * The counts are read as given, not derived from the list sizes, and a missing key reads as 0.
     */
    @SerializedName("item_count")
    private int itemCount;
    @SerializedName("plus_item_count")
    private int plusItemCount;

    public MobileAppDealItems getItemList() {
        return itemList;
    }

    public void setItemList(MobileAppDealItems list) {
        itemList = list;
    }

    public MobileAppDealItems getPlusItemList() {
        return plusItemList;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getPlusItemCount() {
        return plusItemCount;
    }
}
