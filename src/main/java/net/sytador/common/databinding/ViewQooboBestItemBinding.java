/*
 * Binds view_qoobo_best_item with its LinearLayout root as the only tracked view, so binding needs
 * no id lookups. Both inflate overloads inflate the layout, optionally attach it, and hand the
 * root to bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewQooboBestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewQooboBestItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQooboBestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQooboBestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; parent, if given, only
    // provides layout parameters until addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.view_qoobo_best_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQooboBestItemBinding bind(@NonNull View rootView) {
    // Explicit null test because @NonNull is only an annotation; the LinearLayout cast below
    // throws ClassCastException for other root types.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewQooboBestItemBinding((LinearLayout) rootView);
  }
}
