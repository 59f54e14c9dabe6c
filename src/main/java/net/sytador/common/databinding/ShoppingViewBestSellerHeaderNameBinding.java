/*
 * Binds a header layout with a RelativeLayout root to four text views and the LinearLayout
 * tabGenderLinear, each exposed as a public final field. Inflation and binding are separate steps:
 * inflate builds the hierarchy and always ends in bind, while bind can also wrap a hierarchy
 * inflated elsewhere. bind looks up the five children in a fixed order and stops at the first
 * missing one, so a binding object exists only when all five were found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewBestSellerHeaderNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView allText;

    @NonNull
    public final TextView currentText;

    @NonNull
    public final TextView manText;

    /**
     * A container rather than a text view, so callers get ViewGroup operations on it, such as
     * reaching its children, without a cast.
     */
    @NonNull
    public final LinearLayout tabGenderLinear;

    @NonNull
    public final TextView womanText;

    private ShoppingViewBestSellerHeaderNameBinding(@NonNull RelativeLayout rootView, @NonNull TextView allText,
                                                    @NonNull TextView currentText, @NonNull TextView manText,
                                                    @NonNull LinearLayout tabGenderLinear,
                                                    @NonNull TextView womanText) {
        this.rootView = rootView;
        this.allText = allText;
        this.currentText = currentText;
        this.manText = manText;
        this.tabGenderLinear = tabGenderLinear;
        this.womanText = womanText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingViewBestSellerHeaderNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent must be false when parent is null, because the addView call below would
     * otherwise dereference null.
     */
    @NonNull
    public static ShoppingViewBestSellerHeaderNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_view_best_seller_header_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup runs before the constructor, so no partial binding is ever created. The
     * exception message carries the full resource name of the missing ID in Android's
     * package:type/entry form, read through the root's Resources.
     */
    @NonNull
    public static ShoppingViewBestSellerHeaderNameBinding bind(@NonNull View rootView) {
        // R.id.all_text
        TextView allText = ViewBindings.findChildViewById(rootView, R.id.all_text);
        if (allText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.all_text)));
        }

        // R.id.current_text
        TextView currentText = ViewBindings.findChildViewById(rootView, R.id.current_text);
        if (currentText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.current_text)));
        }

        // R.id.man_text
        TextView manText = ViewBindings.findChildViewById(rootView, R.id.man_text);
        if (manText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.man_text)));
        }

        // R.id.tab_gender_linear
        LinearLayout tabGenderLinear = ViewBindings.findChildViewById(rootView, R.id.tab_gender_linear);
        if (tabGenderLinear == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.tab_gender_linear)));
        }

        // R.id.woman_text
        TextView womanText = ViewBindings.findChildViewById(rootView, R.id.woman_text);
        if (womanText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.woman_text)));
        }

        // The cast requires the layout's top element to be a RelativeLayout. Binding a view of
        // another type fails here with ClassCastException, even after all five child lookups have
        // succeeded.
        return new ShoppingViewBestSellerHeaderNameBinding((RelativeLayout) rootView, allText, currentText,
                manText, tabGenderLinear, womanText);
    }
}
