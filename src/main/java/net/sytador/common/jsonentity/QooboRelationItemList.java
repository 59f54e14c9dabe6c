package net.sytador.common.jsonentity;

import java.util.List;

/**
 * The goods related to the Qoobo goods, and whether the row is titled as related items.
 */
public class QooboRelationItemList {
    private List<SytadorSearchAPIResult> realtionItemList;
    private boolean relationItemsYn;

    public List<SytadorSearchAPIResult> getRealtionItemList() {
        return realtionItemList;
    }

    public boolean getRelationItemsYn() {
        return relationItemsYn;
    }
}
