/*
 * Binds a toast layout whose RelativeLayout root holds a title text view and a content text view.
 * The inflate overloads delegate to bind, which casts the root first, then finds the two text
 * views and throws on the first missing one. The root is stored twice: as the private root
 * returned by getRoot, and as the public rootView field.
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

public final class ShoppingViewPushToastType1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Public alias of the root: bind passes the same object for both root and rootView.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private ShoppingViewPushToastType1Binding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootView,
                                              @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.root = root;
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShoppingViewPushToastType1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingViewPushToastType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflates without attaching so bind gets the layout's root, not the parent. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.shopping_view_push_toast_type1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingViewPushToastType1Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of the wrong class fails with
            // ClassCastException before any child is searched.
            RelativeLayout rootView_ = (RelativeLayout) rootView;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root appears twice: once cast again for root, and once as rootView_.
            return new ShoppingViewPushToastType1Binding((RelativeLayout) rootView, rootView_, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the missing text view by its package:id/entry resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
