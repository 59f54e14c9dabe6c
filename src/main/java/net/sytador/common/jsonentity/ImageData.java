/*
 * Gson maps img_l and img_s onto the two fields. The setters let a caller build or change an entry
 * by hand, and the accessor names keep the m prefix of the fields.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * One product image: the large image and its thumbnail.
 */
public class ImageData {
    @SerializedName("img_l")
    private String mImgL;
    @SerializedName("img_s")
    private String mImgS;

    public String getmImgL() {
        return mImgL;
    }

    public void setmImgL(String imgL) {
        mImgL = imgL;
    }

    public String getmImgS() {
        return mImgS;
    }

    public void setmImgS(String imgS) {
        mImgS = imgS;
    }
}
