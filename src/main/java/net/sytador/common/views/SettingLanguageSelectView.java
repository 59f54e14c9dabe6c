/*
 * Shows a title from LanguageDataHelper for each type in the setting_language_types array. Tapping
 * one saves that type and dismisses, leaving any further reaction to dismiss listeners.
 */
package net.sytador.common.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.sytador.common.R;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.database.DefaultDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The language list of the settings: choosing one stores it as the app language and closes the
 * dialog; the caller reacts in its OnDismissListener.
 */
public class SettingLanguageSelectView extends Dialog {

    public SettingLanguageSelectView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_setting_select_list);
        ((TextView) findViewById(R.id.setting_select_title)).setText(R.string.setting_language_select_title);

        // The resource array fixes both which languages appear and their order. The same array is
        // indexed again on click.
        String[] languageTypes = context.getResources().getStringArray(R.array.setting_language_types);
        List<String> titles = new ArrayList<>();
        for (String type : languageTypes) {
            // There is one title per type, so list positions and array indexes line up.
            titles.add(LanguageDataHelper.getInstance().getLangTitle(type));
        }
        ListView listView = findViewById(R.id.setting_select_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Saves the type, not the shown title. Position 2 stores languageTypes[2], since the
            // titles were built in array order.
            DefaultDataManager.getInstance(context).setLanguageType(languageTypes[position]);
            dismiss();
        });
    }
}
