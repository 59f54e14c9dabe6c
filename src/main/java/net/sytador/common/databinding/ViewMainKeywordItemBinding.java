/*
 * Binds one view_main_keyword_item layout, an image and two text views under a ConstraintLayout
 * root, to final fields. inflate creates the tree, adds it to a parent only when asked, and passes
 * the root to bind. bind fetches the three children by ID and constructs the binding only if none
 * is missing. Otherwise it throws a NullPointerException with the missing ID's name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainKeywordItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mainKeywordItemMamego;

    @NonNull
    public final AppCompatTextView mainKeywordItemNumber;

    @NonNull
    public final AppCompatTextView mainKeywordItemTitle;

    private ViewMainKeywordItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView mainKeywordItemMamego,
            @NonNull AppCompatTextView mainKeywordItemNumber,
            @NonNull AppCompatTextView mainKeywordItemTitle) {
        this.rootView = rootView;
        this.mainKeywordItemMamego = mainKeywordItemMamego;
        this.mainKeywordItemNumber = mainKeywordItemNumber;
        this.mainKeywordItemTitle = mainKeywordItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the item's own root for bind.
        // addView attaches it afterwards when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_main_keyword_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainKeywordItemBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required child that is missing.
        int id;
        missingId: {
            // The ID is stored before each lookup so a break carries it out of the block; if only
            // the title is missing, the message names main_keyword_item_title.
            id = R.id.main_keyword_item_mamego;
            AppCompatImageView mainKeywordItemMamego = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordItemMamego == null) {
                break missingId;
            }

            id = R.id.main_keyword_item_number;
            AppCompatTextView mainKeywordItemNumber = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordItemNumber == null) {
                break missingId;
            }

            id = R.id.main_keyword_item_title;
            AppCompatTextView mainKeywordItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordItemTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, after the three lookups, so a wrong root
            // type surfaces as ClassCastException rather than the missing-view message.
            return new ViewMainKeywordItemBinding((ConstraintLayout) rootView, mainKeywordItemMamego,
                    mainKeywordItemNumber, mainKeywordItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
