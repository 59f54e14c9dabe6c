/*
 * Holds typed references to the view_main_header_search layout: a search button, its container, a
 * home logo button and a title text. inflate creates the view tree and passes the root to bind.
 * bind finds each child by ID in a fixed order and builds the binding only when all four are
 * present. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainHeaderSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton mainHeaderSearchBtn;

    /**
     * Typed as plain View, so callers get only View methods on the container without a cast.
     */
    @NonNull
    public final View mainHeaderSearchContainer;

    @NonNull
    public final ImageButton mainHeaderSearchHomeLogo;

    @NonNull
    public final AppCompatTextView mainHeaderSearchTitle;

    private ViewMainHeaderSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton mainHeaderSearchBtn, @NonNull View mainHeaderSearchContainer,
            @NonNull ImageButton mainHeaderSearchHomeLogo,
            @NonNull AppCompatTextView mainHeaderSearchTitle) {
        this.rootView = rootView;
        this.mainHeaderSearchBtn = mainHeaderSearchBtn;
        this.mainHeaderSearchContainer = mainHeaderSearchContainer;
        this.mainHeaderSearchHomeLogo = mainHeaderSearchHomeLogo;
        this.mainHeaderSearchTitle = mainHeaderSearchTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root carries layout params from parent while still being the view returned here. It
        // joins the parent only when attachToParent is true, which then requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.view_main_header_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainHeaderSearchBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required child that is missing.
        int id;
        missingId: {
            id = R.id.main_header_search_btn;
            // findChildViewById is generic, so the result is cast to ImageButton at this
            // assignment. A child of another type with this ID fails with ClassCastException
            // rather than null.
            ImageButton mainHeaderSearchBtn = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchBtn == null) {
                break missingId;
            }

            id = R.id.main_header_search_container;
            View mainHeaderSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchContainer == null) {
                break missingId;
            }

            id = R.id.main_header_search_home_logo;
            ImageButton mainHeaderSearchHomeLogo = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchHomeLogo == null) {
                break missingId;
            }

            id = R.id.main_header_search_title;
            AppCompatTextView mainHeaderSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all children were found.
            return new ViewMainHeaderSearchBinding((ConstraintLayout) rootView,
                    mainHeaderSearchBtn, mainHeaderSearchContainer, mainHeaderSearchHomeLogo,
                    mainHeaderSearchTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
