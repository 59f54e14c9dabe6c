/*
 * Binds one search result header row, two text views beneath a LinearLayout root, created by
 * inflate from group_buy_recycler_search_result or attached to an existing view by bind, which
 * fails at once if either view is absent.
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

public final class GroupBuyRecyclerSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupBuySearchCount;

  @NonNull
  public final TextView groupBuySearchResult;

  private GroupBuyRecyclerSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupBuySearchCount, @NonNull TextView groupBuySearchResult) {
    this.rootView = rootView;
    this.groupBuySearchCount = groupBuySearchCount;
    this.groupBuySearchResult = groupBuySearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBuyRecyclerSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupBuyRecyclerSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters but not attached; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.group_buy_recycler_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBuyRecyclerSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the return and falls through to the error path, with id set
    // to the lookup that failed.
    missingId: {
      id = R.id.group_buy_search_count;
      TextView groupBuySearchCount = ViewBindings.findChildViewById(rootView, id);
      if (groupBuySearchCount == null) {
        break missingId;
      }

      // Example: when group_buy_search_count exists but group_buy_search_result does not, id ends
      // as R.id.group_buy_search_result and that name is reported.
      id = R.id.group_buy_search_result;
      TextView groupBuySearchResult = ViewBindings.findChildViewById(rootView, id);
      if (groupBuySearchResult == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new GroupBuyRecyclerSearchResultBinding((LinearLayout) rootView, groupBuySearchCount,
          groupBuySearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
