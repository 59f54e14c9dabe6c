/*
 * Holds one special's title data parsed through the @SerializedName keys; only the favorite flag
 * has a setter, so it can change after parsing while the other fields stay as parsed.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * The title of a special page as the page hands it over.
 */
public class QspecialTitleData {
    @SerializedName("sid")
    private String sid;
    @SerializedName("title")
    private String title;
    @SerializedName("landing_url")
    private String landingUrl;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * The end date stays a raw string; nothing here parses it.
     */
    @SerializedName("end_date")
    private String qSpecialEndDate;
    /**
     * Reads false when is_favorite is absent from the reply.
     */
    @SerializedName("is_favorite")
    private boolean isFavorite;

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getQSpecialEndDate() {
        return qSpecialEndDate;
    }
}
