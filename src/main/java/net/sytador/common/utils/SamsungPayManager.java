/*
 * The constructor builds a PartnerInfo from the service id resource and the in-app payment service
 * type, then creates both the SamsungPay and PaymentManager objects from it. It also asks for the
 * status asynchronously. The status callbacks fill fields that the readiness checks,
 * updateActivate and requestInAppPay all read. Until a callback arrives, these fields hold
 * SPAY_NOT_SUPPORTED and ERROR_NONE, so the manager reports itself as not ready. If the status
 * query itself fails, the state is recorded as not supported, with the error code kept as the
 * reason.
 */
package net.sytador.common.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountConstants;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetItemType;

import net.sytador.common.R;
import net.sytador.common.jsonentity.SPAYInAppPayInfo;

/**
 * Samsung Pay for the web page: asks the Samsung Pay service for its status at creation (the answer
 * goes to the given listener and is kept), then starts in-app payments with a custom sheet holding
 * the amount and a shipping address. Status "not ready" with an update or set-up pending still counts
 * as usable; {@link #hasUpdate()} tells the caller to send the user to the update first.
 */
public class SamsungPayManager {
    public static final String SHIPPING_ADDRESS_ID = "shippingAddressId";
    private static final String AMOUNT_CONTROL_ID = "amountControlId";

    private final SamsungPay mSamsungPay;
    private final PaymentManager mPaymentManager;
    private int mStatus = SpaySdk.SPAY_NOT_SUPPORTED;
    private int mErrorReason = SpaySdk.ERROR_NONE;

    public SamsungPayManager(Activity activity, final StatusListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString(SpaySdk.PARTNER_SERVICE_TYPE, SpaySdk.ServiceType.INAPP_PAYMENT.toString());
        PartnerInfo partnerInfo = new PartnerInfo(activity.getString(R.string.spay_service_id), bundle);

        mSamsungPay = new SamsungPay(activity, partnerInfo);
        mPaymentManager = new PaymentManager(activity, partnerInfo);
        mSamsungPay.getSamsungPayStatus(new StatusListener() {
            @Override
            public void onSuccess(int status, Bundle bundle) {
                mStatus = status;
                // The reason comes from the EXTRA_ERROR_REASON extra; a missing bundle or a
                // missing key leaves it as ERROR_NONE.
                mErrorReason = bundle != null ? bundle.getInt(SpaySdk.EXTRA_ERROR_REASON, SpaySdk.ERROR_NONE) : SpaySdk.ERROR_NONE;
                if (listener != null) listener.onSuccess(status, bundle);
            }

            @Override
            public void onFail(int errorCode, Bundle bundle) {
                mStatus = SpaySdk.SPAY_NOT_SUPPORTED;
                mErrorReason = errorCode;
                if (listener != null) listener.onFail(errorCode, bundle);
            }
        });
    }

    /**
     * For example, SPAY_NOT_READY with reason ERROR_SPAY_APP_NEED_TO_UPDATE gives true, while
     * SPAY_NOT_READY with any other reason gives false.
     */
    public boolean isPayReady() {
        return mStatus == SpaySdk.SPAY_READY || (mStatus == SpaySdk.SPAY_NOT_READY && hasUpdate());
    }

    public boolean hasUpdate() {
        return mStatus == SpaySdk.SPAY_NOT_READY
                && (mErrorReason == SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE || mErrorReason == SpaySdk.ERROR_SPAY_SETUP_NOT_COMPLETED);
    }

    /**
     * Does nothing for any other reason, so it is meant to be called after hasUpdate has returned
     * true.
     */
    public void updateActivate() {
        if (mErrorReason == SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE) {
            mSamsungPay.goToUpdatePage();
        } else if (mErrorReason == SpaySdk.ERROR_SPAY_SETUP_NOT_COMPLETED) {
            mSamsungPay.activateSamsungPay();
        }
    }

    public void requestInAppPay(SPAYInAppPayInfo payInfo, PaymentManager.CustomSheetTransactionInfoListener listener) {
        // Only SPAY_READY goes on, so a not-ready state that isPayReady still accepts ends here.
        // The stored reason is reported, or ERROR_SPAY_PKG_NOT_FOUND when no reason was recorded,
        // for example before the status callback has arrived.
        if (mStatus != SpaySdk.SPAY_READY) {
            listener.onFailure(mErrorReason != SpaySdk.ERROR_NONE ? mErrorReason : SpaySdk.ERROR_SPAY_PKG_NOT_FOUND, new Bundle());
            return;
        }

        double amount;
        try {
            // The amount text must parse as a double; "12.50" becomes 12.5, while non-numeric text
            // fails with ERROR_INVALID_INPUT without opening the sheet.
            amount = Double.parseDouble(payInfo.getAmount());
        } catch (NumberFormatException e) {
            listener.onFailure(SpaySdk.ERROR_INVALID_INPUT, new Bundle());
            return;
        }

        // The currency falls back to "USD" when the pay info has none.
        AmountBoxControl amountBoxControl = new AmountBoxControl(AMOUNT_CONTROL_ID,
                TextUtils.isEmpty(payInfo.getCurrency()) ? "USD" : payInfo.getCurrency());
        // FORMAT_TOTAL_PRICE_ONLY makes the amount box show only the total, with no line items.
        amountBoxControl.setAmountTotal(amount, AmountConstants.FORMAT_TOTAL_PRICE_ONLY);

        CustomSheet customSheet = new CustomSheet();
        customSheet.addControl(new AddressControl(SHIPPING_ADDRESS_ID, SheetItemType.SHIPPING_ADDRESS));
        customSheet.addControl(amountBoxControl);

        CustomSheetPaymentInfo paymentInfo = new CustomSheetPaymentInfo.Builder()
                .setMerchantName(payInfo.getMerchantName())
                .setOrderNumber(payInfo.getOrderNumber())
                .setCustomSheet(customSheet)
                .build();
        // The sheet result and any errors are delivered through the listener's callbacks.
        mPaymentManager.startInAppPayWithCustomSheet(paymentInfo, listener);
    }
}
