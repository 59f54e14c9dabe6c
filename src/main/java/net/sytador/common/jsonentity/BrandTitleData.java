package net.sytador.common.jsonentity;

/**
 * The brand title of a page (title); a tap opens landing_url.
 */
public class BrandTitleData {
    private String title;
    private String landing_url;

    public String getTitle() {
        return title;
    }

    public String getLanding_url() {
        return landing_url;
    }
}
