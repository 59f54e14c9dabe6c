/*
 * Holds three deal slots, each parsed from its own key and null when absent.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetDeal_TimeSale_730: the running sale and the next two.
 */
public class TimeSaleInfo extends DealInfoBase {
    @SerializedName("on_going")
    private MobileAppDealItems onGoing;
    @SerializedName("up_coming1")
    private MobileAppDealItems upComing1;
    @SerializedName("up_coming2")
    private MobileAppDealItems upComing2;

    public MobileAppDealItems getOnGoing() {
        return onGoing;
    }

    /**
     * Only the running slot has a setter, so the running sale can be replaced after parsing while
     * both upcoming slots stay as parsed.
     */
    public void setOnGoingItem(MobileAppDealItems list) {
        onGoing = list;
    }

    public MobileAppDealItems getUpComing1() {
        return upComing1;
    }

    public MobileAppDealItems getUpComing2() {
        return upComing2;
    }
}
