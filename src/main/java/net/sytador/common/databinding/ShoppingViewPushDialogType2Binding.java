/*
 * Binds a dialog layout with two buttons, a content LinearLayout, an AutoResizableImageView and
 * two text views under a RelativeLayout root. inflate creates the view tree and hands its root to
 * bind; bind may also be called on a tree inflated elsewhere. bind searches for the six children
 * in a fixed order, leaves the labeled block at the first absent one and throws. The fields of any
 * returned instance are therefore all non-null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.qlibrary.ui.AutoResizableImageView;

public final class ShoppingViewPushDialogType2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLeft;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Typed as AutoResizableImageView, so a plain ImageView under this id fails in bind with
     * ClassCastException.
     */
    @NonNull
    public final AutoResizableImageView ivContent;

    @NonNull
    public final TextView tvContentText;

    @NonNull
    public final TextView tvContentTitle;

    private ShoppingViewPushDialogType2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnLeft,
                                               @NonNull Button btnRight, @NonNull LinearLayout contentLayout,
                                               @NonNull AutoResizableImageView ivContent, @NonNull TextView tvContentText,
                                               @NonNull TextView tvContentTitle) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.contentLayout = contentLayout;
        this.ivContent = ivContent;
        this.tvContentText = tvContentText;
        this.tvContentTitle = tvContentTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingViewPushDialogType2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, which produces a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingViewPushDialogType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Never attaches through the inflater, which would then return parent. Attaching is done
        // by addView, so bind always gets the layout's root.
        View root = inflater.inflate(R.layout.shopping_view_push_dialog_type2, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingViewPushDialogType2Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks from this label to the throw below, with id still set to the
        // view that was not found.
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

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_content;
            // The lookup's cast to the assigned type is unchecked. A view of another class with
            // this id therefore throws ClassCastException instead of reaching the break.
            AutoResizableImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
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

            // The root is cast here, after all lookups, so a root other than a RelativeLayout
            // fails with ClassCastException.
            return new ShoppingViewPushDialogType2Binding((RelativeLayout) rootView, btnLeft, btnRight, contentLayout,
                    ivContent, tvContentText, tvContentTitle);
        }
        // getResourceName yields the package:id/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
