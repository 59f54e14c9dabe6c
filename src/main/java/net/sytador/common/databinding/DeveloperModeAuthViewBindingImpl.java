/*
 * Concrete binding for the developer-mode login layout. A static table assigns each of the four
 * child ids a slot, mapBindings fills a five-slot array from the view tree, and the constructor
 * passes those slots to the base class fields.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeveloperModeAuthViewBindingImpl extends DeveloperModeAuthViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This table fills slots 1 to 4, and slot 0 is reserved for the root, which is why
        // mapBindings is asked for 5 slots. Adding a view needs both a new entry here and a larger
        // count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.close_btn, 1);
        sViewsWithIds.put(net.sytador.common.R.id.edit_id, 2);
        sViewsWithIds.put(net.sytador.common.R.id.edit_password, 3);
        sViewsWithIds.put(net.sytador.common.R.id.btn_login, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeveloperModeAuthViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeveloperModeAuthViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order does not follow slot order: btnLogin comes first but is slot 4, while
        // closeBtn is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
