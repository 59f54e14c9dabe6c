/*
 * Binds a dialog layout with a RelativeLayout root, two buttons and three text views, and exposes
 * each as a final field. Both inflate overloads end in bind. bind looks up the five children by id
 * in declaration order and throws on the first one it cannot find, so a returned instance always
 * has all of them.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Only bind can create an instance, through the private constructor.
 */
public final class ShoppingViewPushDialogType1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLeft;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final TextView tvAppTitle;

    @NonNull
    public final TextView tvContentText;

    @NonNull
    public final TextView tvContentTitle;

    private ShoppingViewPushDialogType1Binding(@NonNull RelativeLayout rootView, @NonNull Button btnLeft,
                                               @NonNull Button btnRight, @NonNull TextView tvAppTitle,
                                               @NonNull TextView tvContentText, @NonNull TextView tvContentTitle) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.tvAppTitle = tvAppTitle;
        this.tvContentText = tvContentText;
        this.tvContentTitle = tvContentTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingViewPushDialogType1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the returned root is detached and the caller places it
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingViewPushDialogType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // false is passed even when attaching, because an attaching inflate returns parent and
        // bind needs this layout's root; addView below does the attaching.
        View root = inflater.inflate(R.layout.shopping_view_push_dialog_type1, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingViewPushDialogType1Binding bind(@NonNull View rootView) {
        // id records the lookup that is running, so a break leaves it naming the missing view.
        int id;
        missingId:
        {
            id = R.id.btn_left;
            Button btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            Button btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.tv_appTitle;
            TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAppTitle == null) {
                break missingId;
            }

            id = R.id.tv_contentText;
            TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
            if (tvContentText == null) {
                break missingId;
            }

            id = R.id.tv_contentTitle;
            TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTitle == null) {
                break missingId;
            }

            // The root cast comes last, after every child is found. A root that is not a
            // RelativeLayout throws ClassCastException here.
            return new ShoppingViewPushDialogType1Binding((RelativeLayout) rootView, btnLeft, btnRight, tvAppTitle,
                    tvContentText, tvContentTitle);
        }
        // Converts the failing id to its package:id/entry name so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
