/*
 * Binds the shopping_activity_search_keyword_title layout, a LinearLayout root with one TextView,
 * to the searchTitle field. Both inflate overloads inflate the layout and end in bind, which also
 * accepts an already inflated root. bind looks up searchTitle by id and either returns a binding
 * holding that view or throws a NullPointerException that names the missing id.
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

public final class ShoppingActivitySearchKeywordTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView searchTitle;

    private ShoppingActivitySearchKeywordTitleBinding(@NonNull LinearLayout rootView,
                                                      @NonNull TextView searchTitle) {
        this.rootView = rootView;
        this.searchTitle = searchTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingActivitySearchKeywordTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds the root wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoppingActivitySearchKeywordTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and adds the view by hand, since inflating with attachment returns the
        // parent rather than this layout's root.
        View root = inflater.inflate(R.layout.shopping_activity_search_keyword_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingActivitySearchKeywordTitleBinding bind(@NonNull View rootView) {
        // Set before the lookup so the error after the labelled block can report which id was
        // missing.
        int id;
        missingId:
        {
            id = R.id.searchTitle;
            TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchTitle == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException for any other root
            // type.
            return new ShoppingActivitySearchKeywordTitleBinding((LinearLayout) rootView, searchTitle);
        }
        // Resolves the numeric id to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
