/*
 * Gives typed access to the three views of view_main_wish_pick under its LinearLayout root: a
 * ConstraintLayout container, a ViewPager2 and its TabLayout indicator. inflate produces the root
 * and passes it to bind, which resolves each child by id and returns a holder only when all three
 * exist.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import net.sytador.common.R;

public final class ViewMainWishPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout mainWishContainer;

  @NonNull
  public final TabLayout mainWishPagerIndicator;

  @NonNull
  public final ViewPager2 mainWishViewPager;

  private ViewMainWishPickBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout mainWishContainer, @NonNull TabLayout mainWishPagerIndicator, @NonNull ViewPager2 mainWishViewPager) {
    this.rootView = rootView;
    this.mainWishContainer = mainWishContainer;
    this.mainWishPagerIndicator = mainWishPagerIndicator;
    this.mainWishViewPager = mainWishViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainWishPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainWishPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the layout root as the return value while
    // giving it layout parameters from parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_main_wish_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each findChildViewById call, which searches beneath rootView; a null
   * result breaks out of missingId, leaving id on the view that was not found.
   */
  @NonNull
  public static ViewMainWishPickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.main_wish_container;
      ConstraintLayout mainWishContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainWishContainer == null) {
        break missingId;
      }

      id = R.id.main_wish_pager_indicator;
      TabLayout mainWishPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mainWishPagerIndicator == null) {
        break missingId;
      }

      id = R.id.main_wish_view_pager;
      ViewPager2 mainWishViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainWishViewPager == null) {
        break missingId;
      }

      // Only reached with all three views found; the cast throws ClassCastException unless
      // rootView is a LinearLayout.
      return new ViewMainWishPickBinding((LinearLayout) rootView, mainWishContainer, mainWishPagerIndicator, mainWishViewPager);
    }
    // For example, with main_wish_pager_indicator absent the view pager is never looked up, and
    // the message carries the indicator's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
