/*
 * Binds the shopping_activity_search_keyword_data layout, a LinearLayout root holding one
 * TextView, to a typed field. The inflate overloads inflate the layout and pass its root to bind,
 * which finds searchData by id and throws a NullPointerException naming the id when it is absent.
 * An instance therefore always holds a non-null text view.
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

public final class ShoppingActivitySearchKeywordDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView searchData;

    private ShoppingActivitySearchKeywordDataBinding(@NonNull LinearLayout rootView,
                                                     @NonNull TextView searchData) {
        this.rootView = rootView;
        this.searchData = searchData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingActivitySearchKeywordDataBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingActivitySearchKeywordDataBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches below, because inflating with attachment would return the
        // parent instead of this layout's root.
        View root = inflater.inflate(R.layout.shopping_activity_search_keyword_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingActivitySearchKeywordDataBinding bind(@NonNull View rootView) {
        // Keeps the id being searched so the error after the block can name it.
        int id;
        missingId:
        {
            id = R.id.searchData;
            TextView searchData = ViewBindings.findChildViewById(rootView, id);
            if (searchData == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; any other root type throws ClassCastException
            // rather than the missing-view error.
            return new ShoppingActivitySearchKeywordDataBinding((LinearLayout) rootView, searchData);
        }
        // Converts the numeric id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
