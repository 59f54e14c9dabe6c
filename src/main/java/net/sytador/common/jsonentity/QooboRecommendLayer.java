package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Qoobo recommend-layer call: the recommended and expanded goods, and the
 * best-seller or relation lists of the popup's second row.
 */
public class QooboRecommendLayer extends JsonBaseObject {
    @SerializedName("recommend_items")
    private QooboBestSellerGoodsList recommendItemList;
    @SerializedName("expand_items")
    private QooboBestSellerGoodsList expandItemList;
    private QooboBestSellerItemList qooboBestSellerItemList;
    private QooboRelationItemList qooboRelationItemList;

    public QooboBestSellerGoodsList getRecommendItemList() {
        return recommendItemList;
    }

    public QooboBestSellerGoodsList getExpandItemList() {
        return expandItemList;
    }

    public QooboBestSellerItemList getQooboBestSellerItemList() {
        return qooboBestSellerItemList;
    }

    public QooboRelationItemList getQooboRelationItemList() {
        return qooboRelationItemList;
    }
}
