package net.sytador.common.jsonentity;

import java.util.ArrayList;

/**
 * A page of deal items, as a bare list. A bare list carries no notice.
 */
public class MobileAppDealItems extends ArrayList<MobileAppDealItem> {
    public boolean isExistNotice() {
        return false;
    }
}
