package net.sytador.common.views.option;

/**
 * Option data of the goods page the option drawer belongs to.
 */
public class OptionViewDataManager {

    private String mCurrentPageGoodsCode;

    public String getCurrentPageGoodsCode() {
        return mCurrentPageGoodsCode;
    }
}
