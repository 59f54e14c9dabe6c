package net.sytador.common.jsonentity;

/**
 * Category list replies; each item may name the list type it belongs to.
 */
public class DataList {

    public static class DataItem {
        private String type;

        public String getType() {
            return type;
        }
    }
}
