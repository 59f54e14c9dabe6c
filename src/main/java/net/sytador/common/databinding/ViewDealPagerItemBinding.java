/*
 * Wraps the view_deal_pager_item layout, a FrameLayout root with one RecyclerView, using view
 * binding. Both inflate overloads funnel into bind, which finds the list by id. If the list is
 * absent, bind throws a NullPointerException naming that id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewDealPagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dealPagerItemListView;

  private ViewDealPagerItemBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView dealPagerItemListView) {
    this.rootView = rootView;
    this.dealPagerItemListView = dealPagerItemListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDealPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDealPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; attachment happens separately below.
    View root = inflater.inflate(R.layout.view_deal_pager_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDealPagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a failed lookup the break jumps past the constructor to the error path.
    missingId: {
      id = R.id.deal_pager_item_list_view;
      RecyclerView dealPagerItemListView = ViewBindings.findChildViewById(rootView, id);
      if (dealPagerItemListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewDealPagerItemBinding((FrameLayout) rootView, dealPagerItemListView);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
