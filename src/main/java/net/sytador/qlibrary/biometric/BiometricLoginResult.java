package net.sytador.qlibrary.biometric;

import com.google.gson.Gson;

/**
 * The answer to the page after a biometric sign-in: the saved password on success.
 */
public class BiometricLoginResult {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_NO_DATA = -1;
    public static final int RESULT_BIOMETRIC_FAIL = -2;
    public static final int RESULT_BIOMETRIC_CANCELED = -3;

    private final int resultCode;
    private final String password;

    public BiometricLoginResult(int resultCode, String password) {
        this.resultCode = resultCode;
        this.password = password;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
