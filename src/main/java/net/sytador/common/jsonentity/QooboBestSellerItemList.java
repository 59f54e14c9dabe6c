/*
 * Holds four best-seller goods lists keyed by their field names; with no setters or constructor,
 * each is set only by the parser and reads null when its key is missing from the reply.
 */
package net.sytador.common.jsonentity;

import java.util.List;

/**
 * The Qoobo best sellers by gender and age group (under or over thirty).
 */
public class QooboBestSellerItemList {
    private List<SytadorSearchAPIResult> maleUnderAgeThirtyList;
    private List<SytadorSearchAPIResult> maleOverAgeThirtyList;
    private List<SytadorSearchAPIResult> femaleUnderAgeThirtyList;
    private List<SytadorSearchAPIResult> femaleOverAgeThirtyList;

    /**
     * Each getter returns the parsed list itself, or null when it was absent.
     */
    public List<SytadorSearchAPIResult> getMaleUnderAgeThirtyList() {
        return maleUnderAgeThirtyList;
    }

    public List<SytadorSearchAPIResult> getMaleOverAgeThirtyList() {
        return maleOverAgeThirtyList;
    }

    public List<SytadorSearchAPIResult> getFemaleUnderAgeThirtyList() {
        return femaleUnderAgeThirtyList;
    }

    public List<SytadorSearchAPIResult> getFemaleOverAgeThirtyList() {
        return femaleOverAgeThirtyList;
    }
}
