package net.sytador.common.views.option;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Goods option panel of the web screen. The page's option functions are reached through a
 * JavascriptExecutor.
 */
public class OptionDrawer extends SlidingDrawer {

    /**
     * Calls into the goods page's option, inventory, wish and cart scripts.
     */
    public interface JavascriptExecutor {
        void getShareInfo();

        void sendSelInventoryData(String callbackFunc, String arg1, String arg2, String arg3, String arg4);

        void checkSelectedQty(String arg1, int arg2);

        void checkOption(String htmlContainerId);

        void checkInventory(String thirtyMinsLimitHours);

        void addMultiOption(String displayLegacyOption, String displayOptionName, String displayOptionValue1,
                            String displayOptionValue2, String displayOptionValue3, String optionImagePath, String itemPrice,
                            String qPointoption, String strOptionID, String disableOptionID, String disableOptionName, String qty,
                            String additionalInfo, String optionInfos);

        void appMoveCart();

        void removeMultiOption(String arg1);

        void addWishList(String goodsCode);

        void removeWishList(String goodsCode);

        void appAlarmOpen();

        void goSellerShop();

        void openSellerChat();

        void LayerCartCheck();
    }

    /**
     * True while the panel is shown over the page.
     */
    public boolean isShow;

    private final OptionViewDataManager mOptionViewDataManager = new OptionViewDataManager();

    public OptionDrawer(Context context) {
        super(context);
    }

    public OptionDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionViewDataManager getOptionViewDataManager() {
        return mOptionViewDataManager;
    }
}
