/*
 * Gives typed access to the view_main_keycorner_item layout: two images, a title text and two
 * guidelines under a ConstraintLayout root. inflate builds the view tree, adds it to a parent only
 * on request and then calls bind. bind locates the five children by ID and constructs the binding
 * only if all are present. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainKeycornerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are required like any other child: a layout without this ID fails bind even
     * though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline keyCornerBottomGuide;

    @NonNull
    public final AppCompatImageView keyCornerImage;

    @NonNull
    public final AppCompatImageView keyCornerNew;

    @NonNull
    public final TextView keyCornerTitle;

    @NonNull
    public final Guideline keyCornerTopGuide;

    private ViewMainKeycornerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline keyCornerBottomGuide, @NonNull AppCompatImageView keyCornerImage,
            @NonNull AppCompatImageView keyCornerNew, @NonNull TextView keyCornerTitle,
            @NonNull Guideline keyCornerTopGuide) {
        this.rootView = rootView;
        this.keyCornerBottomGuide = keyCornerBottomGuide;
        this.keyCornerImage = keyCornerImage;
        this.keyCornerNew = keyCornerNew;
        this.keyCornerTitle = keyCornerTitle;
        this.keyCornerTopGuide = keyCornerTopGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainKeycornerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no layout params from a parent and nothing
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainKeycornerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout's root, which is what bind
        // expects. addView then attaches it only on request, and a true flag requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_main_keycorner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainKeycornerItemBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required child that is missing.
        int id;
        missingId: {
            // Lookups run in declaration order; with the image and title both absent, the
            // exception names key_corner_image, the earlier one.
            id = R.id.key_corner_bottom_guide;
            Guideline keyCornerBottomGuide = ViewBindings.findChildViewById(rootView, id);
            if (keyCornerBottomGuide == null) {
                break missingId;
            }

            id = R.id.key_corner_image;
            AppCompatImageView keyCornerImage = ViewBindings.findChildViewById(rootView, id);
            if (keyCornerImage == null) {
                break missingId;
            }

            id = R.id.key_corner_new;
            AppCompatImageView keyCornerNew = ViewBindings.findChildViewById(rootView, id);
            if (keyCornerNew == null) {
                break missingId;
            }

            id = R.id.key_corner_title;
            TextView keyCornerTitle = ViewBindings.findChildViewById(rootView, id);
            if (keyCornerTitle == null) {
                break missingId;
            }

            id = R.id.key_corner_top_guide;
            Guideline keyCornerTopGuide = ViewBindings.findChildViewById(rootView, id);
            if (keyCornerTopGuide == null) {
                break missingId;
            }

            // Only reached when all five lookups succeeded; the root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ViewMainKeycornerItemBinding((ConstraintLayout) rootView,
                    keyCornerBottomGuide, keyCornerImage, keyCornerNew, keyCornerTitle,
                    keyCornerTopGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
