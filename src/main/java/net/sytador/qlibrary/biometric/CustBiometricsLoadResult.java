package net.sytador.qlibrary.biometric;

/**
 * The answer to the page after it asked for data saved behind biometrics.
 */
public class CustBiometricsLoadResult {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_NO_DATA = -1;
    public static final int RESULT_BIOMETRIC_FAIL = -2;
    public static final int RESULT_BIOMETRIC_CANCELED = -3;
    public static final int RESULT_BIOMETRIC_CHANGED = -4;

    /** Error code: the saved entry was dropped because the enrolled biometrics changed. */
    public static final int ERROR_FAILED_DELETE_ENTRY = 1001;

    private final int resultCode;
    private final String resultMsg;
    private final String key;
    private String data;
    private int errorCode;

    public CustBiometricsLoadResult(int resultCode, String resultMsg, String key) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.key = key;
    }

    CustBiometricsLoadResult(String key, String data) {
        this(RESULT_SUCCESS, "", key);
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
