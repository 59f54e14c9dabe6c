// Stand-in for the Samsung Pay SDK (not published on any registry): only the members the app calls.
// There is no Samsung Pay service on this host, so the status is always "not supported" (app not
// found) and the update/activation calls do nothing.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;

public class SamsungPay extends SpaySdk {

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
    }

    public void getSamsungPayStatus(StatusListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ERROR_REASON, ERROR_SPAY_PKG_NOT_FOUND);
        listener.onSuccess(SPAY_NOT_SUPPORTED, bundle);
    }

    public void goToUpdatePage() {
    }

    public void activateSamsungPay() {
    }
}
