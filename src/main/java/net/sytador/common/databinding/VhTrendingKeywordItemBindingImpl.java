/*
 * Concrete binding for vh_trending_keyword_item. It walks an already inflated view tree once and
 * collects six views into an array indexed by slot. Slots 1 to 5 go to the parent constructor as
 * the named fields, and slot 0, the root FrameLayout, stays here. There are no included layouts
 * and no observed variables, so the class only wires views.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VhTrendingKeywordItemBindingImpl extends VhTrendingKeywordItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so
        // numbering starts at 1.
        sViewsWithIds.put(net.sytador.common.R.id.trending_keyword_item_layout, 1);
        sViewsWithIds.put(net.sytador.common.R.id.trending_keyword_item_image, 2);
        sViewsWithIds.put(net.sytador.common.R.id.trending_keyword_item_title, 3);
        sViewsWithIds.put(net.sytador.common.R.id.trending_keyword_item_price, 4);
        sViewsWithIds.put(net.sytador.common.R.id.trending_keyword_item_discount_per, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public VhTrendingKeywordItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sets the array size: the root plus the five views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VhTrendingKeywordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Each index must match sViewsWithIds; for
        // example, slot 5 is the discount view and slot 1 the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (net.sytador.common.views.CellItemTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings read while matching views, once mapping
        // is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later lookup from the view returns it instead of
        // creating a new one.
        setRootTag(root);
        // Marks every binding dirty so that the first pending pass runs; with no variables it
        // writes nothing into the views.
        invalidateAll();
    }
}
