/*
 * Binds the views of the shopping_view_search_no_result_header layout. inflate builds the layout's
 * view tree, and bind finds its two TextViews by resource ID and stores them with the root in an
 * immutable holder. Both inflate overloads end in bind, so every instance comes from a tree where
 * both views were found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewSearchNoResultHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noResultListTitle;

  @NonNull
  public final TextView noResultMsgText;

  private ShoppingViewSearchNoResultHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noResultListTitle, @NonNull TextView noResultMsgText) {
    this.rootView = rootView;
    this.noResultListTitle = noResultListTitle;
    this.noResultMsgText = noResultMsgText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewSearchNoResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewSearchNoResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the inflater returns the inflated
    // root rather than the parent. A non-null parent still supplies layout params. Attaching is
    // then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shopping_view_search_no_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewSearchNoResultHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view not found. Lookups run in field order.
    missingId: {
      id = R.id.no_result_list_title;
      TextView noResultListTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultListTitle == null) {
        break missingId;
      }

      id = R.id.no_result_msg_text;
      TextView noResultMsgText = ViewBindings.findChildViewById(rootView, id);
      if (noResultMsgText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ShoppingViewSearchNoResultHeaderBinding((RelativeLayout) rootView,
          noResultListTitle, noResultMsgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
