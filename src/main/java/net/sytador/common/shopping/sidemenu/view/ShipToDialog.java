/*
 * A title-less dialog that lists nation names. bindData keeps a code list and the shown list in
 * step, index for index. A tap stores the code at the tapped index through PreferenceManager and
 * then dismisses the dialog. Until bindData gets a non-null list, the dialog is empty and a null
 * list clears both lists.
 */
package net.sytador.common.shopping.sidemenu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.sytador.common.R;
import net.sytador.common.utils.NationHashMap;
import net.sytador.common.utils.database.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The ship-to nations (codes, shown by name): choosing one stores it as the delivery nation and
 * closes the dialog.
 */
public class ShipToDialog extends Dialog {

    /**
     * Row i of the adapter shows the code at index i here, and the click handler relies on that
     * pairing.
     */
    private final List<String> mNationCodes = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;

    public ShipToDialog(Context context) {
        super(context);
        // A window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_setting_select_list);
        ((TextView) findViewById(R.id.setting_select_title)).setText(R.string.setting_ship_to_select_title);

        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = findViewById(R.id.setting_select_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PreferenceManager.getInstance(context).setDeliveryNationCd(context, mNationCodes.get(position));
            dismiss();
        });
    }

    public void bindData(List<String> nationCodes) {
        mNationCodes.clear();
        mAdapter.clear();
        if (nationCodes == null) {
            return;
        }
        mNationCodes.addAll(nationCodes);
        for (String code : nationCodes) {
            String name = NationHashMap.getInstance().get(code);
            // A code with no name is shown as the code itself, so every code keeps a row and the
            // indexes stay aligned.
            mAdapter.add(name != null ? name : code);
        }
    }
}
