/*
 * Binds the side_deal_viewholder layout. inflate builds the view tree, and bind finds its single
 * title TextView and pairs it with the ConstraintLayout root in an immutable holder.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class SideDealViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sideDealTitle;

  private SideDealViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sideDealTitle) {
    this.rootView = rootView;
    this.sideDealTitle = sideDealTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideDealViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideDealViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself. A non-null parent only
    // supplies layout params, and attachToParent true needs a non-null parent to add the view to.
    View root = inflater.inflate(R.layout.side_deal_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideDealViewholderBinding bind(@NonNull View rootView) {
    int id;
    // If the title is absent, the break leads to a NullPointerException naming the missing ID by
    // its resource name. The root must be a ConstraintLayout for the cast to succeed.
    missingId: {
      id = R.id.side_deal_title;
      TextView sideDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (sideDealTitle == null) {
        break missingId;
      }

      return new SideDealViewholderBinding((ConstraintLayout) rootView, sideDealTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
