/*
 * Binds the inflated search-header layout and exposes its seven child views as typed final fields,
 * so callers reach them without doing their own lookups. Both inflate overloads end in bind, and
 * bind can also be given a root that was inflated elsewhere. bind looks each child up by id in a
 * fixed order and throws at the first one that is absent, so any instance it returns holds every
 * view. The root must be a LinearLayout, because bind casts it to one.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * The constructor is private, so instances come only from bind. Every field is final, so the
 * references never change after binding.
 */
public final class ShoppingViewMainSearchHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final View headerUnderLine;

    @NonNull
    public final ImageButton homeLeftMenuButton;

    @NonNull
    public final ImageButton homeQButton;

    @NonNull
    public final EditText mainHeaderSearchContainer;

    @NonNull
    public final ConstraintLayout searchBarLayout;

    @NonNull
    public final ImageButton searchBtn;

    private ShoppingViewMainSearchHeaderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
                                                @NonNull View headerUnderLine, @NonNull ImageButton homeLeftMenuButton,
                                                @NonNull ImageButton homeQButton, @NonNull EditText mainHeaderSearchContainer,
                                                @NonNull ConstraintLayout searchBarLayout, @NonNull ImageButton searchBtn) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerUnderLine = headerUnderLine;
        this.homeLeftMenuButton = homeLeftMenuButton;
        this.homeQButton = homeQButton;
        this.mainHeaderSearchContainer = mainHeaderSearchContainer;
        this.searchBarLayout = searchBarLayout;
        this.searchBtn = searchBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingViewMainSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The layout_ attributes on the layout's
        // root then have no parent to turn into layout params until someone adds the root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingViewMainSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // The inflater is always told not to attach, because an attaching inflate would return the
        // parent instead of the layout's root, and bind needs that root. Passing parent still lets
        // the root's layout params be built for that parent type.
        View root = inflater.inflate(R.layout.shopping_view_main_search_header, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingViewMainSearchHeaderBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Every failed lookup breaks out of this labeled block to the error path below; only a
        // full set of views reaches the return.
        missingId:
        {
            id = R.id.header_layout;
            // The generic lookup is cast to the assigned type. A view with this id but another
            // class therefore throws ClassCastException here instead of breaking out.
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.header_under_line;
            View headerUnderLine = ViewBindings.findChildViewById(rootView, id);
            if (headerUnderLine == null) {
                break missingId;
            }

            id = R.id.home_left_menu_button;
            ImageButton homeLeftMenuButton = ViewBindings.findChildViewById(rootView, id);
            if (homeLeftMenuButton == null) {
                break missingId;
            }

            id = R.id.home_q_button;
            ImageButton homeQButton = ViewBindings.findChildViewById(rootView, id);
            if (homeQButton == null) {
                break missingId;
            }

            id = R.id.main_header_search_container;
            EditText mainHeaderSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchContainer == null) {
                break missingId;
            }

            id = R.id.search_bar_layout;
            ConstraintLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchBarLayout == null) {
                break missingId;
            }

            id = R.id.search_btn;
            ImageButton searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            // The root is cast only here, after all seven lookups. A root that is not a
            // LinearLayout fails with ClassCastException, not with the missing-view error.
            return new ShoppingViewMainSearchHeaderBinding((LinearLayout) rootView, headerLayout, headerUnderLine,
                    homeLeftMenuButton, homeQButton, mainHeaderSearchContainer, searchBarLayout, searchBtn);
        }
        // Turns the numeric id into its resource name, of the form package:id/entry, so the
        // message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
