/*
 * Declares the data-binding class for the shopping_activity_search layout: a search header with an
 * edit field, several image buttons and a RecyclerView for results, each exposed as a public final
 * field. Every static inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The data-binding runtime picks the concrete subclass,
 * which hands the resolved view references to the protected constructor. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

/**
 * Abstract: the view fields are fixed once in the constructor, while dirty tracking and rebinding
 * are left to the subclass.
 */
public abstract class ShoppingActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final EditText mainHeaderSearchContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rightButtonLayout;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final ImageButton searchCancelButton;

    @NonNull
    public final ImageButton searchDeleteButton;

    @NonNull
    public final ImageButton searchQrcodeBtn;

    @NonNull
    public final ImageButton searchVoiceBtn;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
     * view arguments arrive already resolved from the inflated layout.
     */
    protected ShoppingActivitySearchBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, RelativeLayout headerLayout, EditText mainHeaderSearchContainer,
                                            RecyclerView recyclerView, LinearLayout rightButtonLayout, ImageButton searchButton,
                                            ImageButton searchCancelButton, ImageButton searchDeleteButton, ImageButton searchQrcodeBtn,
                                            ImageButton searchVoiceBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.mainHeaderSearchContainer = mainHeaderSearchContainer;
        this.recyclerView = recyclerView;
        this.rightButtonLayout = rightButtonLayout;
        this.searchButton = searchButton;
        this.searchCancelButton = searchCancelButton;
        this.searchDeleteButton = searchDeleteButton;
        this.searchQrcodeBtn = searchQrcodeBtn;
        this.searchVoiceBtn = searchVoiceBtn;
    }

    @NonNull
    public static ShoppingActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShoppingActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the view-binding classes, attachToRoot is passed straight through, and
        // inflateInternal returns the binding for this layout.
        return ViewDataBinding.<ShoppingActivitySearchBinding>inflateInternal(inflater, R.layout.shopping_activity_search, root, attachToRoot, component);
    }

    @NonNull
    public static ShoppingActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShoppingActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent with no attaching, matching the one-argument inflate.
        return ViewDataBinding.<ShoppingActivitySearchBinding>inflateInternal(inflater, R.layout.shopping_activity_search, null, false, component);
    }

    @NonNull
    public static ShoppingActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShoppingActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for view; the cast assumes
        // view was inflated from shopping_activity_search.
        return (ShoppingActivitySearchBinding)bind(component, view, R.layout.shopping_activity_search);
    }
}
