package net.sytador.common.jsonentity;

/**
 * NETS Pay result sent back to the page: status "Y"/"N" and the NETS error code ("00" on success).
 */
public class NETsPayResultData {
    private String status;
    private String errorCode;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
