/*
 * Binds the view_main_header_logo layout to typed references. inflate builds the view tree from
 * the layout resource, optionally attaches it to a parent, then hands the root to bind. bind looks
 * up four required children by ID, casts the root to ConstraintLayout and stores everything in
 * final fields, so a binding exists only when every child was found. Callers read the public
 * fields directly and use getRoot() for the whole view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.BadgeView;
import net.sytador.common.views.ClickableImageButton;

public final class ViewMainHeaderLogoBinding implements ViewBinding {
    /**
     * The inflated root, exposed only through getRoot(); its type rests on the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mainHeaderLogo;

    @NonNull
    public final ClickableImageButton mainHeaderPost;

    @NonNull
    public final BadgeView mainHeaderPostCount;

    @NonNull
    public final ClickableImageButton mainHeaderQbox;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ViewMainHeaderLogoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView mainHeaderLogo, @NonNull ClickableImageButton mainHeaderPost,
            @NonNull BadgeView mainHeaderPostCount, @NonNull ClickableImageButton mainHeaderQbox) {
        this.rootView = rootView;
        this.mainHeaderLogo = mainHeaderLogo;
        this.mainHeaderPost = mainHeaderPost;
        this.mainHeaderPostCount = mainHeaderPostCount;
        this.mainHeaderQbox = mainHeaderQbox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainHeaderLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainHeaderLogoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params while attachToRoot stays false, so
        // inflate returns the layout's own root rather than the parent. Attaching happens on the
        // next step, and a true attachToParent there needs a non-null parent.
        View root = inflater.inflate(R.layout.view_main_header_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainHeaderLogoBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required child that is missing.
        int id;
        missingId: {
            // Each id is set before its lookup so that, on a break, it still holds the ID that
            // failed. With both post and qbox absent, the message names main_header_post because
            // it is checked first.
            id = R.id.main_header_logo;
            AppCompatImageView mainHeaderLogo = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderLogo == null) {
                break missingId;
            }

            id = R.id.main_header_post;
            ClickableImageButton mainHeaderPost = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderPost == null) {
                break missingId;
            }

            id = R.id.main_header_post_count;
            BadgeView mainHeaderPostCount = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderPostCount == null) {
                break missingId;
            }

            id = R.id.main_header_qbox;
            ClickableImageButton mainHeaderQbox = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderQbox == null) {
                break missingId;
            }

            return new ViewMainHeaderLogoBinding((ConstraintLayout) rootView, mainHeaderLogo,
                    mainHeaderPost, mainHeaderPostCount, mainHeaderQbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
