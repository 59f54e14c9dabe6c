package net.sytador.qlibrary.biometric;

/**
 * The answer to the page after it asked to save auth data without biometrics.
 */
public class CustNonBiometricsSaveResult {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_NO_KEY = -1;
    public static final int RETURN_CODE_NO_DATA = -2;
    public static final int RETURN_CODE_FAIL = -3;

    private final String key;
    private final int returnCode;

    public CustNonBiometricsSaveResult(String key, int returnCode) {
        this.key = key;
        this.returnCode = returnCode;
    }
}
