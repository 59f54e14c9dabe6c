/*
 * Binds the shopping_activity_qbox_setting layout, whose root is a RelativeLayout, to typed fields
 * for its bottom navigation, header, right-side today list, settings view and drawer. Callers
 * either inflate the layout through an inflate overload, which ends in bind, or pass an existing
 * root view straight to bind. bind looks up each child by id and builds the binding only when all
 * five are found, so every public field is non-null once an instance exists.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommSettingView;
import net.sytador.common.views.HeaderNavigationView;
import net.sytador.common.views.TodayDrawerLayout;

public final class ShoppingActivityQboxSettingBinding implements ViewBinding {
    /**
     * The same RelativeLayout object as rootLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BottomNavigationView bottomView;

    @NonNull
    public final HeaderNavigationView headerLayout;

    @NonNull
    public final TodayListView rightSideTodayListView;

    /**
     * Not found by id: bind assigns the root view itself here, so rootLayout and getRoot() refer
     * to one view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CommSettingView settingView;

    @NonNull
    public final TodayDrawerLayout todayDrawerLayout;

    /**
     * Private so that instances come only from bind, after every child view has been found.
     */
    private ShoppingActivityQboxSettingBinding(@NonNull RelativeLayout rootView,
                                               @NonNull BottomNavigationView bottomView, @NonNull HeaderNavigationView headerLayout,
                                               @NonNull TodayListView rightSideTodayListView, @NonNull RelativeLayout rootLayout,
                                               @NonNull CommSettingView settingView, @NonNull TodayDrawerLayout todayDrawerLayout) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.headerLayout = headerLayout;
        this.rightSideTodayListView = rightSideTodayListView;
        this.rootLayout = rootLayout;
        this.settingView = settingView;
        this.todayDrawerLayout = todayDrawerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingActivityQboxSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater does not apply the XML root's layout params against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingActivityQboxSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand below, because LayoutInflater.inflate returns
        // the parent rather than the inflated layout when it attaches, and bind needs the layout
        // root.
        View root = inflater.inflate(R.layout.shopping_activity_qbox_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingActivityQboxSettingBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a lookup fails the break leaves it on that id and
        // the error names the first missing view in lookup order.
        int id;
        missingId:
        {
            id = R.id.bottom_view;
            BottomNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.header_layout;
            HeaderNavigationView headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.right_side_today_list_view;
            TodayListView rightSideTodayListView = ViewBindings.findChildViewById(rootView, id);
            if (rightSideTodayListView == null) {
                break missingId;
            }

            // Casts the root itself; a root that is not a RelativeLayout throws ClassCastException
            // here rather than the missing-view error.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.setting_view;
            CommSettingView settingView = ViewBindings.findChildViewById(rootView, id);
            if (settingView == null) {
                break missingId;
            }

            id = R.id.today_drawer_layout;
            TodayDrawerLayout todayDrawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (todayDrawerLayout == null) {
                break missingId;
            }

            return new ShoppingActivityQboxSettingBinding((RelativeLayout) rootView, bottomView, headerLayout,
                    rightSideTodayListView, rootLayout, settingView, todayDrawerLayout);
        }
        // Turns the numeric id into a package:type/entry name, such as one ending in
        // id/setting_view, so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
