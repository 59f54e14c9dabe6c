/*
 * Binds a header layout with a LinearLayout root to ten child views. These are three
 * ClickableImageButton views, a BadgeView, an EditText, an ImageButton, a plain container View, a
 * RelativeLayout with a TextView, and an ImageView. inflate builds the hierarchy and hands it to
 * bind, which looks up the IDs in alphabetical order of their names and throws on the first one
 * missing, so a returned binding has every field set. The class only stores references; callers
 * drive the badge, the error views and the search input through the fields.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.BadgeView;
import net.sytador.common.views.ClickableImageButton;

public final class ShoppingViewHomeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClickableImageButton btnPost;

    @NonNull
    public final ClickableImageButton btnQbox;

    /**
     * errorLayout and errorText come from separate IDs. bind checks only that both exist under the
     * root, not that the text sits inside the layout.
     */
    @NonNull
    public final RelativeLayout errorLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView iconView;

    /**
     * Held exactly as found; the binding sets no count or state on it.
     */
    @NonNull
    public final BadgeView postCount;

    @NonNull
    public final ClickableImageButton qoo10Logo;

    @NonNull
    public final ImageButton searchBtn;

    /**
     * Typed as plain View, so the container's XML element may be any view type, but callers need a
     * cast to use methods of a specific layout.
     */
    @NonNull
    public final View searchContainer;

    /**
     * The EditText is exposed directly, so reading or watching its text is left to callers.
     */
    @NonNull
    public final EditText searchInputEdit;

    /**
     * Takes ten child parameters in the order bind passes them. Swapping two of the same type,
     * such as the ClickableImageButton ones, would compile and silently misassign fields.
     */
    private ShoppingViewHomeHeaderBinding(@NonNull LinearLayout rootView,
                                          @NonNull ClickableImageButton btnPost,
                                          @NonNull ClickableImageButton btnQbox,
                                          @NonNull RelativeLayout errorLayout,
                                          @NonNull TextView errorText, @NonNull ImageView iconView,
                                          @NonNull BadgeView postCount,
                                          @NonNull ClickableImageButton qoo10Logo,
                                          @NonNull ImageButton searchBtn, @NonNull View searchContainer,
                                          @NonNull EditText searchInputEdit) {
        this.rootView = rootView;
        this.btnPost = btnPost;
        this.btnQbox = btnQbox;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.iconView = iconView;
        this.postCount = postCount;
        this.qoo10Logo = qoo10Logo;
        this.searchBtn = searchBtn;
        this.searchContainer = searchContainer;
        this.searchInputEdit = searchInputEdit;
    }

    /**
     * Returns the outer LinearLayout holding all ten bound views, so the header can be placed in a
     * container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent's layout params but does not attach, then adds the root only when
     * attachToParent is true. In that case parent must be non-null, or addView throws.
     */
    @NonNull
    public static ShoppingViewHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_view_home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs ten sequential lookups, and each failure throws before any later ID is checked. For
     * example, with both search_btn and error_text missing, the message names error_text.
     */
    @NonNull
    public static ShoppingViewHomeHeaderBinding bind(@NonNull View rootView) {
        // R.id.btn_post
        ClickableImageButton btnPost = ViewBindings.findChildViewById(rootView, R.id.btn_post);
        if (btnPost == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.btn_post)));
        }

        // R.id.btn_qbox
        ClickableImageButton btnQbox = ViewBindings.findChildViewById(rootView, R.id.btn_qbox);
        if (btnQbox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.btn_qbox)));
        }

        // R.id.error_layout
        RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, R.id.error_layout);
        if (errorLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.error_layout)));
        }

        // R.id.error_text
        TextView errorText = ViewBindings.findChildViewById(rootView, R.id.error_text);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.error_text)));
        }

        // R.id.icon_view
        ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.icon_view)));
        }

        // R.id.post_count
        BadgeView postCount = ViewBindings.findChildViewById(rootView, R.id.post_count);
        if (postCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.post_count)));
        }

        // R.id.qoo10_logo
        ClickableImageButton qoo10Logo = ViewBindings.findChildViewById(rootView, R.id.qoo10_logo);
        if (qoo10Logo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.qoo10_logo)));
        }

        // R.id.search_btn
        ImageButton searchBtn = ViewBindings.findChildViewById(rootView, R.id.search_btn);
        if (searchBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.search_btn)));
        }

        // R.id.search_container
        View searchContainer = ViewBindings.findChildViewById(rootView, R.id.search_container);
        if (searchContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.search_container)));
        }

        // R.id.search_input_edit
        EditText searchInputEdit = ViewBindings.findChildViewById(rootView, R.id.search_input_edit);
        if (searchInputEdit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.search_input_edit)));
        }

        // The LinearLayout cast is the final check. A root of another type passes all ten lookups
        // and then fails here.
        return new ShoppingViewHomeHeaderBinding((LinearLayout) rootView, btnPost, btnQbox,
                errorLayout, errorText, iconView, postCount, qoo10Logo, searchBtn, searchContainer,
                searchInputEdit);
    }
}
