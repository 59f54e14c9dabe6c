/*
 * Binds a LinearLayout row holding three numbered text views, exposed as homeSubtext1 through
 * homeSubtext3. inflate creates the hierarchy and always passes it to bind. bind checks the IDs
 * one by one in numeric order and builds the binding only when all three are found.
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

public final class ShoppingViewHomeBsSubtext3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView homeSubtext1;

    @NonNull
    public final TextView homeSubtext2;

    @NonNull
    public final TextView homeSubtext3;

    /**
     * Private, so instances come only from bind, which guarantees that every field is non-null.
     */
    private ShoppingViewHomeBsSubtext3Binding(@NonNull LinearLayout rootView,
                                              @NonNull TextView homeSubtext1, @NonNull TextView homeSubtext2,
                                              @NonNull TextView homeSubtext3) {
        this.rootView = rootView;
        this.homeSubtext1 = homeSubtext1;
        this.homeSubtext2 = homeSubtext2;
        this.homeSubtext3 = homeSubtext3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout itself, typed narrowly so callers can change orientation or add
        // views without a cast.
        return rootView;
    }

    @NonNull
    public static ShoppingViewHomeBsSubtext3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate(inflater, list, false) returns a row carrying list's layout params but not yet
     * added, for callers that attach rows themselves. inflate(inflater, list, true) adds the row
     * at once, and inflate(inflater, null, true) throws at addView.
     */
    @NonNull
    public static ShoppingViewHomeBsSubtext3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_view_home_bs_subtext3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingViewHomeBsSubtext3Binding bind(@NonNull View rootView) {
        // R.id.home_subtext1
        TextView homeSubtext1 = ViewBindings.findChildViewById(rootView, R.id.home_subtext1);
        if (homeSubtext1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.home_subtext1)));
        }

        // R.id.home_subtext2
        TextView homeSubtext2 = ViewBindings.findChildViewById(rootView, R.id.home_subtext2);
        if (homeSubtext2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.home_subtext2)));
        }

        // R.id.home_subtext3
        TextView homeSubtext3 = ViewBindings.findChildViewById(rootView, R.id.home_subtext3);
        // Checked last, so if several subtexts are missing, the exception names home_subtext1
        // first, not this one.
        if (homeSubtext3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.home_subtext3)));
        }

        return new ShoppingViewHomeBsSubtext3Binding((LinearLayout) rootView, homeSubtext1, homeSubtext2,
                homeSubtext3);
    }
}
