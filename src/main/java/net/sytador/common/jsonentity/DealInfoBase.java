package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of the deal replies: whether the search fell back to all ship-to nations, the page
 * size, and the time the caller cached the reply.
 */
public class DealInfoBase extends JsonBaseObject {
    @SerializedName("researched_all_yn")
    private String researchedAllYn;
    @SerializedName("page_size")
    private int pageSize;
    private transient long createdTimeMs;

    public boolean isResearchedAll() {
        return "Y".equals(researchedAllYn);
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getCreatedTimeMs() {
        return createdTimeMs;
    }

    public void writeCreateTime() {
        createdTimeMs = System.currentTimeMillis();
    }
}
