/*
 * Binds the view_main_todays_pick layout, whose only tracked view is its LinearLayout root, so
 * bind performs no child lookups. The inflate overloads inflate the layout, optionally add it to
 * parent, and pass it to bind.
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

public final class ViewMainTodaysPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMainTodaysPickBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTodaysPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTodaysPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned; addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_main_todays_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTodaysPickBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, hence this explicit null test; a root that is not a
    // LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMainTodaysPickBinding((LinearLayout) rootView);
  }
}
