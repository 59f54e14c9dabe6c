/*
 * Plain holder of six text fields with a getter and setter each; nothing is checked or converted,
 * so a field stays null until its setter runs.
 */
package net.sytador.common.jsonentity;

/**
 * A notification the user can ask for (e.g. when a special starts), filled from the page's data.
 */
public class AlarmNotificationData {
    private String id;
    private String title;
    private String actionUrl;
    private String imageUrl;
    /**
     * Kept as raw text; nothing here parses it or checks its date format.
     */
    private String endDate;
    private String content;

    public String getId() {
        return id;
    }

    /**
     * Any value, null or empty included, is stored as given; the other setters behave the same
     * way.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
