package net.sytador.qlibrary.biometric;

/**
 * The answer to the page after it asked to delete auth data saved without biometrics.
 */
public class CustNonBiometricsDeleteResult {
    static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_NO_KEY = -1;
    static final int RETURN_CODE_NO_DATA = -2;

    private final String key;
    private final int returnCode;

    public CustNonBiometricsDeleteResult(String key, int returnCode) {
        this.key = key;
        this.returnCode = returnCode;
    }
}
