/*
 * Adds the daily deal list, read from deal_items, to the shared deal fields. The setter replaces
 * the parsed list after the fact.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetDeal_DailyDeal_730.
 */
public class DailyDealInfo extends DealInfoBase {
    @SerializedName("deal_items")
    private MobileAppDealItems dealItemsList;

    public MobileAppDealItems getDealItemsList() {
        return dealItemsList;
    }

    public void setDealItemsList(MobileAppDealItems list) {
        dealItemsList = list;
    }
}
