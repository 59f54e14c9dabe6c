/*
 * Concrete binding for vh_trending_keyword_item_list. It maps the inflated tree into a four-slot
 * array, feeds slots 1 to 3 to the parent as the named views, and keeps slot 0, the root
 * LinearLayout. It then registers itself on the root and schedules a first binding pass.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VhTrendingKeywordItemListBindingImpl extends VhTrendingKeywordItemListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root view.
        sViewsWithIds.put(net.sytador.common.R.id.trending_keyword, 1);
        sViewsWithIds.put(net.sytador.common.R.id.trending_keyword_description, 2);
        sViewsWithIds.put(net.sytador.common.R.id.trending_keyword_item_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VhTrendingKeywordItemListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root plus the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VhTrendingKeywordItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices match sViewsWithIds: 1 is the keyword, 2 the description and 3 the
        // RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's plain tag, which was only needed while mapBindings matched views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // There are no variables, so the scheduled pass updates no views.
        invalidateAll();
    }
}
