package net.sytador.qlibrary.biometric;

import com.google.gson.Gson;

/**
 * The answer to the page after it asked to delete data saved behind biometrics (0 = deleted).
 */
public class BiometricDeleteResult {
    private final int resultCode;
    private final String resultMsg;

    public BiometricDeleteResult(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
