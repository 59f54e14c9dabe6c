// Stand-in for the Samsung Pay SDK (not published on any registry): only the members the app calls.
package com.samsung.android.sdk.samsungpay.v2.payment;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

public class CustomSheetPaymentInfo {
    private String merchantName;
    private String orderNumber;
    private CustomSheet customSheet;
    private CardInfo cardInfo;

    /**
     * This stub always gives null here, as nothing sets cardInfo; in the Samsung Pay SDK it
     * carries the card the user chose on the sheet.
     */
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public CustomSheet getCustomSheet() {
        return customSheet;
    }

    public static class Address {
        private String addressee;
        private String addressLine1;
        private String addressLine2;
        private String city;
        private String state;
        private String countryCode;
        private String postalCode;
        private String phoneNumber;
        private String email;
    }

    public static class Builder {
        private final CustomSheetPaymentInfo info = new CustomSheetPaymentInfo();

        public Builder setMerchantName(String merchantName) {
            info.merchantName = merchantName;
            return this;
        }

        public Builder setOrderNumber(String orderNumber) {
            info.orderNumber = orderNumber;
            return this;
        }

        public Builder setCustomSheet(CustomSheet customSheet) {
            info.customSheet = customSheet;
            return this;
        }

        public CustomSheetPaymentInfo build() {
            return info;
        }
    }
}
