package net.sytador.common.jsonentity;

import net.sytador.common.shopping.search.ContentsObserveData;

/**
 * The parts of a group category page that GroupCategoryDataPresenter loads together: the top
 * contents, the best sellers (null when they did not come in time) and the main categories.
 */
public class GroupCategoryData {
    private GroupCategoryContent categoryTopContents;
    private SytadorBestSellerItems bestSellerItems;
    private ContentsObserveData mainCategory5;

    public GroupCategoryContent getCategoryTopContents() {
        return categoryTopContents;
    }

    public void setCategoryTopContents(GroupCategoryContent categoryTopContents) {
        this.categoryTopContents = categoryTopContents;
    }

    public SytadorBestSellerItems getBestSellerItems() {
        return bestSellerItems;
    }

    public void setBestSellerItems(SytadorBestSellerItems bestSellerItems) {
        this.bestSellerItems = bestSellerItems;
    }

    public ContentsObserveData getMainCategory5() {
        return mainCategory5;
    }

    public void setMainCategory5(ContentsObserveData mainCategory5) {
        this.mainCategory5 = mainCategory5;
    }
}
