/*
 * Binds a list-row layout whose root is a LinearLayout holding one text view, so callers reach
 * that view through a field instead of a lookup. Both inflate overloads build the row and pass it
 * to bind, which finds the child and throws if it is absent. getRoot then returns the view to
 * place in a list.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingUploadImageSelectListRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView selectItemTextview;

    private ShoppingUploadImageSelectListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView selectItemTextview) {
        this.rootView = rootView;
        this.selectItemTextview = selectItemTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container until the caller adds it somewhere.
     */
    @NonNull
    public static ShoppingUploadImageSelectListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingUploadImageSelectListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters for that parent
        // without attaching. Attaching happens below, and a true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.shopping_upload_image_select_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingUploadImageSelectListRowBinding bind(@NonNull View rootView) {
        // R.id.select_item_textview
        TextView selectItemTextview = ViewBindings.findChildViewById(rootView, R.id.select_item_textview);
        if (selectItemTextview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.select_item_textview)));
        }

        return new ShoppingUploadImageSelectListRowBinding((LinearLayout) rootView, selectItemTextview);
    }
}
