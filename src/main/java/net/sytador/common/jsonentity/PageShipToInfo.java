package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * The ship-to nation the page is set to.
 */
public class PageShipToInfo {
    @SerializedName("ship_to")
    private String shipTo;

    public String getShipTo() {
        return shipTo;
    }
}
