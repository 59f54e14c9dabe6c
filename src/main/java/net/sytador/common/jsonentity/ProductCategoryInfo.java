package net.sytador.common.jsonentity;

/**
 * The category of the page (group, large and middle category codes).
 */
public class ProductCategoryInfo {
    private String group_cd;
    private String gdlc_cd;
    private String gdmc_cd;

    public String getGroup_cd() {
        return group_cd;
    }

    public String getGdlc_cd() {
        return gdlc_cd;
    }

    public String getGdmc_cd() {
        return gdmc_cd;
    }
}
