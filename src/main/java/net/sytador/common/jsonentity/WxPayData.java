package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * WeChat Pay request from the page: the merchant app id, the page function that gets the result and
 * the signed order, read into the WeChat SDK's request.
 */
public class WxPayData {
    private String appId;
    private String callback;
    private String partnerId;
    private String prepayId;
    @SerializedName("package")
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getCallback() {
        return callback;
    }

    public PayReq getPayReq() {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        return req;
    }
}
