/*
 * Binds the group buy search bar: a ConstraintLayout root holding a nested search layout, a
 * ship-to label, a text field and two image buttons. inflate builds it from
 * group_buy_recycler_search and attaches it to the parent only when asked; bind checks all five
 * views and either returns a binding with none null or throws with the name of the first absent
 * id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class GroupBuyRecyclerSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupBuySearchLayout;

  @NonNull
  public final TextView groupBuySelectTabShipTo;

  @NonNull
  public final ImageButton groupBuyXBtn;

  @NonNull
  public final EditText groupbuyEditText;

  @NonNull
  public final ImageButton groupbuySearchBtn;

  /**
   * Private, so only bind, after its null checks, can create an instance.
   */
  private GroupBuyRecyclerSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupBuySearchLayout, @NonNull TextView groupBuySelectTabShipTo,
      @NonNull ImageButton groupBuyXBtn, @NonNull EditText groupbuyEditText,
      @NonNull ImageButton groupbuySearchBtn) {
    this.rootView = rootView;
    this.groupBuySearchLayout = groupBuySearchLayout;
    this.groupBuySelectTabShipTo = groupBuySelectTabShipTo;
    this.groupBuyXBtn = groupBuyXBtn;
    this.groupbuyEditText = groupbuyEditText;
    this.groupbuySearchBtn = groupbuySearchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBuyRecyclerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupBuyRecyclerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters but not attached; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.group_buy_recycler_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBuyRecyclerSearchBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so on an early exit it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.group_buy_search_layout;
      // The search layout is a separate ConstraintLayout found beneath the root, not the root
      // itself.
      ConstraintLayout groupBuySearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupBuySearchLayout == null) {
        break missingId;
      }

      id = R.id.group_buy_select_tab_ship_to;
      TextView groupBuySelectTabShipTo = ViewBindings.findChildViewById(rootView, id);
      if (groupBuySelectTabShipTo == null) {
        break missingId;
      }

      id = R.id.group_buy_x_btn;
      ImageButton groupBuyXBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyXBtn == null) {
        break missingId;
      }

      // Lookups run in this order, so if both the edit text and the search button are missing,
      // only groupbuy_edit_text is reported.
      id = R.id.groupbuy_edit_text;
      EditText groupbuyEditText = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyEditText == null) {
        break missingId;
      }

      id = R.id.groupbuy_search_btn;
      ImageButton groupbuySearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupbuySearchBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; the root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new GroupBuyRecyclerSearchBinding((ConstraintLayout) rootView, groupBuySearchLayout,
          groupBuySelectTabShipTo, groupBuyXBtn, groupbuyEditText, groupbuySearchBtn);
    }
    // For example, a layout lacking group_buy_x_btn passes two lookups and fails on the third, and
    // the message ends with the name getResourceName gives for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
