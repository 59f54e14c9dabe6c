/*
 * Binds a dialog-style layout with a LinearLayout root that holds an image, a text view and two
 * buttons. inflate builds the views and delegates to bind, which finds the four children by ID in
 * order and throws on the first one missing, so every field of a returned binding is non-null.
 * Content and click handling are set by callers through the exposed fields; this class only stores
 * references.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewExitDialogAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLeft;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final ImageView contentImageView;

    @NonNull
    public final TextView contentTextView;

    private ShoppingViewExitDialogAdBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
                                            @NonNull Button btnRight, @NonNull ImageView contentImageView,
                                            @NonNull TextView contentTextView) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.contentImageView = contentImageView;
        this.contentTextView = contentTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so inflation gives the root no layout parameters. Use the other overload
     * with a parent when the XML width and height must be honored.
     */
    @NonNull
    public static ShoppingViewExitDialogAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingViewExitDialogAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_view_exit_dialog_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry these IDs, but the final cast also requires the
     * root to be a LinearLayout. For a view from another layout, the lookups may pass and the cast
     * still fail.
     */
    @NonNull
    public static ShoppingViewExitDialogAdBinding bind(@NonNull View rootView) {
        // R.id.btnLeft
        Button btnLeft = ViewBindings.findChildViewById(rootView, R.id.btnLeft);
        if (btnLeft == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.btnLeft)));
        }

        // R.id.btnRight
        Button btnRight = ViewBindings.findChildViewById(rootView, R.id.btnRight);
        if (btnRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.btnRight)));
        }

        // R.id.contentImageView
        ImageView contentImageView = ViewBindings.findChildViewById(rootView, R.id.contentImageView);
        if (contentImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.contentImageView)));
        }

        // R.id.contentTextView
        TextView contentTextView = ViewBindings.findChildViewById(rootView, R.id.contentTextView);
        if (contentTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.contentTextView)));
        }

        // Arguments must follow the private constructor's order: root, left button, right button,
        // image, text. Swapping the two Button arguments would still compile but would misassign
        // the fields.
        return new ShoppingViewExitDialogAdBinding((LinearLayout) rootView, btnLeft, btnRight,
                contentImageView, contentTextView);
    }
}
