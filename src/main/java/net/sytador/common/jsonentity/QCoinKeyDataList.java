/*
 * Keeps the saved entries in one list that the getter hands out directly, so callers add or remove
 * entries on it. Each entry is fixed once built.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;

/**
 * The stored Q-coin passwords: one encrypted entry (IV and value, Base64) per id.
 */
public class QCoinKeyDataList {
    private ArrayList<QCoinKeyData> list = new ArrayList<>();

    public ArrayList<QCoinKeyData> getList() {
        // A deserializer can write null over the initial list, so an empty list is put back here
        // and callers never receive null.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * All three values are final, so changing an entry means replacing it in the list.
     */
    public static class QCoinKeyData {
        private final String id;
        private final String ivSpec;
        private final String value;

        public QCoinKeyData(String id, String ivSpec, String value) {
            this.id = id;
            this.ivSpec = ivSpec;
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public String getIvSpec() {
            return ivSpec;
        }

        public String getValue() {
            return value;
        }
    }
}
