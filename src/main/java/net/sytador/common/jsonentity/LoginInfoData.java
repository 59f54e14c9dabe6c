/*
 * Holds a login's customer number, name, gender, age group and affiliate state. Only the open
 * affiliate code has a setter, so the other fields are filled only by reflection-based
 * deserialization.
 */
package net.sytador.common.jsonentity;

public class LoginInfoData {
    private String custNo;
    private String userName;
    private String gender;
    private String memberAgeGroup;
    private String openAffiliateCode;
    /**
     * Without a key annotation, the field name itself is the key; a missing value reads as false.
     */
    private boolean isAffiliateUser;

    public String getCustNo() {
        return custNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getGender() {
        return gender;
    }

    public String getMemberAgeGroup() {
        return memberAgeGroup;
    }

    public String getOpenAffiliateCode() {
        return openAffiliateCode;
    }

    public void setOpenAffiliateCode(String openAffiliateCode) {
        this.openAffiliateCode = openAffiliateCode;
    }

    public boolean isAffiliateUser() {
        return isAffiliateUser;
    }
}
