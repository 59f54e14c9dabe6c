/*
 * Gives typed access to a layout whose LinearLayout root holds a required LinearLayout and a
 * required TextView. The inflate overloads build the tree and hand it to bind. bind looks up
 * listView and then titleView, and returns a binding only when both are found. Otherwise it throws
 * a NullPointerException naming the first id it could not find, so a binding never exists with a
 * null field.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CommViewOptionSelectedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout listView;

    @NonNull
    public final TextView titleView;

    private CommViewOptionSelectedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewOptionSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewOptionSelectedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.comm_view_option_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewOptionSelectedBinding bind(@NonNull View rootView) {
        // Left unassigned here because every path that reaches the throw sets it first, and Java's
        // definite-assignment check enforces that.
        int id;
        // The labeled block lets a nested failure jump straight to the shared throw, so the throw
        // is not repeated at each level.
        missingId:
        {
            LinearLayout listView = ViewBindings.findChildViewById(rootView, R.id.listView);
            if (listView != null) {
                TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
                if (titleView != null) {
                    return new CommViewOptionSelectedBinding(
                            (LinearLayout) rootView, listView, titleView);
                }
                // Reached when listView was found but titleView was not; the break skips the
                // assignment below, so the message names titleView rather than listView.
                id = R.id.titleView;
                break missingId;
            }
            id = R.id.listView;
        }
        // getResourceName turns the numeric id into its package:type/entry form, for example
        // package:id/titleView, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
