package net.sytador.common.jsonentity;

/**
 * NETS Pay request the page hands over: the bill's QR data and the page function that gets the result.
 */
public class NETsPayInfoData {
    private String qrData;
    private String callbackFunc;

    public String getQrData() {
        return qrData;
    }

    public String getCallbackFunc() {
        return callbackFunc;
    }
}
