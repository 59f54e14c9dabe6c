/*
 * Exposes the views of the view_main_keyword layout: two RecyclerView lists, three text views and
 * two guidelines. Creation goes through inflate, which builds the tree and optionally attaches it,
 * and then bind. bind looks up the seven children in a fixed order and returns a binding only when
 * all exist. bind sets no adapter or layout manager on either list; that setup is left to callers
 * after binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainKeywordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline mainKeywordGuide;

    @NonNull
    public final AppCompatTextView mainKeywordHot;

    @NonNull
    public final RecyclerView mainKeywordHotList;

    @NonNull
    public final AppCompatTextView mainKeywordMore;

    @NonNull
    public final AppCompatTextView mainKeywordPopular;

    @NonNull
    public final RecyclerView mainKeywordPopularList;

    @NonNull
    public final Guideline mainKeywordTitleGuide;

    private ViewMainKeywordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline mainKeywordGuide, @NonNull AppCompatTextView mainKeywordHot,
            @NonNull RecyclerView mainKeywordHotList, @NonNull AppCompatTextView mainKeywordMore,
            @NonNull AppCompatTextView mainKeywordPopular,
            @NonNull RecyclerView mainKeywordPopularList,
            @NonNull Guideline mainKeywordTitleGuide) {
        this.rootView = rootView;
        this.mainKeywordGuide = mainKeywordGuide;
        this.mainKeywordHot = mainKeywordHot;
        this.mainKeywordHotList = mainKeywordHotList;
        this.mainKeywordMore = mainKeywordMore;
        this.mainKeywordPopular = mainKeywordPopular;
        this.mainKeywordPopularList = mainKeywordPopularList;
        this.mainKeywordTitleGuide = mainKeywordTitleGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainKeywordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false applies the parent's layout params yet returns
        // this layout's root, so bind receives the right view. A true attachToParent with a null
        // parent has nothing to add to.
        View root = inflater.inflate(R.layout.view_main_keyword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainKeywordBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required child that is missing.
        int id;
        missingId: {
            // The id variable is reassigned before every lookup, and whatever it holds when a
            // lookup breaks out is the ID reported. For example, main_keyword_more is named when
            // the first three children are present and that one is not.
            id = R.id.main_keyword_guide;
            Guideline mainKeywordGuide = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordGuide == null) {
                break missingId;
            }

            id = R.id.main_keyword_hot;
            AppCompatTextView mainKeywordHot = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordHot == null) {
                break missingId;
            }

            id = R.id.main_keyword_hot_list;
            // The generic lookup casts to RecyclerView at this assignment, so a different view
            // type under main_keyword_hot_list throws ClassCastException instead of breaking out.
            RecyclerView mainKeywordHotList = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordHotList == null) {
                break missingId;
            }

            id = R.id.main_keyword_more;
            AppCompatTextView mainKeywordMore = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordMore == null) {
                break missingId;
            }

            id = R.id.main_keyword_popular;
            AppCompatTextView mainKeywordPopular = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordPopular == null) {
                break missingId;
            }

            id = R.id.main_keyword_popular_list;
            RecyclerView mainKeywordPopularList = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordPopularList == null) {
                break missingId;
            }

            id = R.id.main_keyword_title_guide;
            Guideline mainKeywordTitleGuide = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordTitleGuide == null) {
                break missingId;
            }

            // All seven lookups succeeded; the root cast assumes the layout root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new ViewMainKeywordBinding((ConstraintLayout) rootView, mainKeywordGuide,
                    mainKeywordHot, mainKeywordHotList, mainKeywordMore, mainKeywordPopular,
                    mainKeywordPopularList, mainKeywordTitleGuide);
        }
        // Resolves the numeric ID to its package:type/entry resource name so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
