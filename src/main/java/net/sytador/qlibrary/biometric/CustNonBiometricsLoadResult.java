package net.sytador.qlibrary.biometric;

/**
 * The answer to the page after it asked for auth data saved without biometrics.
 */
public class CustNonBiometricsLoadResult {
    static final int RETURN_CODE_SUCCESS = 0;
    static final int RETURN_CODE_NO_KEY = -1;
    static final int RETURN_CODE_NO_DATA = -2;

    private final String key;
    private final int returnCode;
    private final String data;

    CustNonBiometricsLoadResult(String key, int returnCode, String data) {
        this.key = key;
        this.returnCode = returnCode;
        this.data = data;
    }
}
