package net.sytador.common.jsonentity;

import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;

/**
 * Samsung Pay result sent back to the page: the payment credential fields of the SDK's result plus
 * the card, the shipping address, success flag and result code.
 */
public class SPAYPayResultInfo {
    private CardInfo cardInfo;
    private CustomSheetPaymentInfo.Address addressInfo;
    private boolean succYn;
    private String resultCode;

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setAddressInfo(CustomSheetPaymentInfo.Address addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setSuccYn(boolean succYn) {
        this.succYn = succYn;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
