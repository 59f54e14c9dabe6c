package net.sytador.common.jsonentity;

/**
 * Samsung Pay in-app payment request from the page: order, amount, currency and the page function
 * that gets the result.
 */
public class SPAYInAppPayInfo {
    private String merchantName;
    private String orderNumber;
    private String currency;
    private String amount;
    private String resultCallback;

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getResultCallback() {
        return resultCallback;
    }
}
