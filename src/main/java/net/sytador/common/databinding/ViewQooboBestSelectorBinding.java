/*
 * Gives typed access to the five views of view_qoobo_best_selector under its LinearLayout root:
 * four TextViews and a HorizontalScrollView. inflate produces the root and hands it to bind, which
 * resolves every child by id and builds the holder only when all five exist.
 * ViewQooboBestSellerBinding also calls bind directly on its included selector layout, so a failed
 * lookup here can surface from that class's bind as well.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewQooboBestSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qooboSelectorFemaleOver30;

  @NonNull
  public final TextView qooboSelectorFemaleUnder30;

  @NonNull
  public final TextView qooboSelectorMaleOver30;

  @NonNull
  public final TextView qooboSelectorMaleUnder30;

  @NonNull
  public final HorizontalScrollView qooboSelectorScrollview;

  private ViewQooboBestSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView qooboSelectorFemaleOver30, @NonNull TextView qooboSelectorFemaleUnder30, @NonNull TextView qooboSelectorMaleOver30, @NonNull TextView qooboSelectorMaleUnder30, @NonNull HorizontalScrollView qooboSelectorScrollview) {
    this.rootView = rootView;
    this.qooboSelectorFemaleOver30 = qooboSelectorFemaleOver30;
    this.qooboSelectorFemaleUnder30 = qooboSelectorFemaleUnder30;
    this.qooboSelectorMaleOver30 = qooboSelectorMaleOver30;
    this.qooboSelectorMaleUnder30 = qooboSelectorMaleUnder30;
    this.qooboSelectorScrollview = qooboSelectorScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQooboBestSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQooboBestSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned for bind; parent still
    // supplies layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_qoobo_best_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order with ViewBindings.findChildViewById, which searches
   * beneath rootView, setting id before each call; the first null result leaves the missingId
   * block with id on that view.
   */
  @NonNull
  public static ViewQooboBestSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.qoobo_selector_female_over30;
      TextView qooboSelectorFemaleOver30 = ViewBindings.findChildViewById(rootView, id);
      if (qooboSelectorFemaleOver30 == null) {
        break missingId;
      }

      id = R.id.qoobo_selector_female_under30;
      TextView qooboSelectorFemaleUnder30 = ViewBindings.findChildViewById(rootView, id);
      if (qooboSelectorFemaleUnder30 == null) {
        break missingId;
      }

      id = R.id.qoobo_selector_male_over30;
      TextView qooboSelectorMaleOver30 = ViewBindings.findChildViewById(rootView, id);
      if (qooboSelectorMaleOver30 == null) {
        break missingId;
      }

      id = R.id.qoobo_selector_male_under30;
      TextView qooboSelectorMaleUnder30 = ViewBindings.findChildViewById(rootView, id);
      if (qooboSelectorMaleUnder30 == null) {
        break missingId;
      }

      id = R.id.qoobo_selector_scrollview;
      HorizontalScrollView qooboSelectorScrollview = ViewBindings.findChildViewById(rootView, id);
      if (qooboSelectorScrollview == null) {
        break missingId;
      }

      // All five lookups succeeded; a root other than a LinearLayout fails this cast with
      // ClassCastException.
      return new ViewQooboBestSelectorBinding((LinearLayout) rootView, qooboSelectorFemaleOver30, qooboSelectorFemaleUnder30, qooboSelectorMaleOver30, qooboSelectorMaleUnder30, qooboSelectorScrollview);
    }
    // Worked case: if qoobo_selector_male_over30 is absent, the two earlier lookups have
    // succeeded, the later two are skipped, and the message ends with that id's package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
