/*
 * Binds a popup layout with a RelativeLayout root to a close ImageButton, a plain View and two
 * text views for the title and the contents. Inflation always finishes in bind, which resolves all
 * four children before building the binding, so a caller holding an instance can use every field
 * without null checks. Dismissal is not handled here; callers attach listeners to the exposed
 * button.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewHeaderGuidePopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton bestGuideHelpClose;

    /**
     * Declared as plain View, so only View methods are available on it without a cast. Its XML
     * element may be any View subclass and bind will still accept it.
     */
    @NonNull
    public final View bestGuideLine;

    @NonNull
    public final TextView textContents;

    @NonNull
    public final TextView textTitle;

    private ShoppingViewHeaderGuidePopupBinding(@NonNull RelativeLayout rootView,
                                                @NonNull ImageButton bestGuideHelpClose, @NonNull View bestGuideLine,
                                                @NonNull TextView textContents, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.bestGuideHelpClose = bestGuideHelpClose;
        this.bestGuideLine = bestGuideLine;
        this.textContents = textContents;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false). The result is detached, so the caller must add
     * it to a container or window.
     */
    @NonNull
    public static ShoppingViewHeaderGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingViewHeaderGuidePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a real parent but attach set to false still lets the inflater apply the
        // XML layout parameters for that parent.
        View root = inflater.inflate(R.layout.shopping_view_header_guide_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first absent ID in lookup order (close button, line,
     * contents, title). Once one lookup fails, later IDs are not checked.
     */
    @NonNull
    public static ShoppingViewHeaderGuidePopupBinding bind(@NonNull View rootView) {
        // R.id.best_guide_help_close
        ImageButton bestGuideHelpClose = ViewBindings.findChildViewById(rootView, R.id.best_guide_help_close);
        if (bestGuideHelpClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.best_guide_help_close)));
        }

        // R.id.best_guide_line
        View bestGuideLine = ViewBindings.findChildViewById(rootView, R.id.best_guide_line);
        if (bestGuideLine == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.best_guide_line)));
        }

        // R.id.text_contents
        TextView textContents = ViewBindings.findChildViewById(rootView, R.id.text_contents);
        if (textContents == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.text_contents)));
        }

        // R.id.text_title
        TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.text_title)));
        }

        return new ShoppingViewHeaderGuidePopupBinding((RelativeLayout) rootView, bestGuideHelpClose,
                bestGuideLine, textContents, textTitle);
    }
}
