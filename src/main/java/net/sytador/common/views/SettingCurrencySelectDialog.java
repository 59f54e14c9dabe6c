/*
 * Lists the currency codes from CurrencyDataHelper's config list. Picking one saves it, applies it
 * through PriceUtils and the application info, then dismisses the dialog.
 */
package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.jsonentity.CurrencyConfig;
import net.sytador.common.utils.CurrencyDataHelper;
import net.sytador.common.utils.PriceUtils;
import net.sytador.common.utils.database.DefaultDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The currencies the server offers (CurrencyDataHelper): choosing one stores it as the app currency,
 * switches the application info to it with its format and rates (PriceUtils), then closes the dialog.
 */
public class SettingCurrencySelectDialog extends Dialog {

    public SettingCurrencySelectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_setting_select_list);
        ((TextView) findViewById(R.id.setting_select_title)).setText(R.string.setting_currency_select_title);

        List<String> codes = new ArrayList<>();
        List<CurrencyConfig> configList = CurrencyDataHelper.getInstance().getCurrencyConfigList();
        // A null config list leaves the list empty rather than failing, so the dialog still opens
        // with no rows.
        if (configList != null) {
            for (CurrencyConfig config : configList) {
                codes.add(config.getCurrencyCode());
            }
        }
        ListView listView = findViewById(R.id.setting_select_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, codes));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // List positions map straight onto codes because the adapter was built from that same
            // list, in the same order.
            String currencyCode = codes.get(position);
            DefaultDataManager.getInstance(context).setCurrencyCode(currencyCode);
            // Passes the chosen code together with the application's default currency code and the
            // helper that holds the server's currency configs.
            PriceUtils.changeCurrencyInfo(context, CurrencyDataHelper.getInstance(), currencyCode,
                    AppInitializer.sApplicationInfo.getDefaultCurrencyCode());
            // Set after the PriceUtils call, so the application info reports the new exchange
            // currency only once that call has returned.
            AppInitializer.sApplicationInfo.setExchangeCurrencyCode(currencyCode);
            dismiss();
        });
    }
}
