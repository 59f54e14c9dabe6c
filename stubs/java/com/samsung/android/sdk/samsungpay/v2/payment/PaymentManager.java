// Stand-in for the Samsung Pay SDK (not published on any registry): only the members the app calls.
// There is no Samsung Pay service on this host: every payment request fails, none is ever made.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

public class PaymentManager {

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
    }

    public void startInAppPayWithCustomSheet(CustomSheetPaymentInfo info, CustomSheetTransactionInfoListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt(SpaySdk.EXTRA_ERROR_REASON, SpaySdk.ERROR_SPAY_PKG_NOT_FOUND);
        listener.onFailure(SpaySdk.ERROR_SPAY_PKG_NOT_FOUND, bundle);
    }

    public interface CustomSheetTransactionInfoListener {
        void onCardInfoUpdated(CardInfo cardInfo, CustomSheet customSheet);

        void onSuccess(CustomSheetPaymentInfo customSheetPaymentInfo, String result, Bundle bundle);

        void onFailure(int errorCode, Bundle bundle);
    }
}
