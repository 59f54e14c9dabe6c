package net.sytador.common.jsonentity;

/**
 * Location handed to the page's callback: latitude, longitude and "Y" when they are a real fix
 * ("N" with 0/0 when no location could be had).
 */
public class LocationCallbackData {
    private final String latitude;
    private final String longitude;
    private final String resultYN;

    public LocationCallbackData(String latitude, String longitude, String resultYN) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.resultYN = resultYN;
    }
}
