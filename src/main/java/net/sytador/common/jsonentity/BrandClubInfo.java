/*
 * Gson fills the private fields from the snake_case keys, and the class only reads them back, so
 * any key missing from the JSON makes its getter return null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * A brand club as the page hands it over (extra "brand_club_info").
 */
public class BrandClubInfo {
    @SerializedName("brand_no")
    private String brandNo;
    @SerializedName("brand_nm")
    private String brandName;
    @SerializedName("brand_logo")
    private String brandLogo;
    @SerializedName("brand_url")
    private String brandUrl;
    /**
     * Kept as the raw flag text; nothing here turns it into a boolean.
     */
    @SerializedName("owner_yn")
    private String ownerYN;

    public String getBrandNo() {
        return brandNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public String getOwnerYN() {
        return ownerYN;
    }
}
