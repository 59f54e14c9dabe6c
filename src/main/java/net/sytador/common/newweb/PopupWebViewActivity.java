package net.sytador.common.newweb;

import android.os.Bundle;

import net.sytador.common.R;

/**
 * The web screen of popup pages (extra "url"): the shop web screen, with its page bridge and the
 * screen that opened it as parent, under the popup header whose close button closes it.
 */
public class PopupWebViewActivity extends ShoppingWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            mTopView.initPopupHeader(getResources().getString(R.string.qoo10));
        }
    }
}
