// Stand-in for the Samsung Pay SDK (not published on any registry): only the members the app calls.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;

public class AddressControl extends SheetControl {
    private CustomSheetPaymentInfo.Address address;

    public AddressControl(String controlId, SheetItemType type) {
        super(controlId);
    }

    public CustomSheetPaymentInfo.Address getAddress() {
        return address;
    }
}
