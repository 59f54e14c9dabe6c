package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of GetQStyle20AppOnAirLiveCastList_570: the live casts on air for a category.
 */
public class LiveCastInfoList extends ArrayList<LiveCastInfoList.LiveCastInfo> {

    public static class LiveCastInfo {
        @SerializedName("shop_title")
        private String shopTitle;

        public String getShopTitle() {
            return shopTitle;
        }
    }
}
