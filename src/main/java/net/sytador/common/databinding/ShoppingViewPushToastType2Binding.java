/*
 * Binds a toast layout with an AutoResizableImageView and title and content text views under a
 * RelativeLayout root. Both inflate overloads pass their root to bind, which looks up the three
 * children in order and throws at the first missing one. The root is kept twice: privately as root
 * for getRoot, and publicly as rootView.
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
import net.sytador.qlibrary.ui.AutoResizableImageView;

public final class ShoppingViewPushToastType2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AutoResizableImageView ivContent;

    /**
     * Same object as root; both are set from the view bind received.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private ShoppingViewPushToastType2Binding(@NonNull RelativeLayout root, @NonNull AutoResizableImageView ivContent,
                                              @NonNull RelativeLayout rootView, @NonNull TextView tvContent,
                                              @NonNull TextView tvTitle) {
        this.root = root;
        this.ivContent = ivContent;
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
    public static ShoppingViewPushToastType2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingViewPushToastType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflating with attach false keeps the returned view as this layout's root. addView then
        // attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.shopping_view_push_toast_type2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingViewPushToastType2Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_content;
            // An image view of a different class under this id throws ClassCastException here
            // instead of producing the missing-view error.
            AutoResizableImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            // The root is cast after the image lookup but before the text lookups, so a wrong root
            // class surfaces only if ivContent was found.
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

            // The same root object fills both root and rootView.
            return new ShoppingViewPushToastType2Binding((RelativeLayout) rootView, ivContent, rootView_, tvContent, tvTitle);
        }
        // Reports the missing view by its package:id/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
