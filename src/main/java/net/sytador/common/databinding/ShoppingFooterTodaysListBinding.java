/*
 * Wraps the shopping_footer_todays_list layout, whose RelativeLayout root has no bound children.
 * inflate builds the tree and passes its root to bind, which checks only for null and casts before
 * constructing the binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ShoppingFooterTodaysListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ShoppingFooterTodaysListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingFooterTodaysListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingFooterTodaysListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; addView below does that,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.shopping_footer_todays_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingFooterTodaysListBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check turns a null argument into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new ShoppingFooterTodaysListBinding((RelativeLayout) rootView);
  }
}
