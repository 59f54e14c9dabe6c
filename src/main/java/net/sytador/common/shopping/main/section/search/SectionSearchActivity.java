package net.sytador.common.shopping.main.section.search;

import android.app.Activity;

public class SectionSearchActivity extends Activity {

    public enum Type {
        ALL, OSS_MALL, BRAND_SHOP, SELLER_SHOP, DAILY_DEAL, GROUP_BUY, TIME_SALE, CLEAR_ALL
    }
}
