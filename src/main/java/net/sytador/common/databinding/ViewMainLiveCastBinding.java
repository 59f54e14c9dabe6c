/*
 * Binds the view_main_live_cast layout, a TabLayout and a ViewPager2 under a ConstraintLayout
 * root. inflate builds the tree and optionally attaches it before bind looks up both children by
 * ID. bind returns a binding only when both exist. The binding does not connect the tabs to the
 * pager; that wiring is left to whoever uses the fields.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;

public final class ViewMainLiveCastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout mainLiveCastIndicator;

    @NonNull
    public final ViewPager2 mainLiveCastViewPager;

    private ViewMainLiveCastBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout mainLiveCastIndicator, @NonNull ViewPager2 mainLiveCastViewPager) {
        this.rootView = rootView;
        this.mainLiveCastIndicator = mainLiveCastIndicator;
        this.mainLiveCastViewPager = mainLiveCastViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainLiveCastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainLiveCastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent's layout params but not attached, so bind receives
        // this layout's root. A true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_main_live_cast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainLiveCastBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required child that is missing.
        int id;
        missingId: {
            // With the indicator missing, the message names main_live_cast_indicator even if the
            // pager is missing too, since it is checked first.
            id = R.id.main_live_cast_indicator;
            TabLayout mainLiveCastIndicator = ViewBindings.findChildViewById(rootView, id);
            if (mainLiveCastIndicator == null) {
                break missingId;
            }

            id = R.id.main_live_cast_view_pager;
            ViewPager2 mainLiveCastViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mainLiveCastViewPager == null) {
                break missingId;
            }

            return new ViewMainLiveCastBinding((ConstraintLayout) rootView, mainLiveCastIndicator,
                    mainLiveCastViewPager);
        }
        // Reached only by a break; the ID is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
