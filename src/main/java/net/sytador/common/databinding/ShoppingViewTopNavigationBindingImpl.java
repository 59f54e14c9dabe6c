/*
 * Implements the top navigation binding. A static table maps each view with an ID to a slot in a
 * 34-entry array, mapBindings fills that array from the inflated tree, and the constructor passes
 * the slots to the parent class's fields. The only observed state is the included goods page
 * header binding, tracked as local field 0. A change to it sets a dirty bit, and executeBindings
 * clears the bits and runs the included binding's pending bindings. The layout binds no variables
 * of its own, so its work is keeping the included layout in step.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShoppingViewTopNavigationBindingImpl extends ShoppingViewTopNavigationBinding  {

    /**
     * Records that the view in slot 1, the FrameLayout, holds an include of
     * goods_page_header_layout whose binding goes into slot 2. The 34 is the total slot count and
     * must match the count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource IDs to slots 3 to 33. Slots 0 and 1 are the root LinearLayout and the
     * FrameLayout, which have no entry. For example, R.id.badge_view maps to 19, and bindings[19]
     * becomes badgeView, the first view argument to the parent constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(1, 
            new String[] {"goods_page_header_layout"},
            new int[] {2},
            new int[] {net.sytador.common.R.layout.goods_page_header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.default_header_layout, 3);
        sViewsWithIds.put(net.sytador.common.R.id.left_button_layout, 4);
        sViewsWithIds.put(net.sytador.common.R.id.home_left_menu_button, 5);
        sViewsWithIds.put(net.sytador.common.R.id.qsquare_side_button, 6);
        sViewsWithIds.put(net.sytador.common.R.id.right_layout, 7);
        sViewsWithIds.put(net.sytador.common.R.id.right_list_change_button, 8);
        sViewsWithIds.put(net.sytador.common.R.id.right_seetoday_button, 9);
        sViewsWithIds.put(net.sytador.common.R.id.right_cart_select_button, 10);
        sViewsWithIds.put(net.sytador.common.R.id.right_button, 11);
        sViewsWithIds.put(net.sytador.common.R.id.category_button, 12);
        sViewsWithIds.put(net.sytador.common.R.id.qsquare_tosell_button, 13);
        sViewsWithIds.put(net.sytador.common.R.id.right_search_button_layout, 14);
        sViewsWithIds.put(net.sytador.common.R.id.right_search_button, 15);
        sViewsWithIds.put(net.sytador.common.R.id.search_button_line_right, 16);
        sViewsWithIds.put(net.sytador.common.R.id.title_textview, 17);
        sViewsWithIds.put(net.sytador.common.R.id.btn_guide, 18);
        sViewsWithIds.put(net.sytador.common.R.id.badge_view, 19);
        sViewsWithIds.put(net.sytador.common.R.id.title_button, 20);
        sViewsWithIds.put(net.sytador.common.R.id.brandmon_view, 21);
        sViewsWithIds.put(net.sytador.common.R.id.title_layout, 22);
        sViewsWithIds.put(net.sytador.common.R.id.title_button_layout, 23);
        sViewsWithIds.put(net.sytador.common.R.id.title_joinfellow_button, 24);
        sViewsWithIds.put(net.sytador.common.R.id.title_button_line_left, 25);
        sViewsWithIds.put(net.sytador.common.R.id.title_talk_button, 26);
        sViewsWithIds.put(net.sytador.common.R.id.title_button_line_right, 27);
        sViewsWithIds.put(net.sytador.common.R.id.close_x_btn, 28);
        sViewsWithIds.put(net.sytador.common.R.id.pay_layout, 29);
        sViewsWithIds.put(net.sytador.common.R.id.shop_layout, 30);
        sViewsWithIds.put(net.sytador.common.R.id.search_layout, 31);
        sViewsWithIds.put(net.sytador.common.R.id.main_search_layout, 32);
        sViewsWithIds.put(net.sytador.common.R.id.header_progress, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The root and the include's container are kept here because the parent class has no field for
     * either of them.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ShoppingViewTopNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 34-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ShoppingViewTopNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: goodsLayout, handled as id 0 in
        // onFieldChange. Each slot is cast to the type its parent field declares, so the ID table
        // and this argument list must change together.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.RelativeLayout) bindings[3]
            , (net.sytador.common.databinding.GoodsPageHeaderLayoutBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[33]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (net.sytador.common.views.MainSearchHeaderView) bindings[32]
            , (net.sytador.common.views.header.WebPayHeaderLayout) bindings[29]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (net.sytador.common.views.header.WebSearchHeaderLayout) bindings[31]
            , (net.sytador.common.views.header.WebShopHeaderLayout) bindings[30]
            , (android.widget.Button) bindings[20]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.TextView) bindings[17]
            );
        // Registers the included binding as a child, so its changes and pending bindings are
        // reported through this binding.
        setContainedBinding(this.goodsLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The two unnamed containers have their tags cleared. setRootTag then tags the root with
        // this binding, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is set, because it touches goodsLayout and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 0x2, not the goodsLayout bit 0x1, so
                // hasPendingBindings reports true until executeBindings clears them.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also reaches it.
        goodsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding counts as pending here as well, even when this
        // binding's own flags are 0.
        if (goodsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included binding on the same lifecycle owner as this one.
        goodsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the goods header binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsLayout((net.sytador.common.databinding.GoodsPageHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsLayout(net.sytador.common.databinding.GoodsPageHeaderLayoutBinding GoodsLayout, int fieldId) {
        // field id 0 stands for a change of all fields
        if (fieldId == 0) {
            // The bit is set under the same lock that guards the reads and clears in the other
            // methods. Returning true marks the change as relevant, so a rebind is requested.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change that arrives during
            // that run sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending bindings; this layout has no bound
        // expressions of its own.
        executeBindingsOn(goodsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsLayout
    flag mapping end*/
}
