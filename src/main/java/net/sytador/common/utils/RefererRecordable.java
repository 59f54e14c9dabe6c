package net.sytador.common.utils;

/**
 * A screen that records itself as the referer of the next page.
 */
public interface RefererRecordable {
    enum RefererType {
        WEB
    }

    void recodeReferer(boolean isFinish);
}
