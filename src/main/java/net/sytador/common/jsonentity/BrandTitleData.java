package net.sytador.common.jsonentity;

/**
 * The brand title of a page; a tap opens landing_url.
 */
public class BrandTitleData {
    private String landing_url;

    public String getLanding_url() {
        return landing_url;
    }
}
