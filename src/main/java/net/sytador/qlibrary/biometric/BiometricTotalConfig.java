package net.sytador.qlibrary.biometric;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys a customer has saved behind biometrics and whether each is switched on.
 */
public class BiometricTotalConfig {
    private final String custNo;
    private final List<Item> configList = new ArrayList<>();

    BiometricTotalConfig(String custNo) {
        this.custNo = custNo;
    }

    void add(String key, boolean active) {
        configList.add(new Item(key, active));
    }

    static class Item {
        private final String key;
        private final boolean active;

        Item(String key, boolean active) {
            this.key = key;
            this.active = active;
        }
    }
}
