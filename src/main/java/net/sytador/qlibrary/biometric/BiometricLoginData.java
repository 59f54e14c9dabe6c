package net.sytador.qlibrary.biometric;

import com.google.gson.Gson;

/**
 * An account that signs in with biometrics: customer number, login id and when it was saved.
 */
public class BiometricLoginData {
    private final String custNo;
    private final String loginId;
    private final long savedTime;

    public BiometricLoginData(String custNo, String loginId, long savedTime) {
        this.custNo = custNo;
        this.loginId = loginId;
        this.savedTime = savedTime;
    }

    String getCustNo() {
        return custNo;
    }

    String getLoginId() {
        return loginId;
    }

    /** The entry belongs to this customer number or login id. */
    boolean matches(String id) {
        return id != null && (id.equals(custNo) || id.equals(loginId));
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
