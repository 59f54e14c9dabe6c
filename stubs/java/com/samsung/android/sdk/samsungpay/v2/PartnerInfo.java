// Stand-in for the Samsung Pay SDK (not published on any registry): only the members the app calls.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public class PartnerInfo {
    public PartnerInfo(String serviceId, Bundle data) {
    }
}
