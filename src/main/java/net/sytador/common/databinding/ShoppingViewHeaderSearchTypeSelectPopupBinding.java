/*
 * Binds a small popup layout with a RelativeLayout root to two text views, searchTypeAllTextview
 * and searchTypeOtherTextview. Both inflate overloads end in bind, which finds each view by ID
 * below the root and throws if either is absent, so a binding always carries both.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewHeaderSearchTypeSelectPopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView searchTypeAllTextview;

    @NonNull
    public final TextView searchTypeOtherTextview;

    private ShoppingViewHeaderSearchTypeSelectPopupBinding(@NonNull RelativeLayout rootView,
                                                           @NonNull TextView searchTypeAllTextview,
                                                           @NonNull TextView searchTypeOtherTextview) {
        this.rootView = rootView;
        this.searchTypeAllTextview = searchTypeAllTextview;
        this.searchTypeOtherTextview = searchTypeOtherTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingViewHeaderSearchTypeSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The root is then appended after any
     * children the parent already has.
     */
    @NonNull
    public static ShoppingViewHeaderSearchTypeSelectPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_view_header_search_type_select_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can wrap a hierarchy the caller already inflated, as long as both IDs appear below a
     * RelativeLayout root. findChildViewById searches the root's children, so an ID set on the
     * root itself is not matched.
     */
    @NonNull
    public static ShoppingViewHeaderSearchTypeSelectPopupBinding bind(@NonNull View rootView) {
        // R.id.search_type_all_textview
        TextView searchTypeAllTextview = ViewBindings.findChildViewById(rootView, R.id.search_type_all_textview);
        if (searchTypeAllTextview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.search_type_all_textview)));
        }

        // R.id.search_type_other_textview
        TextView searchTypeOtherTextview = ViewBindings.findChildViewById(rootView, R.id.search_type_other_textview);
        if (searchTypeOtherTextview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.search_type_other_textview)));
        }

        // The root is cast last, so a wrong root type is reported only after both child lookups
        // have succeeded.
        return new ShoppingViewHeaderSearchTypeSelectPopupBinding((RelativeLayout) rootView,
                searchTypeAllTextview, searchTypeOtherTextview);
    }
}
