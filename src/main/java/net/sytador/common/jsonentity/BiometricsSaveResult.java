/*
 * Built from a result code, a message and a key, then turned whole into the JSON the page reads by
 * getJsonString.
 */
package net.sytador.common.jsonentity;

import com.google.gson.Gson;

/**
 * The answer to the page after it asked to save data behind biometrics.
 */
public class BiometricsSaveResult {
    /**
     * Zero is success and each negative value names one failure kind; Gson skips static fields, so
     * these never appear in the JSON.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAIL = -1;
    public static final int RESULT_FAIL_BIOMETRIC = -2;
    public static final int RESULT_CANCEL_BIOMETRIC = -3;
    public static final int RESULT_NO_PASSWORD = -4;
    public static final int RESULT_SAVE_FULL = -5;

    private final int resultCode;
    private final String resultMsg;
    private final String key;
    /**
     * Not set by the constructor, so it goes out as 0 unless setErrorCode runs before
     * getJsonString.
     */
    private int errorCode;

    public BiometricsSaveResult(int resultCode, String resultMsg, String key) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.key = key;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getJsonString() {
        return new Gson().toJson(this);
    }
}
