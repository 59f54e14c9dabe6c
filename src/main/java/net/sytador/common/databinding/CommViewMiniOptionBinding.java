/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required Button. Both
 * inflate overloads build the view tree and pass its root to bind, which finds the button by id.
 * If the button is absent, bind throws a NullPointerException carrying the id's resource name, so
 * a returned binding never holds a null view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CommViewMiniOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button miniDetailBtn;

    /**
     * Private, so every instance comes from bind, after its lookup and root cast have succeeded.
     */
    private CommViewMiniOptionBinding(@NonNull LinearLayout rootView, @NonNull Button miniDetailBtn) {
        this.rootView = rootView;
        this.miniDetailBtn = miniDetailBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewMiniOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewMiniOptionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Parent is passed but attach is forced off, so the inflater can build layout params for
        // that parent without adding the view; addView below attaches it, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.comm_view_mini_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewMiniOptionBinding bind(@NonNull View rootView) {
        Button miniDetailBtn = ViewBindings.findChildViewById(rootView, R.id.mini_detail_btn);
        if (miniDetailBtn == null) {
            String missingId = rootView.getResources().getResourceName(R.id.mini_detail_btn);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the inflated root to be a LinearLayout; any other root type fails here
        // with ClassCastException.
        return new CommViewMiniOptionBinding((LinearLayout) rootView, miniDetailBtn);
    }
}
