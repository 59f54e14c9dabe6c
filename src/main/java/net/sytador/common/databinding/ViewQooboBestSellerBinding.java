/*
 * Gives typed access to the views of view_qoobo_best_seller under its RelativeLayout root: the
 * iconLeft, iconRight and qooboBsimg ImageViews, a title TextView, a FlingRecyclerView, and an
 * included selector layout exposed as its own ViewQooboBestSelectorBinding. bind resolves the
 * direct children by id, then binds the included layout's root with
 * ViewQooboBestSelectorBinding.bind. The outer holder therefore exists only if lookups succeed at
 * both levels.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.FlingRecyclerView;

public final class ViewQooboBestSellerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final FlingRecyclerView qooboBestRecyclerView;

  @NonNull
  public final TextView qooboBestsellerTitle;

  @NonNull
  public final ImageView qooboBsimg;

  /**
   * Nested holder for the included selector layout; its views are reached through this field
   * rather than as direct fields here.
   */
  @NonNull
  public final ViewQooboBestSelectorBinding qooboSelectorLayout;

  private ViewQooboBestSellerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull FlingRecyclerView qooboBestRecyclerView, @NonNull TextView qooboBestsellerTitle, @NonNull ImageView qooboBsimg, @NonNull ViewQooboBestSelectorBinding qooboSelectorLayout) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.qooboBestRecyclerView = qooboBestRecyclerView;
    this.qooboBestsellerTitle = qooboBestsellerTitle;
    this.qooboBsimg = qooboBsimg;
    this.qooboSelectorLayout = qooboSelectorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQooboBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQooboBestSellerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; parent only supplies
    // layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_qoobo_best_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQooboBestSellerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.qoobo_best_recycler_view;
      FlingRecyclerView qooboBestRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qooboBestRecyclerView == null) {
        break missingId;
      }

      id = R.id.qoobo_bestseller_title;
      TextView qooboBestsellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (qooboBestsellerTitle == null) {
        break missingId;
      }

      id = R.id.qoobo_bsimg;
      ImageView qooboBsimg = ViewBindings.findChildViewById(rootView, id);
      if (qooboBsimg == null) {
        break missingId;
      }

      id = R.id.qoobo_selector_layout;
      // Found as a plain View; ViewQooboBestSelectorBinding.bind below casts it to LinearLayout.
      View qooboSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (qooboSelectorLayout == null) {
        break missingId;
      }
      // Failures inside the nested bind do not go through missingId: an absent selector child,
      // e.g. qoobo_selector_scrollview, throws directly from ViewQooboBestSelectorBinding.bind,
      // naming that child rather than qoobo_selector_layout.
      ViewQooboBestSelectorBinding binding_qooboSelectorLayout = ViewQooboBestSelectorBinding.bind(qooboSelectorLayout);

      return new ViewQooboBestSellerBinding((RelativeLayout) rootView, iconLeft, iconRight, qooboBestRecyclerView, qooboBestsellerTitle, qooboBsimg, binding_qooboSelectorLayout);
    }
    // Reports only the first outer view not found, in the order above; e.g. if icon_right is
    // absent, the recycler view and later views are not looked up and the message ends with
    // icon_right's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
