package net.sytador.qlibrary.biometric;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys a customer has saved auth data under without biometrics (the keys only).
 */
public class AuthDataTotalConfig {
    private final String custNo;
    private final List<String> keyList = new ArrayList<>();

    AuthDataTotalConfig(String custNo) {
        this.custNo = custNo;
    }

    void add(String key) {
        keyList.add(key);
    }
}
