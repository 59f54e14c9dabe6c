package net.sytador.common.jsonentity;

import java.util.ArrayList;

/**
 * Reply of GetAdditionalImgURL2: the product's images. A bare list carries no notice.
 */
public class DetailImageData extends ArrayList<ImageData> {
    public boolean isExistNotice() {
        return false;
    }
}
