/*
 * Binds the view_main_header_toolbar layout, whose root doubles as the motion layout, to eight
 * children: search button, container, home logo, side menu and title, plus a post button, post
 * count and post layout. inflate creates the tree, optionally adds it to a parent, and hands the
 * root to bind. bind reuses the root for mainHeaderMotionLayout, then looks up each child by ID in
 * order. It stops at the first missing one with a NullPointerException that names it. Every field
 * is final and non-null, so callers can use them directly once a binding exists.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ClickableImageButton;

public final class ViewMainHeaderToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView; bind assigns the root here rather than looking it up by
     * ID.
     */
    @NonNull
    public final ConstraintLayout mainHeaderMotionLayout;

    @NonNull
    public final ImageButton mainHeaderSearchBtn;

    @NonNull
    public final ConstraintLayout mainHeaderSearchContainer;

    @NonNull
    public final ImageButton mainHeaderSearchHomeLogo;

    @NonNull
    public final ImageButton mainHeaderSearchSideMenu;

    @NonNull
    public final AppCompatTextView mainHeaderSearchTitle;

    @NonNull
    public final ClickableImageButton mainSearchHeaderPost;

    @NonNull
    public final TextView mainSearchHeaderPostCount;

    @NonNull
    public final ConstraintLayout mainSearchHeaderPostLayout;

    private ViewMainHeaderToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout mainHeaderMotionLayout,
            @NonNull ImageButton mainHeaderSearchBtn,
            @NonNull ConstraintLayout mainHeaderSearchContainer,
            @NonNull ImageButton mainHeaderSearchHomeLogo,
            @NonNull ImageButton mainHeaderSearchSideMenu,
            @NonNull AppCompatTextView mainHeaderSearchTitle,
            @NonNull ClickableImageButton mainSearchHeaderPost,
            @NonNull TextView mainSearchHeaderPostCount,
            @NonNull ConstraintLayout mainSearchHeaderPostLayout) {
        this.rootView = rootView;
        this.mainHeaderMotionLayout = mainHeaderMotionLayout;
        this.mainHeaderSearchBtn = mainHeaderSearchBtn;
        this.mainHeaderSearchContainer = mainHeaderSearchContainer;
        this.mainHeaderSearchHomeLogo = mainHeaderSearchHomeLogo;
        this.mainHeaderSearchSideMenu = mainHeaderSearchSideMenu;
        this.mainHeaderSearchTitle = mainHeaderSearchTitle;
        this.mainSearchHeaderPost = mainSearchHeaderPost;
        this.mainSearchHeaderPostCount = mainSearchHeaderPostCount;
        this.mainSearchHeaderPostLayout = mainSearchHeaderPostLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, the only combination that cannot reach
        // parent.addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_main_header_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainHeaderToolbarBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required child that is missing.
        int id;
        missingId: {
            // The root is cast, not searched for, so this needs no null check. A root that is not
            // a ConstraintLayout throws ClassCastException before any child lookup runs.
            ConstraintLayout mainHeaderMotionLayout = (ConstraintLayout) rootView;

            // id is assigned before each lookup so that a break leaves it pointing at the failing
            // child. With both side menu and post missing, the message names
            // main_header_search_side_menu since it is checked earlier.
            id = R.id.main_header_search_btn;
            ImageButton mainHeaderSearchBtn = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchBtn == null) {
                break missingId;
            }

            id = R.id.main_header_search_container;
            // The container is looked up as a ConstraintLayout; a view of another type under this
            // ID throws ClassCastException at this assignment instead of breaking out.
            ConstraintLayout mainHeaderSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchContainer == null) {
                break missingId;
            }

            id = R.id.main_header_search_home_logo;
            ImageButton mainHeaderSearchHomeLogo = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchHomeLogo == null) {
                break missingId;
            }

            id = R.id.main_header_search_side_menu;
            ImageButton mainHeaderSearchSideMenu = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchSideMenu == null) {
                break missingId;
            }

            id = R.id.main_header_search_title;
            AppCompatTextView mainHeaderSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchTitle == null) {
                break missingId;
            }

            id = R.id.main_search_header_post;
            ClickableImageButton mainSearchHeaderPost = ViewBindings.findChildViewById(rootView, id);
            if (mainSearchHeaderPost == null) {
                break missingId;
            }

            id = R.id.main_search_header_post_count;
            TextView mainSearchHeaderPostCount = ViewBindings.findChildViewById(rootView, id);
            if (mainSearchHeaderPostCount == null) {
                break missingId;
            }

            id = R.id.main_search_header_post_layout;
            // Last lookup: reaching the return below means all eight children were found.
            ConstraintLayout mainSearchHeaderPostLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainSearchHeaderPostLayout == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as mainHeaderMotionLayout, so
            // getRoot() and that field return the same instance.
            return new ViewMainHeaderToolbarBinding((ConstraintLayout) rootView,
                    mainHeaderMotionLayout, mainHeaderSearchBtn, mainHeaderSearchContainer,
                    mainHeaderSearchHomeLogo, mainHeaderSearchSideMenu, mainHeaderSearchTitle,
                    mainSearchHeaderPost, mainSearchHeaderPostCount, mainSearchHeaderPostLayout);
        }
        // Reached only through a break; getResourceName turns the stored numeric ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
