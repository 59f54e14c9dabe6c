/*
 * Wraps the group buy plus title layout, whose root LinearLayout is also its one named view, so
 * getRoot() and groupBuyPlusTitleLayout return the same object.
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

public final class GroupBuyPlusTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupBuyPlusTitleLayout;

  private GroupBuyPlusTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupBuyPlusTitleLayout) {
    this.rootView = rootView;
    this.groupBuyPlusTitleLayout = groupBuyPlusTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBuyPlusTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupBuyPlusTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the XML root its layout parameters from
    // parent while the add stays under this method's control; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_buy_plus_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBuyPlusTitleViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the title layout, so no child lookup is done; a root that is not a
    // LinearLayout fails here with ClassCastException.
    LinearLayout groupBuyPlusTitleLayout = (LinearLayout) rootView;

    return new GroupBuyPlusTitleViewBinding((LinearLayout) rootView, groupBuyPlusTitleLayout);
  }
}
