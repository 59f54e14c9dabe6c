package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Side-menu entries.
 */
class SideMenuDataList {
    /**
     * One side-menu button: its number, title and action (an app scheme or a page URL), with the
     * badge count the menu fills in.
     */
    class SecondDepthData(
            @SerializedName("SeqNo") val seqNo: String,
            @SerializedName("Title") val title: String,
            @SerializedName("Action") val action: String?,
            @SerializedName("IconImage") val iconImage: String,
            @SerializedName("BadgeType") val badgeType: String
    ) {
        var badgeCount = 0
    }
}
