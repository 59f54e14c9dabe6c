// Stand-in for the Samsung Pay SDK (not published on any registry): only the members the app calls.
package com.samsung.android.sdk.samsungpay.v2;

public class SpaySdk {
    public static final int SPAY_NOT_SUPPORTED = 0;
    public static final int SPAY_NOT_READY = 1;
    public static final int SPAY_READY = 2;

    public static final String PARTNER_SERVICE_TYPE = "PartnerServiceType";
    public static final String EXTRA_ERROR_REASON = "errorReason";

    public static final int ERROR_NONE = 0;
    public static final int ERROR_INVALID_INPUT = -2;
    public static final int ERROR_SPAY_APP_NEED_TO_UPDATE = -357;
    public static final int ERROR_SPAY_SETUP_NOT_COMPLETED = -356;
    public static final int ERROR_SPAY_PKG_NOT_FOUND = -358;

    public enum ServiceType {
        INAPP_PAYMENT
    }
}
