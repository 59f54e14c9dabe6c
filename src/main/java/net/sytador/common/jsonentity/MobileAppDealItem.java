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

    public int getPriority() {
        return priority;
    }

    public String getGdNo() {
        return gdNo;
    }

    public boolean getPremierYn() {
        return "Y".equals(premierYn);
    }

    public String getGdNm() {
        return gdNm;
    }
}
