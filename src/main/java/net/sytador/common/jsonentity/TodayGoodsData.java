/*
 * Holds viewed goods items; getFirstItem returns the first, or null when the public items field is
 * empty or was set to null.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;

public class TodayGoodsData {
    public ArrayList<TodayViewItem> items = new ArrayList<>();

    public TodayViewItem getFirstItem() {
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    public static class TodayViewItem {
        public String gd_no;
        public String gd_image;
        public String wish_yn;
    }
}
